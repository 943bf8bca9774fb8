/*
 * Collects a buyer's review of one order and posts it to the server as JSON. onCreate builds the
 * list and the submit button first; initData then reads the order id and the goods list from the
 * launching Intent, and closes the screen when the id is empty. The adapter's callbacks feed
 * shared state: store grades go into the put object, and an image-add tap stores its row in
 * imagePosition before the upload screen opens, so that onActivityResult can attach the returned
 * image to that row. On submit, the anonymity flag and the adapter's per-goods comments are merged
 * into put, and the result is posted together with the order id.
 */
package com.velnemex.mall.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.upload.WannooUploadHelper;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.AdapterOrderAppraise;
import com.velnemex.mall.adapter.OnOrderAppraiseClickListener;
import com.velnemex.mall.info.PutOrderAppraise;
import com.velnemex.mall.info.PutOrderAppraiseGoods;
import com.velnemex.mall.port.MallPort;

import java.util.ArrayList;

public class OrderAppraiseActivity extends BaseActivity {

    private Activity thisActivity = this;

    private String orderId;

    /**
     * Written by the adapter's add callback and read only in onActivityResult. A second add tap
     * before the upload result returns changes which row receives the image.
     */
    private int imagePosition; // 上传点击点
    private AdapterOrderAppraise mAdapter;

    /**
     * One request body for the whole order. Store grades arrive one at a time through rating();
     * the comments and the anonymity flag are filled in only when the user submits.
     */
    private PutOrderAppraise put = new PutOrderAppraise();

    @Override
    protected void onResume() {
        super.onResume();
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
        setContentView(R.layout.wannoo_activity_order_appraise);

        // initView must run before initData, because initData passes the Intent's list to mAdapter
        // and initView is what creates mAdapter.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");

        if (TextUtils.isEmpty(orderId)) {
            // The return stops the goods list from being loaded once the screen has been told to
            // close.
            showDataErrorMustFinish();
            return;
        }

        // The goods list comes from the "wannooData" extra as a Parcelable ArrayList and becomes
        // the adapter's rows.
        mAdapter.setData(intent.getParcelableArrayListExtra("wannooData"));
    }

    private void initView() {
        setTitleText("评价");

        RecyclerView mRecycler = (RecyclerView) findViewById(R.id.wannoo_order_appraise_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new AdapterOrderAppraise(new OnOrderAppraiseClickListener() {
            @Override
            public void add(int position, int adapterPosition) {
                // 点击上传点
                imagePosition = position;
                WannooUploadHelper.toUpload(thisActivity);
            }

            @Override
            public void remove(int position, int imageIndex) {
                // 删除图片点
                mAdapter.removeImage(position, imageIndex);
            }

            @Override
            public void rating(int indicator, int grade) {
                // The indicator chooses which store score the grade sets: 0 is description, 1 is
                // logistics and 2 is service. Any other indicator is ignored, so rating(1, 4) sets
                // only the logistics star to 4.
                switch (indicator) {
                    case 0:
                        put.setDescribe_star(grade);
                        break;
                    case 1:
                        put.setLogistics_star(grade);
                        break;
                    case 2:
                        put.setService_star(grade);
                        break;
                }
            }
        });

        mRecycler.setAdapter(mAdapter);

        final CheckBox mChcek = (CheckBox) findViewById(R.id.wannoo_order_appraise_anonymity);
        View mBtn = findViewById(R.id.wannoo_order_appraise_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission stops with a toast while put reports no store grade, so nothing is
                // posted before the user rates the store.
                if (put.isNoGraded()) {
                    ToolsToast.showToast("请对店铺进行评分");
                    return;
                }

                // The checkbox is read when the user submits rather than when it changes, so its
                // last state is the one sent.
                put.setIsanonymous(mChcek.isChecked());

                ArrayList<PutOrderAppraiseGoods>
                        datas = mAdapter.getAppraise();

                for (PutOrderAppraiseGoods goods : datas) {
                    goods.getImgs();
                }

                put.setComments(datas);

                // The whole put object, including the stars, the anonymity flag and the comments,
                // is serialized into one JSON string. That string becomes the comment_list form
                // field below.
                String str = new Gson().toJson(put);
                Log.e("wannoo", "上传数据" + str);

                if (TextUtils.isEmpty(str)) {
                    ToolsToast.showToast("评价内容出错！请返回重试");
                }

                ToolsHttpMap map = new ToolsHttpMap();
                map.put("order_id", orderId);
                map.put("comment_list", str);

                // On success, a hint dialog confirms the review and closes the activity when its
                // button is pressed. No failure handling is given here.
                ToolsHttp.post(context,
                        MallPort.ORDER_COMMENT,
                        map,
                        new HttpCallbackNull() {
                            @Override
                            public void onSuccess(int ret,
                                                  String msg,
                                                  String data) {

                                ToolsDialog.showHintDialog(context, "订单评价成功！",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                finish();
                                            }
                                        });
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result returning to this activity passes through here. Only a non-null upload
        // result is used, and it is attached to the row saved in imagePosition.
        InfoUpload
                upload = WannooUploadHelper.getUploadData(requestCode, resultCode, data);

        if (upload != null) {
            mAdapter.setImage(imagePosition, upload);
        }
    }

    @Override
    public void btnFinish(View view) {
        //关闭键盘
        new ToolsKeyboard(this).hideKeyboard();

        super.btnFinish(view);
    }
}
