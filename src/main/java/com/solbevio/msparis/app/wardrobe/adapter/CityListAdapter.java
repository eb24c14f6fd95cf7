/*
 * Backs a list of region names for one level at a time; initMerge swaps in the next level's list
 * and redraws. Each row's text, selected state and color come from the bean's isSelect flag.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送地区的列表（省、市、区一级一级选），选中的一项文字加深。
 */
public class CityListAdapter extends BaseAdapter {
    private Activity activity;
    private List<CityBean> list;

    public CityListAdapter(Activity activity, List<CityBean> list) {
        this.activity = activity;
        // A null list becomes an empty one so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<CityBean>() : list;
    }

    /** 换成下一级的列表（保存同一个列表） */
    public void initMerge(List<CityBean> list) {
        // Keeps the caller's list by reference and redraws it; null again becomes an empty list.
        this.list = list == null ? new ArrayList<CityBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, and every attribute below is set on each call so a recycled row
            // never keeps the previous item's selection.
            convertView = View.inflate(activity, R.layout.item_member_text, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_member_text_tv);
        tv.setText(list.get(position).getName());
        tv.setSelected(list.get(position).isSelect);
        // Selected items use opaque black 0xff000000 and the rest opaque gray 0xff999999.
        tv.setTextColor(list.get(position).isSelect ? 0xff000000 : 0xff999999);
        return convertView;
    }
}
