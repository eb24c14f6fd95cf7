/*
 * All six callbacks have empty bodies, so a subclass overrides only the ones it needs.
 */
package com.solbevio.msparis.app.commom.selfview.tkrefreshlayout;

/**
 * TwinklingRefreshLayout 的回调，按需覆盖。fraction 为拉动距离与头/尾高度之比（1 为刚好拉满）。
 */
public abstract class RefreshListenerAdapter {

    /** 下拉松手后开始刷新，完成后调 refreshLayout.finishRefreshing()。 */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** 上拉（或滑到底自动）开始加载更多，完成后调 refreshLayout.finishLoadmore()。 */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * Called on every drag move. fraction can exceed 1, up to the maximum pull divided by the head
     * or bottom height.
     */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }
}
