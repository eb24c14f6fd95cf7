// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView 1.x, not served):
// a RecyclerView that asks its LoadingListener for more when scrolled to the end. Pull-to-refresh
// is driven by calling refresh(). Only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && loadingMoreEnabled && !loading && loadingListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** 下拉刷新（由代码触发） */
    public void refresh() {
        // Only this call starts a refresh in this stub, which has no touch handling; the
        // XRecyclerView library also starts one when the list is pulled down past its header.
        if (pullRefreshEnabled && loadingListener != null) {
            loading = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        loading = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
