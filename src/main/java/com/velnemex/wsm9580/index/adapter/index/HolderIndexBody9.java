/*
 * Binds a titled and subtitled block of five product cells, each with an image, a name and an
 * optional price. The views suffixed 10 and 11, then 20, 21 and 22, are registered through their
 * layout containers as click indices 0 to 4 in that order. setInfo loads content items 0 to 4 into
 * the same cells, so a click at index i refers to list.get(i). A more button reports clickMore
 * instead of a cell index.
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

class HolderIndexBody9 extends HolderIndexBodyBase {

    final TextView title;
    final TextView subtitle;

    final ImageView image10;
    final TextView name10;
    final TextView money10;

    final ImageView image11;
    final TextView name11;
    final TextView money11;

    final ImageView image20;
    final TextView name20;
    final TextView money20;

    final ImageView image21;
    final TextView name21;
    final TextView money21;

    final ImageView image22;
    final TextView name22;
    final TextView money22;

    public HolderIndexBody9(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body9_title);
        subtitle = (TextView) view.findViewById(R.id.wannoo_list_index_body9_subtitle);

        setOnClickListener(view, R.id.wannoo_list_index_body9_layout10, 0);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body9_layout11, 1);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body9_layout20, 2);
        image20 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image20);
        name20 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name20);
        money20 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money20);

        setOnClickListener(view, R.id.wannoo_list_index_body9_layout21, 3);
        image21 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image21);
        name21 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name21);
        money21 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money21);

        // Index 4 is the highest cell index used by any holder here and is still below clickMore,
        // so a listener can tell a cell click from a more click by value.
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout22, 4);
        image22 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image22);
        name22 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name22);
        money22 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money22);

        setOnClickListener(view, R.id.wannoo_list_index_body9_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        // The flag is read once per bind and applies to all five cells alike.
        boolean isShowPrice = info.isShowPrice();

        // For a content list of three items, cells 0 to 2 are filled and items 3 and 4 fail in the
        // base method. This hides image21, image22 and their names, and leaves their price views
        // GONE if prices are shown.
        setInfoContent(context, list, 0, image10, name10, isShowPrice ? money10 : null);
        setInfoContent(context, list, 1, image11, name11, isShowPrice ? money11 : null);
        setInfoContent(context, list, 2, image20, name20, isShowPrice ? money20 : null);
        setInfoContent(context, list, 3, image21, name21, isShowPrice ? money21 : null);
        setInfoContent(context, list, 4, image22, name22, isShowPrice ? money22 : null);
    }

}
