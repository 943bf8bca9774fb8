/*
 * Parses in-app web URLs: getRouteIdentify pulls the route key that follows a fixed template
 * prefix, getActivityEnum turns that key into a WebIdentifyName constant, and getActivityPath
 * returns that constant's class name. Each lookup step reports failure as an empty string or null
 * rather than throwing.
 */
package com.velnemex.base.user.web;

import android.text.TextUtils;
import android.util.Log;

public class WebRoute {
    /** 是否网络 */
    public static boolean isHttp(final String url) {
        // A null url throws here, since unlike the other methods this one catches nothing.
        return (url.startsWith("http://") || url.startsWith("https://"));
    }
    /** 获取跳转标识 */
    public static String getRouteIdentify(final String url) {
        try {
            //APP应用内H5监听指定路径
            if (url.startsWith("http://app.shop.example/Api/template/tpl/mcode/")) {
                // Takes the text between the prefix and the first '?', e.g. prefix + "goods?id=5"
                // gives "goods"; with no '?' indexOf returns -1, substring throws, and the catch
                // below retries.
                return url.substring("http://app.shop.example/Api/template/tpl/mcode/".length(), url.indexOf("?"));
            }
        } catch (Exception e) {
            try {
                //APP应用内H5监听指定路径
                if (url.startsWith("http://app.shop.example/Api/template/tpl/mcode/")) {
                    // Fallback for URLs without a query, e.g. prefix + "login" gives "login".
                    return url.substring("http://app.shop.example/Api/template/tpl/mcode/".length(), url.length());
                }
            } catch (Exception e1) {
                Log.e("wannoo", "跳转指令获取失败!！", e1);
            }
            Log.e("wannoo", "跳转指令获取失败！", e);
        }
        // Reached when the prefix does not match or both attempts failed (a null url fails both),
        // so callers test for emptiness.
        return "";
    }
    /** 根据路径（url）获取页面类名 */
    public static String getActivityPath(final String url) {
        try {
            // A null enum throws NullPointerException here, which is turned into "".
            return getActivityEnum(url).getName();
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取注册类枚举类型 */
    public static WebIdentifyName getActivityEnum(final String url) {
        try {
            final String identify = getRouteIdentify(url);
            if (TextUtils.isEmpty(identify)) {
                return null;
            } else {
                // valueOf throws IllegalArgumentException for a key with no matching constant; the
                // catch logs it and returns null.
                return WebIdentifyName.valueOf(identify);
            }
        } catch (Exception e) {
            Log.e("wannoo", "根据路径（"+ url +"）跳转页面失败", e);
            return null;
        }
    }
}
