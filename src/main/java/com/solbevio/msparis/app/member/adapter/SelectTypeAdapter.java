/*
 * Single-select type list that keeps the parent's sort-list behaviour unchanged.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;

/**
 * 筛选弹窗的类型列表：单选，点中即回调（同 SelectSortAdapter）。
 */
public class SelectTypeAdapter extends SelectSortAdapter {

    public SelectTypeAdapter(Context context) {
        super(context);
    }
}
