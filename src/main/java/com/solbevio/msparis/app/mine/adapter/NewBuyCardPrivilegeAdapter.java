/*
 * Serves an empty grid: getCount always returns 0 and getItem always returns null, so the widget
 * gets no rows from it.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 开卡弹窗里的特权宫格。弹窗目前只用赠品列表（setCardGift 会隐藏宫格），没有特权数据，所以宫格为空。
 */
public class NewBuyCardPrivilegeAdapter extends BaseAdapter {

    private final Context context;

    public NewBuyCardPrivilegeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If getView is still called, it returns the recycled view or a blank View, never null.
        return convertView != null ? convertView : new View(context);
    }
}
