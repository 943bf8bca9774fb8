/*
 * Opens the message center through ToolsSkip using the message route name rather than an activity
 * class.
 */
package com.velnemex.base.user.message;

import android.app.Activity;

import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.web.WebIdentifyName;

/**
 * 消息中心
 */
public class WannooMessageHelper {

    public static void toMessage(Activity activity) {
        ToolsSkip.toActivity(activity, WebIdentifyName.message);
    }
}
