/*
 * Binds the recommended goods shown under the cart through BaseQuickAdapter, which inflates
 * layoutResId for each row and calls convert with that row's item. Each row shows name, price with
 * the currency prefix and image.
 */
package com.valravio.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravio.mall.R;
import com.valravio.mall.info.RrgInfoCartFoot;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsImage;

import java.util.List;

/**
 * 购物车底部推荐商品
 */
public class RrgAdapterShoppingFoot extends BaseQuickAdapter<RrgInfoCartFoot, BaseViewHolder> {

    public RrgAdapterShoppingFoot(int layoutResId, List<RrgInfoCartFoot> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RrgInfoCartFoot item) {
        helper.setText(R.id.rrg_foot_name, item.getDbgd_name());
        // The price string is appended to BaseApplication.CURRENCY as it is, with no number
        // formatting.
        helper.setText(R.id.rrg_foot_price, BaseApplication.CURRENCY + item.getDbgd_price());
        // The context comes from the row's own view, since this adapter keeps none.
        ToolsImage.loader(helper.itemView.getContext(), item.getDbgd_tbimage(), (ImageView) helper.getView(R.id.rrg_foot_image));
    }
}
