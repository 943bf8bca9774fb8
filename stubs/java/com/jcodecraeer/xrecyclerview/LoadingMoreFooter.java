// Small replacement for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry serves.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The row below the list: hidden (no height), "loading" with a spinner, or "no more". */
public class LoadingMoreFooter extends LinearLayout {

    static final int STATE_HIDDEN = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private int state = STATE_HIDDEN;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = size / 2;
        addView(textView, lp);
        setState(STATE_HIDDEN);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    void setState(int newState) {
        state = newState;
        int pad = newState == STATE_HIDDEN ? 0 : Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        textView.setVisibility(newState == STATE_HIDDEN ? GONE : VISIBLE);
        textView.setText(newState == STATE_LOADING ? loadingHint : noMoreHint);
    }
}
