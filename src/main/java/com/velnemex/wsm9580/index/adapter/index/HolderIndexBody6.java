/*
 * Binds a titled block of three product cells, each with an image, a name, a current price and an
 * old price. Each cell's layout container is registered as cell 0, 1 or 2, and a more button
 * reports clickMore. setInfo calls the seven-argument base method. That method renders the current
 * price as styled text with a unit suffix instead of a prefix, and it adds an old-price line.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexBody;
import com.velnemex.wsm9580.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody6 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final TextView name00;
    final TextView money00;
    final TextView old00;

    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final TextView old10;

    final ImageView image20;
    final TextView name20;
    final TextView money20;
    final TextView old20;

    public HolderIndexBody6(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body6_title);

        setOnClickListener(view, R.id.wannoo_list_index_body6_layout00, 0);
        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body6_image00);
        name00 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_name00);
        money00 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_money00);
        old00 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_old00);

        setOnClickListener(view, R.id.wannoo_list_index_body6_layout10, 1);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body6_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_money10);
        old10 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_old10);

        setOnClickListener(view, R.id.wannoo_list_index_body6_layout20, 2);
        image20 = (ImageView) view.findViewById(R.id.wannoo_list_index_body6_image20);
        name20 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_name20);
        money20 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_money20);
        old20 = (TextView) view.findViewById(R.id.wannoo_list_index_body6_old20);

        setOnClickListener(view, R.id.wannoo_list_index_body6_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        // One flag gates both price views. When it is false, null is passed for money and old, so
        // neither view is touched, while image and name are still bound.
        boolean isShowPrice = info.isShowPrice();

        // Example when neither AppName check holds: a price of 99 and an old price of 120 give
        // 99元, with the 元 drawn black at 14px, and 市场价120元.
        setInfoContent(context, list, 0, image00, name00, isShowPrice ? money00 : null, isShowPrice ? old00 : null);
        setInfoContent(context, list, 1, image10, name10, isShowPrice ? money10 : null, isShowPrice ? old10 : null);
        setInfoContent(context, list, 2, image20, name20, isShowPrice ? money20 : null, isShowPrice ? old20 : null);
    }

}
