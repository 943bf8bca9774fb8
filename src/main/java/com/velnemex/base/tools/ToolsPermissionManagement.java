/*
 * Opens the system app-details screen for this package, where the user can grant permissions.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限管理
 */
public class ToolsPermissionManagement {

    /** 打开本应用的权限设置 */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // This flag is needed when context is not an Activity, such as the application context,
        // because starting an activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
