/*
 * Shows tab titles as a grid of text cells, with one cell marked selected, and reports taps
 * through ItTabListner. The adapter never changes its own selection. The caller receives the
 * tapped position and must call setData with the new index to move the highlight.
 */
package com.velnemex.wsm9580.index.adapter.taobao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.wsm9580.index.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTabGrid extends RecyclerView.Adapter<AdapterTabGrid.ViewHolder> {

    private Context mContext;
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Index of the selected tab. An index outside the list, such as -1, leaves every cell
     * unselected.
     */
    private int mSelectPos;
    private ItTabListner mItTabListner;

    public interface ItTabListner{
        void setTabPosition(int tabPosition);
    }

    public AdapterTabGrid(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> data,int selectPos){
        mSelectPos = selectPos;
        mTitleList.clear();
        mTitleList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Must be set before any tap, since clicks call the listener without a null check.
     */
    public void setListener(ItTabListner itTabListner){
        mItTabListner = itTabListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The RecyclerView's parent is passed only to resolve layout params. With attachToRoot
        // false, adding the view is left to the RecyclerView.
        TextView tabItemView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.pop_tab_grid_item, (ViewGroup) viewGroup.getParent(), false);
        return new ViewHolder(tabItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        ((TextView)viewHolder.itemView).setText(mTitleList.get(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItTabListner.setTabPosition(i);
            }
        });
        // The selected state is set both ways so that a recycled cell loses an earlier highlight.
        if (i==mSelectPos){
            viewHolder.itemView.setSelected(true);
        }else{
            viewHolder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mTitleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
