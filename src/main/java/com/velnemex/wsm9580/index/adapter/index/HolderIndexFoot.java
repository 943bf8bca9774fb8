/*
 * Binds one product cell of the index list: image, name and, when asked, a price with a currency
 * sign. Taps on the whole cell go to an OnIndexHolderClickListener. The constructor finds the
 * views once, and setInfo runs on each bind and resets every field it touches, so a recycled cell
 * carries nothing over from its last item.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexFoot;

class HolderIndexFoot extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView name;
    private final TextView money;

    /**
     * Called on every tap without a null check, so the holder expects a non-null listener.
     */
    private final OnIndexHolderClickListener mListener;

    HolderIndexFoot(View itemView, OnIndexHolderClickListener listener) {
        super(itemView);

        mListener = listener;

        image = (ImageView) itemView.findViewById(R.id.wannoo_list_index_foot_image);
        name = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_name);
        money = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_money);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the cell was bound, so it
                // matches the cell's current place in the list.
                mListener.onFootClick(itemView.getContext(), getLayoutPosition());
            }
        });
    }

    public void setInfo(boolean isShowMoney, InfoIndexFoot info) {
        // Odd layout positions get a one-pixel left margin, even ones none, so a recycled cell
        // drops the margin of its earlier position.
        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layout.leftMargin = ToolsText.isOdd(getLayoutPosition()) ? 1 : 0;
        itemView.setLayoutParams(layout);
        ToolsImage.loader(itemView.getContext(), info.getGoods_tbimage(), image);
        name.setText(info.getGoods_name());
        if (isShowMoney) {
            String strMoney = info.getGoods_price();
            // The prefix is HK$ when AppName.isTibei() holds and ¥ otherwise, and only when
            // AppName.isLuqijiu() holds is the amount formatted first. With neither flag, a price
            // of 12.5 shows as ¥12.5.
            strMoney = (AppName.isTibei() ? "HK$" : "¥")
                    + (AppName.isLuqijiu() ? ToolsText.getAmountShow(strMoney) : strMoney);
            money.setText(strMoney);
            money.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled cell keeps no earlier price.
            money.setText("");
            money.setVisibility(View.GONE);
        }
    }
}
