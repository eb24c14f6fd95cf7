/*
 * ViewPager that, while scrolling is switched off with setScrollble(false), consumes leftward
 * finger movement and passes rightward movement and all other events on as usual.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlideViewPager extends ViewPager {
    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlideViewPager(Context context) {
        super(context);
    }

    /**
     * X position of the last down event or passed-through move event, used as the baseline for the
     * next move's direction.
     */
    private float beforeX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isCanScroll) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With beforeX at 300 and the finger at 250, dx is -50 and the event is
                    // consumed without reaching the pager. At 320, dx is 20, the baseline moves to
                    // 320 and the event passes.
                    float dx = ev.getX() - beforeX;
                    if (dx < 0) {
                        return true;
                    } else {
                        beforeX = ev.getX();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Starts as true, so the pager behaves normally until it is switched off.
     */
    private boolean isCanScroll = true;

    public boolean isScrollble() {
        return isCanScroll;
    }

    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

}
