/*
 * Receives taps from AdapterMineIndex2 with the row kind and its button, which is null for the
 * header.
 */
package com.velnemex.mine.adapter.index2;

import android.view.View;

import com.velnemex.mine.info.InfoMineIndex2Btn;

/**
 * 个人中心（网格版）点击：用户头部的 info 为 null
 */
public interface OnMineIndex2ItemClickListener {
    void onItemClick(View view, EnumMineIndex2ItemMode mode, InfoMineIndex2Btn info);
}
