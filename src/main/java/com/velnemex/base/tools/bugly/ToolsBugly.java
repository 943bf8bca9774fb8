/*
 * Crash reporting calls that only log. postCatch always writes the stack trace through Log, while
 * setUserId goes through L and follows its debug flag.
 */
package com.velnemex.base.tools.bugly;

import android.util.Log;

import com.velnemex.base.tools.L;

/**
 * 异常上报。上报 SDK 不在本程序里，这里只记日志。
 */
public class ToolsBugly {

    public static void postCatch(Throwable throwable) {
        Log.e("wannoo", "catch", throwable);
    }

    public static void setUserId(String userId) {
        L.e("bugly user " + userId);
    }
}
