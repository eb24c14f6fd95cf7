/*
 * Supplies FeedbackCategories as plain text rows, labelled from each category's label, to a
 * TXAbsAdapter-based list. Every row is built in code from the stored context rather than
 * inflated, with dp-based padding and a fixed width.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.solbevio.msparis.bean.OrderDetails;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.mireno.app.adapter.TXAbsAdapter;

import java.util.ArrayList;

public class FeedbackCategrayAdapter extends TXAbsAdapter {

    private ArrayList<OrderDetails.FeedbackCategories> categoryList = new ArrayList<OrderDetails.FeedbackCategories>();
    private Context context;

    public FeedbackCategrayAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public void setDataList(ArrayList<OrderDetails.FeedbackCategories> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetails.FeedbackCategories filtItem = categoryList.get(position);
        // convertView is ignored, so a new TextView is created on every call.
        TextView txtView = new TextView(context);
        // Padding is 20dp left and right and 10dp top and bottom, converted to pixels for the
        // current screen density.
        txtView.setPadding(AndroidUtil.dip2px(context, 20), AndroidUtil.dip2px(context, 10), AndroidUtil.dip2px(context, 20), AndroidUtil.dip2px(context, 10));
        // AbsListView parameters give each row a fixed width of 200dp and a height that wraps its
        // text.
        txtView.setLayoutParams(new AbsListView.LayoutParams(
                AndroidUtil.dip2px(context, 200), AbsListView.LayoutParams.WRAP_CONTENT));
        txtView.setText(filtItem.label);
        return txtView;
    }
}
