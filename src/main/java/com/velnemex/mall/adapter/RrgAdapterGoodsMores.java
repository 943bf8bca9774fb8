/*
 * Binds search results to goods cards showing thumbnail, name, price with the currency prefix, and
 * the sold count.
 */
package com.velnemex.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class RrgAdapterGoodsMores extends BaseQuickAdapter<InfoSearch, BaseViewHolder> {

    public RrgAdapterGoodsMores(int layoutResId, ArrayList<InfoSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoSearch item) {
        ToolsImage.loader(helper.itemView.getContext(), item.getDbgd_tbimage(), helper.<ImageView>getView(R.id.goods_more_image));
        helper.setText(R.id.goods_more_name, item.getDbgd_name());
        // The price goes through ToolsNum.toWan before the currency symbol is prepended.
        helper.setText(R.id.goods_more_price, BaseApplication.CURRENCY + ToolsNum.toWan(item.getDbgd_price()));
        // The label is joined directly to the count, with no space or unit.
        helper.setText(R.id.goods_more_sold, "已售" + item.getSold_num());
    }
}
