/*
 * Footer holder for a paged list: setData stores the paging state and shows its text, and a tap on
 * the text is passed to the listener only in the ERROR state.
 */
package com.velnemex.base.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;

/**
 * 列表底部“更多”：显示加载状态，加载失败时点击重试
 */
public class HolderListMore extends RecyclerView.ViewHolder {

    private final TextView text;
    /**
     * Starts as NONE, so taps are ignored until setData sets ERROR.
     */
    private EnumListMore mode = EnumListMore.NONE;

    public HolderListMore(View view, final OnListMoreListener listener) {
        super(view);
        text = (TextView) view.findViewById(R.id.wannoo_list_more_text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有加载失败时响应（重新请求这一页）
                if (EnumListMore.ERROR == mode) {
                    // mode is always ERROR here, so the listener can treat every call as a retry.
                    listener.onClick(text, mode);
                }
            }
        });
    }

    public void setData(EnumListMore mode) {
        this.mode = mode;
        // Switching on a null mode throws NullPointerException; NONE and any other value fall to
        // the default text.
        switch (mode) {
            case LOADING:
                text.setText("加载中…");
                break;
            case ERROR:
                text.setText("加载失败，点击重试");
                break;
            case SUCCEED:
                text.setText("上拉加载更多");
                break;
            default:
                text.setText("没有更多了");
                break;
        }
    }
}
