/*
 * Binds an index-page block with a title and four image cells to a RecyclerView row. The
 * constructor looks up the views and registers each image with a cell index from 0 to 3. setInfo
 * fills the title from the block name and loads content items 0 to 3 into the same images, so a
 * click on cell i refers to list item i.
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

class HolderIndexBody2 extends HolderIndexBodyBase {

    final TextView title;
    final ImageView image00;
    final ImageView image01;
    final ImageView image10;
    final ImageView image11;

    public HolderIndexBody2(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body2_title);
        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body2_image00);
        image01 = (ImageView) view.findViewById(R.id.wannoo_list_index_body2_image01);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body2_image10);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body2_image11);

        // Cell indices must match the list indices in setInfo so the listener receives the item
        // that was displayed.
        setOnClickListener(image00, 0);
        setOnClickListener(image01, 1);
        setOnClickListener(image10, 2);
        setOnClickListener(image11, 3);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00);
        setInfoContent(context, list, 1, image01);
        setInfoContent(context, list, 2, image10);
        setInfoContent(context, list, 3, image11);
    }

}
