/*
 * Lists the space images of one decoration plan and places an order for each image the user
 * checked. The host calls setData before the fragment starts. init then builds the RecyclerView
 * and adapter, and posts the plan's from_id to getPlanInfo. On success, the fragment keeps the
 * returned from_id and from_type and hands the image list to the adapter. The commit button sends
 * one planOrder request per checked image. After each success it opens
 * WannooDecorationConfirmActivity with that image and the stored ids.
 */
package com.velnemex.mine.activity.mydecoration;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.L;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineDecoraProject;
import com.velnemex.mine.info.InfoMineDecora;
import com.velnemex.mine.info.InfoMineDecoraProject;

import java.util.ArrayList;
import java.util.List;

public class WannooDecorationProjectFragment extends BaseFragment {

    /**
     * This single list instance is refilled in place and passed to the adapter on every load.
     */
    private List<InfoMineDecoraProject.SpaceImgsArrayBean> mImgsArrayBeanList = new ArrayList<>();
    private AdapterMineDecoraProject mAdaterMineDecora;
    /**
     * mFrom_type and mFrom_id are set only from a successful getPlanInfo response. Until then they
     * are null, and any order request would send them as null.
     */
    private String mFrom_type;
    private String mFrom_id;
    private InfoMineDecora mData;

    /**
     * data must be non-null. The request is sent in init, once the view and mAdaterMineDecora
     * exist.
     */
    public void setData(InfoMineDecora data) {
        mData = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_decoration;
    }

    @Override
    protected void init() {
        // initView must run first, because the response callback in initData writes into
        // mAdaterMineDecora.
        initView();
        initData();
    }

    private void initData() {
        ToolsHttpMap params  = new ToolsHttpMap();
        params.put("from_id", mData.getFrom_id());
        // The request always sends from_type 1. The from_type that orders use later comes from the
        // response instead.
        params.put("from_type", 1);
        //接口
        ToolsHttp.post(context, "https://app.service.example/api/guanjia/getPlanInfo", params, new HttpCallback<InfoMineDecoraProject>() {
            @Override
            public void onSuccess(int code, String msg, InfoMineDecoraProject data) {
                mFrom_id = data.getFrom_id();
                mFrom_type = data.getFrom_type();
                // Clearing and then adding replaces the contents without replacing the list object
                // the adapter already holds.
                mImgsArrayBeanList.clear();
                mImgsArrayBeanList.addAll(data.getSpace_imgs_array());
                mAdaterMineDecora.setData(mImgsArrayBeanList);
                mAdaterMineDecora.setFromData(mFrom_id,mFrom_type);
            }
        });
    }

    private void initView() {
        RecyclerView recyclerDecora = (RecyclerView) findViewById(R.id.recycler_decora);
        recyclerDecora.setLayoutManager(new LinearLayoutManager(context));
        mAdaterMineDecora = new AdapterMineDecoraProject(context);
        recyclerDecora.setAdapter(mAdaterMineDecora);

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                commit();
            }
        });
    }

    private void commit() {
        // Each bean is checked again with isCheck, so only flagged beans are ordered. For example,
        // with three beans where the first and third are checked, two planOrder requests go out
        // and up to two confirm screens open.
        List<InfoMineDecoraProject.SpaceImgsArrayBean> list = mAdaterMineDecora.getCheckList();
        for (int i = 0; i < list.size(); i++) {
            InfoMineDecoraProject.SpaceImgsArrayBean bean = list.get(i);
            L.e("isCheck" + bean.isCheck());
            if (bean.isCheck()) {
                commitToDetail(bean);
            }
        }
    }

    private void commitToDetail(final InfoMineDecoraProject.SpaceImgsArrayBean bean) {
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("from_id", mFrom_id);
        params.put("from_type",mFrom_type);
        params.put("space_id", bean.getSpace_id());
        //接口
        ToolsHttp.post(context, "https://app.service.example/api/guanjia/planOrder", params, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The ordered bean goes to the confirm screen under "wannooData", with the ids
                // under "fromId" and "fromType".
                startActivity(new Intent(context, WannooDecorationConfirmActivity.class).putExtra("wannooData", bean)
                .putExtra("fromId",mFrom_id).putExtra("fromType",mFrom_type));
            }
        });
    }

    public void setTitle(String s) {

    }
}
