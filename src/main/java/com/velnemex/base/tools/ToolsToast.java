/*
 * Shows short or long toasts through MyToast. The two methods without a context use the
 * application context, so they work without an activity.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示
 */
public class ToolsToast {

    public static void showToast(String text) {
        show(Tools.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(Tools.getAppContext(), text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String text, int duration) {
        // A missing context, or empty or null text, shows nothing and throws nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        MyToast.makeText(context, text, duration).show();
    }
}
