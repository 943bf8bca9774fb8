/*
 * Holds the title row shown above the foot cells and switches whether it is visible.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.wsm9580.index.R;

class HolderIndexFootTitle extends RecyclerView.ViewHolder {

    private final TextView title;

    HolderIndexFootTitle(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_title);
    }

    /**
     * Passing true hides the title with GONE, so it takes no space. Passing false shows it.
     */
    void showTitle(boolean flag) {
        if (flag) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
    }
}
