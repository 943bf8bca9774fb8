/*
 * Lets the user set, change or reset a six-digit withdrawal password from one screen, where the
 * mode is the index of the checked radio button. onCreate binds the fields and connects the radio
 * group to setMode and the two buttons to sendCode and submit. setMode stores the mode and shows
 * the old-password field only in mode 1 and the code row only in mode 2. submit uses the same mode
 * to choose the extra field, checks the new password pair, posts to urls[mode], and closes the
 * screen once the server's message dialog is clicked.
 */
package com.velnemex.mine.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.mine.R;

/**
 * 账号设置 -提现密码：设置、用原密码修改、用短信验证码重置；密码为 6 位数字
 */
public class MineSettingSecurityWithdrawActivity extends BaseActivity {

    /** 请求地址，下标即方式：0 设置，1 修改，2 忘记 */
    private final String[] urls = {Port.USER.WITHDRAW_PASSWORD, Port.USER.WITHDRAW_PASSWORD_CHANGE, Port.USER.WITHDRAW_PASSWORD_FORGET};
    /**
     * Indexes urls and picks the extra field in submit; it is 0, 1 or 2 and starts at 0 from
     * onCreate.
     */
    private int mode;
    private EditText mEditOld, mEditCode, mEditNew0, mEditNew1;
    private View mLayoutCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_setting_security_withdraw);
        setTitleText("提现密码");

        mEditOld = (EditText) findViewById(R.id.wannoo_mine_withdraw_old);
        mEditCode = (EditText) findViewById(R.id.wannoo_mine_withdraw_code);
        mEditNew0 = (EditText) findViewById(R.id.wannoo_mine_withdraw_new0);
        mEditNew1 = (EditText) findViewById(R.id.wannoo_mine_withdraw_new1);
        mLayoutCode = findViewById(R.id.wannoo_mine_withdraw_code_layout);

        final RadioGroup group = (RadioGroup) findViewById(R.id.wannoo_mine_withdraw_mode);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The mode is the checked button's position among the group's children, so the
                // radio buttons must be direct children of the group and in the same order as urls
                // (set, change, forget).
                setMode(group.indexOfChild(findViewById(checkedId)));
            }
        });
        // The listener is attached after inflation, so a check preset in the layout does not reach
        // it; this call puts the screen into mode 0 and hides both extra fields.
        setMode(0);

        findViewById(R.id.wannoo_mine_withdraw_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.wannoo_mine_withdraw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Switching modes only hides fields and does not clear them; submit reads just the field
        // that belongs to the current mode.
        mEditOld.setVisibility(1 == mode ? View.VISIBLE : View.GONE);
        mLayoutCode.setVisibility(2 == mode ? View.VISIBLE : View.GONE);
    }

    /** 验证码发到登录的手机号 */
    private void sendCode() {
        // No parameters are sent, so the server picks the phone; on success only its message is
        // shown as a toast.
        ToolsHttp.post(context, Port.USER.WITHDRAW_PASSWORD_FORGET_SMS, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast(msg);
            }
        });
    }

    private void submit() {
        ToolsHttpMap map = new ToolsHttpMap();
        if (1 == mode) {
            String old = getEditString(mEditOld, "请输入原提现密码");
            // getEditString gives null when the field is not usable, and submit stops before any
            // request is built.
            if (null == old) return;
            // The old password goes through the same WannooLoginHelper.getPassword transform as
            // the new one, so the server gets both in the same form.
            map.put("old_pay_pwd", WannooLoginHelper.getPassword(old));
        } else if (2 == mode) {
            String code = getEditString(mEditCode, "请输入验证码");
            if (null == code) return;
            map.put("code", code);
        }

        String password = mEditNew0.getText().toString().trim();
        // Checked after trimming: "12345 " becomes "12345", which has five digits and is rejected;
        // "012345" passes.
        if (!password.matches("\\d{6}")) {
            mEditNew0.setError("请输入6位数字密码");
            mEditNew0.requestFocus();
            return;
        }
        // The confirmation is trimmed before the comparison, so trailing spaces in either field do
        // not cause a mismatch.
        if (!password.equals(mEditNew1.getText().toString().trim())) {
            mEditNew1.setError("两次输入的密码必须一致");
            mEditNew1.requestFocus();
            return;
        }
        // Mode 1 sends the new password as new_pay_pwd; modes 0 and 2 send it as pay_pwd.
        map.put(1 == mode ? "new_pay_pwd" : "pay_pwd", WannooLoginHelper.getPassword(password));

        ToolsHttp.post(context, urls[mode], map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsDialog.showHintDialog(context, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen closes only after the hint dialog's button is clicked, not
                        // when the response arrives.
                        finish();
                    }
                });
            }
        });
    }
}
