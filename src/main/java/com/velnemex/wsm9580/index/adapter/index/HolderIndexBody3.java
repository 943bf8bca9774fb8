/*
 * Binds a single-image block. The image is registered as cell 0 and setInfo loads content item 0
 * into it; an empty content list leaves the image INVISIBLE because the base class catches the
 * failed lookup.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexBody;
import com.velnemex.wsm9580.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody3 extends HolderIndexBodyBase {

    final ImageView image00;

    public HolderIndexBody3(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body3_image00);

        setOnClickListener(image00, 0);
    }

    public void setInfo(InfoIndexBody info) {
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00);
    }

}
