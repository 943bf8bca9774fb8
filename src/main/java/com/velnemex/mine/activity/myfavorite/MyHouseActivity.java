/*
 * Lists the user's houses, which are asset type 1, and lets the user add, open or delete one.
 * initView sets up the RecyclerView, the add button and the adapter callbacks. initHouseData
 * fetches assetList for type 1, then either fills the adapter or shows EmptyView with a
 * house-specific add button. Adding opens WannooAddHouseActivity with request code 111, and any
 * result for 111 reloads the list. Deleting asks for confirmation, calls deleteAssetInfo, then
 * reloads.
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
import com.velnemex.mine.adapter.AdapterMineHouse;
import com.velnemex.mine.info.InfoMineHouse;

import java.util.ArrayList;
import java.util.List;
import com.velnemex.base.customview.SpaceItemDecoration;

public class MyHouseActivity extends BaseActivity {

    private AdapterMineHouse mHouseAdapter;
    /**
     * The backing list is refilled in place on each load and then handed to the adapter.
     */
    private List<InfoMineHouse> mInfoMineHouses = new ArrayList<>();
    private RecyclerView mRecyclerHouse;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house);
        initView();
        initHouseData();
    }

    private void initView() {
        setTitleText("我的房产");
        mEmptyView = ((EmptyView) findViewById(R.id.emptyView));
        mRecyclerHouse = ((RecyclerView) findViewById(R.id.recycler_house));
        mRecyclerHouse.setLayoutManager(new LinearLayoutManager(context));
        mHouseAdapter = new AdapterMineHouse(this);
        mRecyclerHouse.addItemDecoration(new SpaceItemDecoration(35));
        mRecyclerHouse.setAdapter(mHouseAdapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 is the one onActivityResult reloads on.
                startActivityForResult(new Intent(context, WannooAddHouseActivity.class),111);
            }
        });
        // The adapter reports the tapped house through delete or intoDetail.
        mHouseAdapter.setListener(new AdapterMineHouse.ITListener() {
            @Override
            public void delete(final InfoMineHouse infoMineHouse) {
                // deleteHouse runs from the dialog's click callback, not directly from the adapter
                // event.
                ToolsDialog.showSureDialog(context, "是否删除该房产?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHouse(infoMineHouse);
                    }
                });
            }

            @Override
            public void intoDetail(InfoMineHouse infoMineHouse) {
                // The detail screen gets the house under "wannooData" and the flag "detail", with
                // request code 222. onActivityResult reloads only for 111, so returning from this
                // screen keeps the current list.
                startActivityForResult(new Intent(context, WannooAddHouseActivity.class).putExtra("wannooData", infoMineHouse).putExtra("flag","detail"), 222);
            }
        });
    }

    private void deleteHouse(InfoMineHouse infoMineHouse) {
        ToolsHttpMap params = new ToolsHttpMap();
        // Type 1 matches the type used by the list request, so the id is looked up among house
        // assets.
        params.put("type",1);
        params.put("id",infoMineHouse.getId());
        //接口
        ToolsHttp.get(context,"https://app.service.example/api/Assets/deleteAssetInfo",params,new HttpCallbackNull()
        {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast("删除成功");
                // Reloads the whole list from the server instead of removing the item locally.
                initHouseData();
                mHouseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // The code and message are joined with no separator, so code 500 with message
                // "fail" shows "500fail".
                ToolsToast.showToast(code + msg);
            }
        });
    }

    private void initHouseData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("type",1);
        ToolsHttp.get(context, "https://app.service.example/api/assets/assetList",map , new HttpCallback<List<InfoMineHouse>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineHouse> data) {
                L.e("initData" + data);
                // A null list and an empty list are both treated as having no houses.
                if (data != null && data.size() > 0){
                    mEmptyView.setVisibility(View.GONE);
                    mInfoMineHouses.clear();
                    mInfoMineHouses.addAll(data);
                    mHouseAdapter.setData(mInfoMineHouses);
                }else{
                    mEmptyView.setVisibility(View.VISIBLE);
                    // The adapter gets a new empty list, so a house just deleted as the last item
                    // no longer shows.
                    mHouseAdapter.setData(new ArrayList<InfoMineHouse>());
                    // Registers the add callback again on each empty load. It uses the same
                    // request code as the add button, so the list reloads afterwards.
                    mEmptyView.setEmptyType(1,new EmptyView.ItAddListener() {
                        @Override
                        public void addListener() {
                            startActivityForResult(new Intent(context, WannooAddHouseActivity.class),111);
                        }
                    });
                }


            }

        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the add screen was closed
        // without saving.
        if (requestCode == 111) {
            initHouseData();
            mHouseAdapter.notifyDataSetChanged();
        }

    }
}
