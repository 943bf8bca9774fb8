/*
 * Shows the user's saved goods in a two-column grid, fetched page by page, and opens the goods
 * detail for a tapped item. initData serves as both the first load and the load-more handler, and
 * both share the page counter it advances before each request.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravio.mall.adapter.RrgAdapterShoppingFoot;
import com.valravio.mall.info.RrgInfoCartFoot;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.mall.R;
import com.velnemex.mall.port.MallPort;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的商品，点开看详情
 */
public class CollectionIndexActivity extends BaseActivity {

    private RrgAdapterShoppingFoot mAdapter;
    /**
     * The number of the last page requested; it starts at 0 so the first request asks for page 1.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_list);
        setTitleText("我的收藏");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.mall_list);
        recycler.setLayoutManager(new GridLayoutManager(context, 2));
        mAdapter = new RrgAdapterShoppingFoot(R.layout.rrg_item_shopping_foot, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RrgInfoCartFoot info = mAdapter.getData().get(position);
                ToolsSkip.toGoodsDetails(context, info.getGoods_id(), info.getDbgd_type());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, recycler);
        recycler.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", ++page);
        ToolsHttp.post(context, MallPort.COLLECTION_INDEX, map, new HttpCallback<ArrayList<RrgInfoCartFoot>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<RrgInfoCartFoot> data) {
                mAdapter.addData(data);
                // A page of fewer than 10 items is taken as the last: with 10 items another
                // request can follow, and with 7 loading stops. A null page also ends loading.
                if (data == null || data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // Rolls the counter back so a retry requests the same page; for example, a failed
                // page 3 leaves page at 2, and the retry asks for 3 again.
                page--;
                mAdapter.loadMoreFail();
            }
        }, page == 1);
    }
}
