/*
 * Shows a list of houses, each with its community address, community name and purchase date after
 * a fixed label. A tap passes that row's house to ITListener.intoDetail, and a long press passes
 * it to ITListener.delete. setListener must be called before the user touches a row, because both
 * handlers call mListener without checking it for null.
 */
package com.velnemex.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineHouse;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineHouse extends RecyclerView.Adapter<AdapterMineHouse.ViewHolder> {

    /**
     * Adapter-owned list; setData clears it and copies the new items in before refreshing.
     */
    private List<InfoMineHouse> mHouseList = new ArrayList<>();
    private Context mContext;
    private ITListener mListener;

    public AdapterMineHouse(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<InfoMineHouse> mHouseList) {
        this.mHouseList.clear();
        this.mHouseList.addAll(mHouseList);
        notifyDataSetChanged();
    }

    /**
     * Required before any interaction; both row handlers dereference this field directly.
     */
    public void setListener(ITListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public AdapterMineHouse.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_house_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //小区地址
        holder.mTvHouseAddress.setText(mHouseList.get(position).getVillage_address());
        //小区名称
        holder.mTvHouseName.setText(mHouseList.get(position).getVillage_name());
        //购买日期
        holder.mTvBuyDate.setText("购买日期:" + mHouseList.get(position).getBuy_date());
        //删除事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the position captured at bind time. Returning true consumes the long press,
                // so the tap listener does not also fire.
                mListener.delete(mHouseList.get(position));
                return true;
            }
        });
        //进入详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.intoDetail(mHouseList.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mHouseList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImgHouse;
        TextView mTvHouseName;
        TextView mTvHouseAddress;
        TextView mTvBuyDate;

        public ViewHolder(View itemView) {
            super(itemView);

            mImgHouse = itemView.findViewById(R.id.img_house);
            mTvHouseName = itemView.findViewById(R.id.tv_house_name);
            mTvHouseAddress = itemView.findViewById(R.id.tv_house_address);
            mTvBuyDate = itemView.findViewById(R.id.tv_buy_date);

        }
    }

    /**
     * Implemented by the host screen, which decides what deleting a house or opening its detail
     * does.
     */
    public interface ITListener {

        void delete(InfoMineHouse bean);

        void intoDetail(InfoMineHouse bean);

    }
}
