/*
 * Shows the user's part-time industry entries with the company name, the position and, when the
 * entry is marked as a controlling company, a "控股公司" tag. A tap passes the row's entry to
 * ITListener.intoDetail, and a long press passes it to ITListener.delete. setListener has to be
 * called first, since both handlers call mListener without a null check.
 */
package com.velnemex.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndustry;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineIndustry extends RecyclerView.Adapter<AdapterMineIndustry.ViewHolder> {

    /**
     * Adapter-owned list; setData clears it and copies the new items in before refreshing.
     */
    private List<InfoMineIndustry> mIndustryList = new ArrayList<>();
    private Context mContext;
    private ITListener mListener;

    public AdapterMineIndustry(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<InfoMineIndustry> mIndustryList) {
        this.mIndustryList.clear();
        this.mIndustryList.addAll(mIndustryList);
        notifyDataSetChanged();
    }

    /**
     * Required before any interaction; both row handlers call this listener directly.
     */
    public void setListener(ITListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_industry_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //兼职名称
        holder.mTvIndustryName.setText(mIndustryList.get(position).getName());
        //兼职职位
        holder.mTvPostName.setText(mIndustryList.get(position).getPosition());
        //控股公司0:否1:是
        if (TextUtils.equals("0", mIndustryList.get(position).getIscontrol())) {
            holder.mTvIscontrol.setVisibility(View.GONE);
        } else {
            holder.mTvIscontrol.setVisibility(View.VISIBLE);
            holder.mTvIscontrol.setText("控股公司");
        }
        //删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the position captured at bind time. Returning true consumes the long press,
                // so the tap handler does not also run.
                mListener.delete(mIndustryList.get(position));
                return true;
            }
        });
        //进入详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.intoDetail(mIndustryList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIndustryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvIndustryName;
        TextView mTvPostName;
        TextView mTvIscontrol;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvIndustryName = itemView.findViewById(R.id.tv_industry_name);
            mTvPostName = itemView.findViewById(R.id.tv_post_name);
            mTvIscontrol = itemView.findViewById(R.id.tv_iscontrol);

        }
    }

    /**
     * Callbacks for the host screen, which performs the actual delete or navigation for an entry.
     */
    public interface ITListener {

        void delete(InfoMineIndustry beans);

        void intoDetail(InfoMineIndustry beans);

    }
}
