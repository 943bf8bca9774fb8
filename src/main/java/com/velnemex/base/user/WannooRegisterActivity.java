/*
 * Register screen that reads a phone number, an SMS code and a password from three fields. The
 * code button checks the phone with the prep endpoint before asking for an SMS, and submit posts
 * all three to the submit endpoint. Subclasses change only the four protected hooks (prep URL,
 * submit URL, SMS type, title), which onCreate and the button handlers call when they run. On
 * success the activity finishes with SkipResult.SUCCESS and an ExtraLoginUser holding the phone
 * and the password exactly as typed.
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.user.login.WannooLoginHelper;

/**
 * 注册：手机号、短信验证码、密码；成功后把账号交回登录页（523 + ExtraLoginUser）。
 * 找回密码页继承它，只换标题和接口。
 */
public class WannooRegisterActivity extends BaseActivity {

    private EditText mEditPhone;
    private EditText mEditCode;
    private EditText mEditPassword;
    /**
     * Also shows status: after a successful send it is disabled and relabelled.
     */
    private TextView mBtnCode;

    /** 检查手机号的接口 */
    protected String getPrepUrl() {
        return Port.USER.REGISTER0;
    }

    /** 提交的接口 */
    protected String getSubmitUrl() {
        return Port.USER.REGISTER;
    }

    /**
     * Sent as the type field of the SMS request; the recovery subclass returns its own value.
     */
    protected String getSmsType() {
        return "register";
    }

    protected String getTitleString() {
        return "注册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_register);
        // The title comes from the hook, so a subclass override is already in effect while
        // onCreate runs.
        setTitleText(getTitleString());
        mEditPhone = (EditText) findViewById(R.id.wannoo_register_phone);
        mEditCode = (EditText) findViewById(R.id.wannoo_register_code);
        mEditPassword = (EditText) findViewById(R.id.wannoo_register_password);
        mBtnCode = (TextView) findViewById(R.id.wannoo_register_get_code);
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCode();
            }
        });
        findViewById(R.id.wannoo_register_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSubmit();
            }
        });
    }

    /** 先检查手机号，再发短信 */
    private void btnCode() {
        final String phone = getEditString(mEditPhone, "请填写手机号");
        // When getEditString yields null the click stops here and no request is made.
        if (phone == null) return;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        // The SMS request is only sent from inside the prep request's success callback, so the
        // phone check always comes first.
        ToolsHttp.post(context, getPrepUrl(), map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsHttpMap sms = new ToolsHttpMap();
                sms.put("phone", phone);
                sms.put("type", getSmsType());
                ToolsHttp.post(context, Port.USER.SMS, sms, new HttpCallbackNull() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        ToolsToast.showToast("验证码已发送");
                        mBtnCode.setEnabled(false);
                        mBtnCode.setText("已发送");
                    }
                });
            }
        });
    }

    private void btnSubmit() {
        final String phone = getEditString(mEditPhone, "请填写手机号");
        if (phone == null) return;
        String code = getEditString(mEditCode, "请填写验证码");
        if (code == null) return;
        final String password = getEditString(mEditPassword, "请填写密码");
        if (password == null) return;
        // The length check runs on the raw input before any transformation. For example, a
        // 5-character password stops here with an error on the field and no request.
        if (password.length() < 6) {
            mEditPassword.setError("密码至少 6 位");
            return;
        }
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("code", code);
        // The server gets the value returned by WannooLoginHelper.getPassword, while the result
        // Intent below carries the raw input.
        map.put("password", WannooLoginHelper.getPassword(password));
        ToolsHttp.post(context, getSubmitUrl(), map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast(msg);
                Intent intent = new Intent();
                // The extra key is the literal "ExtraLoginUser", which the receiving screen has to
                // read under the same name.
                intent.putExtra("ExtraLoginUser", new ExtraLoginUser(phone, password));
                setResult(SkipResult.SUCCESS, intent);
                finish();
            }
        });
    }
}
