/*
 * Switches the status bar icons and text between dark and light on API 23 and above; older devices
 * are left unchanged.
 */
package com.velnemex.base.tools.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public class StatusbarColorUtils {

    public static void setBarDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // dark sets the light-status-bar flag, which draws dark icons. OR and AND-NOT change only
        // this bit and keep the other flags.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
