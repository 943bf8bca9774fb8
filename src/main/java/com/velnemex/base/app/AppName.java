/*
 * Reports which branded build is running by comparing a fixed AppIdentify value against
 * BaseApplication.APPID, which is read from a string resource. Each public isX method checks one
 * AppIdentify value through the private isEquals helpers. A parallel pair of helpers compares
 * package names against Tools.getApplicationId() instead.
 */
package com.velnemex.base.app;

import android.text.TextUtils;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.Tools;

public class AppName {

    private static boolean isEquals(AppIdentify appIdentify) {
        return isEquals(appIdentify.getAppId());
    }

    private static boolean isEqualsPackageName(AppIdentify appIdentify) {
        return isEqualsPackageName(appIdentify.getPackageName());
    }

    private static boolean isEquals(String appId) {
        // TextUtils.equals accepts nulls and treats two nulls as equal. APPID stays null until
        // BaseApplication.init has loaded the strings, so before then these checks are false for
        // any value whose app id is non-null.
        return TextUtils.equals(appId, BaseApplication.APPID);
    }

    private static boolean isEqualsPackageName(String packageName) {
        // Compares against the package id from Tools instead of the resource string, with the same
        // null handling.
        return TextUtils.equals(packageName, Tools.getApplicationId());
    }

    /**
     * No result is cached, so each call compares again against the current APPID; a result taken
     * before init can change afterwards.
     */
    public static boolean isFunny() {
        return isEquals(AppIdentify.funny);
    }

    public static boolean isJuhuitong() {
        return isEquals(AppIdentify.juhuitong);
    }

    public static boolean isMiaotong() {
        return isEquals(AppIdentify.miaotong);
    }

    public static boolean isTibei() {
        return isEquals(AppIdentify.tibei);
    }

    public static boolean isBkd() {
        return isEquals(AppIdentify.bkd);
    }

    public static boolean isHctx() {
        return isEquals(AppIdentify.hctx);
    }

    public static boolean isWeizhifu() {
        return isEquals(AppIdentify.weizhifu);
    }

    public static boolean isByht() {
        return isEquals(AppIdentify.byht);
    }

    public static boolean isYyquan() {
        return isEquals(AppIdentify.yyquan);
    }

    public static boolean isMaiqj() {
        return isEquals(AppIdentify.maiqj);
    }

    public static boolean isRryk() {
        return isEquals(AppIdentify.rryk);
    }

    public static boolean isYouwx() {
        return isEquals(AppIdentify.youwx);
    }

    public static boolean isXfsh() {
        return isEquals(AppIdentify.xfsh);
    }

    public static boolean isLuqijiu() {
        return isEquals(AppIdentify.luqijiu);
    }

    public static boolean isWyc() {
        return isEquals(AppIdentify.wyc);
    }

    public static boolean isGanbei() {
        return isEquals(AppIdentify.ganbei);
    }

    public static boolean isJbsc() {
        return isEquals(AppIdentify.jbsc);
    }

    public static boolean isMaibic() {
        return isEquals(AppIdentify.maibic);
    }

    public static boolean isWuJiuBa() {
        return isEquals(AppIdentify.wujiuba);
    }

    public static boolean isYxzc() {
        return isEquals(AppIdentify.yxzc);
    }

    public static boolean isLenn() {
        return isEquals(AppIdentify.lenn);
    }

    public static boolean isTynb() {
        return isEquals(AppIdentify.tynb);
    }

    public static boolean isDaxuec() {
        return isEquals(AppIdentify.daxuec);
    }

}
