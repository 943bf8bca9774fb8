/*
 * Builds the settings page: a click on any row listed in itemIds is turned into that row's index
 * and dispatched by btnItem to password change, withdrawal account, privacy terms, about page,
 * cache clearing, upgrade or logout. onCreate wires the views first, then fills in the cache size
 * and requests upgrade info, then sets up the fingerprint switch, which sends a logged-out user to
 * login and closes the page. The switch state stays in fingerprintIsOpen until onDestroy stores
 * it. A successful password change returned on request 1999 leads straight into the logout
 * request, whose success clears login state and returns result 5232.
 */
package com.velnemex.mine.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoProtocol;
import com.velnemex.base.info.InfoUpgrade;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsColor;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.fingerprint.FingerprintCore;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsCache;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.upgrade.WannooUpgradeHelper;
import com.velnemex.base.user.upgrade.WannooUpgradeListener;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoSettingAbout;

/**
 * 设置/更多
 */

public class MineSettingActivity extends BaseActivity {

    private boolean fingerprintIsOpen = ToolsFingerprint.haveOpenFingerprint();

    /**
     * The position of each id here is its case number in btnItem, so adding or reordering a row
     * means changing both; the logout button is index 6.
     */
    private final int[] itemIds = {//
            R.id.wannoo_mine_setting_item0, //修改登录密码
            R.id.wannoo_mine_setting_item1, //提现账号设置
            R.id.wannoo_mine_setting_item2, //服务协议和隐私条款
            R.id.wannoo_mine_setting_item3, //关于我们
            R.id.wannoo_mine_setting_item4, //清除缓存
            R.id.wannoo_mine_setting_item5, //版本更新
            R.id.wannoo_mine_setting_btn}; //退出

    private TextView mTextCacheSize;
    private TextView mTextversionsHint;
    /**
     * Set only by the getUpgradeInfo callback; while it is still null, tapping the upgrade row
     * shows an error snackbar instead of upgrading.
     */
    private InfoUpgrade upgradeInfo;
    private View btnLayout;

    private FingerprintCore mFingerprintCore;


    @Override
    protected void onResume() {
        super.onResume();
        // ToolsUmeng is told of each resume and each pause, so the two calls stay paired for this
        // page.
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because getCacheSize and the upgrade callback write
        // into text views that initView looks up.
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.wannoo_activity_mine_setting);

        //初始化View
        initView();

        //刷新数据
        initData();

