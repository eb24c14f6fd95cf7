/*
 * Binds a list of LaundryListInfoBean to item_laundry_order_info rows that show name, remark and
 * price. The list arrives through setData, which triggers a redraw, and no rows show until then.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.laundry.bean.LaundryListInfoBean;

import java.util.List;

/**
 * 洗衣确认订单页的衣服列表：每件的名称、备注和价格。
 */
public class LaundryConfirmProductAdapter extends BaseAdapter {

    private Activity context;
    private List<LaundryListInfoBean> data;

    /**
     * Holds only the Activity used to inflate rows.
     */
    public LaundryConfirmProductAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show only after another setData
     * or notifyDataSetChanged.
     */
    public void setData(List<LaundryListInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem or getView for rows before
        // setData.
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
        // Inflates only when no recycled row is given. A recycled row still carries the old item's
        // text, so every field is set again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_laundry_order_info, null);
        }
        // A null remark is replaced by "" rather than skipped, so a recycled row loses its old
        // remark. The int price becomes a string before it is passed to DisplayUtil.getPriceOr.
        LaundryListInfoBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.laundry_info_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.laundry_info_remark)).setText(bean.getRemark() == null ? "" : bean.getRemark());
        ((TextView) convertView.findViewById(R.id.laundry_info_price)).setText(DisplayUtil.getPriceOr(bean.getPrice() + ""));
        return convertView;
    }
}
