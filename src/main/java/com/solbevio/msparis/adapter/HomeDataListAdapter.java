/*
 * List adapter that shows one row per BannerBean, with the bean's name in a reused option-row
 * layout.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧首页（HomeFragment）的专题列表：每行一个专题（BannerBean）的标题
 */
public class HomeDataListAdapter extends BaseAdapter {

    private final Context context;
    private List<BannerBean> dataList = new ArrayList<BannerBean>();

    public HomeDataListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<BannerBean> dataList) {
        // Null becomes an empty list. The list is not copied, and the adapter is not notified
        // here, so the caller notifies it after setting.
        this.dataList = dataList == null ? new ArrayList<BannerBean>() : dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BannerBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled row is given. Reused rows get only their label
        // rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option_old, parent, false);
        }
        TextView txtLabel = (TextView) convertView.findViewById(R.id.txtOptionLabel);
        txtLabel.setText(dataList.get(position).name);
        return convertView;
    }
}
