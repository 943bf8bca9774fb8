/*
 * Shows one discounted goods item identified by the goodsId intent extra: onCreate binds views,
 * waits for the title bar's first layout before hooking scrolling, then requests the details and
 * fills the views from the reply. The title bar changes through three looks as the page scrolls
 * past its height. The collect button flips its icon and isCollect before posting the change, and
 * the error callbacks put both back. Buy actions open the stored buy_url in ZkOpenAliMallActivity
 * once details have arrived; share opens TaobaoShareMakeMoneyActivity with the same goods id.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.customview.ObservableScrollView;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsTime;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.taobao.InfoGoodsDetail;

/**
 * 淘宝详情页
 */
public class TaobaoDiscountGoodsDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {
    private ObservableScrollView mScrollView;

    private LinearLayout mLayoutTitle;
    /**
     * Measured height of the title bar, 0 until the first layout pass; onScrollChanged uses it as
     * the boundary between the semi-transparent and white bands.
     */
    private int mLayoutTitleHeight;

    private ImageView mImgBack;
    private ImageView mImgCollect;
    private ImageView mImgHome;

    private ImageView mImgGoods;
    private TextView mTvGoodsTitle;
    private TextView mTvCouponPrice;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsSales;
    private TextView mTvCouponAmount;
    private TextView mTvTime;
    private TextView mTvDes;
    private LinearLayout mLnCollect;
    private LinearLayout mLnBuyUrl;
    private TextView mTvBuy;

    /**
     * True means the goods are shown as not collected, so the next tap adds them; false means the
     * next tap removes them.
     */
    private boolean isCollect = true;

