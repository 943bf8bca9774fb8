/*
 * Keeps the logged-in user in a SharedPreferences file named from BaseApplication.SAVE_NAME plus
 * "_user". Login data and verification status are stored as Gson JSON under separate keys, so
 * saving one does not update the other. The phone has its own key, so it can be changed without
 * rewriting the login JSON; clear wipes all three keys.
 */
package com.velnemex.base.tools.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoUserAuth;

/**
 * 保存登录的用户
 */
public class ToolsUser {

    private static final String LOGIN = "LOGIN_INFO";
    private static final String AUTH = "USER_AUTH";
    private static final String PHONE = "USER_PHONE";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.SAVE_NAME + "_user", Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(InfoLogin info) {
        // Also copies the phone into its own key. That key can later differ from the JSON if
        // saveUserPhone changes it.
        sp().edit().putString(LOGIN, gson.toJson(info)).putString(PHONE, info.getPhone()).apply();
    }

    /** 未登录时各项为空 */
    public static InfoLogin getLoginInfo() {
        // With nothing saved, "{}" parses to an InfoLogin with all fields null, so callers get a
        // null token and id when logged out. The null check covers Gson returning null, as it does
        // for an empty string.
        InfoLogin info = gson.fromJson(sp().getString(LOGIN, "{}"), InfoLogin.class);
        return info == null ? new InfoLogin() : info;
    }

    public static String getUserToken() {
        return getLoginInfo().getToken();
    }

    public static String getUserPhoneId() {
        return getLoginInfo().getPhone_id();
    }

    public static String getUserPhone() {
        return sp().getString(PHONE, "");
    }

    public static void saveUserPhone(String phone) {
        sp().edit().putString(PHONE, phone).apply();
    }

    public static void saveUserAuth(InfoLogin info) {
        // Converts the string flags, where only "1" counts, into booleans before saving them as
        // JSON.
        InfoUserAuth auth = new InfoUserAuth();
        auth.setAuthStatus(info.isAuth_status());
        auth.setAuthStatusCert(info.isCert_status());
        auth.setAuthStatusFace(info.isFace_status());
        auth.setAuthStatusImage(info.isImg_status());
        saveUserAuth(auth);
    }

    public static void saveUserAuth(InfoUserAuth auth) {
        sp().edit().putString(AUTH, gson.toJson(auth)).apply();
    }

    public static InfoUserAuth getUserAuth() {
        InfoUserAuth auth = gson.fromJson(sp().getString(AUTH, "{}"), InfoUserAuth.class);
        return auth == null ? new InfoUserAuth() : auth;
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
