/*
 * List adapter for the rental-period choices on the product detail page. It shows one row per
 * RentalDays option, with its label, in the shared option-row layout.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的租期选项（弹出列表）：每行一个租期的 label
 */
public class RendayOptionListAdapter extends BaseAdapter {

    private final Context context;
    private List<GoodsDetailsBean.RentalDays.Options> dataList = new ArrayList<GoodsDetailsBean.RentalDays.Options>();

    public RendayOptionListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<GoodsDetailsBean.RentalDays.Options> dataList) {
        // Null becomes an empty list. The list is kept by reference and the adapter is not
        // notified here, so the caller notifies it after setting.
        this.dataList = dataList == null ? new ArrayList<GoodsDetailsBean.RentalDays.Options>() : dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public GoodsDetailsBean.RentalDays.Options getItem(int position) {
        // Returns the option object itself, so a clicked position gives the chosen period
        // directly.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when no recycled row is given; reused rows get only their label
            // rebound.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option_old, parent, false);
        }
        TextView txtLabel = (TextView) convertView.findViewById(R.id.txtOptionLabel);
        GoodsDetailsBean.RentalDays.Options option = dataList.get(position);
        txtLabel.setText(option.label);
        return convertView;
    }
}
