/*
 * Drives a phone-and-password sign-in screen with an optional fingerprint shortcut. onCreate reads
 * the launch flag and wires the views. It then prefills the saved phone, requests a background
 * image and tries to start fingerprint authentication. The typed path (btnLogin) and the
 * fingerprint path both end in postLogin. postLogin posts the credentials and stores the returned
 * login along with the hashed credentials for later fingerprint use. It then either opens the main
 * screen or finishes with result 5231, and the register and forget-password screens hand back a
 * phone and password that go straight into the login button.
 */
package com.velnemex.base.user.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoLoginBackground;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.bugly.ToolsBugly;
import com.velnemex.base.tools.fingerprint.FingerprintCore;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooRegisterActivity;
import com.velnemex.base.user.push.PushHelper;

public class WannooLoginActivity extends BaseActivity {

    private ImageView mImageBg;
    private EditText mEditPhone;
    private EditText mEditPassword;
    private View btnLogin;
    private ToolsKeyboard keyboard;

    /**
     * Launch value read from the FIRST_ACTIVITY extra, 0 when absent; only 100 makes a successful
     * login open the main screen instead of returning a result.
     */
    private int mFlag;

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
        // Runs on every return to this screen, so a user who is already signed in is sent back at
        // once with the same 5231 code that a fresh login gives.
        if (Tools.isLogin()) {
            ToolsToast.showToast("您已登录！");
            setResult(5231);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_login);
        mFlag = getIntent().getIntExtra("FIRST_ACTIVITY", 0);

        initView();
        // Created after initView and kept for finish, which calls hideKeyboard on it.
        keyboard = new ToolsKeyboard(this);
        initData();