    private String mGoodsId;//商品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_discount_goods_detail);
        // Read before initData, which sends it as goods_id; the collection request and the share
        // screen use it too.
        mGoodsId = getIntent().getStringExtra("goodsId");
        initView();
        setScrollListener();
        initData();
    }

    private void setScrollListener() {
        ViewTreeObserver vto = mLayoutTitle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, at the first layout, rather
                // than on every later layout pass.
                mLayoutTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mLayoutTitleHeight = mLayoutTitle.getHeight();
                // The scroll listener is attached only now, so onScrollChanged never runs while
                // the height is still 0, which would put every positive scroll in the white band.
                mScrollView.setScrollViewListener(TaobaoDiscountGoodsDetailActivity.this);
            }
        });
    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("goods_id",mGoodsId);
        ToolsHttp.post(this, "https://app.example/api/MikeGoods/detail",map, new HttpCallback<InfoGoodsDetail>() {
            @Override
            public void onSuccess(int code, String msg, InfoGoodsDetail data) {
            // Kept so the buy handlers can read buy_url later.
            mData = data;
            setViewData(data);
            }
        });
    }
    /**
     * Set only in the detail request's success callback; onClick reads it.
     */
    private InfoGoodsDetail mData;

    private void setViewData(InfoGoodsDetail data) {
        ToolsImage.loader(this,data.getImg_cover_url(),mImgGoods);
        mTvGoodsTitle.setText(data.getGoods_title());
        mTvCouponPrice.setText(data.getCoupon_price());
        mTvGoodsPrice.setText("¥"+data.getGoods_price());
        mTvGoodsSales.setText("销量:"+data.getGoods_sales());
        mTvCouponAmount.setText(data.getCoupon_amount()+"元优惠券");
        // Both coupon times are formatted with ToolsTime.getTime2Day_point and joined with a
        // hyphen after the usage-time label.
        mTvTime.setText("使用时间"+ToolsTime.getTime2Day_point(data.getCoupon_start_time())+"-"+ToolsTime.getTime2Day_point(data.getCoupon_end_time()));
        mTvDes.setText(data.getDescription());
        // Only "1" switches to the collected icon, and the next tap then removes. Any other value
        // keeps the icon set by the layout.
        if (TextUtils.equals(data.getCollect(),"1")){
            mImgCollect.setImageResource(R.drawable.wannoo_collect_yellow);
            isCollect = false;
        }

    }

    private void initView() {
        mScrollView = (ObservableScrollView) findViewById(R.id.nestedScrollView);
        mLayoutTitle = (LinearLayout) findViewById(R.id.layout_title);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgGoods = (ImageView) findViewById(R.id.img_goods);
        mImgCollect = (ImageView) findViewById(R.id.img_collect);
        mImgHome = (ImageView) findViewById(R.id.img_home);
        mTvGoodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mTvCouponPrice = (TextView) findViewById(R.id.tv_coupon_price);
        mTvGoodsSales = (TextView) findViewById(R.id.tv_goods_sales);
        mTvCouponAmount = (TextView) findViewById(R.id.tv_coupon_amount);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mLnCollect = (LinearLayout) findViewById(R.id.ln_collect);
        mLnBuyUrl = (LinearLayout) findViewById(R.id.ln_buy_url);
        mTvBuy = (TextView) findViewById(R.id.tv_buy);

        mLnCollect.setOnClickListener(this);
        mLnBuyUrl.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaobaoDiscountGoodsDetailActivity.this, TaobaoShareMakeMoneyActivity.class).putExtra("goodsId",mGoodsId));
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldx, int oldy) {
        // Three bands; with a 120 px title bar, scrollY 0 or below gives a transparent bar, 60
        // gives a semi-transparent one, and 200 gives a white bar with the other back icon.
        if(scrollY <= 0){//滚动到顶
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_tran) );
            mImgBack.setImageResource(R.drawable.back2);
        }else if(scrollY> 0&&scrollY <=mLayoutTitleHeight){//滚动距离未超过标题栏高度
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_white_tran2));
            mImgBack.setImageResource(R.drawable.back2);
        }else{
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_white));
            mImgBack.setImageResource(R.drawable.mall_goods_back);
        }
    }


    @Override
    public void onClick(View v) {
        // One handler serves the collect area, the buy area and the buy text, telling them apart
        // by view id.
        if (v.getId() == R.id.ln_collect) {
            collect();
        }else if (v.getId() == R.id.ln_buy_url||v.getId() == R.id.tv_buy){
            // details not loaded yet
            if (mData == null) {
                return;
            }
            // The buy URL from the loaded details is passed under url; the buy area and the buy
            // text both lead here.
            Intent intent = new Intent(this, ZkOpenAliMallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            L.e("AsynEvent" + mData.getBuy_url());
            intent.putExtra("url", mData.getBuy_url());
            startActivity(intent);
        }
    }

    private void collect() {
        // The icon and flag change before the request, so the tap shows at once and collection's
        // error callbacks undo it. For example, with isCollect true the icon turns yellow, the
        // flag becomes false and type "1" is sent.
        if (isCollect) {
            mImgCollect.setImageResource(R.drawable.wannoo_collect_yellow);
            isCollect = false;
            collection("1");
        } else {
            mImgCollect.setImageResource(R.drawable.wannoo_collect);
            isCollect = true;
            collection("2");
        }
    }

    /**
     * type "1" adds the goods to the collection and "2" removes them. The type is final so both
     * callbacks can read it.
     */
    private void collection(final String type) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("goods_id",mGoodsId);
        map.put("type",type);
        ToolsHttp.post(context, "https://app.example/api/MikeCollection/goods",map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The toast text depends only on type, because the reply data is not inspected.
                if (TextUtils.equals(type,"1")){
                    ToolsToast.showShortToast(getContext(),"收藏成功");
                }else {
                    ToolsToast.showShortToast(getContext(),"取消收藏");
                }
            }

            @Override
            public void onError(int code, String msg, Throwable t) {
                super.onError(code, msg, t);
                // 失败时图标和状态退回
                isCollect = TextUtils.equals(type,"1");
                mImgCollect.setImageResource(isCollect ? R.drawable.wannoo_collect : R.drawable.wannoo_collect_yellow);
            }

            @Override
            public void onErrorNeedLogin(int code, String msg) {
                super.onErrorNeedLogin(code, msg);
                // 未登录时同样退回
                isCollect = TextUtils.equals(type,"1");
                mImgCollect.setImageResource(isCollect ? R.drawable.wannoo_collect : R.drawable.wannoo_collect_yellow);
            }
        },false);
    }
}
