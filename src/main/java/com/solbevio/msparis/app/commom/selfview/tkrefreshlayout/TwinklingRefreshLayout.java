/*
 * Wraps one scrollable content child with a header frame above and a footer frame below, and moves
 * all three together by a single offset. Touch interception decides when a vertical drag becomes a
 * pull: only when the child cannot scroll further in that direction and no refresh or load-more is
 * running. onTouchEvent turns the drag into an offset with resistance. On release, it either
 * starts refresh or load-more, or animates back to zero. A view-tree scroll listener can also
 * start load-more by itself when autoLoadMore is set.
 */
package com.solbevio.msparis.app.commom.selfview.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.Footer.LoadingView;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.header.SinaRefreshView;

/**
 * 下拉刷新、上拉加载更多的容器，包住一个可滚动的子 View（RecyclerView、ListView、ScrollView ...）。
 * 子 View 滚到顶再下拉：头部露出，拉过头部高度松手即刷新（onRefresh）；滚到底再上拉：底部露出，
 * 拉过底部高度松手即加载更多（onLoadMore）。setAutoLoadMore(true) 时滚到底就自动加载更多。
 * 刷新、加载结束后由调用方调 finishRefreshing() / finishLoadmore() 收起。
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * The content view: the first child from XML, or the first non-frame child added in code.
     */
    private View mChildView;
    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private SinaRefreshView mHeaderView;
    private LoadingView mBottomView;
    /**
     * The header and footer heights (70 dp and 60 dp) are the pull distances needed to trigger
     * refresh or load-more, and mMaxPull (150 dp) caps the offset in either direction.
     */
    private final float mHeadHeight;
    private final float mBottomHeight;
    private final float mMaxPull;
    private final int mTouchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private RefreshListenerAdapter listener;

    /**
     * pullMode records which pull the current gesture has claimed. It is set in
     * onInterceptTouchEvent and cleared on down, up and cancel.
     */
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;
    private int pullMode = PULL_NONE;
    private float mTouchY;
    private float mOffset;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Fires when the child has reached its bottom yet can still scroll up, that is, its
            // content is taller than the view and has been scrolled. A list that fits on screen
            // never triggers this.
            if (autoLoadMore && enableLoadmore && !isLoadingMore && !isRefreshing && mChildView != null
                    && canChildScrollUp() && !canChildScrollDown()) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = 70 * density;
        mBottomHeight = 60 * density;
        mMaxPull = 150 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML content is child 0. The header and footer are added after it, so they draw on
        // top of it, and applyOffset(0) parks them out of sight.
        mChildView = getChildAt(0);
        addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.BOTTOM));
        applyOffset(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mChildView == null && child != mHeadLayout && child != mBottomLayout) {
            mChildView = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setHeaderView(SinaRefreshView headerView) {
        mHeadLayout.removeAllViews();
        mHeaderView = headerView;
        mHeadLayout.addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomView(LoadingView bottomView) {
        mBottomLayout.removeAllViews();
        mBottomView = bottomView;
        mBottomLayout.addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /** 直接进入刷新（头部展开并回调 onRefresh）。 */
    public void startRefresh() {
        if (isRefreshing || !enableRefresh) {
            return;
        }
        // The flag is set before onRefresh, so a listener that calls finishRefreshing right away
        // clears it, and that call's animateOffset(0) cancels the opening animation.
        isRefreshing = true;
        animateOffset(mHeadHeight);
        mHeaderView.startAnim();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** 直接进入加载更多（底部展开并回调 onLoadMore）。 */
    public void startLoadMore() {
        if (isLoadingMore || !enableLoadmore) {
            return;
        }
        isLoadingMore = true;
        animateOffset(-mBottomHeight);
        mBottomView.startAnim();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        // Does not check isRefreshing, so a call when nothing is refreshing just animates the
        // offset back to zero.
        isRefreshing = false;
        mHeaderView.reset();
        animateOffset(0);
    }

    public void finishLoadmore() {
        isLoadingMore = false;
        mBottomView.reset();
        animateOffset(0);
    }

    private boolean canChildScrollUp() {
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                pullMode = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // No new pull starts while a refresh or load-more is running, so the child keeps
                // receiving touches.
                if (isRefreshing || isLoadingMore) {
                    break;
                }
                float dy = ev.getY() - mTouchY;
                // A downward drag past the slop, with the child at its top, claims the gesture.
                // Resetting mTouchY makes the offset start from zero instead of jumping by the
                // slop.
                if (dy > mTouchSlop && enableRefresh && !canChildScrollUp()) {
                    pullMode = PULL_DOWN;
                    mTouchY = ev.getY();
                    // Returning true takes the rest of the gesture from the child and sends it to
                    // onTouchEvent.
                    return true;
                }
                if (dy < -mTouchSlop && enableLoadmore && !canChildScrollDown()) {
                    pullMode = PULL_UP;
                    mTouchY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullMode == PULL_NONE) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mTouchY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullMode == PULL_DOWN) {
                    // Halving dy adds resistance, and the offset is clamped to 0..mMaxPull. For
                    // example, at density 2 the head is 140 px and the cap is 300 px, so a 200 px
                    // drag gives an offset of 100 and a fraction of about 0.71, and a 400 px drag
                    // gives 200 and 1.43.
                    applyOffset(Math.max(0, Math.min(mMaxPull, dy / 2)));
                    float fraction = mOffset / mHeadHeight;
                    mHeaderView.onPullingDown(fraction);
                    if (listener != null) {
                        listener.onPullingDown(this, fraction);
                    }
                } else {
                    // The same halving and clamping, mirrored below zero. Only the listener hears
                    // about this pull, not the footer view.
                    applyOffset(Math.min(0, Math.max(-mMaxPull, dy / 2)));
                    if (listener != null) {
                        listener.onPullingUp(this, -mOffset / mBottomHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is copied and cleared first, so later events in this gesture fall back
                // to default handling.
                int mode = pullMode;
                pullMode = PULL_NONE;
                if (mode == PULL_DOWN) {
                    float fraction = mOffset / mHeadHeight;
                    if (listener != null) {
                        listener.onPullDownReleasing(this, fraction);
                    }
                    // A pull that reached at least the full header height starts refreshing, which
                    // animates to exactly the header height; shorter pulls reset the header and
                    // snap back.
                    if (fraction >= 1f) {
                        startRefresh();
                    } else {
                        mHeaderView.reset();
                        animateOffset(0);
                    }
                } else {
                    float fraction = -mOffset / mBottomHeight;
                    if (listener != null) {
                        listener.onPullUpReleasing(this, fraction);
                    }
                    if (fraction >= 1f) {
                        startLoadMore();
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void animateOffset(float target) {
        // Cancelling the running animation first stops two animators from writing the offset at
        // once; the new one starts from wherever the offset is now.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** offset > 0：内容下移、头部露出；offset < 0：内容上移、底部露出。 */
    private void applyOffset(float offset) {
        mOffset = offset;
        if (mChildView != null) {
            mChildView.setTranslationY(offset);
        }
        // At offset 0, the header sits one header height above the top and the footer one footer
        // height below its bottom position. An offset equal to the header height therefore brings
        // the header to y 0, and minus the footer height brings the footer fully into view.
        mHeadLayout.setTranslationY(offset - mHeadHeight);
        mHeadLayout.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mBottomLayout.setTranslationY(mBottomHeight + offset);
        mBottomLayout.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
