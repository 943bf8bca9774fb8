/*
 * Lists decoration requests, showing the request number, contact, address, goods type, brand,
 * remark and order time for each. The status string picks the look of the confirm button; only
 * status "1" makes it clickable, and that click goes to the ITDecoration passed in at
 * construction. A call button is shown when the request carries a positive charge user id, and it
 * opens the phone dialer with that user's number.
 */
package com.velnemex.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsTime;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineDecora;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineDecora extends RecyclerView.Adapter<AdapterMineDecora.ViewHolder> {

    private List<InfoMineDecora> mDecoraList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives confirm taps; fixed at construction, with no setter.
     */
    private ITDecoration mItDecoration;

    public AdapterMineDecora(Context context, ITDecoration itDecoration) {
        mContext = context;
        mItDecoration = itDecoration;
    }


    /**
     * Replaces the whole list with a copy of the given items and redraws.
     */
    public void setData(List<InfoMineDecora> list) {
        mDecoraList.clear();
        mDecoraList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_decora_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Final so that the click listeners below capture this row's request.
        final InfoMineDecora infoMineDecora = mDecoraList.get(i);

        viewHolder.mTvIntentNum.setText("意向号: " + infoMineDecora.getFrom_id());
        viewHolder.mTvNamePhone.setText(infoMineDecora.getUser_name() + "   " + infoMineDecora.getUser_phone());
        viewHolder.mTvAddress.setText(infoMineDecora.getUser_address());
        viewHolder.mTvGoodsType.setText("商品类型: " + infoMineDecora.getGoods_type());
        viewHolder.mTvCheckMall.setText("所选品牌: " + infoMineDecora.getTitle());
        viewHolder.mTvRemark.setText("备注信息: " + infoMineDecora.getRemark());
        // The creation time goes through getTimeLongByPhp before formatting, so the stored value
        // is first turned into the long value that getDateToString expects.
        long timeLongByPhp = ToolsTime.getTimeLongByPhp(infoMineDecora.getCreate_time());
        viewHolder.mTvOrderTime.setText("下单时间: " + ToolsTime.getDateToString(timeLongByPhp));
        // recycled holders must not keep a click listener from another item
        viewHolder.mBtnConfirm.setOnClickListener(null);
        // "0" means design in progress (grey), "1" means awaiting confirmation (red, clickable),
        // "2" means confirmed (green), and "3" means awaiting acceptance (grey).
        switch (infoMineDecora.getStatus()) {
            case "0":
                viewHolder.mBtnConfirm.setBackgroundResource(R.drawable.wannoo_grey_stroke);
                viewHolder.mBtnConfirm.setText("方案设计中");
                viewHolder.mBtnConfirm.setTextColor(mContext.getResources().getColor(R.color.grey_cc));
                break;

            case "1":
                viewHolder.mBtnConfirm.setBackgroundResource(R.drawable.wannoo_red_sold);
                viewHolder.mBtnConfirm.setText("待确认");
                viewHolder.mBtnConfirm.setTextColor(mContext.getResources().getColor(R.color.wannoo_white));
                // The only status with a handler; the tap hands this request to
                // ITDecoration.intoDecoraProject.
                viewHolder.mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItDecoration.intoDecoraProject(infoMineDecora);
                    }
                });
                break;

            case "2":
                viewHolder.mBtnConfirm.setBackgroundResource(R.drawable.wannoo_green_stroke);
                viewHolder.mBtnConfirm.setText("已确认");
                viewHolder.mBtnConfirm.setTextColor(mContext.getResources().getColor(R.color.wannoo_green));
                break;

            case "3":
                viewHolder.mBtnConfirm.setBackgroundResource(R.drawable.wannoo_grey_stroke);
                viewHolder.mBtnConfirm.setText("待受理");
                viewHolder.mBtnConfirm.setTextColor(mContext.getResources().getColor(R.color.grey_cc));
                break;
        }

        // The call button shows only when a charge user id above 0 is present.
        viewHolder.mBtnCall.setVisibility(View.GONE);
        // Example: id "12" parses to 12, which is greater than 0, so the button shows; id "0"
        // takes the else branch; a null id leaves the button hidden by the reset above.
        if (infoMineDecora.getCharge_user_id() != null) {
            if (Integer.parseInt(infoMineDecora.getCharge_user_id()) > 0) {
                viewHolder.mBtnCall.setVisibility(View.VISIBLE);
                viewHolder.mBtnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in and lets the user
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + infoMineDecora.getCharge_user_phone());
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.mBtnCall.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return mDecoraList.size();
    }

    /**
     * Caches the row's views once per inflated row so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvIntentNum;

        TextView mTvNamePhone;
        TextView mTvAddress;
        TextView mTvGoodsType;
        TextView mTvCheckMall;
        TextView mTvRemark;
        TextView mTvOrderTime;
        Button mBtnConfirm;
        Button mBtnCall;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvIntentNum = (TextView) itemView.findViewById(R.id.tv_intent_num);
            mTvNamePhone = (TextView) itemView.findViewById(R.id.tv_name_phone);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvGoodsType = (TextView) itemView.findViewById(R.id.tv_goods_type);
            mTvCheckMall = (TextView) itemView.findViewById(R.id.tv_check_mall);
            mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            mTvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            mBtnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            mBtnCall = (Button) itemView.findViewById(R.id.btn_call_charge);
        }
    }

    /**
     * Receives the request whose "待确认" button was tapped.
     */
    public interface ITDecoration {
        void intoDecoraProject(InfoMineDecora infoMineDecora);
    }
}
