/*
 * Shows one string per item_laundry_quality row. The strings come through setData, which redraws
 * the list, and nothing shows before that call.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;

import java.util.List;

/**
 * 质检报告页"处理方式"的说明，一条一行。
 */
public class LaundryQualityAdapter extends BaseAdapter {

    private Activity context;
    private List<String> data;

    public LaundryQualityAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
        // The list is kept by reference, so editing it later needs another setData or
        // notifyDataSetChanged before the change shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so no row is requested before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row view is reused, and its text is overwritten each time so a recycled row
            // shows the right line.
            convertView = View.inflate(context, R.layout.item_laundry_quality, null);
        }
        ((TextView) convertView.findViewById(R.id.laundry_quality_text)).setText(data.get(position));
        return convertView;
    }
}
