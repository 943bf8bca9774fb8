/*
 * Shows the current settlement card fetched from the server and lets the user submit a new bank
 * name and card number. Loading happens once in onCreate. The save button checks both fields in
 * order and posts them. On success it shows the server message, sets the success result and
 * closes, so the caller can refresh.
 */
package com.velnemex.mine.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineAccountBank;
import com.velnemex.mine.port.PortMine;

/**
 * 提现账户（路由 card）：显示当前结算卡，可换一张；保存后返回 523
 */
public class MineDepositActivity extends BaseActivity {

    private TextView mTextBank;
    private EditText mEditBank, mEditNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_deposit);
        setTitleText("提现账户");

        mTextBank = (TextView) findViewById(R.id.wannoo_mine_deposit_bank);
        mEditBank = (EditText) findViewById(R.id.wannoo_mine_deposit_bank_name);
        mEditNumber = (EditText) findViewById(R.id.wannoo_mine_deposit_number);
        findViewById(R.id.wannoo_mine_deposit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The card label keeps its layout text until this request answers; a null data body shows
        // the "not set" text instead.
        ToolsHttp.post(context, PortMine.DEPOSIT, new HttpCallback<InfoMineAccountBank>() {
            @Override
            public void onSuccess(int code, String msg, InfoMineAccountBank data) {
                // Bank name and account number, separated by a space.
                mTextBank.setText(null == data ? "未设置结算卡" : data.getBank_name() + " " + data.getAcc_no());
            }
        });
    }

    private void save() {
        // A null result stops saving; the bank name is checked before the number, so only the
        // first missing field is reported.
        String bankName = getEditString(mEditBank, "请输入开户银行");
        if (null == bankName) return;
        String number = getEditString(mEditNumber, "请输入银行卡号");
        if (null == number) return;

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("bank_name", bankName);
        map.put("acc_no", number);
        // Sent under the server keys bank_name and acc_no.
        ToolsHttp.post(context, PortMine.DEPOSIT_ACCOUNT, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast(msg);
                // The success result tells the starting screen the account changed.
                setResult(SkipResult.SUCCESS);
                finish();
            }
        });
    }
}
