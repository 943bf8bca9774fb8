/*
 * Changes the login password. toChangePassword checks three fields in order, and only when all of
 * them pass does toChange send the old and new passwords to the edit-password endpoint, each
 * passed through WannooLoginHelper.getPassword first. On success it sets SkipResult.SUCCESS as the
 * result, which the settings page uses to log the account out, and it closes once the hint dialog
 * is confirmed. Pressing done on the last field is the same as pressing the button, and finish
 * hides the soft keyboard before closing.
 */
package com.velnemex.mine.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.mine.R;

/**
 * 账号设置 -修改密码
 */

public class MineSettingSecurityPasswordActivity extends BaseActivity {

    private ToolsKeyboard keyboard;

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

        //布局
        setContentView(R.layout.wannoo_activity_mine_setting_security_password);

        //键盘
        keyboard = new ToolsKeyboard(this);

        initView();

    }

    private void initView() {

        setTitleText("修改登录密码");

        final EditText mEditPsdOld = (EditText) findViewById(R.id.wannoo_mine_setting_security_password_old);

        final EditText mEditPsdNew0 = (EditText) findViewById(R.id.wannoo_mine_setting_security_password_new0);

        final EditText mEditPsdNew1 = (EditText) findViewById(R.id.wannoo_mine_setting_security_password_new1);

        final View btn = findViewById(R.id.wannoo_mine_setting_security_password_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toChangePassword(mEditPsdOld, mEditPsdNew0, mEditPsdNew1);

            }
        });

        // Only IME_ACTION_DONE submits, yet returning true marks every editor action on this field
        // as handled.
        mEditPsdNew1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn.performClick();
                }
                return true;
            }
        });

    }

    /*
     * 检查输入并修改
     */
    private void toChangePassword(//
                                  EditText mEditPsdOld, //
                                  EditText mEditPsdNew0, //
                                  EditText mEditPsdNew1) {

        /*
         *  判断旧密码
         */

        final String passwordOld = mEditPsdOld.getText().toString().trim();
        // The old password only has to be non-empty; input of spaces alone trims to empty and is
        // rejected.
        if (TextUtils.isEmpty(passwordOld)) {
            // Each failing check puts its error on that field, moves focus there and stops, so
            // only the first failing field is marked.
            mEditPsdOld.setError("请输入正确的密码");
            mEditPsdOld.requestFocus();
            return;
        } else {
            mEditPsdOld.setError(null);
        }

        /*
         *  判断新密码
         */

        final String passwordNew0 = mEditPsdNew0.getText().toString().trim();
        // New passwords need at least 6 characters after trimming: "abc12" fails here, while "
        // abc123 " passes as "abc123".
        if (TextUtils.isEmpty(passwordNew0) || passwordNew0.length() < 6) {
            mEditPsdNew0.setError("请输入正确的密码");
            mEditPsdNew0.requestFocus();
            return;
        } else {
            mEditPsdNew0.setError(null);
        }

        final String passwordNew1 = mEditPsdNew1.getText().toString().trim();
        if (TextUtils.isEmpty(passwordNew1) || passwordNew1.length() < 6) {
            mEditPsdNew1.setError("请输入正确的密码");
            mEditPsdNew1.requestFocus();
            return;
        }

        // Lengths are checked before equality, so "abc123" and "abc124" both reach this check and
        // fail with the mismatch error on the confirm field.
        if (!TextUtils.equals(passwordNew0, passwordNew1)) {
            mEditPsdNew1.setError("两次输入的密码必须一致");
            mEditPsdNew1.requestFocus();
            return;
        } else {
            mEditPsdNew1.setError(null);
        }

        //正式修改
        toChange(passwordOld, passwordNew1);

    }

    /*
     * 调用修改密码接口
     */
    private void toChange(String passwordOld, String passwordNew1) {

        ToolsHttpMap params = new ToolsHttpMap();

        params.put("old_pwd", WannooLoginHelper.getPassword(passwordOld));
        params.put("new_pwd", WannooLoginHelper.getPassword(passwordNew1));

        ToolsHttp.post(context, "https://api.server.example/api/public/edit_pwd", params, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {

                //告知上一页面密码已修改
                setResult(SkipResult.SUCCESS);

                // The result is set before the dialog appears, so it is already in place when the
                // dialog's button calls finish.
                ToolsDialog.showHintDialog(context, //
                        "恭喜！密码修改成功。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

            }
        });


    }


    @Override
    public void finish() {
        //关闭键盘
        if (keyboard != null)
            keyboard.hideKeyboard();
        // The keyboard created in onCreate is hidden before every close, including the one after a
        // successful change.
        super.finish();
    }

}
