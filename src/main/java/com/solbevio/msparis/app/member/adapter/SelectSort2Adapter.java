/*
 * Single-select sort list. Besides the parent's select mark, it sets select_end on exactly the
 * tapped option and clears it on every other option.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;

/**
 * 筛选弹窗（第二版）的排序列表：单选，点中即回调（同 SelectSortAdapter）。
 */
public class SelectSort2Adapter extends SelectSortAdapter {

    public SelectSort2Adapter(Context context) {
        super(context);
    }

    /** 单选：只留点中的一项，选中即确定（select_end，筛选条件按它拼） */
    @Override
    protected void choose(int position) {
        // The parent sets select first. select_end then mirrors it for the same position, so both
        // flags agree after a tap.
        super.choose(position);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).select_end = i == position;
        }
    }
}
