/*
 * Reuses the parent's pager tracking and changes only the drawing: the width is split into one
 * segment per page, and the current segment is filled as a bar.
 */
package com.solbevio.msparis.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 旧版下划线页码（订单、优惠券、收藏的分页）：跟随页面同 TXCirclePageIndicator，只是宽度按页数等分，当前页下方画一条 fillColor 的线。
 */
public class UnderlinePageIndicator extends TXCirclePageIndicator {

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the parent's 12dp minimum with 2dp, since the bar fills the full height.
        setMinimumHeight((int) (2 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 1) {
            return;
        }
        float w = getWidth() / (float) count;
        paint.setColor(fillColor);
        // With width 300, 3 pages and current 1, the bar runs from x 100 to x 200.
        canvas.drawRect(w * current, 0, w * (current + 1), getHeight(), paint);
    }
}
