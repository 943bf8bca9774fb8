/*
 * ViewPager page transformer that keeps the centred page at full size and shrinks pages by their
 * distance from the centre.
 */
package com.velnemex.base.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片轮播：中间一页原大，两边的页缩小
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Scale falls off linearly with distance: position 0 gives 1, ±0.5 gives 0.925, and ±1 or
        // further is held at the 0.85 floor.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
