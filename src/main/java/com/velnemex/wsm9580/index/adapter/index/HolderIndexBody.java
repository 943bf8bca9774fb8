/*
 * Binds one recommended entry, showing its image, title, remark and label, and a tap on the row
 * opens the entry's link. setData must have run before any tap, because the click handler reads
 * the entry stored there. The price flag decides which of two line views is shown.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexRecom;

class HolderIndexBody extends RecyclerView.ViewHolder {

    private InfoIndexRecom mInfo;
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mDesc;
    private final TextView mhint;
    private final View line0;
    private final View line1;

    HolderIndexBody(View view) {
        super(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mInfo is the entry from the latest setData, so a recycled row opens the link of
                // what it currently shows.
                ToolsSkip.toActivityByUrl(view.getContext(), mInfo.getLink());
            }
        });
        mImage = (ImageView) view.findViewById(R.id.wannoo_list_index_recom_image);
        mTitle = (TextView) view.findViewById(R.id.wannoo_list_index_recom_title);
        mDesc = (TextView) view.findViewById(R.id.wannoo_list_index_recom_desc);
        mhint = (TextView) view.findViewById(R.id.wannoo_list_index_recom_hint);
        line0 = view.findViewById(R.id.wannoo_list_index_recom_line0);
        line1 = view.findViewById(R.id.wannoo_list_index_recom_line1);
    }

    public void setData(InfoIndexRecom info, boolean isShowPrice) {
        mInfo = info;
        ToolsImage.loader(info.getUrl(), mImage);
        mTitle.setText(info.getTitle());
        mDesc.setText(info.getRemark());
        mhint.setText(info.getLabel());
        // Exactly one of the two line views is visible: line1 when prices are shown, line0
        // otherwise.
        line0.setVisibility(isShowPrice ? View.GONE : View.VISIBLE);
        line1.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
    }
}
