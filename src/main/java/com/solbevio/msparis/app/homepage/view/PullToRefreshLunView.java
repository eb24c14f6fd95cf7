/*
 * Pull-down-to-refresh container. While its last child cannot scroll up any further, a downward
 * drag past the touch slop is intercepted. On release, a pull longer than PULL_DISTANCE fires the
 * header listener. headerRefreshing stays set until the caller calls onHeaderRefreshComplete, so
 * further pulls in between fire nothing.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 只有下拉刷新的容器（衣袋页用）：包住的内容已到顶时继续下拉 → OnHeaderRefreshListener，
 * 数据回来后调用方调 onHeaderRefreshComplete。
 */
public class PullToRefreshLunView extends LinearLayout {
    /**
     * Pixels of raw screen distance between touch-down and release.
     */
    private static final int PULL_DISTANCE = 60;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private boolean footer;
    private boolean headerRefreshing;
    private float mLastMotionY;
    private final int touchSlop;

    public PullToRefreshLunView(Context context) {
        this(context, null);
    }

    public PullToRefreshLunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void headerRefreshing() {
        // Also returns without marking a refresh when no listener is set.
        if (headerRefreshing || mOnHeaderRefreshListener == null) return;
        headerRefreshing = true;
        mOnHeaderRefreshListener.onHeaderRefresh(this);
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, so this start point is still comparable when later
            // events reach onTouchEvent.
            mLastMotionY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            View c = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            // Example: with a touch slop of 16, a finger moving from 500 to 520 over a list
            // already at its top gives 20 > 16, and the list cannot scroll up, so the gesture is
            // taken from the child.
            return c != null && e.getRawY() - mLastMotionY > touchSlop && !c.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = e.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: down at 500 and up at 570 gives 70 > 60, which starts a refresh;
                // releasing at 550 gives 50, which does nothing.
                if (e.getRawY() - mLastMotionY > PULL_DISTANCE) headerRefreshing();
                return true;
            default:
                // Every event is consumed so the view keeps receiving the rest of the gesture.
                return true;
        }
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshLunView view);
    }
}