        // Runs last: when logged out it starts login and finishes, but by then the cache and
        // upgrade work above has already been started.
        initFingerprint();

    }


    @Override
    protected void onDestroy() {
        // The fingerprint switch is held only in memory while the page is open, and it is saved
        // only here. It starts from the stored value, so a page that is finished at once while
        // logged out saves that value back unchanged.
        ToolsFingerprint.saveOpenFingerprint(fingerprintIsOpen);
        super.onDestroy();
        // Releases any FingerprintCore left over from the last switch click.
        destroyFingerprint();
    }

    private void initFingerprint() {
        if (!Tools.isLogin()) {
            WannooLoginHelper.toLogin(this);
            finish();
            return;
        }

        View fingerprintBtn = findViewById(R.id.wannoo_mine_setting_item_fingerprint);
        // The fingerprint row is made visible only for a logged-in user, after the login check
        // above.
        fingerprintBtn.setVisibility(View.VISIBLE);
        final ImageView fingerprintImage = (ImageView) findViewById(R.id.wannoo_mine_setting_item_fingerprint_check);

        // Read again here so the icon matches the stored choice when the page opens: blue when on,
        // grey when off.
        fingerprintIsOpen = ToolsFingerprint.haveOpenFingerprint();
        fingerprintImage.setImageResource(//
                fingerprintIsOpen ?//
                        R.drawable.wannoo_pay_check_blue ://
                        R.drawable.wannoo_pay_check_grey);
        fingerprintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch only turns when the device has a sensor and an enrolled finger.
                if (!judgeFinger()) return;
                // Turning the switch off takes effect at once, while turning it on waits for
                // confirmation in the dialog; either way nothing is stored until onDestroy.
                if (fingerprintIsOpen) {
                    fingerprintIsOpen = false;
                    fingerprintImage.setImageResource(R.drawable.wannoo_pay_check_grey);
                } else {
                    ToolsDialog.showSureDialogCancelableTrue(context, "是否使用指纹验证登录账号", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fingerprintIsOpen = true;
                            fingerprintImage.setImageResource(R.drawable.wannoo_pay_check_blue);
                        }
                    });
                }
            }
        });

    }


    /**
     * 判断设备是否支持指纹并已录入指纹
     */
    private boolean judgeFinger() {
        // A new instance is made on every click, after the previous one is released, and kept in
        // the field so destroyFingerprint can release it.
        destroyFingerprint();
        mFingerprintCore = new FingerprintCore(this);
        L.e("fingerprintIsOpen" + mFingerprintCore.isSupport());
        // Support is checked before enrollment, so a device with no sensor gets only the first
        // toast.
        if (!mFingerprintCore.isSupport()) {
            ToolsToast.showToast("设备不支持指纹识别");
            return false;
        }
        L.e("fingerprintIsOpen" + mFingerprintCore.isHasEnrolledFingerprints());
        //判断是否录入指纹
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            ToolsToast.showToast("您还没录入指纹");
            return false;
        }
        return true;

    }

    private void destroyFingerprint() {
        // Clearing the field makes a second call, such as the one from onDestroy after a click, do
        // nothing.
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
    }

    /*
     * 刷新数据
     */
    private void initData() {

        //刷新缓存显示
        getCacheSize();

        //获取更新信息
        getUpgradeInfo();

    }

    /*
     * 获取缓存大小
     */
    private void getCacheSize() {

        // Computed when the page opens and again after clearing, so the hint shows the size left
        // after a clear.
        String cacheSize = ToolsCache.getTotalCacheSize(context);

        mTextCacheSize.setText(cacheSize);

    }

    /*
     * 是否需要更新
     */
    public void getUpgradeInfo() {
        WannooUpgradeHelper.getUpgradeInfo(context, new WannooUpgradeListener() {
            @Override
            public void upgradeInfo(InfoUpgrade upgradeInfo) {

                // Kept for btnUpgrade, which reuses this result instead of asking the server
                // again.
                MineSettingActivity.this.upgradeInfo = upgradeInfo;

                //是否需要更新
                boolean need = WannooUpgradeHelper.isNeedUpgrade(upgradeInfo);

                // Shows red "待更新" when isNeedUpgrade says an upgrade is needed, and grey "已是最新"
                // otherwise.
                mTextversionsHint.setText(need ? "待更新" : "已是最新");
                mTextversionsHint.setTextColor(ToolsColor.getColor(context, need ? R.color.wannoo_red : R.color.wannoo_grey_text));

            }
        });
    }

    /*
     * 初始化View
     */
    private void initView() {

        setTitleText("更多设置");

        // Every row in itemIds shares the single itemClick listener. That field is assigned when
        // the object is built, before onCreate, so it is not null here.
        for (int id : itemIds) {
            findViewById(id).setOnClickListener(itemClick);
        }

        mTextCacheSize = (TextView) findViewById(R.id.wannoo_mine_setting_item4_hint);

        ((TextView) findViewById(R.id.wannoo_mine_setting_item5_name)).setText("版本(" + Tools.getVersionName() + ")");

        mTextversionsHint = (TextView) findViewById(R.id.wannoo_mine_setting_item5_hint);

        // The logout row is hidden while logged out and shown again after a successful login.
        btnLayout = findViewById(R.id.wannoo_mine_setting_btn_layout);
        if (!Tools.isLogin()) {
            btnLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login return brings back the logout row that initView hid.
        if (WannooLoginHelper.isLoginBack(requestCode)) {
            if (WannooLoginHelper.isLoginSuccess(resultCode)) {
                btnLayout.setVisibility(View.VISIBLE);
            }
        } else if (1999 == requestCode) {
            if (SkipResult.isSuccess(resultCode)) toLogout();

        }
    }

    /*
     * item 点击事件
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            // Linear search over the seven ids; a view whose id is not in the array is ignored.
            for (int i = 0, size = itemIds.length; i < size; i++) {
                if (id == itemIds[i]) {
                    btnItem(i);
                    return;
                }
            }

        }
    };

    /*
     * 点击事件分配
     */
    private void btnItem(int position) {
        switch (position) {
            case 0:
                // When showMustLoginDialog returns true, the method stops here, so cases 0 and 1
                // open their pages only when it returns false.
                if (WannooLoginHelper.showMustLoginDialog(context))
                    return; //登录过期

                // Only this page is started for a result, under 1999, which onActivityResult turns
                // into a logout.
                startActivityForResult(new Intent(context, MineSettingSecurityPasswordActivity.class), 1999);
                break;

            case 1:
                if (WannooLoginHelper.showMustLoginDialog(context))
                    return; //登录过期

                startActivity(new Intent(context, MineSettingSecurityWithdrawActivity.class));

                break;
            case 2:
                getClause();
                break;
            case 3:
                getAbout();
                break;
            case 4:
                btnClearCache();
                break;
            case 5:
                btnUpgrade();
                break;
            case 6:
                btnLogout();
                break;

            default:
                ToolsToast.showToast("升级中…");
        }
    }

    /*
     * 隐私条款
     */
    private void getClause() {
        // Opens the URL supplied by the server under a fixed title; the page opens only from
        // onSuccess.
        ToolsHttp.post(context, "https://api.server.example/api/public/ystk", new HttpCallback<InfoSettingAbout>() {
            @Override
            public void onSuccess(int code, String msg, InfoSettingAbout data) {
                //跳转隐私条款
                ToolsSkip.toActivityByUrl(context, data.getUrl(), "隐私条款");
            }
        });
    }

    private void getProtocol() {
        ToolsHttp.post(context, "https://api.server.example/api/public/register_agreement", new HttpCallback<InfoProtocol>() {
            @Override
            public void onSuccess(int code, String msg, InfoProtocol data) {
                //跳转注册协议
                ToolsSkip.toActivityByUrl(context, data.getUrl(), data.getTitle());
            }
        });
    }

    /*
     * 关于我们
     */
    private void getAbout() {
        // Same pattern as getClause, with the about-us endpoint and title.
        ToolsHttp.post(context, "https://api.server.example/api/public/aboutus", new HttpCallback<InfoSettingAbout>() {
            @Override
            public void onSuccess(int code, String msg, InfoSettingAbout data) {
                //跳转关于我们
                ToolsSkip.toActivityByUrl(context, data.getUrl(), "关于我们");
            }
        });
    }

    /*
     * 清除缓存
     */
    private void btnClearCache() {

        // The cache is cleared only when the dialog's confirm button is pressed, and the size hint
        // is then read again.
        ToolsDialog.showSureDialogCancelableTrue(//
                context, "是否清除当前应用的缓存数据？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //清除缓存
                        ToolsCache.clearAllCache(context);

                        //刷新缓存数据
                        getCacheSize();

                    }
                });

    }

    /*
     * 版本升级
     */
    private void btnUpgrade() {

        // A null value means the upgrade request has not yet delivered a result to the callback.
        if (upgradeInfo == null) {
            //信息错误
            showSnackbar(mTextversionsHint, "版本更新信息出错！");
            return;
        }

        if (!WannooUpgradeHelper.isNeedUpgrade(upgradeInfo)) {
            //是否需要升级
            showSnackbar(mTextversionsHint, "当前已是最新版！");
            return;
        }

        WannooUpgradeHelper.toUpgrade(context, upgradeInfo);

    }

    /*
     * 退出账号
     */
    private void btnLogout() {

        // Logout asks for confirmation here, unlike the path that follows a password change.
        ToolsDialog.showSureDialogCancelableTrue(//
                context, "是否退出当前账号？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toLogout();
                    }
                });

    }

    private void toLogout() {
        //退出接口
        ToolsHttp.post(context, "https://api.server.example/api/public/logout", new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                //清除登录状态
                Tools.Logout();
                // Local login and fingerprint state are cleared only after the server accepts the
                // logout. onDestroy still runs afterwards and saves fingerprintIsOpen, now false.
                ToolsFingerprint.clear();
                fingerprintIsOpen = false;
                // 5232 tells the launching screen that the account was logged out.
                setResult(5232);
                //关闭当前页面
                finish();
            }
        });
    }

}
