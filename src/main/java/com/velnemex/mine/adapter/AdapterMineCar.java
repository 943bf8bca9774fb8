/*
 * Lists a user's cars, showing model, plate and purchase date for each, and forwards each row's
 * taps to a listener. setData replaces the whole list and redraws, and setListener installs the
 * callbacks that a tap or long press calls with that row's car.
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
import com.velnemex.mine.info.InfoMineCar;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineCar extends RecyclerView.Adapter<AdapterMineCar.ViewHolder> {

    /**
     * Owned by the adapter; setData copies the given items into it rather than keeping the
     * caller's list.
     */
    private List<InfoMineCar> mCarList = new ArrayList<>();
    private Context mContext;
    /**
     * Read only when a row is tapped, so setListener must be called before the user can touch the
     * list.
     */
    private ITLongListener mListener;

    public AdapterMineCar(Context context) {
        mContext = context;
    }

    /**
     * Clears the old entries first, so each call fully replaces the list.
     */
    public void setData(List<InfoMineCar> list) {
        mCarList.clear();
        mCarList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(ITLongListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_car_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTvCarModel.setText(mCarList.get(position).getModel_number());
        holder.mTvCarName.setText(mCarList.get(position).getPlate_number());
        holder.mTvBuyDate.setText("购买日期" + mCarList.get(position).getBuy_date());
        // Position is captured when the row is bound, so the callback receives the car shown at
        // that time; returning true consumes the long press, so no plain click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mListener.delete(mCarList.get(position));
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.intoDetail(mCarList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImgCar;
        TextView mTvCarName;
        TextView mTvCarModel;
        TextView mTvBuyDate;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgCar = (ImageView) itemView.findViewById(R.id.img_car);
            mTvCarName = (TextView) itemView.findViewById(R.id.tv_car_name);
            mTvCarModel = (TextView) itemView.findViewById(R.id.tv_car_model);
            mTvBuyDate = (TextView) itemView.findViewById(R.id.tv_buy_date);
        }
    }

    /**
     * A long press on a row calls delete and a plain tap calls intoDetail, each with that row's
     * car.
     */
    public interface ITLongListener {
        void delete(InfoMineCar info);

        void intoDetail(InfoMineCar info);
    }
}
