/*
 * Shows a list of mall goods in a RecyclerView, one card per InfoMallGoods. The caller passes a
 * Context when constructing the adapter and then calls setData, which replaces the adapter's own
 * list and triggers a full rebind. onBindViewHolder reads that list by position and fills a
 * ViewHolder whose views were looked up once, when the holder was created. Tapping a card opens a
 * goods-detail screen by class name and passes the goods id, while the buy button only shows a
 * toast.
 */
package com.velnemex.wsm9580.index.adapter.taobao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.taobao.InfoMallGoods;

import java.util.ArrayList;
import java.util.List;

public class AdapterTaobaoMall extends RecyclerView.Adapter<AdapterTaobaoMall.ViewHolder> {

    private Context mContext;
    /**
     * The adapter owns this list and never swaps it for another. setData copies items into it, so
     * later changes to the caller's list are not seen until setData is called again.
     */
    private List<InfoMallGoods> mData = new ArrayList<>();

    public AdapterTaobaoMall(Context context) {
        mContext = context;
    }

    public void setData(List<InfoMallGoods> data){
        // Clearing before addAll makes this a full replace, not an append. A null argument makes
        // addAll throw after the list has already been emptied.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mall_item, (ViewGroup) parent.getParent(), false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final InfoMallGoods infoMallGoods = mData.get(position);
        ToolsImage.loader(mContext, infoMallGoods.getGoods_tbimage(),holder.mImgGoods);
        holder.mTvGoodsName.setText(infoMallGoods.getGoods_name());
        holder.mTvGoodsInfo.setText(infoMallGoods.getGoods_des());
        // The price is shown with a ¥ prefix and the sold count inside a fixed text label. Both
        // are plain string concatenation, so a null value prints as null.
        holder.mTvGoodsPrice.setText("¥" + infoMallGoods.getGoods_price());
        holder.mTvsaleNum.setText("已售" + infoMallGoods.getGoods_sold() + "件");

        holder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsToast.showToast("抢购");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity is named by a class-name string inside the application id returned
                // by Tools, so the compiler cannot check that it exists. The goods id is sent as
                // the goodsId extra.
                intent.setClassName(Tools.getApplicationId(),"com.velnemex.mall.UI.GoodsDetailActivity");
                intent.putExtra("goodsId", mData.get(position).getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvGoodsName;
        private final TextView mTvGoodsInfo;
        private final TextView mTvGoodsPrice;
        private final TextView mTvsaleNum;
        private final Button mBtnBuy;
        private final ImageView mImgGoods;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            mTvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            mTvsaleNum = itemView.findViewById(R.id.tv_sale_num);
            mBtnBuy = itemView.findViewById(R.id.btn_buy);
            mImgGoods = itemView.findViewById(R.id.img_goods);

        }

    }
}
