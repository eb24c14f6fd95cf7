/*
 * Multi-select size grid on top of the single-select list adapter. It reuses the parent's binding
 * and click flow, but uses a grid item layout, toggles instead of picking one, and adds a reset
 * that clears every mark.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;

import com.solbevio.msparis.R;

/**
 * 筛选弹窗的尺码宫格：多选，每点一次翻转该项并回调整个列表（其余同 SelectSortAdapter）。
 */
public class SelectSizeAdapter extends SelectSortAdapter {

    public SelectSizeAdapter(Context context) {
        super(context);
    }

    /** 清空所有选中 */
    public void cleanData() {
        // When data is null the loop is skipped, but the redraw still runs.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).select = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int layout() {
        return R.layout.item_member_grid_text;
    }

    @Override
    protected void choose(int position) {
        // Only the tapped option flips, so the other marks stay as they are. Tapping the same size
        // twice returns it to unselected.
        data.get(position).select = !data.get(position).select;
    }
}
