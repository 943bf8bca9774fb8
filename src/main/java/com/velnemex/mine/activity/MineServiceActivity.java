/*
 * Shows the customer-service page: a horizontal row of service contacts, a vertical list of common
 * problems and a button backed by a service-line value, all filled from one customer_service
 * request. onCreate builds the views before starting the request, since the success callback
 * writes into both adapters and the phone image view. A tap on a contact tries toService first and
 * falls back to toQQ. A tap on a problem opens its url as a web page, with share data when
 * present, and the button opens the stored service-line value.
 */
package com.velnemex.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineServiceProblems;
import com.velnemex.mine.adapter.AdapterMineServiceService;
import com.velnemex.mine.info.InfoMineService;
import com.velnemex.mine.info.InfoMineServiceListProblem;
import com.velnemex.mine.info.InfoMineServiceListProblemShare;
import com.velnemex.mine.info.InfoMineServiceListService;

public class MineServiceActivity extends BaseActivity {

    private ImageView btnPhoneImage;
    /**
     * Service-line value from the last successful response; the bottom button passes it to
     * toActivityByUrl.
     */
    private String strServiceLines;
    private AdapterMineServiceService mServiceAdapter;
    private AdapterMineServiceProblems mProblemAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls are paired: resume here, pause in onPause.
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_service);

        // initView must run first: the request callback uses mServiceAdapter, mProblemAdapter and
        // btnPhoneImage, which initView assigns.
        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, "http://app.mall.example/api/user/customer_service", new HttpCallback<InfoMineService>() {
            @Override
            public void onSuccess(int code, String message, InfoMineService data) {
                mServiceAdapter.setData(data.getCustomer_service());
                mProblemAdapter.setData(data.getProblems());
                // The text value and the icon come from the same response, so the button's target
                // and its image are updated together.
                strServiceLines = data.getLines();
                ToolsImage.loaderService(context, data.getLines_icon(), btnPhoneImage);
            }
        });
    }

    private void initView() {
        setTitleText("我的客服");

        mServiceAdapter = new AdapterMineServiceService(new OnItemListener<InfoMineServiceListService>() {
            @Override
            public void click(View view, int position, InfoMineServiceListService data) {
                // When toService returns true the tap is handled and nothing else runs. Otherwise
                // toQQ opens the contact's QQ number and is given the message to show if it fails.
                if (ToolsSkip.toService(context)) return;
                ToolsSkip.toQQ(context, data.getQq_number(), "打开手机QQ失败！");
            }
        });
        RecyclerView serviceRecycler = (RecyclerView) findViewById(R.id.wannoo_mine_service_recycler0);
        serviceRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        serviceRecycler.setAdapter(mServiceAdapter);

        mProblemAdapter = new AdapterMineServiceProblems(new OnItemListener<InfoMineServiceListProblem>() {
            @Override
            public void click(View view, int position, InfoMineServiceListProblem data) {
                ExtraWeb extra = new ExtraWeb();
                extra.setTitle(data.getTitle());
                extra.setUrl(data.getUrl());
                InfoMineServiceListProblemShare share = data.getShare();
                // Share data is attached only when the problem has one; without it the page opens
                // with just title and url.
                if (null != share) {
                    WannooShareExtra extraShare = new WannooShareExtra();
                    extraShare.setShareTitle(share.getTitle());
                    extraShare.setShareDesc(share.getDesc());
                    extraShare.setShareUrl(share.getUrl());
                    extraShare.setShareThumbImage(share.getLogo());
                    extra.setShare(extraShare);
                }
                ToolsSkip.toActivityByUrl(context, extra);
            }
        });
        RecyclerView problemRecycler = (RecyclerView) findViewById(R.id.wannoo_mine_service_recycler);
        problemRecycler.setLayoutManager(new LinearLayoutManager(context));
        problemRecycler.setAdapter(mProblemAdapter);

        findViewById(R.id.wannoo_mine_service_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsSkip.toActivityByUrl(context, strServiceLines);
            }
        });
        // Assigned last in initView, but still before initData starts the request whose callback
        // loads the icon into it.
        btnPhoneImage = (ImageView) findViewById(R.id.wannoo_mine_service_btn_image);
    }
}
