/*
 * Binds a titled and subtitled block of four product cells, each with an image, a name and an
 * optional price. The views suffixed 10, 11, 20 and 21 map to click and list indices 0 to 3 in
 * that order, and each click target is the cell's layout container. A more button reports
 * clickMore, which differs from every cell index. setInfo binds content items 0 to 3 through the
 * six-argument base method.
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

class HolderIndexBody8 extends HolderIndexBodyBase {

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

    public HolderIndexBody8(View view, OnIndexHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body8_title);
        subtitle = (TextView) view.findViewById(R.id.wannoo_list_index_body8_subtitle);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout10, 0);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body8_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout11, 1);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body8_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_money11);

        // The suffix jumps from 11 to 20 but the index continues at 2, so the indices stay
        // contiguous for list.get in setInfo.
        setOnClickListener(view, R.id.wannoo_list_index_body8_layout20, 2);
        image20 = (ImageView) view.findViewById(R.id.wannoo_list_index_body8_image20);
        name20 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_name20);
        money20 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_money20);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout21, 3);
        image21 = (ImageView) view.findViewById(R.id.wannoo_list_index_body8_image21);
        name21 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_name21);
        money21 = (TextView) view.findViewById(R.id.wannoo_list_index_body8_money21);

        setOnClickListener(view, R.id.wannoo_list_index_body8_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        // The block name and subname go straight into setText; the title and subtitle are the only
        // parts not guarded by the base method's exception handling.
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        // With fewer than four content items, the missing cells throw inside the base method.
        // Their image and name become INVISIBLE and, when prices are shown, their price becomes
        // GONE.
        boolean isShowPrice = info.isShowPrice();

        setInfoContent(context, list, 0, image10, name10, isShowPrice ? money10 : null);
        setInfoContent(context, list, 1, image11, name11, isShowPrice ? money11 : null);
        setInfoContent(context, list, 2, image20, name20, isShowPrice ? money20 : null);
        setInfoContent(context, list, 3, image21, name21, isShowPrice ? money21 : null);
    }

}
