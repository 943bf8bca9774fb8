/*
 * Shows one decoration plan passed in the intent and lets the user confirm it. initData must run
 * before initView because it fills mImgsArrayBeanList and the from id and type that the adapter is
 * given. Confirming posts the from id, from type and the plan's space id; on success it opens
 * MyDecorationActivity and closes this page.
 */
package com.velnemex.mine.activity.mydecoration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineDecoraProject;
import com.velnemex.mine.info.InfoMineDecoraProject;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案确认页面
 */
public class WannooDecorationConfirmActivity extends BaseActivity {
    private RecyclerView mRecyclerDecora;
    private AdapterMineDecoraProject mAdaterMineDecora;
    /**
     * Holds only the single plan bean from the intent; it is cleared before the add so it never
     * holds more than one.
     */
    private List<InfoMineDecoraProject.SpaceImgsArrayBean> mImgsArrayBeanList = new ArrayList<>();
    /**
     * Read from the fromId and fromType extras and given both to the adapter and to the confirm
     * request.
     */
    private String mFromId;
    private String mFromType;
    /**
     * Plan bean from the wannooData extra; its space id identifies the plan when confirming.
     */
    private InfoMineDecoraProject.SpaceImgsArrayBean mBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_decoration_confirm);
        setTitleText("装修方案确认");
        initData();
        initView();
    }

    private void initData() {
        mImgsArrayBeanList.clear();
        mBean = getIntent().getParcelableExtra("wannooData");
        mImgsArrayBeanList.add(mBean);
        mFromId = getIntent().getStringExtra("fromId");
        mFromType = getIntent().getStringExtra("fromType");
    }

    private void initView() {
        mRecyclerDecora = (RecyclerView) findViewById(R.id.recycler_decora);
        mRecyclerDecora.setLayoutManager(new LinearLayoutManager(context));
        mAdaterMineDecora = new AdapterMineDecoraProject(context);
        mAdaterMineDecora.setData(mImgsArrayBeanList);
        // The list and the from data are both set before the adapter is attached to the
        // RecyclerView.
        mAdaterMineDecora.setFromData(mFromId,mFromType);
        mRecyclerDecora.setAdapter(mAdaterMineDecora);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmProject();
            }
        });
    }

    /**
     * 选择监听
     */
    private void checkListener() {
        TextView mTvCheckedNum = (TextView) findViewById(R.id.tv_checked_num);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        findViewById(R.id.ln_check_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBean.setCheck(true);
                } else {
                    mBean.setCheck(false);
                }
                mImgsArrayBeanList.clear();
                mImgsArrayBeanList.add(mBean);
                mAdaterMineDecora.setData(mImgsArrayBeanList);
            }
        });
        int num = 0;
        for (int i = 0; i < mImgsArrayBeanList.size(); i++) {
            if (mImgsArrayBeanList.get(i).isCheck()){
                num++;
            }
        }
        mTvCheckedNum.setText("已选"+"(" + num + ")");
    }

    /**
     * Builds the request from fields set in initData, so it relies on mBean having been read from
     * the intent.
     */
    private void confirmProject() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("from_id", mFromId);
        map.put("from_type", mFromType);
        map.put("space_id", mBean.getSpace_id());
        ToolsHttp.post(context, "https://app.shop.example/api/guanjia/planConfirm", map, new HttpCallback<InfoMineDecoraProject>() {
            @Override
            public void onSuccess(int code, String msg, InfoMineDecoraProject infos) {
                // The response body is not read; any success shows the confirmed toast, opens the
                // decoration list and finishes this page.
                ToolsToast.showToast("该订单已确认");
                startActivity(new Intent(context,MyDecorationActivity.class));
                finish();
            }
        });
    }
}
