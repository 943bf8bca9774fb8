/*
 * Static app-wide helpers: build values read by reflection from a BuildConfig class, login state
 * taken from the stored user token, logout, a click debouncer and an installed-package check. init
 * must succeed before the build getters return real values. Until then they give defaults such as
 * false, 0, null or "1.0".
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.push.PushHelper;

import java.lang.reflect.Field;
import java.util.List;

public class Tools {

    private static String applicationId;
    /**
     * Boxed so that null can mean the build values have not been read yet; init retries only while
     * it is null.
     */
    private static Boolean isDebug;
    private static int versionCode;
    private static String versionName;
    private static String flavor;

    /**
     * Runs only while isDebug is null, so a failed attempt is retried on the next call. It looks
     * up BuildConfig under the package name first, then under com.velnemex.mryq when the package
     * name has no BuildConfig class.
     */
    public static void init(Context context) {
        if (isDebug == null) {
            try {
                applicationId = context.getPackageName();
                Class clazz;
                try {
                    clazz = Class.forName(applicationId + ".BuildConfig");
                } catch (ClassNotFoundException e) {
                    clazz = Class.forName("com.velnemex.mryq.BuildConfig");
                }
                analysisBuildConfig(clazz);
            } catch (Exception e) {
                Log.e("Wannoo", "解析buildConfig信息失败", e);
            }
        }
    }

    public static Boolean getIsDebug() {
        // Reports false until init has succeeded.
        return isDebug == null ? false : isDebug;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        // Falls back to "1.0" when init has not run or the read name is empty.
        return TextUtils.isEmpty(versionName) ? "1.0" : versionName;
    }

    public static String getFLAVOR() {
        return flavor;
    }

    private static void analysisBuildConfig(Class clazz)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getField("DEBUG");
        field.setAccessible(true);//可以访问私有变量
        isDebug = field.getBoolean(null);//静态变量 所以没有实例对象

        // DEBUG is assigned first, so if a later field is missing the exception leaves isDebug set
        // while the version fields and flavor keep their defaults, and init will not try again.
        versionCode = clazz.getField("VERSION_CODE").getInt(null);
        versionName = (String) clazz.getField("VERSION_NAME").get(null);
        flavor = (String) clazz.getField("FLAVOR").get(null);
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(ToolsUser.getUserToken());
    }

    /**
     * Clears all saved user data but writes the phone number back, so it survives logout; an
     * exception skips the remaining steps without any report.
     */
    public static void Logout() {
        try {
            String userPhone = ToolsUser.getUserPhone();
            ToolsUser.clear();
            ToolsUser.saveUserPhone(userPhone);
            PushHelper.logout(getAppContext());
        } catch (Exception e) {
        }
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500;
    /**
     * 是不是快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fastClick;
        // Example: with clicks at 1000 ms and 1300 ms the gap of 300 is under 500, so the second
        // is fast; the first call compares against 0 and is not fast.
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            fastClick = true;
        } else {
            fastClick = false;
        }
        // Updated even on fast clicks, so taps every 400 ms keep being reported as fast for as
        // long as they continue.
        lastClickTime = currentTime;
        return fastClick;
    }

    /**
     * 检查是否安装指定的应用
     * @param context 调用者的上下文
     * @param appPackageName 安装包名
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                // A null appPackageName throws NullPointerException as soon as any package is
                // listed.
                if (appPackageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
