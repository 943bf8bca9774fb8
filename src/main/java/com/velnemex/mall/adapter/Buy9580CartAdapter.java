/*
 * Shows cart rows with name, price times quantity and a check box mirroring each InfoCart's select
 * flag; selection lives in the data items, so the adapter only flips or redraws it.
 */
package com.velnemex.mall.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseApplication;
import com.velnemex.info.InfoCart;
import com.velnemex.mall.R;

import java.util.ArrayList;

/**
 * 旧购物车列表，点一行切换选中
 */
public class Buy9580CartAdapter extends BaseQuickAdapter<InfoCart, BaseViewHolder> {

    public Buy9580CartAdapter(int layoutResId, ArrayList<InfoCart> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCart item) {
        helper.setText(R.id.buy9580_cart_name, item.getGoods_name());
        // Price and quantity are joined as text, e.g. CURRENCY + "12.5" + " x2".
        helper.setText(R.id.buy9580_cart_price, BaseApplication.CURRENCY + item.getPrice() + " x" + item.getQuantity());
        ((CheckBox) helper.getView(R.id.buy9580_cart_sel)).setChecked(item.isSelect());
    }

    /** 切换一行的选中 */
    public void selPosition(int position) {
        InfoCart info = getData().get(position);
        // The flag is flipped in the data and the row redrawn from it, rather than read from the
        // check box.
        info.setSelect(!info.isSelect());
        notifyItemChanged(position);
    }

    /** 全选状态已写进数据，刷新 */
    public void selAll() {
        notifyDataSetChanged();
    }
}
