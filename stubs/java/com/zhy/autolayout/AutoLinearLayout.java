// Small replacement for AutoLayout (com.zhy:autolayout), which no registry serves.
// A plain LinearLayout: sizes from XML are used as written, not rescaled to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