        initFingerprint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the fingerprint helper and clears both the helper and listener references.
        destroyFingerprint();
    }

    //region ***** 指纹验证 ******

    /**
     * 验证指纹工具
     */
    private FingerprintCore mFingerprintCore;

    /**
     * 指纹验证监听
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {

        @Override
        public void onAuthenticateSuccess() {
            ToolsToast.showToast("指纹验证成功");

            cancelFingerprintDialog();

            // The stored password is the value postLogin last saved, which is already
            // double-hashed, so it goes to postLogin as is without passing through getPassword
            // again.
            String phone = ToolsFingerprint.getUserFingerprintPhone();
            String password = ToolsFingerprint.getUserFingerprintPsd();
            postLogin(phone, password);
        }

        @Override
        public void onAuthenticateFailed(int helpId) {
            // A non-matching finger only counts down the remaining tries here;
            // matchingFingerprintError closes the dialog once the count runs out.
            matchingFingerprintError();
        }

        @Override
        public void onAuthenticateError(int errId) {
            // An error ends the attempt: the dialog is closed and authentication cancelled,
            // leaving the user on the password form.
            cancelFingerprintDialog();
            cancelFingerprint();
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {

        }
    };

    /**
     * 初始化指纹验证
     */
    private void initFingerprint() {
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(mResultListener);

        startFingerprint();
    }

    /**
     * 开启指纹验证
     */
    private void startFingerprint() {
        // Each guard silently skips fingerprint login, so device support, an enrolled finger, the
        // user's fingerprint setting and saved fingerprint credentials must all be present.
        if (!mFingerprintCore.isSupport())
            return;
        if (!mFingerprintCore.isHasEnrolledFingerprints())
            return;
        if (!ToolsFingerprint.haveOpenFingerprint())
            return;
        if (!ToolsFingerprint.haveUserFingerprint())
            return;

        // Starts only when no authentication is already running, so a second dialog is not opened
        // on top of the first.
        if (!mFingerprintCore.isAuthenticating()) {//开启指纹验证
            mFingerprintCore.startAuthenticate();

            showFingerprintDialog();
        }
    }

    /**
     * 展示指纹验证对话框
     */
    private AlertDialog fingerprintDialog;
    private TextView fingerprintDialogHint;

    private void showFingerprintDialog() {
        fingerprintDialog = new AlertDialog.Builder(context).create();

        // Back and outside touches cannot dismiss this dialog; only its own button or an
        // authentication result closes it.
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setCanceledOnTouchOutside(false);
        fingerprintDialog.show();
        // 注意要在dialog.show()的后面
        Window window = fingerprintDialog.getWindow();
        window.setWindowAnimations(R.style.AnimScale);//添加动画
        window.setBackgroundDrawableResource(R.drawable.wannoo_tran_drawable);
        window.setContentView(R.layout.wannoo_dialog_fingerprint);
        window.setGravity(Gravity.CENTER);

        // The hint view is kept so matchingFingerprintError can write the remaining-tries text
        // into it.
        fingerprintDialogHint = (TextView) window.findViewById(R.id.wannoo_dialog_fingerprint_hint);
        View btn = window.findViewById(R.id.wannoo_dialog_fingerprint_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes the dialog and stops authentication, leaving the user on the
                // password form.
                fingerprintDialog.cancel();
                cancelFingerprint();
            }
        });
    }

    /**
     * 关闭对话框
     */
    private void cancelFingerprintDialog() {
        // The null check covers calls made before any dialog was shown.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.cancel();
        }
    }

    /**
     * 关闭指纹验证
     */
    private void cancelFingerprint() {
        // mFingerprintCore must not be null here; destroyFingerprint sets it to null.
        if (mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    /**
     * 销毁
     */
    private void destroyFingerprint() {
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        mResultListener = null;
    }

    /**
     * 指纹验证错误
     */
    private int fingerprintErrorTimes = 3;//错误次数

    /**
     * The counter starts at 3 and is never reset on this screen. Failures show 2, then 1, then 0,
     * and the third failure drops it below 1, which closes the dialog and points the user to
     * password login.
     */
    private void matchingFingerprintError() {
        fingerprintErrorTimes--;

        // Relies on fingerprintDialogHint having been set by showFingerprintDialog.
        fingerprintDialogHint.setText("指纹不匹配，还可以尝试 " + fingerprintErrorTimes + " 次");

        if (fingerprintErrorTimes < 1) {
            cancelFingerprintDialog();
            cancelFingerprint();

            ToolsDialog.showHintDialogCancelableTrue(context, "指纹登录失败，请使用密码登录", null);
        }
    }

    //endregion

    /**
     * 初始化数据
     */
    private void initData() {
        //获取到手机号
        mEditPhone.setText(ToolsUser.getUserPhone());

        //获取背景图
        ToolsHttp.post(context, "http://app.example/api/public/login_bgimg", new HttpCallback<InfoLoginBackground>() {
            @Override
            public void onSuccess(int code, String message, InfoLoginBackground data) {
                // Any failure while loading, including null data, is logged instead of crashing
                // the screen.
                try {
                    L.e("initData" + data.getBg());
                    ToolsImage.loader(context, data.getBg(), mImageBg);
                } catch (Exception e) {
                    Log.e("wannoo", "设置图标出错啦！", e);
                }
            }
        }, false);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The title text is hidden, and the right-hand title action opens registration.
        findViewById(R.id.wannoo_title_text).setVisibility(View.INVISIBLE);
        setTitleRight("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRegister();
            }
        });

        mImageBg = (ImageView) findViewById(R.id.wannoo_login_bg);

        mEditPhone = (EditText) findViewById(R.id.wannoo_login_phone);
        final View mPhoneClean = findViewById(R.id.wannoo_login_phone_clean);
        mPhoneClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPhone.setText("");
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the phone field has text; the focus listener
                // below also hides it when focus leaves.
                mPhoneClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneClean.setVisibility(hasFocus && mEditPhone.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mEditPassword = (EditText) findViewById(R.id.wannoo_login_password);

        btnLogin = findViewById(R.id.wannoo_login_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogin();
            }
        });
        mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's done action logs in, but true is returned for every action
                // so each one counts as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnLogin.performClick();
                }
                return true;
            }
        });

        findViewById(R.id.wannoo_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnForget();
            }
        });
    }

    //region ***** 传统登录 ******

    /**
     * 点击登录
     */
    private void btnLogin() {
        // The phone only needs to be non-empty after trimming; its format is not checked.
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError("请正确填写电话号码");
            mEditPhone.requestFocus();
            return;
        } else {
            mEditPhone.setError(null);
        }

        String password = mEditPassword.getText().toString().trim();
        // The password must be at least 6 characters after trimming, e.g. " abc12 " becomes
        // "abc12" and is rejected.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            mEditPassword.setError("请正确填写密码");
            mEditPassword.requestFocus();
            return;
        } else {
            mEditPassword.setError(null);
        }

        // Only the hashed value from getPassword is sent, and postLogin later saves that same
        // value for fingerprint login.
        password = WannooLoginHelper.getPassword(password);

        postLogin(phone, password);
    }

    /**
     * 提交登录
     */
    private void postLogin(final String strPhone, final String psd) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", strPhone);
        map.put("password", psd);
        // Besides the credentials, the request carries an appkey derived from the fixed "android"
        // os value.
        map.put("appkey", WannooLoginHelper.getLoginAppkey("android"));
        map.put("os", "android");

        ToolsHttp.post(context, "https://app.example/api/public/login", map, new HttpCallback<InfoLogin>() {
            @Override
            public void onSuccess(int code, String message, InfoLogin data) {
                //保存
                ToolsUser.saveLoginInfo(data);
                ToolsUser.saveUserAuth(data);

                //保存指纹密码
                ToolsFingerprint.saveUserFingerprint(strPhone, psd);

                ToolsBugly.setUserId(strPhone);

                PushHelper.login(context, data.getPush_code());

                // Launch flag 100 opens the main screen. Any other value finishes with 5231, which
                // WannooLoginHelper.isLoginSuccess recognises.
                if (mFlag == 100) {
                    WannooLoginHelper.loginToMain(context);
                    finish();
                } else {
                    setResult(5231);
                    finish();
                }
            }
        });
    }

    /**
     * 点击注册
     */
    private void btnRegister() {
        Intent intent = new Intent();
        intent.setClass(context, WannooRegisterActivity.class);
        // Request codes 123 and 124 are the ones onActivityResult accepts.
        startActivityForResult(intent, 123);
    }

    /**
     * 点击忘记密码
     */
    private void btnForget() {
        Intent intent = new Intent();
        intent.setClass(context, WannooForgetActivity.class);
        startActivityForResult(intent, 124);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful register or reset returns the credentials as ExtraLoginUser. Clicking the
        // login button then sends them through the same validation and hashing as typed input.
        if ((requestCode == 123 || requestCode == 124) && SkipResult.isSuccess(resultCode) && data != null) {
            ExtraLoginUser extra = data.getParcelableExtra("ExtraLoginUser");
            mEditPhone.setText(extra.getPhone());
            mEditPassword.setText(extra.getPassword());
            btnLogin.performClick();
        }
    }
    //endregion

    @Override
    public void finish() {
        // The keyboard is hidden after the base finish; keyboard is set in onCreate.
        super.finish();

        keyboard.hideKeyboard();
    }
}
