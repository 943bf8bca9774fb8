/*
 * Lists the user's cars, which are asset type 2, and lets the user add, open or delete one.
 * initView sets up the RecyclerView, the add button and the adapter callbacks. initData fetches
 * assetList for type 2, then either fills the adapter or shows EmptyView with a car-specific add
 * button. Adding opens WannooAddCarActivity with request code 111, and any result for 111 reloads
 * the list. Deleting asks for confirmation, calls deleteAssetInfo, then reloads.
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
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineCar;
import com.velnemex.mine.info.InfoMineCar;

import java.util.ArrayList;
import java.util.List;
import com.velnemex.base.customview.SpaceItemDecoration;

public class MyFavoriteCarActivity extends BaseActivity {

    private AdapterMineCar mCarAdapter;
    /**
     * The backing list is refilled in place on each load and then handed to the adapter.
     */
    private List<InfoMineCar> mInfoMineCars = new ArrayList<>();
    private RecyclerView mRecyclerCar;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_car);
        initView();
        initData();
    }

    private void initView() {
        setTitleText("我的爱车");
        mEmptyView = ((EmptyView) findViewById(R.id.emptyView));
        mRecyclerCar = ((RecyclerView) findViewById(R.id.recycler_car));
        mRecyclerCar.setLayoutManager(new LinearLayoutManager(context));
        mCarAdapter = new AdapterMineCar(this);
        mRecyclerCar.addItemDecoration(new SpaceItemDecoration(35));
        mRecyclerCar.setAdapter(mCarAdapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 is the one onActivityResult reloads on.
                startActivityForResult(new Intent(context, WannooAddCarActivity.class), 111);
            }
        });

        // The adapter reports the tapped car through delete or intoDetail.
        mCarAdapter.setListener(new AdapterMineCar.ITLongListener() {
            @Override
            public void delete(final InfoMineCar infoMineCar) {
                // deleteCar runs from the dialog's click callback, not directly from the adapter
                // event.
                ToolsDialog.showSureDialog(context, "是否删除该爱车?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCar(infoMineCar);
                    }
                });
            }

            @Override
            public void intoDetail(InfoMineCar infoMineCar) {
                // The detail screen gets the car under "wannooData" and the flag "detail", with
                // request code 222. onActivityResult reloads only for 111, so returning from this
                // screen keeps the current list.
                startActivityForResult(new Intent(context, WannooAddCarActivity.class).putExtra("wannooData", infoMineCar).putExtra("flag","detail"), 222);
            }
        });
    }

    private void deleteCar(InfoMineCar car) {
        ToolsHttpMap params = new ToolsHttpMap();
        // Type 2 matches the type used by the list request, so the id is looked up among car
        // assets.
        params.put("type", 2);
        params.put("id",car.getId());
        //接口
        ToolsHttp.get(context,"https://app.service.example/api/Assets/deleteAssetInfo",params,new HttpCallbackNull()
        {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast("删除成功");
                // Reloads the whole list from the server instead of removing the item locally.
                initData();
                mCarAdapter.notifyDataSetChanged();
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

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("type",2);
        ToolsHttp.get(context, "https://app.service.example/api/assets/assetList",map , new HttpCallback<List<InfoMineCar>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineCar> data) {
                // A null list and an empty list are both treated as having no cars.
                if (data != null && data.size() > 0){
                    mEmptyView.setVisibility(View.GONE);
                    mInfoMineCars.clear();
                    mInfoMineCars.addAll(data);
                    mCarAdapter.setData(mInfoMineCars);
                }else{
                    mEmptyView.setVisibility(View.VISIBLE);
                    // The adapter gets a new empty list, so a car just deleted as the last item no
                    // longer shows.
                    mCarAdapter.setData(new ArrayList<InfoMineCar>());
                    // Registers the add callback again on each empty load. It uses the same
                    // request code as the add button, so the list reloads afterwards.
                    mEmptyView.setEmptyType(2,new EmptyView.ItAddListener() {
                        @Override
                        public void addListener() {
                            startActivityForResult(new Intent(context, WannooAddCarActivity.class), 111);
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
            initData();
            mCarAdapter.notifyDataSetChanged();
        }

    }
}
