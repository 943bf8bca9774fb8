/*
 * Lets the user pick an upgrade gift and a delivery address for a membership grade, then places an
 * order and hands off to payment. onCreate reads the grade id from the intent and stops early if
 * it is empty. initData fetches the gift list, price and current address, and reruns on
 * swipe-refresh, on login success and on return from the address page. toPay needs both
 * userAddressId and the adapter's selected gift id before posting the order, and turns the
 * response into a WannooPayExtra for the pay screen. A successful payment result stores gradeName
 * as the user's level and closes the page with SkipResult.SUCCESS.
 */
package com.velnemex.mine.activity.grade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.app.AppName;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.pay.WannooPayEntrance;
import com.velnemex.base.user.pay.WannooPayExtra;
import com.velnemex.base.user.pay.WannooPayHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineGradeUpgradeGift;
import com.velnemex.mine.info.InfoMineGradeUpgradeGift;
import com.velnemex.mine.info.InfoMineGradeUpgradeGiftAddress;
import com.velnemex.mine.info.InfoMineGradeUpgradeGiftList;
import com.velnemex.mine.info.InfoMineGradeUpgradeOrder;

import java.util.List;

/**
 * 等级会员信息确认信息页面
 */

public class MineGradeUpgradeGiftActivity extends BaseActivity {

    private AdapterMineGradeUpgradeGift mAdapter;
    /**
     * mTextHint tells whether any gift can be chosen; mTextMoney shows the price string from the
     * gift response as given.
     */
    private TextView mTextHint, mTextMoney;
    /**
     * Assigned only when AppName.isWuJiuBa() is true, so finish and toPay check it for null before
     * use.
     */
    private EditText mEditLeave;

    /**
     * After each successful load exactly one of these two views is visible, and tapping either
     * opens the address page.
     */
    private View addressEmpty, addressHave;
    private TextView addressHaveName, addressHavePhone, addressHaveAddress;

    //请求所需信息
    private String gradeId;
    /**
     * Set to an empty string when the response has no address, which makes toPay stop with a
     * toast.
     */
    private String userAddressId;//用户地址id
    /**
     * Refreshed on every gift load and written into the saved login info after a successful
     * payment.
     */
    private String gradeName;//等级的名称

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
        setContentView(R.layout.wannoo_activity_mine_grade_upgrade_gift);

        // Without a grade id no request can be built, so the page reports a data error and returns
        // before any view is bound.
        gradeId = getIntent().getStringExtra("wannooData");
        if (TextUtils.isEmpty(gradeId)) {
            showDataErrorMustFinish();
            return;
        }

        initView();

