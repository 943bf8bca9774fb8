/*
 * Shows the user's home decoration list, fetched once in onCreate after initView has created the
 * adapter that receives it. Tapping an item starts WannooDecorationProjectActivity with that item
 * under the wannooData extra.
 */
package com.velnemex.mine.activity.mydecoration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineDecora;
import com.velnemex.mine.info.InfoMineDecora;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的装修首页
 */
public class MyDecorationActivity extends BaseActivity {
    private AdapterMineDecora mAdaterMineDecora;
    /**
     * Backing list for the adapter: each response clears and refills it before setData, so a
     * reload replaces items instead of appending.
     */
    private List<InfoMineDecora> mDecoraList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decoration);
        setTitleText("我的家装");
        initView();
        initData();
    }

    private void initData() {
        // Posted without parameters; only onSuccess is overridden.
        ToolsHttp.post(context, "https://app.shop.example/api/guanjia/getBrandBook", new HttpCallback<List<InfoMineDecora>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineDecora> infos) {
                L.e("decora"+infos);
                mDecoraList.clear();
                mDecoraList.addAll(infos);
                mAdaterMineDecora.setData(mDecoraList);
            }
        });
    }

    private void initView() {
        RecyclerView recyclerDecora = (RecyclerView)findViewById(R.id.recycler_decora);
        recyclerDecora.setLayoutManager(new LinearLayoutManager(context));
        mAdaterMineDecora = new AdapterMineDecora(context, new AdapterMineDecora.ITDecoration() {
            @Override
            public void intoDecoraProject(InfoMineDecora data) {
                startActivity(new Intent(MyDecorationActivity.this,WannooDecorationProjectActivity.class).putExtra("wannooData",data));
            }
        });
        recyclerDecora.setAdapter(mAdaterMineDecora);
    }
}
