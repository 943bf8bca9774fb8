/*
 * Shows the user's industry entries in a RecyclerView spaced by SpaceItemDecoration, loading them
 * from the asset list endpoint with type 3. initData fills mIndustryList and hands it to the
 * adapter, or shows the empty view when nothing comes back. The add button and the empty view's
 * add action open WannooAddIndustryActivity with request code 111, and onActivityResult reloads
 * only for that code. Row callbacks from the adapter either confirm and delete an entry, which
 * reloads on success, or open the same screen in detail mode with request code 222.
 */
package com.velnemex.mine.activity.myfavorite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineIndustry;
import com.velnemex.mine.info.InfoMineIndustry;

import java.util.ArrayList;
import java.util.List;
import com.velnemex.base.customview.SpaceItemDecoration;

public class MyIndustryActivity extends BaseActivity {

    /**
     * Backing list for the adapter; it is cleared before each successful load, so repeated reloads
     * replace rows instead of appending to them.
     */
    private List<InfoMineIndustry> mIndustryList = new ArrayList<>();
    private EmptyView mEmptyView;
    private RecyclerView mRecyclerIndustry;
    private AdapterMineIndustry mAdapterIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_industry);
        initView();
        initData();
    }

    private void initData() {
        ToolsHttpMap param = new ToolsHttpMap();
        param.put("type", 3);
        ToolsHttp.get(context, "https://app.assets-demo.example/api/assets/assetList", param, new HttpCallback<List<InfoMineIndustry>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineIndustry> industryInfoList) {
                L.e("initData" + industryInfoList);
                // A null or empty response shows the empty view and clears the rows.
                if (null != industryInfoList && industryInfoList.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    mIndustryList.clear();
                    mIndustryList.addAll(industryInfoList);
                    mAdapterIndustry.setData(mIndustryList);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mAdapterIndustry.setData(new ArrayList<InfoMineIndustry>());
                }
            }
        });
    }

    private void initView() {
        setTitleText("我的产业");
        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        // The empty view's add action uses request code 111 like the add button, so adding from
        // either place triggers the reload in onActivityResult.
        mEmptyView.setEmptyType(3, new EmptyView.ItAddListener() {
            @Override
            public void addListener() {
                startActivityForResult(
                        new Intent(context, WannooAddIndustryActivity.class), 111);
            }
        });
        mRecyclerIndustry = (RecyclerView) findViewById(R.id.recycler_industry);
        mRecyclerIndustry.setLayoutManager(new LinearLayoutManager(context));
        mAdapterIndustry = new AdapterMineIndustry(MyIndustryActivity.this);
        mRecyclerIndustry.addItemDecoration(new SpaceItemDecoration(35));
        mRecyclerIndustry.setAdapter(mAdapterIndustry);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(context, WannooAddIndustryActivity.class), 111);
            }
        });

        mAdapterIndustry.setListener(new AdapterMineIndustry.ITListener() {
            @Override
            public void delete(final InfoMineIndustry infoMineIndustry) {
                // Asks for confirmation first; deleteIndustry runs from the dialog's click
                // listener with the row captured here.
                ToolsDialog.showSureDialog(context, "是否删除该产业?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteIndustry(infoMineIndustry);
                    }
                });
            }

            @Override
            public void intoDetail(InfoMineIndustry industryInfo) {
                // Detail mode passes the row as the wannooData extra with flag "detail", the keys
                // the car and house screens check to fill and lock their forms; returning with
                // code 222 does not reload.
                startActivityForResult(
                        new Intent(context, WannooAddIndustryActivity.class)
                                .putExtra("wannooData",
                                        industryInfo)
                                .putExtra("flag", "detail"), 222);
            }
        });
    }

    private void deleteIndustry(InfoMineIndustry infoMineIndustry) {
        ToolsHttpMap param = new ToolsHttpMap();
        param.put("type", 3);
        // The row is identified by its id, and type matches the value used when listing.
        param.put("id", infoMineIndustry.getId());
        ToolsHttp.get(context, "https://app.assets-demo.example/api/Assets/deleteAssetInfo", param, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast("删除成功");
                // On success the list is fetched again from the server rather than the row being
                // removed locally, so the rows follow the server's state.
                initData();
                mAdapterIndustry.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // Joins code and message with no separator, e.g. code 500 and "fail" shows
                // "500fail".
                ToolsToast.showToast(code + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add flows (111) refresh; returning from the detail view (222) leaves the list
        // as it was.
        if (requestCode == 111) {
            initData();
            mAdapterIndustry.notifyDataSetChanged();
        }
    }
}
