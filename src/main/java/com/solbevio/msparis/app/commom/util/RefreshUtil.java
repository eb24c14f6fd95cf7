/*
 * Static helpers for list screens: they put a pull-to-refresh header and a load-more footer on a
 * TwinklingRefreshLayout, install linear, grid or staggered layout managers on a RecyclerView, and
 * size item views in pixels from the screen width. The header, the footer and the linear and grid
 * managers are built with the application context from MyApplication. Nothing is stored between
 * calls, and each layout call replaces the RecyclerView's current layout manager.
 */
package com.solbevio.msparis.app.commom.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ExStaggeredGridLayoutManager;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.Footer.LoadingView;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.header.SinaRefreshView;

public class RefreshUtil {
    /**
     * A null layout is ignored. Otherwise it gets the arrow header and the animated LoadingView
     * footer, with auto load-more turned on.
     */
    public static void setRefresh(TwinklingRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            SinaRefreshView headerView = new SinaRefreshView(MyApplication.getInstance().getApplicationContext());
            headerView.setArrowResource(R.mipmap.refresh_head_arrow);
            refreshLayout.setHeaderView(headerView);

            LoadingView loadingView = new LoadingView(MyApplication.getInstance().getApplicationContext());
            loadingView.setArrowResource(R.drawable.anim_loading_view);
            refreshLayout.setBottomView(loadingView);
            refreshLayout.setAutoLoadMore(true);
        }
    }

    /**
     * Same setup as setRefresh, but auto load-more is turned off.
     */
    public static void setRefresh2(TwinklingRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            SinaRefreshView headerView = new SinaRefreshView(MyApplication.getInstance().getApplicationContext());
            headerView.setArrowResource(R.mipmap.refresh_head_arrow);
            refreshLayout.setHeaderView(headerView);

            LoadingView loadingView = new LoadingView(MyApplication.getInstance().getApplicationContext());
            loadingView.setArrowResource(R.drawable.anim_loading_view);
            refreshLayout.setBottomView(loadingView);
            refreshLayout.setAutoLoadMore(false);
        }
    }

    /**
     * num is the column count. Each call adds one more scroll listener, so calling it twice on the
     * same RecyclerView leaves two listeners that both invalidate.
     */
    public static StaggeredGridLayoutManager getStaggeredManager(RecyclerView recyclerView, int num) {
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                num,
                StaggeredGridLayoutManager.VERTICAL
        );
        // With gap handling off, the manager does not rearrange items to close gaps. The listener
        // below invalidates span assignments on every scroll state change so spans are worked out
        // again on the next layout.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                manager.invalidateSpanAssignments();
            }
        });
        return manager;
    }

    /**
     * Same setup using the ExStaggeredGridLayoutManager subclass. The manager is not returned, so
     * callers reach it only through recyclerView.getLayoutManager().
     */
    public static void setSrollViewStaggeredManager(RecyclerView recyclerView, int num) {
        final ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(
                num,
                StaggeredGridLayoutManager.VERTICAL
        );
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                manager.invalidateSpanAssignments();
            }
        });

    }

    /**
     * num is the span count, and the manager is returned to the caller.
     */
    public static GridLayoutManager setGridLayoutManager(RecyclerView recyclerView, int num) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getInstance().getApplicationContext(), num);
        gridLayoutManager.setAutoMeasureEnabled(true);//使wrap_content高度生效
        recyclerView.setLayoutManager(gridLayoutManager);
        return gridLayoutManager;
    }


    /**
     * Plain vertical list; unlike setLinearLayout, it leaves auto-measure unchanged.
     */
    public static void setLinearLayoutManagers(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);//使wrap_content高度生效
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public static void setHorizontalLayout(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);//使wrap_content高度生效
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public static int getItemHeight() {
        Context context = MyApplication.getInstance().getApplicationContext();
        // Half the screen width (integer division) minus 15dp, times 1.5 and truncated, plus 90dp.
        // For a 1080px screen where dip2px gives 45 for 15 and 270 for 90: (540 - 45) * 1.5 =
        // 742.5, which becomes 742, then 742 + 270 = 1012.
        return (int) ((DisplayUtil.getDisplayWidthPixels(context) / 2 -
                DisplayUtil.dip2px(context, 15)) * 1.5) + DisplayUtil.dip2px(context, 90);
    }

    /**
     * 瀑布流里一件商品的格子高度（同 getItemHeight()，每件商品一样高）
     */
    public static int getItemHeight(com.solbevio.msparis.app.commom.bean.RowsBean rowsBean) {
        // rowsBean is not read, so every item gets the same height.
        return getItemHeight();
    }

    public static void setIamgeHeight(View itemView) {
        Context context = MyApplication.getApp();
        // The screen width minus 20dp is halved with integer division and then scaled by 1.5. For
        // example, 1080px minus 60px gives 1020, half is 510, and 510 * 1.5 = 765px.
        int imgWidth = DisplayUtil.getDisplayWidthPixels(context) -
                DisplayUtil.dip2px(context, 20);
        int imgHeight = (int) ((imgWidth / 2) * 1.5);
        // These are RelativeLayout params with width matching the parent, so they suit a view
        // whose parent is a RelativeLayout. They replace any params the view already had.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.height = imgHeight;
        itemView.setLayoutParams(imageParams);

    }


    public static void setItemHeight(int height, View itemView) {
        Context context = MyApplication.getApp();

        // height is in pixels and width wraps content. The margins are 10dp on the left and right,
        // 15dp on top and none at the bottom.
        LinearLayout.LayoutParams itemRlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemRlParams.height = height;
        itemRlParams.setMargins(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 10), 0);
        itemView.setLayoutParams(itemRlParams);
    }

}
