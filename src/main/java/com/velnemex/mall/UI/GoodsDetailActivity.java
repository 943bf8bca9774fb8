/*
 * Shows one product's detail page: it reads the goods ID from the launching intent, fetches the
 * detail over HTTP, and for two product types hands off to another detail screen and closes,
 * otherwise filling the header, banner, service, share, favourite, comment, spec and service-list
 * views from the response. The scroll view reports offsets back to this activity, which recolours
 * the title bar and swaps its icons as the offset passes zero and then the title bar's measured
 * height. A touch listener samples the scroll position during drags and, when a release leaves the
 * content scrolled to its bottom, posts a message whose handler opens the goods content URL. The
 * goodsBean field is set only after a successful load, and the content link and the handler do
 * nothing until then.
 */
package com.velnemex.mall.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravio.mall.helper.ToolsSkipHelper;
import com.valravio.tools.ToolsActivity;
import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.customview.ObservableScrollView;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.GlideImageLoader;
import com.velnemex.share.ShareExtra;
import com.velnemex.share.ShareHelper;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 9580商品详情
 */

public class GoodsDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    private AutoLinearLayout mLayoutTitle;
    private ImageView mBack, mCart, mShare;
    /**
     * Height of the title bar, read once after the first layout pass; it is the threshold between
     * the second and third bands in onScrollChanged and stays 0 until then.
     */
    private int mImageHeight;
    private String goodsID;
    private ObservableScrollView goodsDetailScrollview;
    /**
     * Scroll offset, visible height and content height sampled on each ACTION_MOVE; all three are
     * reset to 0 after every ACTION_UP.
     */
    private int scrollY, height, scrollViewMeasuredHeight;
    /**
     * Null until the detail request succeeds with a type shown on this page; the content link and
     * the bottom-of-scroll handler both check it.
     */
    private InfoGoodsDetail.GoodsBean goodsBean;
    /**
     * Created lazily on the first buy tap and reused afterwards, so it keeps the goods object from
     * that first response.
     */
    private Buy9580SpecPop mSpecPop;
    /**
     * Local favourite state, seeded from the server's is_follow value, flipped before each request
     * and flipped back if that request fails.
     */
    private boolean IsFollow;

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }


    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The content view must be set before these calls because they look up views. initView
        // must also run before initListenr, which reads mLayoutTitle and goodsDetailScrollview.
        initData();
        initView();
        initListenr();
    }

    private void initListenr() {
        // The listener removes itself on its first call, so the height is read once after layout
        // has given the title bar a real size. The scroll listener is registered only then, so
        // onScrollChanged never compares against an unmeasured height.
        mLayoutTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mImageHeight = mLayoutTitle.getHeight();  //商品详情UI处理
                goodsDetailScrollview.setScrollViewListener(GoodsDetailActivity.this);
            }
        });
    }

    private void initView() {
        goodsDetailScrollview = (ObservableScrollView) findViewById(R.id.goods_detail_scrollview);
        // The touch listener returns false, so the scroll view still handles every gesture itself.
        goodsDetailScrollview.setOnTouchListener(new TouchListenerImpl());
        mLayoutTitle = (AutoLinearLayout) findViewById(R.id.layout_title);
        mCart = (ImageView) findViewById(R.id.buy9580_cart_add);
        mShare = (ImageView) findViewById(R.id.buy9580_share);
        mBack = (ImageView) findViewById(R.id.img_back);
        TextView text_web_context = (TextView) findViewById(R.id.text_web_context);
        mCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startActivity(context, "com.valravio.mall.shoppingCart.RrgShoppingCartActivity");
            }
        });

        text_web_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBean == null) return;  //详情未返回时不响应
                ToolsSkip.toActivityByUrl(context, goodsBean.getDbgd_content());
            }
        });


    }

    private void initData() {
        // The ID is also kept in goodsID because the favourite request in initIsFollow sends it as
        // goods_id.
        final String goodsId = this.getIntent().getStringExtra("goodsId");
        final ToolsHttpMap httpMap = new ToolsHttpMap();
        this.goodsID = goodsId;
        httpMap.put("gid", goodsId);
        ToolsHttp.get(context, "http://app.mall-demo.example/api/goods/detail", httpMap, new HttpCallback<InfoGoodsDetail>() {
            @Override
            public void onSuccess(int code, String msg, InfoGoodsDetail info) {
                final InfoGoodsDetail.GoodsBean goodsBean = info.getGoods();
                int type = goodsBean.getDbgd_type();  //判断商品类型
                if (2 == type || 5 == type) {  //类型2、5跳转到对应的详情页
                    ToolsSkip.toGoodsDetails(context, goodsBean.getDbgd_id(), type);
                    // Closing this page means the redirected detail screen does not sit above an
                    // empty copy of it on the back stack.
                    finish();
                } else {
                    // Apart from initContext storing goodsBean, which the content link and scroll
                    // handler wait for, each of these calls binds its own views and listeners.
                    initTextView(goodsBean, info.getCompany(),info.getComment_list());  //商品详情头部数据处理
                    initBanner(goodsBean.getDbgd_images());   //商品详情广告轮播器
                    initService(info.getCompany()); //商品详情客服处理
                    initShareProfit(goodsBean);   //商品详情分享赚钱处理
                    initIsFollow(goodsBean); //商品收藏状态
                    initContext(goodsBean); //保存商品数据
                    initComment(goodsBean); //查看评论
                    initSpecText(info); //选择规格
                    initRemark(goodsBean.getServer());  // 服务列表

                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                // Whatever the failure, dismissing the dialog closes the page; an empty server
                // message falls back to the fixed hint text.
                ToolsDialog.showHintDialog(context, TextUtils.isEmpty(msg) ? "商品ID有问题。。。" : msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });

    }

    private void initRemark(ArrayList<InfoGoodsDetail.GoodsBean.ServerBean> server) {
        L.e("server" + server);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.parent_server);
        // Cleared first so a repeat call does not append duplicate rows; an empty list hides the
        // whole container instead.
        linearLayout.removeAllViews();
        if (server.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < server.size(); index++) {
                // Inflated with a null parent, so the item's root layout parameters are dropped
                // and addView supplies default ones.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_server, null);
                textView.setText(server.get(index).getTitle());
                linearLayout.addView(textView);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void initShareProfit(final InfoGoodsDetail.GoodsBean goods) {
        final String profit = goods.getDbgd_profit();  //分享利润
        // Only the exact string "0" skips the profit block; a value such as "0.00" still shows and
        // binds it.
        if ("0".equals(profit)) return;
        findViewById(R.id.buy9580_layout_profit).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.buy9580_text_profit)).setText("赚" + BaseApplication.CURRENCY + ToolsNum.toWan(profit) + "元");
        findViewById(R.id.buy9580_layout_profit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same share payload as the title-bar share button set up in
                // initTextView.
                ShareExtra shareExtra = new ShareExtra();
                shareExtra.setBannerArray(goods.getDbgd_images());
                shareExtra.setOldPrice(goods.getDbgd_old_price());
                shareExtra.setShareTitle(goods.getDbgd_name());
                shareExtra.setShareUrl(goods.getShare_url());
                shareExtra.setPrice(goods.getDbgd_price());
                ShareHelper.toShare(context, shareExtra);
            }
        });
    }

    //客服处理
    private void initService(InfoGoodsDetail.CompanyBean company) {
        final String qq = company.getCompany_qq();
        final String phone = company.getCompany_phone();
        findViewById(R.id.buy9580_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls through in order: the in-app service screen when toService returns true,
                // then QQ, then the phone; the toast appears only when neither QQ nor phone can be
                // used.
                if (ToolsSkip.toService(context)) {  //跳转客服模块
                    return;
                }
                if (TextUtils.isEmpty(qq) || !ToolsSkip.toQQ(context, qq)) {  //没有QQ或QQ联系失败时改为拨打电话
                    if (TextUtils.isEmpty(phone)) {
                        ToolsToast.showToast("数据出错！");
                    } else {
                        // For a phone value of 12345 this opens the view action with "tel:12345".
                        ToolsSkip.toActionView(context, "tel:" + phone); //拨打电话
                    }
                }

            }
        });
    }

    private void initIsFollow(InfoGoodsDetail.GoodsBean goodsBean) {

        //是否收藏过
        int follow_sign = goodsBean.getIs_follow();
        //Collection  收藏的图片
        final ImageView Collection = (ImageView) findViewById(R.id.image_collection);

        // Only the value 1 counts as favourited; any other value shows the off icon and starts
        // IsFollow as false.
        if (1 == follow_sign) {
            Collection.setImageResource(R.drawable.commodity_collect_on);
            this.IsFollow = true;
        } else {
            Collection.setImageResource(R.drawable.commodity_collect_off);
            IsFollow = false;
        }

        // One map is shared by every tap: goods_id is set once here and type is overwritten on
        // each click.
        final ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("goods_id", goodsID);
        findViewById(R.id.layout_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State and icon change before the request so the tap shows at once, and onError
                // flips both back. Rapid taps each send their own request with the type current at
                // that moment.
                IsFollow = !IsFollow;
                httpMap.put("type", IsFollow ? "1" : "2");  //type:收藏类型（1收藏2取消收藏）
                Collection.setImageResource(IsFollow ? R.drawable.commodity_collect_on : R.drawable.commodity_collect_off);
                ToolsHttp.post(context, "http://app.mall-demo.example/api/collection/goods", httpMap, new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String msg, Object info) {
                        ToolsToast.showLongToast(msg);
                    }

                    @Override
                    public void onError(int code, String msg, Throwable throwable) {
                        super.onError(code, msg, throwable);
                        IsFollow = !IsFollow;  //请求失败时恢复收藏状态
                        Collection.setImageResource(IsFollow ? R.drawable.commodity_collect_on : R.drawable.commodity_collect_off);
                    }
                });
            }
        });
    }

    private void initContext(final InfoGoodsDetail.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    private void initComment(final InfoGoodsDetail.GoodsBean goods) {
        findViewById(R.id.layout_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("wannooData", goods.getDbgd_id());
                startActivity(intent);
            }
        });
    }

    private void initSpecText(final InfoGoodsDetail data) {
        //底部规格弹出层
        final TextView buy = (TextView) findViewById(R.id.text_buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpecPop == null) {
                    mSpecPop = new Buy9580SpecPop(context, data.getGoods());
                }
                // Shown at the bottom of the buy button's window with no offset.
                mSpecPop.showAtLocation(buy, Gravity.BOTTOM, 0, 0);
            }
        });

        //规格相关属性
        findViewById(R.id.buy9580_layout_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buy button, the spec row opens a separate screen through the helper
                // rather than the popup.
                ToolsSkipHelper.startSpec(context, data.getGoods());
            }
        });
    }

    private void initBanner(List<String> list) {

        final Banner banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());   //设置图片加载器
        banner.setImages(list);
        //关闭自动轮播
        banner.isAutoPlay(false);
        // Called after the loader, image list and autoplay setting are in place, since the banner
        // applies its settings when started.
        banner.start();
    }

    private void initTextView(final InfoGoodsDetail.GoodsBean goods, final InfoGoodsDetail.CompanyBean company, final List<InfoGoodsDetail.CommentListBean> comment_list) {
        //分享
        findViewById(R.id.buy9580_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareExtra shareExtra = new ShareExtra();
                shareExtra.setBannerArray(goods.getDbgd_images());
                shareExtra.setOldPrice(goods.getDbgd_old_price());
                shareExtra.setShareTitle(goods.getDbgd_name());
                shareExtra.setShareUrl(goods.getShare_url());
                shareExtra.setPrice(goods.getDbgd_price());
                ShareHelper.toShare(context, shareExtra);
            }
        });
        final TextView text_goods_detail_title = (TextView) findViewById(R.id.dbgd_name);
        text_goods_detail_title.setText(goods.getDbgd_name().trim());

        TextView text_goods_old_price = (TextView) findViewById(R.id.dbgd_old_price);
        text_goods_old_price.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, which is why ANTI_ALIAS_FLAG is passed alongside
        // STRIKE_THRU_TEXT_FLAG.
        text_goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        text_goods_old_price.setText(goods.getDbgd_old_price());

        TextView text_sold_num = (TextView) findViewById(R.id.sold_num);
        // The count is trimmed before the prefix is added, e.g. " 12 " shows as "已售12".
        text_sold_num.setText("已售" + goods.getSold_num().trim());

        TextView text_comment_list = (TextView) findViewById(R.id.comment_list);
        // Comment count shown in parentheses, e.g. 8 shows as "(8)".
        text_comment_list.setText("(" + goods.getComment_num() + ")");

        TextView text_goods_price = (TextView) findViewById(R.id.dbgd_price);
        final String price = ToolsNum.toWan(goods.getDbgd_price());
        //商品价格
        text_goods_price.setText(BaseApplication.CURRENCY + price);

        TextView text_ft_name = (TextView) findViewById(R.id.ft_name);
        text_ft_name.setText(goods.getFt_name().trim());

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three bands: at or above the top the bar is transparent; from 1 to mImageHeight it takes
        // a semi-transparent white with the first icon set; beyond that it is opaque white with
        // the second icon set. With a 120 px title bar, y = 60 falls in the middle band and y =
        // 121 in the last.
        if (y <= 0) {    // 小于等于0时
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_tran));
            mCart.setImageResource(R.drawable.cart2);
            mShare.setImageResource(R.drawable.share_2);
            mBack.setImageResource(R.drawable.back2);
        } else if (y > 0 && y <= mImageHeight) { //未超过标题栏高度
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_white_tran2));
            mCart.setImageResource(R.drawable.cart2);
            mShare.setImageResource(R.drawable.share_2);
            mBack.setImageResource(R.drawable.back2);
        } else {
            mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.wannoo_white));
            mCart.setImageResource(R.drawable.cart1);
            mShare.setImageResource(R.drawable.share_1);
            mBack.setImageResource(R.drawable.mall_goods_back);
        }


    }

    /**
     * 触摸监听
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Samples are taken on every move so that ACTION_UP sees the last position of the
            // drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:

                    scrollY = v.getScrollY();
                    height = v.getHeight();
                    scrollViewMeasuredHeight = goodsDetailScrollview.getChildAt(0).getMeasuredHeight();

                    break;
                case MotionEvent.ACTION_UP:

                    L.e("scrollY=" + scrollY);
                    L.e("height=" + height);
                    L.e("scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                    // A release with no move before it sees all three values at 0 and takes this
                    // branch.
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    } else if ((scrollY + height) >= scrollViewMeasuredHeight) {
                        Message msg = new Message();
                        msg.what = 0;
                        goodsDetailHandler.sendMessage(msg);
                    } else {
                        System.out.println("滑动 height=" + height);
                    }

                    // Reset so the next gesture cannot reuse values from this one.
                    scrollY = 0;
                    height = 0;
                    scrollViewMeasuredHeight = 0;
                    break;
            }
            return false;
        }
    }


    /**
     * Built during activity construction on the main thread, so it uses that thread's looper and
     * handleMessage runs on the UI thread; only what = 0 does anything.
     */
    private Handler goodsDetailHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Ignores the bottom-reached signal until the detail has loaded.
                    if (goodsBean == null) break;
                    ToolsSkip.toActivityByUrl(context, goodsBean.getDbgd_content());
                    break;
                default:
                    break;
            }
        }
    };


}
