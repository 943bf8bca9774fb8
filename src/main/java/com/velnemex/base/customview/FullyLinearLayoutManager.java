/*
 * LinearLayoutManager subclass that adds nothing; it behaves exactly as LinearLayoutManager does.
 */
package com.velnemex.base.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表用：按全部子项量出大小（RecyclerView 的 wrap_content 自己量全部子项）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
