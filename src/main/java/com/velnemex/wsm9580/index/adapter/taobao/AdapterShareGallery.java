/*
 * Shows a list of images, each with a check mark, and keeps one of them selected. Tapping a cell
 * clears the check on every image, checks the tapped one and redraws all cells. While binding, a
 * checked cell passes its image URL to ITGallery.setImage. So the selection is reported on every
 * bind of a checked cell, not once per tap.
 */
package com.velnemex.wsm9580.index.adapter.taobao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoImage;

import java.util.ArrayList;
import java.util.List;

public class AdapterShareGallery extends RecyclerView.Adapter<AdapterShareGallery.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter. getListData returns this same list, so changes made through it show
     * only after a notify call.
     */
    private List<InfoImage> mInfoImageList = new ArrayList<>();
    private ITGallery mItGallery;

    public AdapterShareGallery(Context context, ITGallery itGallery) {
        this.mContext = context;
        this.mItGallery = itGallery;
    }

    public interface ITGallery{
        void setImage(String mShareInfoImg);
    }

    /**
     * Copies the items into the adapter's own list and redraws. The check flags already set in the
     * given objects decide the first selection.
     */
    public void setData(List<InfoImage> data){
        mInfoImageList.clear();
        mInfoImageList.addAll(data);
        notifyDataSetChanged();
    }

    public List<InfoImage> getListData(){
        return mInfoImageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_grallery_item,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        ToolsImage.loader(mContext,mInfoImageList.get(i).getImageUrl(),viewHolder.mImgGalleryItem);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps at most one item checked. Here i is the position
                // from when this cell was bound.
                for (InfoImage infoImage:mInfoImageList){
                    infoImage.setCheck(false);
                }
                mInfoImageList.get(i).setCheck(true);
                notifyDataSetChanged();
            }
        });
        // The check icon is set on every bind because a recycled view keeps the icon of its
        // previous item.
        if (mInfoImageList.get(i).isCheck()){
            viewHolder.mCheckBox.setImageResource(R.drawable.check);
            mItGallery.setImage(mInfoImageList.get(i).getImageUrl());
        }else{
            viewHolder.mCheckBox.setImageResource(R.drawable.check_non);
        }

    }

    @Override
    public int getItemCount() {
        return mInfoImageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgGalleryItem;
        private final ImageView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgGalleryItem = (ImageView) itemView.findViewById(R.id.img_gallery_item);
            mCheckBox = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }
}
