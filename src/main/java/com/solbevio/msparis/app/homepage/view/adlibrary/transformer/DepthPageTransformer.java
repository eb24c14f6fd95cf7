/*
 * The ViewPager calls transformPage for each visible page with its offset from the current page.
 * Pages to the left stay unchanged. The page coming in from the right fades in and grows from
 * MIN_SCALE. Pages more than one screen away are hidden.
 */
package com.solbevio.msparis.app.homepage.view.adlibrary.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：后一页从后方放大淡入。
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            // This cancels the pager's own scroll, so the incoming page stays in place behind the
            // current one.
            view.setTranslationX(pageWidth * -position);
            // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
