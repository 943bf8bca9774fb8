/*
 * Usage statistics calls that only write through L, so they print only when L's debug flag allows.
 * Resume and pause log the context's simple class name, and page start and end log the given page
 * name.
 */
package com.velnemex.base.tools.umeng;

import android.content.Context;

import com.velnemex.base.tools.L;

/**
 * 统计。统计 SDK 不在本程序里，这里只记日志。
 */
public class ToolsUmeng {

    public static void onResume(Context context) {
        L.e("umeng resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        L.e("umeng pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        L.e("umeng page start " + page);
    }

    public static void onPageEnd(String page) {
        L.e("umeng page end " + page);
    }
}
