/*
 * A linear layout manager that catches an IndexOutOfBoundsException thrown during a layout pass,
 * so that pass ends quietly instead of crashing; any other exception still propagates.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据刷新时不因下标越界崩溃的 LinearLayoutManager（押金列表）。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 数据在布局过程中被换掉：跳过这一次布局
        }
    }
}
