/*
 * Single-line TextView that cycles through a list of strings, sliding each new one up from below.
 * setTextList replaces the list and shows the first entry. startAutoScroll posts a runnable on the
 * main looper that moves to the next entry every three seconds and posts itself again. A tap
 * reports the current index. Cycling stops once the view is detached or the list has fewer than
 * two entries, and only starts again through startAutoScroll.
 */
package com.velnemex.base.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的跑马灯：一条一条轮流从下往上换，点击时交回当前这条的位置
 */
public class AutoScrollTextView extends TextView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between changes, and also the delay before the first change after
     * startAutoScroll.
     */
    private static final long INTERVAL = 3000;
    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private OnItemClickListener listener;

    /**
     * Posts itself again after each change; with one entry or none it stops posting, so a list
     * that grows later needs startAutoScroll again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                // The modulo wraps round, for example with 3 entries index 2 moves to (2 + 1) % 3
                // = 0.
                showText((index + 1) % textList.size());
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check covers an empty list, where index is 0 but size is 0, so no
                // click is reported.
                if (listener != null && index < textList.size()) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        showText(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        // Removing first means repeated calls restart one chain instead of running several at
        // once.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    private void showText(int position) {
        index = position;
        // An empty list shows an empty string instead of reading past the end.
        setText(position < textList.size() ? textList.get(position) : "");
        // Moves from one view height below to the normal place; before layout getHeight is 0, so
        // the first text appears without moving.
        TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(300);
        startAnimation(in);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted chain, so the handler keeps neither the view nor the runnable after
        // detach.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
