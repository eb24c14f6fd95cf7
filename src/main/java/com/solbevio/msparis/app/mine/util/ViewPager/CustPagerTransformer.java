/*
 * Scales and fades pager pages by their distance from the center: the centered page is full size
 * and opaque, and pages one or more widths away sit at 90% scale and 60% alpha.
 */
package com.solbevio.msparis.app.mine.util.ViewPager;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片轮播的切换效果：两侧的卡片缩小、变淡，中间的卡片正常大小。
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    public CustPagerTransformer(Activity activity) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Capped at 1, so position 0.5 gives scale 0.95 and alpha 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
