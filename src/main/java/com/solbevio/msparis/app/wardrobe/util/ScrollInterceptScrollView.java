/*
 * A vertical ScrollView that leaves mostly-horizontal drags to its children instead of claiming
 * them. It records where each gesture starts, then on every move compares horizontal and vertical
 * travel since that point.
 */
package com.solbevio.msparis.app.wardrobe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 竖直滚动的 ScrollView：只在竖向滑动时拦截触摸，横向滑动留给里面的横向列表/ViewPager。
 */
public class ScrollInterceptScrollView extends ScrollView {

    private float mDownX;
    private float mDownY;

    public ScrollInterceptScrollView(Context context) {
        super(context);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The superclass still sees the down event, so its own drag tracking starts here.
                // Returning false keeps the child receiving the gesture.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Mostly-horizontal travel keeps the gesture with the child: dx 30 and dy 10
                // returns false. Ties and vertical moves fall through to the superclass, which
                // decides whether to start scrolling.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
