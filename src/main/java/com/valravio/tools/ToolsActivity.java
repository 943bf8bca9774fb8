/*
 * Starts an activity by class name inside this app's own package. The one-argument form starts
 * from a new, empty Intent.
 */
package com.valravio.tools;

import android.content.Context;
import android.content.Intent;

import com.velnemex.base.tools.Tools;

/**
 * 按类名打开页面
 */
public class ToolsActivity {

    public static void startActivity(Context context, String className) {
        startActivity(context, new Intent(), className);
    }

    public static void startActivity(Context context, Intent intent, String className) {
        // The package is always Tools.getApplicationId(), so className must be a fully qualified
        // activity in this app; extras already on the intent are kept.
        intent.setClassName(Tools.getApplicationId(), className);
        context.startActivity(intent);
    }
}
