/*
 * Pull container for both directions. onInterceptTouchEvent finds the visible scrolling child
 * through content(). A downward move past the touch slop is taken when pull-to-refresh is enabled
 * and that child is at its top; an upward move is taken when footer is on and the child is at its
 * bottom. onTouchEvent then reports the drag direction to the scroll listener and, on release,
 * fires the header or footer refresh if the drag went past PULL_DISTANCE. Each refresh flag blocks
 * repeats until the matching complete call.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多的容器：包住一个列表（或滚动视图），
 * 列表已到顶时继续下拉 → OnHeaderRefreshListener；已到底时继续上拉（且 setFooter(true)）→ OnFooterRefreshListener。
 * 调用方在数据回来后调 onHeaderRefreshComplete / onFooterRefreshComplete。
 */
public class PullToRefreshView extends LinearLayout {
    // 拉过这么多像素才算一次刷新
    private static final int PULL_DISTANCE = 60;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnHeaderScrollListener mOnHeaderScrollListener;
    // 是否还能上拉加载更多
    private boolean footer = true;
    // 是否能下拉刷新
    private boolean enablePullTorefresh = true;
    /**
     * Set when a header refresh starts and cleared only by onHeaderRefreshComplete.
     */
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private float mLastMotionY;
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turning this off stops both the interception of upward drags and the firing of footer
     * refreshes.
     */
    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public void setEnablePullTorefresh(boolean enable) {
        this.enablePullTorefresh = enable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener headerScrollListener) {
        mOnHeaderScrollListener = headerScrollListener;
    }

    /**
     * 下拉刷新：由代码触发一次（和手势下拉一样）。
     */
    public void headerRefreshing() {
        // Does nothing while a refresh is running or when no listener is set. enablePullTorefresh
        // is checked by the gesture code, not here.
        if (headerRefreshing || mOnHeaderRefreshListener == null) return;
        headerRefreshing = true;
        mOnHeaderRefreshListener.onHeaderRefresh(this);
    }

    /**
     * 上拉加载更多：由代码触发一次。
     */
    public void footerRefreshing() {
        // Also returns early when footer is off.
        if (footerRefreshing || !footer || mOnFooterRefreshListener == null) return;
        footerRefreshing = true;
        mOnFooterRefreshListener.onFooterRefresh(this);
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    /**
     * Looks only inside the last child. If no visible scrolling view is found there, the last
     * child itself is used for the scroll checks.
     */
    private View content() {
        View c = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        View target = c == null ? null : scrollTarget(c);
        return target != null ? target : c;
    }

    /**
     * 包着的内容里真正滚动的那个列表（可能在 ViewPager 的当前页里）：屏幕上看得到的第一个可滚动视图。
     */
    private static View scrollTarget(View v) {
        // Views that are hidden or entirely off screen are skipped, which also passes over a
        // ViewPager's off-screen pages.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // A view of one of these types is returned without searching inside it.
        if (v instanceof android.widget.AbsListView || v instanceof android.widget.ScrollView
                || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.webkit.WebView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Depth-first search in child order, so the first visible match wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = scrollTarget(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastMotionY;
                View c = content();
                if (c == null) return false;
                // Example: with a slop of 16, a drag from 400 to 430 (dy 30) over a list at its
                // top is intercepted as a pull-down. A dy of -30 at the list's bottom is
                // intercepted for loading more.
                if (dy > touchSlop && enablePullTorefresh && !c.canScrollVertically(-1)) return true;
                if (dy < -touchSlop && footer && !c.canScrollVertically(1)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = e.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mOnHeaderScrollListener != null) {
                    // True means the finger is now below the point where it went down.
                    mOnHeaderScrollListener.onHeaderSroll(e.getRawY() - mLastMotionY > 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = e.getRawY() - mLastMotionY;
                // Example: releasing 80 px below the start fires a header refresh, and 80 px above
                // fires footerRefreshing, which checks footer itself. A release within 60 px
                // either way does nothing.
                if (dy > PULL_DISTANCE && enablePullTorefresh) {
                    headerRefreshing();
                } else if (dy < -PULL_DISTANCE) {
                    footerRefreshing();
                }
                return true;
            default:
                // Other actions go to LinearLayout's default handling.
                return super.onTouchEvent(e);
        }
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnHeaderScrollListener {
        void onHeaderSroll(boolean is_show);
    }
}
