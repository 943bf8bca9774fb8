/*
 * Stores the fingerprint login account and its on/off switch in a separate SharedPreferences file,
 * named from BaseApplication.SAVE_NAME plus "_fingerprint". A saved account counts only when both
 * phone and password are non-empty, and clear removes the account and the switch together.
 */
package com.velnemex.base.tools.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velnemex.base.BaseApplication;

/**
 * 指纹登录保存的账号和开关
 */
public class ToolsFingerprint {

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.SAVE_NAME + "_fingerprint", Context.MODE_PRIVATE);
    }

    public static void saveUserFingerprint(String phone, String psd) {
        // Both values go into one edit, so they are written together; apply writes to disk in the
        // background.
        sp().edit().putString("phone", phone).putString("psd", psd).apply();
    }

    public static String getUserFingerprintPhone() {
        return sp().getString("phone", "");
    }

    /** 已加密的密码 */
    public static String getUserFingerprintPsd() {
        return sp().getString("psd", "");
    }

    public static boolean haveUserFingerprint() {
        return !TextUtils.isEmpty(getUserFingerprintPhone()) && !TextUtils.isEmpty(getUserFingerprintPsd());
    }

    public static void saveOpenFingerprint(boolean open) {
        sp().edit().putBoolean("open", open).apply();
    }

    public static boolean haveOpenFingerprint() {
        // Defaults to off when nothing was saved.
        return sp().getBoolean("open", false);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
