/*
 * Holds process-wide static state: the application context, values read from string resources, a
 * foreground flag and an unread count. onCreate only stores the context. Subclasses call init() to
 * load the strings and then set up, in this order, the utilities, push, logging, the OkGo HTTP
 * client, the X5 web engine and the Alibaba trade SDK.
 */
package com.velnemex.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.tencent.smtt.sdk.QbSdk;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.push.PushHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs; getAppContext returns this same value.
     */
    public static Context appContext;
    private static boolean isAppForeground = false;//app是否在前台
    private static int unread;

    public static String APPID;
    public static String LOGIN_KEY;
    public static String SAVE_NAME;
    public static String CURRENCY;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
    }

    protected void init(){
        // Runs first so that APPID and the other static strings are set before the remaining
        // steps, and before AppName compares anything against APPID.
        initString();

        // Step 1 : 工具类初始化
        Tools.init(this);

        PushHelper.init(getApplicationContext(),false);
        // Step 2 : Log初始化
        initLog();

        // Step 3 : 网络请求初始化
        initOkGo();

        // Step 4 : X5初始化
        initX5();

        // Step 5 : 阿里初始化
        initAliTaoBao();

    }

    /**
     * 初始化阿里相关代码
     */
    private void initAliTaoBao() {
        // Initialisation runs asynchronously, and the three SDK flags are applied only in
        // onSuccess; a failure is only logged with its code and message.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                L.e("初始化成功");

                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);
                AlibcTradeSDK.setForceH5(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                L.e("code：" + code);
                L.e("msg：" + msg);
            }
        });
    }

    /**
     * 初始化String
     */
    private void initString() {
        APPID = getResources().getString(R.string.wannoo_app_appid);
        LOGIN_KEY = getResources().getString(R.string.wannoo_app_login_key);
        SAVE_NAME = getResources().getString(R.string.wannoo_app_save_name);
        CURRENCY = getResources().getString(R.string.wannoo_currency);
    }

    private void initX5() {
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    private void initLog(){
        L.init();
    }

    private void initOkGo(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 30 seconds (30000 ms).
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        // Cookies are kept in SharedPreferences through SPCookieStore, so they outlive the
        // process.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));

        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    /**
     * Written only by callers; nothing in this class changes the flag on its own, and the same
     * holds for the unread count below.
     */
    public static void setIsAppForeground(boolean isAppForeground) {
        BaseApplication.isAppForeground = isAppForeground;
    }

    public static int getUnread() {
        return unread;
    }

    public static void setUnread(int unread) {
        BaseApplication.unread = unread;
    }
}
