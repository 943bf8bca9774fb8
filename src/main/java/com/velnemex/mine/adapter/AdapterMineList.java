/*
 * Base RecyclerView adapter for lists with one row layout. It holds the rows, inflates layoutId
 * for every view type, attaches a click handler on each bind, and leaves filling the row to bind
 * in subclasses. setData replaces every row. Subclasses can add rows by overriding the count, view
 * type and holder methods, or can change click handling in onItemClick.
 */
package com.velnemex.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.base.adapter.iface.OnItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心各列表的共同部分：一种条目布局，setData 换掉全部数据，点击交给 OnItemListener
 */
public abstract class AdapterMineList<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutId;
    protected final OnItemListener<T> listener;
    /**
     * Owned by the adapter; subclasses read it and append to it, and each change must be followed
     * by a notify call.
     */
    protected final List<T> list = new ArrayList<>();

    public AdapterMineList(int layoutId, OnItemListener<T> listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void setData(List<T> data) {
        list.clear();
        // Null data leaves the list empty instead of failing.
        if (null != data) list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // position must be below list.size(); subclasses with extra rows, such as
        // AdapterMineTeam's footer, handle those rows before calling super.
        final T data = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects rows inserted after binding,
                // while data is the item captured at bind time.
                onItemClick(v, holder.getAdapterPosition(), data);
            }
        });
        bind(holder.itemView, data, position);
    }

    protected void onItemClick(View view, int position, T data) {
        listener.click(view, position, data);
    }

    protected abstract void bind(View item, T data, int position);
}
