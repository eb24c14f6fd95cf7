/*
 * Stops this pull-to-refresh container from taking a gesture once it turns out mainly sideways, so
 * a horizontally scrolling child keeps it. ACTION_DOWN records the start point, each ACTION_MOVE
 * compares the distance moved so far, and the horizontal flag then holds until the finger lifts or
 * the gesture is cancelled.
 */
package com.solbevio.msparis.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 首页的下拉刷新：横向滑动（轮播图）时不拦截，只有竖向下拉才触发刷新。
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels, scaled for the screen, that a finger may travel before the move counts
     * as a drag.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays that way, and every later move is
                // left to the child.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with touchSlop 24: dx 30 and dy 10 marks the drag sideways; dx 30 and dy
                // 30, or dx 20, falls through to the parent's own check.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // DOWN and vertical moves still reach SwipeRefreshLayout, which needs them to track its
        // own pull.
        return super.onInterceptTouchEvent(ev);
    }
}
