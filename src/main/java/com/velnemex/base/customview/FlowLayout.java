/*
 * ViewGroup that places visible children left to right with a fixed gap, starting a new line when
 * the next child would pass the available width; with setFlow(false) everything stays on one line.
 * onMeasure measures the children, then runs arrange without placing them to learn the size it
 * needs. onLayout runs the same arrange with placement, so the measured and placed layouts match.
 * Children that are GONE are skipped in both passes.
 */
package com.velnemex.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，放不下时换行（setFlow(false) 时只排一行）
 */
public class FlowLayout extends ViewGroup {

    private boolean flow = true;
    private final int space;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels and used as both the horizontal and vertical gap, for example 16
        // px at density 2.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** 是否换行 */
    public void setFlow(boolean flow) {
        this.flow = flow;
        // A new measure and layout pass is needed because wrapping changes both the size and the
        // child positions.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, maxWidth is Integer.MAX_VALUE, so nothing ever wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild takes this layout's padding into account when it builds each child's
            // spec.
            if (child.getVisibility() != GONE) measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        int[] size = arrange(maxWidth, false);
        // resolveSize keeps the wanted size within the parent's spec, so an EXACTLY spec wins over
        // the content size.
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given minus padding, which can differ from the width used while
        // measuring.
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** 按 maxWidth 换行排列子控件（layout 为 true 时摆放它们），返回 {宽, 高} */
    private int[] arrange(int maxWidth, boolean layout) {
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 keeps the first child of a line on that line even when it is wider than
            // maxWidth, so no empty lines appear. Example with maxWidth 100 and gap 16: widths 40
            // and 40 fit at x 0 and 56, then a 30-wide child wraps because 112 + 30 > 100.
            if (flow && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + space;
            // Subtracting the gap leaves out the trailing space after the last child of the widest
            // line.
            width = Math.max(width, x - space);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the top of the last line plus its tallest child; with no visible children it
        // returns {0, 0}.
        return new int[]{width, y + lineHeight};
    }
}
