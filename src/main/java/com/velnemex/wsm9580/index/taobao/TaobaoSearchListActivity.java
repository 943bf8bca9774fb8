/*
 * Shows a paged list of goods matching the keyword passed in the intent extra "SEARCH_KER", which
 * also becomes the screen title. onCreate builds the list, sends the first page request, then
 * attaches the pull-to-refresh and load-more listeners. initData posts the page number and
 * keyword. On success it either replaces or appends to mGoodsList, passes the whole list to the
 * adapter and stops the matching spinner. mPage is the shared page counter: refresh resets it to
 * 1, load more raises it before the request, and a failed load-more lowers it again.
 */
package com.velnemex.wsm9580.index.taobao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterTaobaoDiscount;
import com.velnemex.wsm9580.index.info.taobao.InfoDiscountGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝 商品搜索列表
 */
public class TaobaoSearchListActivity extends BaseActivity {

    private XRecyclerView mXrecyclerView;
    private AdapterTaobaoDiscount mAdapterTaobaoDiscount;
    /**
     * Single backing list handed to the adapter on every response; cleared on refresh, only grown
     * on load more.
     */
    private List<InfoDiscountGoods.GoodsBean> mGoodsList = new ArrayList<>();
    private String mKeyWord;
    /**
     * Page most recently requested; starts at 1 to match the first request sent from onCreate.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_search_list);
        mKeyWord = getIntent().getStringExtra("SEARCH_KER");
        setTitleText(mKeyWord);
        initView();
        // The first load uses "refresh" mode, so it starts from an empty list and ends with
        // refreshComplete.
        initData(1, "refresh");
        setListener();
    }

    /**
     * type picks the merge mode: exactly "refresh" replaces the list, and any other string appends
     * the new page.
     */
    private void initData(int page, final String type) {
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("page", page);
        params.put("keyword", mKeyWord);
        ToolsHttp.post(this, "http://app.example/api/mike/search", params, new HttpCallback<List<InfoDiscountGoods.GoodsBean>>() {
            @Override
            public void onSuccess(int state, String msg, List<InfoDiscountGoods.GoodsBean> extras) {
                if (TextUtils.equals("refresh", type)) {
                    mGoodsList.clear();
                    mGoodsList.addAll(extras);
                    mAdapterTaobaoDiscount.setData(mGoodsList);
                    mXrecyclerView.refreshComplete();
                } else {
                    mGoodsList.addAll(extras);
                    mAdapterTaobaoDiscount.setData(mGoodsList);
                    mXrecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(int state, String msg, Throwable ex) {
                super.onError(state, msg, ex);
                // Example: after page 2 has loaded, onLoadMore raises mPage to 3; if that request
                // fails mPage drops back to 2, so the next pull asks for page 3 again.
                if (!TextUtils.equals("refresh", type)) {
                    mPage--;
                }
                mXrecyclerView.refreshComplete();
            }
        });
    }

    private void initView() {
        mXrecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        mXrecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mXrecyclerView.setRefreshProgressStyle(22);    //设置下拉刷新progress加载动画
        mXrecyclerView.setLoadingMoreProgressStyle(7);        //设置上拉加载进度加载动画
        mXrecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);                //下拉刷新Progress的美化图片资源

        mXrecyclerView.getDefaultFootView().setLoadingHint("数据加载中...");                    //底部提示文本
        mXrecyclerView.getDefaultFootView().setNoMoreHint("数据加载完毕");

        // The adapter starts empty; rows arrive only through setData in onSuccess.
        mAdapterTaobaoDiscount = new AdapterTaobaoDiscount(this);
        mXrecyclerView.setAdapter(mAdapterTaobaoDiscount);
    }

    private void setListener() {
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 and discards appended pages when the reply
                // arrives.
                mPage = 1;
                initData(mPage, "refresh");
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request so initData receives the new page;
                // onError undoes this on failure.
                mPage++;
                initData(mPage, "load");
            }
        });
    }
}
