/*
 * Binds a block with a title, a subtitle and three product cells showing an image, a name and an
 * optional price. The first product cell is cell 0: layouts 10, 11 and 12 report indices 0, 1 and
 * 2, and a more button reports clickMore. setInfo fills the title and subtitle from the block name
 * fields, then binds content items 0 to 2 through the six-argument base method.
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

class HolderIndexBody7 extends HolderIndexBodyBase {

    final TextView title;
    final TextView subtitle;

    final ImageView image10;
    final TextView name10;
    final TextView money10;

    final ImageView image11;
    final TextView name11;
    final TextView money11;

    final ImageView image12;
    final TextView name12;
    final TextView money12;

    public HolderIndexBody7(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body7_title);
        subtitle = (TextView) view.findViewById(R.id.wannoo_list_index_body7_subtitle);

        // Index 0 here, not 1 as in the block with a leading large image, because no image cell
        // comes before the products.
        setOnClickListener(view, R.id.wannoo_list_index_body7_layout10, 0);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body7_layout11, 1);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body7_layout12, 2);
        image12 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image12);
        name12 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name12);
        money12 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money12);

        setOnClickListener(view, R.id.wannoo_list_index_body7_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        // Hiding prices passes null for every money view, so only image and name are bound. Shown
        // prices get the currency prefix from the base method.
        boolean isShowPrice = info.isShowPrice();

        setInfoContent(context, list, 0, image10, name10, isShowPrice ? money10 : null);
        setInfoContent(context, list, 1, image11, name11, isShowPrice ? money11 : null);
        setInfoContent(context, list, 2, image12, name12, isShowPrice ? money12 : null);
    }

}
