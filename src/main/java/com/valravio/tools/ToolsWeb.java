/*
 * Opens a URL inside the app by handing it, with the context, to ToolsSkip.toActivityByUrl.
 */
package com.valravio.tools;

import android.content.Context;

import com.velnemex.base.tools.skip.ToolsSkip;

/**
 * 在程序内打开网页（程序内页面的路由打开该页面）
 */
public class ToolsWeb {

    public static void toWeb(Context context, String url) {
        ToolsSkip.toActivityByUrl(context, url);
    }
}
