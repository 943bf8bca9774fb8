/*
 * Logs errors under one fixed tag when the debug flag allows.
 */
package com.velnemex.base.tools;

import android.util.Log;

/**
 * 日志，只在 debug 包输出
 */
public class L {

    /**
     * Stays true until init runs, so earlier messages always print.
     */
    private static boolean show = true;

    public static void init() {
        show = Tools.getIsDebug();
    }

    public static void e(String msg) {
        if (show) {
            Log.e("wannoo", String.valueOf(msg));
        }
    }
}
