/*
 * Shows one row per shipment of an order: the carrier name, the waybill number after the "运单号："
 * label, and a nested ListView that lists that shipment's tracking steps. The caller passes rows
 * in through setData, and the list view then calls getView once for each RowsBean.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.commom.util.ListUtils;

import java.util.List;

/**
 * 一个订单的各个包裹：每行先显示快递公司和运单号，下面用 LogisticsAdapter 画该包裹的物流轨迹。
 */
public class LogisticsHeaderAdapter extends BaseAdapter {

    private final Activity activity;
    private List<LogisticsBean.DataBean.RowsBean> data;

    public LogisticsHeaderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The reference is kept as given. A null list is allowed and gives zero rows, because getCount
     * checks for it.
     */
    public void setData(List<LogisticsBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // A recycled row keeps its inflated layout, but no holder is stored, so all four views are
        // looked up again on every bind.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.logistics_header_item, null);
        }
        TextView company = (TextView) convertView.findViewById(R.id.logistics_header_company);
        TextView expressNo = (TextView) convertView.findViewById(R.id.logistics_header_express_no);
        ListView detail = (ListView) convertView.findViewById(R.id.logistics_header_list);
        LogisticsBean.DataBean.RowsBean row = data.get(position);
        company.setText(row.getCompany());
        expressNo.setText("运单号：" + row.getExpress_no());
        // A new LogisticsAdapter is built on every bind, so a recycled row never shows the
        // previous shipment's steps. The height call runs last, after the nested list has this
        // row's steps.
        LogisticsAdapter adapter = new LogisticsAdapter(activity);
        detail.setAdapter(adapter);
        adapter.setData(row.getExpress_detail());
        ListUtils.setListViewHeightBasedOnChildrens(detail);
        return convertView;
    }
}
