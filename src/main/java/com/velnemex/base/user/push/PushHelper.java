/*
 * Entry points for push. Each method only writes a log line, and none of them uses its context
 * argument.
 */
package com.velnemex.base.user.push;

import android.content.Context;

import com.velnemex.base.tools.L;

/**
 * 推送。推送 SDK 不在本程序里，这里只记日志。
 */
public class PushHelper {

    public static void init(Context context, boolean debug) {
        L.e("push init");
    }

    public static void login(Context context, String pushCode) {
        L.e("push login " + pushCode);
    }

    public static void logout(Context context) {
        L.e("push logout");
    }
}
