/*
 * Shows a recommendation screen for one category id: a header with an image carousel, a row of
 * navigation entries and a scrolling headline strip, above a paged list of discounted goods. Setup
 * reads the category from the fragment arguments, builds the list and header views, then starts
 * loading, and pull-to-refresh and load-more on the list drive the same loaders. The header and
 * the first goods page come from two separate requests. Later pages are appended to one shared
 * goods list, which the adapter is handed after every response. Taps on carousel, nav and headline
 * entries are routed by their module string to a web page, a goods detail screen, the
 * ZkOpenAliMallActivity screen or an event list.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valravio.tools.ToolsWeb;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.customview.AutoScrollTextView;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.view.WBanner;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterTaobaoDiscount;
import com.velnemex.wsm9580.index.info.taobao.InfoDiscount;
import com.velnemex.wsm9580.index.info.taobao.InfoDiscountGoods;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TaobaoDiscountTuijianFragment extends BaseFragment {

    ///////////////////////////////////////////////////////////////////////////
    // 广告轮播
    ///////////////////////////////////////////////////////////////////////////
    private WBanner mBanner;
    /**
     * Index-aligned with mBannerTitleList: position i of both lists comes from the same banner
     * entry, and setBannerData rebuilds both together.
     */
    private List<String> mBannerImageList = new ArrayList<>();
    private List<String> mBannerTitleList = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 商品列表
    ///////////////////////////////////////////////////////////////////////////
    private XRecyclerView mRecyclerView;
    private AdapterTaobaoDiscount mAdapterTaobaoDiscount;
    /**
     * One list instance holds every loaded goods page: refresh replaces its contents, load-more
     * appends, and the adapter is always given this same list.
     */
    private List<InfoDiscountGoods.GoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Category id sent with every goods request; it is 0 when the arguments carry no value.
     */
    private int mCatid;
    /**
     * Headline texts for the scrolling strip, kept in the same order as their source entries so
     * that a clicked position maps back to its entry.
     */
    private List<String> topTitleList = new ArrayList<>();
    ///////////////////////////////////////////////////////////////////////////
    // 分页号
    ///////////////////////////////////////////////////////////////////////////
    private int page = 1;
    ///////////////////////////////////////////////////////////////////////////
    // nav添加
    ///////////////////////////////////////////////////////////////////////////
    private LinearLayout mNavParent;
    ///////////////////////////////////////////////////////////////////////////
    // 跑马灯
    ///////////////////////////////////////////////////////////////////////////
    private AutoScrollTextView mAutoScrollTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tobao_discount_tuijian;
    }

    @Override
    protected void init() {
        mCatid = getArguments().getInt("catid", 0);
        // The views must exist before initData runs, because its callbacks write into the header
        // views and the adapter.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // initData 加载轮播、nav 和第一页商品
                initData();
                // Resetting after initData is harmless, because that path requests page 1
                // literally; the field only matters for the next load-more. Example: after pages 1
                // to 3, page is 3; a refresh sets it to 1, and the following load-more asks for
                // page 2.
                page = 1;
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so that the new page number is the one sent; the
                // error path in initGoodsData steps it back if the request fails.
                page++;
                // 加载商品列表数据
                initGoodsData(page, "load");
            }
        });
    }

    public static TaobaoDiscountTuijianFragment newInstance(int catid) {
        TaobaoDiscountTuijianFragment fragment = new TaobaoDiscountTuijianFragment();
        Bundle args = new Bundle();
        args.putInt("catid", catid);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        // This header request only fills the carousel and nav row; the goods list and the headline
        // strip come from the separate goods request started right after it.
        ToolsHttp.post(context, "http://app.coupon-mall.example/api/mike/index", new HttpCallback<InfoDiscount>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoDiscount data) {
                        // 设置轮播图的数据
                        setBannerData(data.getBanner());
                        // 设置navbar
                        setNavData(data.getNav());
                    }

                    //错误回调
                    @Override
                    public void onError(int code, String msg, Throwable throwable) {
                        ToolsToast.showToast(msg);
                    }
                }
        );
        // 加载商品列表数据
        initGoodsData(1, "refresh");
    }

    /**
     * Fetches one goods page for mCatid. The tag "refresh" replaces the list and updates the
     * headline strip, and any other tag appends. The page parameter hides the field of the same
     * name, which is why the error path writes through the outer instance.
     */
    private void initGoodsData(int page, final String tag) {
        ToolsHttpMap param = new ToolsHttpMap();
        param.put("page", page);
        param.put("catid", mCatid);
        ToolsHttp.post(context, "http://app.coupon-mall.example/api/mike/goods", param, new HttpCallback<InfoDiscountGoods>() {
            @Override
            public void onSuccess(int code, String msg, final InfoDiscountGoods data) {
                L.e("taobao" + data);
                // Only refresh responses update the headline strip; a load-more leaves the strip
                // as it is and only tells the list view that the extra page is done.
                if (TextUtils.equals("refresh", tag)) {
                    // marquee
                    setTopData(data.getTop());

                    // Clearing before adding keeps a refresh from stacking the new first page on
                    // top of the pages already shown.
                    mGoodsList.clear();
                    mGoodsList.addAll(data.getGoods());
                    mAdapterTaobaoDiscount.setData(mGoodsList);
                    mRecyclerView.refreshComplete();
                } else {
                    mGoodsList.addAll(data.getGoods());
                    mAdapterTaobaoDiscount.setData(mGoodsList);
                    mRecyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // 加载更多失败时退回页号，下次重新请求这一页
                if (!TextUtils.equals("refresh", tag)) {
                    // Example: at page 2, a load-more sets page to 3; if that request fails, page
                    // returns to 2, so the next load-more requests page 3 again.
                    TaobaoDiscountTuijianFragment.this.page--;
                }
                mRecyclerView.refreshComplete();
            }
        });
    }

    private void setTopData(final List<InfoDiscountGoods.TopBean> topBeanList) {
        // Cleared first so that a repeated refresh does not append a second copy of the headlines.
        topTitleList.clear();
        for (int i = 0; i < topBeanList.size(); i++) {
            topTitleList.add(topBeanList.get(i).getTitle());
        }
        mAutoScrollTextView.setTextList(topTitleList);
        mAutoScrollTextView.startAutoScroll();
        // Clicks index into topBeanList, not topTitleList, which relies on both lists having the
        // same order and length; a module outside the four cases does nothing.
        mAutoScrollTextView.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String module = topBeanList.get(position).getModule();
                L.e("BANNER" + module);
                switch (module) {
                    case "web":
                        toWeb(topBeanList.get(position).getUrl());
                        break;
                    case "goods":
                        toGoodsDetail(topBeanList.get(position).getGoods_id());
                        break;
                    case "taobao":
                        toTaoBaoCoupon(topBeanList.get(position).getUrl());
                        break;
                    case "lists":
                        toEventList(topBeanList.get(position).getList_id());
                        break;
                }
            }
        });
    }

    // 初始化View
    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.getDefaultFootView().setLoadingHint("数据加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("数据加载完毕");
        mAdapterTaobaoDiscount = new AdapterTaobaoDiscount(getActivity());


        // Inflated against the list's parent only to get matching layout params; attachToRoot is
        // false because addHeaderView places the view inside the list instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.taobao_tuijian_head, (ViewGroup) mRecyclerView.getParent(), false);
        mBanner = (WBanner) view.findViewById(R.id.banner);
        mNavParent = (LinearLayout) view.findViewById(R.id.lin_nav_parent);
        mAutoScrollTextView = (AutoScrollTextView) view.findViewById(R.id.auto_scroll_tv);
        mRecyclerView.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapterTaobaoDiscount);
    }

    public void setBannerData(final List<InfoDiscount.BannerBean> bannerBeanList) {
        // Both lists are cleared and refilled together, so titles and images stay index-aligned
        // across refreshes.
        mBannerImageList.clear();
        mBannerTitleList.clear();
        for (int i = 0; i < bannerBeanList.size(); i++) {
            mBannerImageList.add(bannerBeanList.get(i).getImg());
            mBannerTitleList.add(bannerBeanList.get(i).getTitle());
        }
        mBanner.setBannerTitles(mBannerTitleList);
        mBanner.setImagesAndStart(mBannerImageList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String module = bannerBeanList.get(position).getModule();
                L.e("BANNER" + module);
                switch (module) {
                    case "web":
                        toWeb(bannerBeanList.get(position).getUrl());
                        break;
                    case "goods":
                        // Appending an empty string converts the goods id to the String that
                        // toGoodsDetail takes.
                        toGoodsDetail(bannerBeanList.get(position).getGoods_id() + "");
                        break;
                    case "taobao":
                        toTaoBaoCoupon(bannerBeanList.get(position).getUrl());
                        break;
                    case "lists":
                        toEventList(bannerBeanList.get(position).getList_id());
                        break;
                }
            }
        });
    }

    //商品详情
    private void toGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), TaobaoDiscountGoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        // The same id is sent under both the "goodsId" and the "service" extras.
        intent.putExtra("service", goodsId);
        startActivity(intent);
    }

    //活动列表
    private void toEventList(int listID) {
        Intent intent = new Intent(getActivity(), TaobaoEventActivity.class);
        intent.putExtra("ListID", listID);
        startActivity(intent);
    }

    private void toWeb(String url) {
        ToolsWeb.toWeb(getActivity(), url);
    }

    public void setNavData(final List<InfoDiscount.NavBean> navBeanList) {
        // Removes the previous entries so that each refresh rebuilds the row instead of adding to
        // it.
        mNavParent.removeAllViews();
        for (int i = 0; i < navBeanList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.nav_item, null);
            TextView tvNavTitle = (TextView) view.findViewById(R.id.tv_nav_name);
            ImageView imgNav = (ImageView) view.findViewById(R.id.img_nav);
            tvNavTitle.setText(navBeanList.get(i).getTitle());
            ToolsImage.loader(getActivity(), navBeanList.get(i).getImg(), imgNav);
            // A final copy of the loop index, because the click listener cannot capture i, which
            // changes on each pass.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String module = navBeanList.get(finalI).getModule();
                    L.e("BANNER" + module);
                    L.e("BANNER" + navBeanList.toString());
                    L.e("BANNER" + navBeanList.get(finalI).getUrl());
                    switch (module) {
                        case "web":
                            // A web or taobao entry whose url is null does nothing when tapped.
                            if (navBeanList.get(finalI).getUrl() != null) {
                                toWeb(navBeanList.get(finalI).getUrl());
                            }
                            break;
                        case "taobao":
                            if (navBeanList.get(finalI).getUrl() != null) {
                                toTaoBaoCoupon(navBeanList.get(finalI).getUrl());
                            }
                            break;
                        case "lists":
                            // The nav row has no goods case, so a goods entry here does nothing.
                            toEventList(navBeanList.get(finalI).getList_id());
                            break;
                    }
                }
            });
            mNavParent.addView(view);
        }
    }

    private void toTaoBaoCoupon(String url) {
        Intent intent = new Intent(getActivity(), ZkOpenAliMallActivity.class);
        // The screen is started with FLAG_ACTIVITY_NEW_TASK and receives the link under the "url"
        // extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        L.e("AsynEvent" + url);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
