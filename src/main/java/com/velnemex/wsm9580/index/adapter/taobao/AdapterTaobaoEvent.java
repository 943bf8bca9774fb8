package com.velnemex.wsm9580.index.adapter.taobao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.taobao.InfoEvenLists;
import com.velnemex.wsm9580.index.taobao.TaobaoDiscountGoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists event goods from InfoEvenLists in the same adapter_discount_item cells, bound the same way
 * as the discount list: title, struck-through current price, sales count, price after coupon,
 * coupon amount and reward fee. The coupon badge and the reward label are hidden when their text
 * is a zero amount. A tap opens TaobaoDiscountGoodsDetailActivity with the goods id under the
 * extra key goodsId. setData swaps in a new list and redraws all cells.
 */
public class AdapterTaobaoEvent extends RecyclerView.Adapter<AdapterTaobaoEvent.Viewholder> {

    private Context mContext;
    /**
     * The adapter's own copy of the goods. getItemCount and binding read only this list.
     */
    private List<InfoEvenLists.GoodsBean> mGoodsLists = new ArrayList<>();

    public AdapterTaobaoEvent(Context context){
        mContext = context;
    }

    public void setData(List<InfoEvenLists.GoodsBean> data){
        mGoodsLists.clear();
        mGoodsLists.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the root's layout params apply and
        // RecyclerView adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_discount_item,viewGroup,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {
        final InfoEvenLists.GoodsBean item = mGoodsLists.get(i);
        ToolsImage.loader(mContext, item.getImg_url(), viewholder.mImgGoods);
        // Strike-through is added to the paint's flags, so anti-aliasing and the rest stay.
        viewholder.mTvGoodsPrice.getPaint().setFlags(viewholder.mTvGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewholder.mTvGoodsName.setText(item.getGoods_title());
        // Each label joins fixed text to the raw value: current price, sold N pieces, price after
        // coupon and reward N yuan. A price of 19.9 shows as 现价:¥19.9.
        viewholder.mTvGoodsPrice.setText("现价:¥"+item.getGoods_price());
        viewholder.mTvGoodsSales.setText("已售"+item.getGoods_sales()+"件");
        viewholder.mTvCouponPrice.setText("券后价:¥"+item.getCoupon_price());
        // Joining with an empty string turns the coupon amount into the text to display.
        viewholder.mTvCouponAmount.setText(""+item.getCoupon_amount());
        viewholder.mTvServiceFee.setText("奖"+item.getService_fee()+"元");

        // Zero means one of the exact strings 0, 0.0 or 0.00. A coupon of 10 keeps the badge
        // visible, while 0.0 hides it without freeing its space.
        if (TextUtils.equals(item.getCoupon_amount(),"0")
                ||TextUtils.equals(item.getCoupon_amount(),"0.00")
                ||TextUtils.equals(item.getCoupon_amount(),"0.0")){
            viewholder.mFl.setVisibility(View.INVISIBLE);
        }else {
            viewholder.mFl.setVisibility(View.VISIBLE);
        }

        // The reward label follows the same rule, so a fee of 0.00 leaves a blank gap where the
        // label sits.
        if (TextUtils.equals(item.getService_fee(),"0")
                ||TextUtils.equals(item.getService_fee(),"0.00")
                ||TextUtils.equals(item.getService_fee(),"0.0")){
            viewholder.mTvServiceFee.setVisibility(View.INVISIBLE);
        }else {
            viewholder.mTvServiceFee.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a reused holder always opens the goods it now
        // shows.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TaobaoDiscountGoodsDetailActivity.class).putExtra("goodsId",item.getGoods_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsLists.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        private final TextView mTvGoodsName;
        private final TextView mTvGoodsPrice;
        private final TextView mTvCouponPrice;
        private final TextView mTvGoodsSales;
        private final TextView mTvCouponAmount;
        private final TextView mTvServiceFee;
        private final ImageView mImgGoods;
        private final FrameLayout mFl;

        public Viewholder(View itemView) {
            super(itemView);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvCouponAmount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            mTvServiceFee = (TextView) itemView.findViewById(R.id.tv_service_fee);
            mImgGoods = (ImageView) itemView.findViewById(R.id.img_goods);
            mFl = (FrameLayout) itemView.findViewById(R.id.fl_coupon_amount);
        }
    }
}
