/*
 * Receives taps on the list footer's text together with its current state; HolderListMore only
 * calls it in the ERROR state.
 */
package com.velnemex.base.adapter.iface;

import android.widget.TextView;

import com.velnemex.base.enu.EnumListMore;

/**
 * 列表底部“更多”的点击
 */
public interface OnListMoreListener {

    void onClick(TextView tv, EnumListMore mode);
}
