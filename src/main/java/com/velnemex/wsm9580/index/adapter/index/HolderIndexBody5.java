/*
 * Binds a titled block with one large image followed by three product cells, each showing an
 * image, a name and an optional price. The large image is clickable on its own as cell 0. For the
 * product cells the enclosing layout is the click target, as cells 1 to 3, and a separate more
 * button reports clickMore. setInfo maps content items 0 to 3 onto the same cells.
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

class HolderIndexBody5 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;

    final ImageView image10;
    final TextView name10;
    final TextView money10;

    final ImageView image11;
    final TextView name11;
    final TextView money11;

    final ImageView image12;
    final TextView name12;
    final TextView money12;

    public HolderIndexBody5(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body5_title);

        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image00);
        setOnClickListener(image00, 0);

        // The listener is attached to the whole layout container, so tapping the name or the price
        // also counts as cell 1.
        setOnClickListener(view, R.id.wannoo_list_index_body5_layout10, 1);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body5_layout11, 2);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body5_layout12, 3);
        image12 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image12);
        name12 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name12);
        money12 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money12);

        setOnClickListener(view, R.id.wannoo_list_index_body5_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00);

        // When prices are hidden, null is passed instead of the money view, so the base method
        // leaves that view as it is. When prices are shown, an empty price hides the view. A value
        // of 25 becomes HK$25 for Tibei and ¥25 when neither AppName check holds.
        boolean isShowPrice = info.isShowPrice();

        setInfoContent(context, list, 1, image10, name10, isShowPrice ? money10 : null);
        setInfoContent(context, list, 2, image11, name11, isShowPrice ? money11 : null);
        setInfoContent(context, list, 3, image12, name12, isShowPrice ? money12 : null);
    }

}
