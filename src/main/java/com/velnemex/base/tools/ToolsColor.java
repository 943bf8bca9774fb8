/*
 * Resolves a color resource through ContextCompat, which picks the right call for the device's API
 * level.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class ToolsColor {

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
