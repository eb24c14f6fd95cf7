/*
 * A ViewPager that advances by itself on the main thread. startAutoScroll posts a repeating task;
 * each run moves one page forward or wraps to page 0, then reposts itself after interval ms.
 * stopAutoScroll, and detaching from the window, clear the flag and remove any pending run.
 */
package com.solbevio.msparis.customer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页，到最后一页后回到第一页。
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean borderAnimation = true;
    private boolean autoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Catches a run that was already dequeued when stopAutoScroll cleared the flag.
            // Returning here also ends the repeat chain.
            if (!autoScroll) {
                return;
            }
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With zero or one page nothing moves, but the task still reposts, so paging starts
            // once the adapter grows.
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages, item 2 gives next = 3, which wraps to 0.
                if (next >= count) {
                    setCurrentItem(0, borderAnimation);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next scheduled run; a run already posted keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 从最后一页回到第一页时是否带动画
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated start calls from stacking several chains, which would page
        // faster than interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