        initData();
    }

    @Override
    public void finish() {
        // Only when the leave-message field was set up is there a keyboard to hide.
        if (null != mEditLeave) {
            new ToolsKeyboard(this).hideKeyboard();
        }
        super.finish();
    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("id", gradeId);
        // Only onSuccess is overridden here; a null body is treated like a missing grade id and
        // ends the page.
        ToolsHttp.post(context, "https://app.shop.example/api/recharge/gift", map,
                new HttpCallback<InfoMineGradeUpgradeGift>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoMineGradeUpgradeGift info) {
                        if (null == info) {//没有获取到数据,提示并关闭页面
                            showDataErrorMustFinish();
                            return;
                        }

                        gradeName = info.getTitle();

                        //处理地址数据
                        InfoMineGradeUpgradeGiftAddress address = info.getAddress();
                        if (null == address || address.isWithoutAddress()) {//用户没有地址数据
                            // Clearing the id on reload matters: a previously chosen address no
                            // longer lets toPay go ahead.
                            userAddressId = "";
                            addressHave.setVisibility(View.GONE);
                            addressEmpty.setVisibility(View.VISIBLE);
                        } else {//用户有地址
                            userAddressId = address.getUsad_id();
                            addressHaveName.setText(address.getUsad_surename());
                            addressHavePhone.setText(address.getUsad_phone());
                            addressHaveAddress.setText(address.getusadAddressShow());
                            addressHave.setVisibility(View.VISIBLE);
                            addressEmpty.setVisibility(View.GONE);
                        }

                        // An empty list switches the hint to the no-gift text, while the adapter
                        // is still given the list so old items are replaced.
                        List<InfoMineGradeUpgradeGiftList> list = info.getGift();
                        mTextHint.setText(list.isEmpty() ? "没有可选礼包" : "选择礼包");
                        mAdapter.setData(list);

                        mTextMoney.setText(info.getPrice());
                    }
                });
    }

    private void initView() {
        setTitleText("选择礼包");

        addressEmpty = findViewById(R.id.wannoo_mine_grade_upgrade_gift_address_empty);
        addressHave = findViewById(R.id.wannoo_mine_grade_upgrade_gift_address_have);

        addressEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddress();
            }
        });
        addressHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddress();
            }
        });
        addressHaveName = (TextView) addressHave.findViewById(R.id.wannoo_mine_grade_upgrade_gift_address_have_name);
        addressHavePhone = (TextView) addressHave.findViewById(R.id.wannoo_mine_grade_upgrade_gift_address_have_phone);
        addressHaveAddress = (TextView) addressHave.findViewById(R.id.wannoo_mine_grade_upgrade_gift_address_have_address);

        mTextHint = (TextView) findViewById(
                R.id.wannoo_mine_grade_upgrade_gift_hint);

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_mine_grade_upgrade_gift_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();

                // The spinner is stopped as soon as the request is sent, not when its response
                // arrives.
                mSwipe.setRefreshing(false);
            }
        });
        RecyclerView mRecycler =
                (RecyclerView) findViewById(
                        R.id.wannoo_mine_grade_upgrade_gift_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterMineGradeUpgradeGift();
        mRecycler.setAdapter(mAdapter);

        mTextMoney = (TextView) findViewById(R.id.wannoo_mine_grade_upgrade_gift_money);

        final View btn = findViewById(R.id.wannoo_mine_grade_upgrade_gift_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        // The leave-message field is shown and wired only in this case; otherwise mEditLeave stays
        // null.
        if (AppName.isWuJiuBa()) {
            mEditLeave = (EditText) findViewById(R.id.wannoo_mine_grade_upgrade_gift_leave);
            mEditLeave.setVisibility(View.VISIBLE);

            // The cursor stays hidden until the field is tapped.
            mEditLeave.setCursorVisible(false);
            mEditLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditLeave.setCursorVisible(true);
                }
            });

            mEditLeave.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Pressing Done submits through the same path as the button; every editor
                    // action is reported as handled by returning true.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btn.performClick();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 跳转收货地址页面
     */
    private void toAddress() {
        // Opens the address screen by class name with Type OrderConfirm; its result returns to
        // onActivityResult under request code 9938.
        Intent intent = new Intent();
        intent.setClassName(context, "com.velnemex.mall.UI.AddressActivity");
        intent.putExtra("Type", "OrderConfirm");
        startActivityForResult(intent, 9938);
    }

    /**
     * Checks the address first, then the gift, showing a toast and stopping at the first one
     * missing, then posts the order with grade, address and gift ids plus an optional remark.
     */
    private void toPay() {
        if (TextUtils.isEmpty(userAddressId)) {//校验地址
            ToolsToast.showToast("请先选择正确的收货地址！");
            return;
        }

        String giftId = mAdapter.getGiftId();//校验礼包
        if (TextUtils.isEmpty(giftId)) {
            ToolsToast.showToast("请先选择正确的礼包！");
            return;
        }

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("id", gradeId);
        map.put("usad_id", userAddressId);
        map.put("gf_id", giftId);

        if (null != mEditLeave) {//留言信息
            String str = mEditLeave.getText().toString().trim();
            // A blank or whitespace-only remark is left out of the request entirely.
            if (!TextUtils.isEmpty(str)) {
                map.put("remark", str);
            }
        }

        ToolsHttp.post(context, "https://app.shop.example/api/recharge/order", map,
                new HttpCallback<InfoMineGradeUpgradeOrder>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoMineGradeUpgradeOrder info) {
                        if (null == info) {
                            ToolsToast.showToast("支付信息出错啦!");
                            return;
                        }

                        // The order number, amount and name are copied into a pay extra tagged
                        // with WannooPayEntrance.GRADE, and the response's pay way is passed
                        // alongside.
                        WannooPayExtra extra = new WannooPayExtra();
                        extra.setOrder_sn(info.getOrder_sn());
                        extra.setPay_amount(info.getPay_amount());
                        extra.setOrder_name(info.getOrder_name());
                        extra.setPayEntrance(WannooPayEntrance.GRADE);

                        WannooPayHelper.toPayActivity(MineGradeUpgradeGiftActivity.this, extra,
                                info.getPayway());

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success and a return from the address page with result 8933 both reload the gift
        // data, which also refreshes the shown address.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {//登陆
            initData();
        } else if (9938 == requestCode && 8933 == resultCode) {//地址
            initData();
        } else if (WannooPayHelper.isPaySucess(requestCode, resultCode)) {//支付回调
            // The saved login info's level becomes the grade name from the last load before the
            // page closes.
            InfoLogin info = ToolsUser.getLoginInfo();
            info.setPhone_level(gradeName);
            ToolsUser.saveLoginInfo(info);

            ToolsToast.showToast("恭喜！升级成功。");
            setResult(SkipResult.SUCCESS);
            finish();
        }
    }

}
