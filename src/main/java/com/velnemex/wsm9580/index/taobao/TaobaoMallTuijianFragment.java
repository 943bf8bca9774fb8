/*
 * Shows one mall category: a header with nav shortcuts, a looping card pager of banners and an
 * activities banner, above a paged goods list in an XRecyclerView. init reads the catid argument,
 * builds the list and header views, requests the header data and goods page 1, then wires
 * pull-to-refresh and load-more. The page field is shared by the load-more listener, which
 * advances it before requesting, and the error handler, which steps it back. A Timer posts to
 * mHandle to advance the card pager; it is replaced on each banner load and cancelled in
 * onDestroyView. Banner, nav and activity taps open goods detail, goods lists, web pages or
 * ZkOpenAliMallActivity.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.velnemex.base.customview.CardTransformer;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterTaobaoMall;
import com.velnemex.wsm9580.index.info.taobao.InfoMall;
import com.velnemex.wsm9580.index.info.taobao.InfoMallGoods;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaobaoMallTuijianFragment extends BaseFragment {
    private int mCatid;
    private List<InfoMallGoods> mGoodsList = new ArrayList<>();
    private List<InfoMall.BannerBean> mBannerDataList = new ArrayList<>();

    private XRecyclerView mRecyclerView;
    private AdapterTaobaoMall mAdapterTaobaoMall;
    /**
     * Last goods page requested by load-more; initData always fetches page 1 itself.
     */
    private int page = 1;
    private LinearLayout mNavParent;
    private AutoScrollTextView mAutoScrollTextView;
    private Banner mBannerActivities;

    /**
     * One inflated card per banner entry, repeated by setImageData; the card adapter maps its
     * pager positions onto this list by modulo.
     */
    private List<View> mImageViewList = new ArrayList<>();
    private ViewPager mViewCard;
    private Timer mTimer;
    private int mPosition = -1;//指图的位置


    public static TaobaoMallTuijianFragment newInstance(int catid) {
        TaobaoMallTuijianFragment fragment = new TaobaoMallTuijianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("catid", catid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_mall_tuijian;
    }

    @Override
    protected void init() {
        // Category sent with every goods request; it is 0 when the argument is missing.
        mCatid = getArguments().getInt("catid", 0);
        initView();
        initData();
        setListener();
    }


    private void setListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // initData requests the header and goods page 1. Resetting to 1 makes the next
                // load-more request page 2.
                initData();
                page = 1;
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, and onError undoes the step if that page
                // fails.
                page++;
                initGoodsData(page, "load");
            }
        });
    }


    private void initData() {
        initHeadData();
        initGoodsData(1, "refresh");
    }

    /**
     * tag selects the merge: "refresh" replaces the list with the response, and anything else
     * appends to it; the matching XRecyclerView completion call ends the spinner.
     */
    private void initGoodsData(int page, final String tag) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        map.put("catid", mCatid);
        ToolsHttp.post(context, "https://app.mall-host.example/api/mall/goods", map, new HttpCallback<List<InfoMallGoods>>() {


            @Override
            public void onSuccess(int code, String msg, List<InfoMallGoods> response) {
                L.e("taobao" + response);
                if (TextUtils.equals("refresh", tag)) {
                    mGoodsList.clear();
                    mGoodsList.addAll(response);
                    mAdapterTaobaoMall.setData(response);
                    mRecyclerView.refreshComplete();
                } else {
                    mGoodsList.addAll(response);
                    // The whole accumulated list is handed over, so the adapter shows every page
                    // loaded so far.
                    mAdapterTaobaoMall.setData(mGoodsList);
                    mRecyclerView.loadMoreComplete();

                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!TextUtils.equals("refresh", tag)) {
                    TaobaoMallTuijianFragment.this.page--;
                }
                mRecyclerView.refreshComplete();
            }
        });
    }

    private void initHeadData() {
        ToolsHttp.post(context, "https://app.mall-host.example/api/mall/newindex", new HttpCallback<InfoMall>() {
            @Override
            public void onSuccess(int code, String msg, InfoMall response) {
                L.e("taobao" + response);
                // Each header response rebuilds the nav row, the card pager and the activities
                // banner from its three lists.
                setNavData(response.getNav());
                setBannerData(response.getBanner());
                setActivitiesData(response.getActivity());

            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                ToolsToast.showToast(msg);

            }
        });
    }

    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setRefreshProgressStyle(22);//加载进度的style
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//箭头
        mRecyclerView.getDefaultFootView().setLoadingHint("数据加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("数据加载完毕");
        mAdapterTaobaoMall = new AdapterTaobaoMall(getActivity());
        // Passing the list's parent with attachToRoot false gives the header layout params from
        // that parent without attaching it; XRecyclerView adds it as a header below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.taobao_tuijian_mall_head,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        // The card pager lives inside the header, so it is set up before the header is handed to
        // the list.
        initViewpagerCard(headerView);
        mNavParent = (LinearLayout) headerView.findViewById(R.id.lin_nav_parent);

        mAutoScrollTextView = (AutoScrollTextView) headerView.findViewById(R.id.auto_scroll_tv);
        mBannerActivities = (Banner) headerView.findViewById(R.id.banner_activities);

        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapterTaobaoMall);
    }


    // Advances the card pager by one page on each timer tick
    private Handler mHandle = new Handler() {
        // Runs on the looper of the thread that created the fragment, so the Timer's background
        // ticks become pager moves on that thread.
        @Override
        public void handleMessage(Message msg) {
            mViewCard.setCurrentItem(mViewCard.getCurrentItem() + 1);
        }
    };

    private void initViewpagerCard(View headerView) {
        mViewCard = (ViewPager) headerView.findViewById(R.id.vp_card);

        // Keeps two pages alive on each side of the current one, which setImageData's repeat count
        // is sized for; the margin separates cards and CardTransformer styles them as they scroll.
        mViewCard.setOffscreenPageLimit(2);
        mViewCard.setPageMargin(30);
        mViewCard.setClipChildren(false);
        mViewCard.setPageTransformer(true, new CardTransformer());
        // Starts near the middle of the Short.MAX_VALUE page range, on a multiple of the banner
        // count. With 3 banners, 16383 / 3 * 3 = 16383, and because repeats keep banner order,
        // that page shows banner 0 whatever the view count.
        if (mBannerDataList.size() > 1)
            mViewCard.setCurrentItem((Short.MAX_VALUE / 2) / mBannerDataList.size() * mBannerDataList.size(), false);


    }

    /**
     * Clears both the data and view lists before rebuilding, so repeated calls never stack old
     * cards; a new adapter and a restarted timer follow.
     */
    public void setBannerData(List<InfoMall.BannerBean> bannerBeanList) {
        mBannerDataList.clear();
        mBannerDataList.addAll(bannerBeanList);
        mImageViewList.clear();
        setImageData();
        mViewCard.setAdapter(new ViewPagerCardAdapter());
        startAutoPlay(3000);
        mViewCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the idle check below knows where the scroll ended.
                mPosition = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once a scroll has settled. From page 0 it jumps without animation to
                // page size, which shows the same view, so swiping back keeps working.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                if (mPosition == 0) {
                    mViewCard.setCurrentItem(mImageViewList.size(), false);
                }

            }
        });
    }

    // Repeats the banner views until there are at least five, one for each page the pager keeps
    // (the shown page and two on each side)
    private void setImageData() {
        for (int i = 0; i < mBannerDataList.size(); i++) {
            View view = addImageView(i);
            mImageViewList.add(view);
        }
        // Each pass adds one fresh view per banner, so no View is shared between live pages. With 2
        // banners this gives 2, 4 then 6 views; with 3 it gives 3 then 6; with 4, 4 then 8. One
        // banner yields a single view and no repeat.
        if (mImageViewList.size() > 1 && mImageViewList.size() < 5) {
            setImageData();
        }
    }

    private class ViewPagerCardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero or one card gives that many pages with no looping; two or more give 32767
            // positions, so the pager can scroll far in either direction.
            return mImageViewList.size() <= 1 ? mImageViewList.size() : Short.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 8 views, position 16381 shows view 5.
            final View view = mImageViewList.get(position % mImageViewList.size());
            // One View serves every position that maps to it, so it can still sit in the pager at
            // an older position; it is detached there before being added here.
            if (view.getParent() != null) {
                mViewCard.removeView(view);
            }
            container.addView(view);
            // The page the view shows now; destroyItem for a page it has left must not remove it.
            view.setTag(position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Example with 6 views: a view moved from page 12 to page 18 carries tag 18, so
            // destroyItem(12) leaves it in place.
            if (Integer.valueOf(position).equals(((View) object).getTag())) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    public void setNavData(final List<InfoMall.NavBean> navBeanList) {
        // Old nav items are removed so each response replaces the row.
        mNavParent.removeAllViews();
        for (int i = 0; i < navBeanList.size(); i++) {
            // Inflated with no parent, so the item's root layout params are not applied; the view
            // is added to mNavParent below.
            View view = LayoutInflater.from(context).inflate(R.layout.nav_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_nav_name);
            ImageView iv = (ImageView) view.findViewById(R.id.img_nav);
            tv.setText(navBeanList.get(i).getTitle());
            ToolsImage.loader(getActivity(), navBeanList.get(i).getImg(), iv);
            // The index is copied to a final local for the click listener, which looks up the
            // entry only when tapped.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String module = navBeanList.get(finalI).getModule();
                    L.e("BANNER" + module);
                    // "lists" opens the goods list with list_id, while "taobao" and "web" need a
                    // non-null url; any other module does nothing.
                    switch (module) {
                        case "lists":
                            toGoodsList("" + navBeanList.get(finalI).getList_id());
                            break;
                        case "taobao":
                            if (navBeanList.get(finalI).getUrl() != null)
                                toTaoBaoCoupon(navBeanList.get(finalI).getUrl());
                            break;
                        case "web":
                            if (navBeanList.get(finalI).getUrl() != null)
                                toWeb(navBeanList.get(finalI).getUrl());
                            break;
                    }
                }
            });
            mNavParent.addView(view);
        }

    }

    private void setActivitiesData(final List<InfoMall.ActivityBean> activitiyList) {
        // An empty list hides the banner; the images and click listener are still set either way.
        if (activitiyList.size() <= 0) {
            mBannerActivities.setVisibility(View.GONE);
        } else {
            mBannerActivities.setVisibility(View.VISIBLE);
        }
        mBannerActivities.setImageLoader(new GlideImageLoader());
        // The ActivityBean objects themselves are passed as images, and GlideImageLoader casts
        // them back to read img and goods_id.
        mBannerActivities.setImages(activitiyList).start();
        mBannerActivities.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                toGoodsDetail("" + activitiyList.get(position).getGoods_id());
            }
        });
    }

    private void toGoodsDetail(String goods_id) {
        Intent intent = new Intent();
        // The target activity is named by a class string under the id Tools.getApplicationId
        // returns, so no compile-time reference to it is needed here.
        intent.setClassName(Tools.getApplicationId(),
                "com.velnemex.mall.UI.GoodsDetailActivity");
        intent.putExtra("goodsId", goods_id);
        startActivity(intent);
    }

    private void toGoodsList(String activity_id) {
        Intent intent = new Intent();
        intent.setClassName(Tools.getApplicationId(),
                "com.velnemex.mall.UI.RrgGoodMoreActivity");
        intent.putExtra("activity_id", activity_id);
        startActivity(intent);
    }

    private void toWeb(String url) {
        ToolsWeb.toWeb(getActivity(),url);
    }

    private void toTaoBaoCoupon(String url) {
        Intent intent = new Intent(getActivity(), ZkOpenAliMallActivity.class);
        // NEW_TASK lets the activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        L.e("AsynEvent" + url);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            final InfoMall.ActivityBean activityBean = (InfoMall.ActivityBean) path;
            ToolsImage.loader(getActivity(), activityBean.getImg(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGoodsDetail("" + activityBean.getGoods_id());
                }
            });

        }
    }


    @NonNull
    private View addImageView(final int position) {
        View imageView = LayoutInflater.from(getContext()).inflate(R.layout.taobao_tuijian_mall_head_item, null);

        ImageView view = (ImageView) imageView.findViewById(R.id.img_banner);
        ToolsImage.loader(getContext(), mBannerDataList.get(position).getImg(), view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String module = mBannerDataList.get(position).getModule();
                switch (module) {
                    case "goods":
                        toGoodsDetail(mBannerDataList.get(position).getGoods_id());
                        break;
                    case "lists":
                        toGoodsList(mBannerDataList.get(position).getList_id());
                        break;
                    case "web":
                        if (mBannerDataList.get(position).getUrl() != null)
                            toWeb(mBannerDataList.get(position).getUrl());
                        break;

                    case "taobao":
                        if (mBannerDataList.get(position).getUrl() != null)
                            toTaoBaoCoupon(mBannerDataList.get(position).getUrl());
                        break;
                }
            }
        });
        return imageView;
    }


    @Override
    public void onDestroyView() {
        // Stops the ticks when the view goes away, so the handler no longer advances a pager that
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing with one or no banners, matching the non-looping adapter; otherwise it replaces
     * any running timer. The first tick comes after a fixed 3000 ms and later ones every delayTime
     * ms; setBannerData passes 3000.
     */
    public void startAutoPlay(long delayTime) {
        if (mBannerDataList.size() > 1) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    // Only a message is sent from the Timer thread; the pager itself is moved in
                    // mHandle.
                    mHandle.sendEmptyMessage(1);
                }
            };

            mTimer.schedule(tt, 3000, delayTime);
        }
    }


}
