/*
 * Binds a BODY1 block, which the adapter creates for blocks whose block_id is 1001: a title and
 * three images filled with indexes 0 to 2 into the block's content list.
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

class HolderIndexBody1 extends HolderIndexBodyBase {

    final TextView title;
    final ImageView image00;
    final ImageView image01;
    final ImageView image11;

    public HolderIndexBody1(View view, OnIndexHolderClickListener listener) {
        super(view, listener);
        title = (TextView) view.findViewById(R.id.wannoo_list_index_body1_title);
        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image00);
        image01 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image01);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image11);
        // Each image gets the same index here as in its setInfoContent call, so keep the two
        // matched when adding or moving an image.
        setOnClickListener(image00, 0);
        setOnClickListener(image01, 1);
        setOnClickListener(image11, 2);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();
        // setInfoContent receives the whole list and an index, so a block with fewer than three
        // entries is handled there.
        setInfoContent(context, list, 0, image00);
        setInfoContent(context, list, 1, image01);
        setInfoContent(context, list, 2, image11);
    }
}
