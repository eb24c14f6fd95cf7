/*
 * List adapter for the sort-order popup of the product list. It shows one row per Order_by_options
 * entry, with its label, in the given order.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.bean.ProductListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的排序方式弹窗（MyPopupWindow1）：每行一个排序方式的 label，行序与 by_options 一致
 */
public class Pro_RecyclerViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProductListBean.Order_by_options> options;
    private final ProductListActivity productListActivity;

    public Pro_RecyclerViewAdapter(Context context, List<ProductListBean.Order_by_options> options, ProductListActivity productListActivity) {
        this.context = context;
        // Null options become an empty list. A non-null list is stored as given, so later changes
        // by the caller show up here, but only after the adapter is notified.
        this.options = options == null ? new ArrayList<ProductListBean.Order_by_options>() : options;
        this.productListActivity = productListActivity;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public ProductListBean.Order_by_options getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a click position maps straight to an entry of
        // options.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when no recycled row is given. Only the label is rebound, so row
            // content depends on the position alone.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option_old, parent, false);
        }
        TextView txtLabel = (TextView) convertView.findViewById(R.id.txtOptionLabel);
        txtLabel.setText(options.get(position).label);
        return convertView;
    }
}
