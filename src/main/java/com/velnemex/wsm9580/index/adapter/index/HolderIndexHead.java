/*
 * Binds the index list's header: an image banner and four fixed shortcut slots. A banner tap
 * reaches the listener as onHeadClick with type 0 and the banner index. A slot tap uses type 1 and
 * the slot index 0 to 3. The constructor finds all the views and wires both kinds of listener
 * once. setBanner and setButton then fill them on each bind, showing or hiding parts to match the
 * data.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.view.WBanner;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndexBanner;
import com.velnemex.wsm9580.index.info.InfoIndexButton;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

class HolderIndexHead extends RecyclerView.ViewHolder {

    /**
     * These three id tables are read in parallel by slot index. Each must list the four slots in
     * the same order and match the size of the view arrays below.
     */
    private final int[] itemIds = new int[]{
            R.id.wannoo_list_index_head_item0,
            R.id.wannoo_list_index_head_item1,
            R.id.wannoo_list_index_head_item2,
            R.id.wannoo_list_index_head_item3};
    private final int[] itemImageIds = new int[]{
            R.id.wannoo_list_index_head_item0_image,
            R.id.wannoo_list_index_head_item1_image,
            R.id.wannoo_list_index_head_item2_image,
            R.id.wannoo_list_index_head_item3_image};
    private final int[] itemNameIds = new int[]{
            R.id.wannoo_list_index_head_item0_name,
            R.id.wannoo_list_index_head_item1_name,
            R.id.wannoo_list_index_head_item2_name,
            R.id.wannoo_list_index_head_item3_name};

    private final WBanner mBanner;

    private final View[] items = new View[4];
    private final ImageView[] itemsImage = new ImageView[4];
    private final TextView[] itemsName = new TextView[4];

    private final OnIndexHolderClickListener mListener;

    HolderIndexHead(View itemView, OnIndexHolderClickListener listener) {
        super(itemView);
        mListener = listener;
        mBanner = (WBanner) itemView.findViewById(R.id.wannoo_list_index_head_banner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mListener.onHeadClick(itemView.getContext(), 0, position);
            }
        });
        // When AppName.isWyc() holds, the banner uses style 1 and a height of half the screen
        // width. The cast assumes the banner sits in a LinearLayout. Otherwise it uses style 5 at
        // the layout's own height.
        if (AppName.isWyc()) {
            mBanner.setBannerStyle(1);
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            bannerParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.screen_width_half);
            mBanner.setLayoutParams(bannerParams);
        } else {
            mBanner.setBannerStyle(5);
        }

        View item;
        for (int i = 0; i < 4; i++) {
            item = itemView.findViewById(itemIds[i]);
            setOnClickListener(item, i);
            this.items[i] = item;
            itemsImage[i] = (ImageView) itemView.findViewById(itemImageIds[i]);
            itemsName[i] = (TextView) itemView.findViewById(itemNameIds[i]);
        }
    }

    public void setBanner(ArrayList<InfoIndexBanner> list) {
        // A null or empty list hides the banner and also stops its auto-play, so a hidden banner
        // does not keep cycling.
        if (list == null || list.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            mBanner.stopAutoPlay();
        } else {
            mBanner.setVisibility(View.VISIBLE);

            // Titles and images are built in the order of the banner list. Index n in each list
            // refers to the same banner, and that index is what a click later reports.
            ArrayList<String> titleList = new ArrayList<>();
            ArrayList<String> imageList = new ArrayList<>();
            for (InfoIndexBanner banner : list) {
                imageList.add(banner.getTbimage());
                titleList.add(banner.getTitle());
            }

            mBanner.setBannerTitles(titleList);
            mBanner.setImagesAndStart(imageList);
        }
    }

    void setButton(ArrayList<InfoIndexButton> list) {
        // The list must not be null. Only the first four entries are used. With two entries, slots
        // 0 and 1 show and slots 2 and 3 are hidden.
        int size = list.size();
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                items[i].setVisibility(View.VISIBLE);
                InfoIndexButton info = list.get(i);
                // buttons of type 4 are shown but not clickable
                items[i].setEnabled(4 != info.getType());
                ToolsImage.loader(info.getIcon(), itemsImage[i]);
                itemsName[i].setText(info.getText());
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
    }

    private void setOnClickListener(final View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the fixed slot index captured at construction, not the button's type.
                mListener.onHeadClick(v.getContext(), 1, position);
            }
        });
    }
}
