/*
 * Adapter for the share panel. setData copies the entries into the adapter's own list and redraws.
 * Each row shows an icon resource and a name, and a tap passes the view, the position and the
 * entry to the OnItemListener given at construction.
 */
package com.velnemex.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.info.InfoShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板：图标加名称，点一项交给 OnItemListener
 */
public class AdapterShare extends RecyclerView.Adapter<AdapterShare.ViewHolder> {

    /**
     * Owned by the adapter: setData clears and refills it, so later changes to the caller's list
     * do not show until setData is called again.
     */
    private final List<InfoShare> list = new ArrayList<>();
    private final OnItemListener<InfoShare> listener;

    public AdapterShare(OnItemListener<InfoShare> listener) {
        this.listener = listener;
    }

    public void setData(List<InfoShare> data) {
        list.clear();
        // addAll throws NullPointerException on a null list, after the old entries have already
        // been cleared.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter keeps no context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click reports position and info as they were when this row was bound.
        final InfoShare info = list.get(position);
        // getImage must return a drawable resource id, since it is passed to setImageResource.
        holder.image.setImageResource(info.getImage());
        holder.name.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(v, position, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wannoo_item_share_image);
            name = (TextView) itemView.findViewById(R.id.wannoo_item_share_name);
        }
    }
}
