/*
 * Binds a block of three images with no text. Each image is clickable as cell 0, 1 or 2 and is
 * filled in setInfo from the content item with the same index.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexBody;
import com.velnemex.wsm9580.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody4 extends HolderIndexBodyBase {

    final ImageView image00;
    final ImageView image01;
    final ImageView image02;

    public HolderIndexBody4(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image00);
        image01 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image01);
        image02 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image02);

        setOnClickListener(image00, 0);
        setOnClickListener(image01, 1);
        setOnClickListener(image02, 2);
    }

    public void setInfo(InfoIndexBody info) {
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        // With fewer than three items, the missing positions throw inside the base method and
        // those images are set INVISIBLE; with two items, only image02 is hidden.
        setInfoContent(context, list, 0, image00);
        setInfoContent(context, list, 1, image01);
        setInfoContent(context, list, 2, image02);
    }

}
