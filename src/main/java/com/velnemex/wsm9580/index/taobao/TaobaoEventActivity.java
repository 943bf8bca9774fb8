/*
 * Shows one event list, identified by the ListID extra, as a carousel header above a paged goods
 * list. onCreate builds the views and requests page 1; pull-to-refresh resets to page 1 and
 * load-more asks for the next page, each through initData. A refresh response replaces the title,
 * the carousel and the goods, while a load-more response only appends goods to the shared list
 * handed to the adapter. Tapping a carousel image opens the goods detail screen for that entry's
 * goods id.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.view.WBanner;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterTaobaoEvent;
import com.velnemex.wsm9580.index.info.taobao.InfoEvenLists;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TaobaoEventActivity extends BaseActivity {

    private int mListID;
    private XRecyclerView mXRecyclerView;
    private AdapterTaobaoEvent mAdapterTaobaoEvent;
    /**
     * Shared list for all loaded pages; refresh clears and refills it, and load-more appends to
     * it.
     */
    private List<InfoEvenLists.GoodsBean> mGoodsList = new ArrayList<>();
    private WBanner mWBanner;
    private List<String> mBannerImageList = new ArrayList<>();
    /**
     * Index-aligned with mBannerImageList; setBannerData rebuilds both together.
     */
    private List<String> mBannerTitleList = new ArrayList<>();
    /**
     * Last page requested; onLoadMore increments it first, and a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_event);
        // This is the same key that the discount fragment's toEventList writes; the value is 0 if
        // the extra is absent.
        mListID = getIntent().getIntExtra("ListID", 0);
        initView();
        initData(1, "refresh");
        // Placeholder title; each successful refresh replaces it with the title from the response.
        setTitleText("活动");
        setListener();
    }

    private void setListener() {
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so after pages 1 to 3 a refresh asks for page 1 and
                // the next load-more asks for page 2.
                page = 1;
                initData(page, "refresh");
            }

            @Override
            public void onLoadMore() {
                page++;
                initData(page, "load");
            }
        });
    }

    /**
     * The page parameter hides the field of the same name, which is why the error path updates
     * TaobaoEventActivity.this.page.
     */
    private void initData(int page, final String tag) {
        ToolsHttpMap mapparam = new ToolsHttpMap();
        mapparam.put("page", page);
        mapparam.put("listid", mListID);
        ToolsHttp.post(context, "http://app.coupon-mall.example/api/mike/lists", mapparam, new HttpCallback<InfoEvenLists>() {
            @Override
            public void onSuccess(int code, String msg, final InfoEvenLists data) {
                L.e("taobao" + data);
                if (TextUtils.equals("refresh", tag)) {
                    setTitleText(data.getTitle());
                    setBannerData(data.getBanners());
                    mGoodsList.clear();
                    mGoodsList.addAll(data.getGoods());
                    mAdapterTaobaoEvent.setData(mGoodsList);
                    mXRecyclerView.refreshComplete();
                } else {
                    mGoodsList.addAll(data.getGoods());
                    mAdapterTaobaoEvent.setData(mGoodsList);
                    mXRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                L.e("taobao" + msg);
                // Example: a load-more raised page to 4 and failed, so page goes back to 3 and the
                // next load-more requests page 4 again.
                if (!TextUtils.equals("refresh", tag)) {
                    TaobaoEventActivity.this.page--;
                }
                mXRecyclerView.refreshComplete();
            }
        });

    }

    private void setBannerData(final List<InfoEvenLists.BannersBean> list) {
        mBannerTitleList.clear();
        mBannerImageList.clear();
        for (int i = 0; i < list.size(); i++) {
            mBannerImageList.add(list.get(i).getImg());
            // Each banner's goods id, turned into text, serves as its carousel caption.
            mBannerTitleList.add(list.get(i).getGoodsid() + "");
        }
        mWBanner.setBannerTitles(mBannerTitleList);
        mWBanner.setImagesAndStart(mBannerImageList);
        mWBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Passes only the goodsId extra, without the "service" extra that the fragment's
                // toGoodsDetail also sends.
                startActivity(new Intent(context, TaobaoDiscountGoodsDetailActivity.class).putExtra("goodsId", list.get(position).getGoodsid()));
            }
        });
    }

    private void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // Inflated against the list's parent for its layout params and left unattached, since
        // addHeaderView inserts it into the list.
        View view = LayoutInflater.from(this).inflate(R.layout.taobao_head, (ViewGroup) mXRecyclerView.getParent(), false);
        mWBanner = (WBanner) view.findViewById(R.id.banner);
        mXRecyclerView.addHeaderView(view);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(7);

        mXRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXRecyclerView.getDefaultFootView().setLoadingHint("数据加载中...");
        mXRecyclerView.getDefaultFootView().setNoMoreHint("数据加载完毕");
        mAdapterTaobaoEvent = new AdapterTaobaoEvent(this);
        mXRecyclerView.setAdapter(mAdapterTaobaoEvent);
    }
}
