/*
 * Payment screen that reads a WannooPayExtra and a comma-separated list of pay ways from the
 * Intent, and shows one radio button per way with the first one checked. It posts the order number
 * and the chosen way to the URL of the order's pay entrance. A pay_status of "1" in the reply
 * finishes the screen with SkipResult.SUCCESS; any other status keeps it open and shows the server
 * message.
 */
package com.velnemex.base.user.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;

/**
 * 支付页：选支付方式，向支付入口的接口发起支付；已支付时带 SkipResult.SUCCESS 返回，未支付时留在本页
 */
public class WannooPayActivity extends BaseActivity {

    private WannooPayExtra extra;
    private RadioGroup mWays;
    private TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_pay);
        setTitleText("支付");
        extra = (WannooPayExtra) getIntent().getSerializableExtra(WannooPayHelper.EXTRA_DATA);
        if (extra == null) {
            // Without the extra there is nothing to pay, so setup stops before any view is bound.
            showDataErrorMustFinish();
            return;
        }
        ((TextView) findViewById(R.id.wannoo_pay_name)).setText(extra.getOrder_name());
        ((TextView) findViewById(R.id.wannoo_pay_amount)).setText(BaseApplication.CURRENCY + extra.getPay_amount());
        mStatus = (TextView) findViewById(R.id.wannoo_pay_status);
        mWays = (RadioGroup) findViewById(R.id.wannoo_pay_ways);
        String payway = getIntent().getStringExtra(WannooPayHelper.EXTRA_PAYWAY);
        // An empty or missing list falls back to wxpay alone. For example, "wxpay,alipay" yields
        // two buttons in that order.
        for (String way : TextUtils.isEmpty(payway) ? new String[]{"wxpay"} : payway.split(",")) {
            RadioButton button = new RadioButton(this);
            // Known codes get display names and any other code is shown as is. The code itself is
            // kept in the tag, which is what gets sent.
            button.setText("alipay".equals(way) ? "支付宝" : "wxpay".equals(way) ? "微信支付" : way);
            button.setTag(way);
            mWays.addView(button);
            // Checking only when the first child is added makes the first way the default.
            if (mWays.getChildCount() == 1) {
                mWays.check(button.getId());
            }
        }
        findViewById(R.id.wannoo_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("order_sn", extra.getOrder_sn());
        // The checked button's tag holds the way code, and setup has already checked the first
        // button.
        map.put("pay_type", (String) findViewById(mWays.getCheckedRadioButtonId()).getTag());
        ToolsHttp.post(context, extra.getPayEntrance().getUrl(), map, new HttpCallback<InfoPay>() {
            @Override
            public void onSuccess(int code, String msg, InfoPay data) {
                // The status is compared as the string "1", so a null status counts as unpaid.
                if ("1".equals(data.pay_status)) {
                    ToolsToast.showToast("支付成功");
                    setResult(SkipResult.SUCCESS);
                    finish();
                } else {
                    mStatus.setText("未支付");
                    ToolsToast.showToast(msg);
                }
            }
        });
    }

    /** 支付接口的回答：pay_status "1" 已支付 */
    static class InfoPay {
        String pay_status;
    }
}
