/*
 * Shows brand groups on the mall home page, one row per BuysalesMallBean.BrandBean. Each row shows
 * the group title and all brand names in that group joined on one line. setData replaces the list
 * and redraws, and a null list gives no rows.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.salesmall.bean.BuysalesMallBean;

import java.util.List;

/**
 * 商城首页的品牌：一组一行，组名和组里的品牌名。
 */
public class SalesMallBrandAdapter extends BaseAdapter {

    private Activity context;
    private List<BuysalesMallBean.BrandBean> data;

    public SalesMallBrandAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<BuysalesMallBean.BrandBean> data) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_salesmall_brand, null);
        }
        BuysalesMallBean.BrandBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_salesmall_brand_title)).setText(bean.getTitle() == null ? "" : bean.getTitle());
        // Names are built fresh for each bind, so nothing carries over from the row that was
        // recycled.
        StringBuilder names = new StringBuilder();
        // A group with a null rows list shows an empty names line instead of failing.
        if (bean.getRows() != null) {
            for (BuysalesMallBean.BrandRowBean row : bean.getRows()) {
                // The separator goes only between entries: rows A, B and C give "A  B  C", and a
                // single row gives just "A".
                if (names.length() > 0) {
                    names.append("  ");
                }
                names.append(row.getName());
            }
        }
        ((TextView) convertView.findViewById(R.id.item_salesmall_brand_names)).setText(names.toString());
        return convertView;
    }
}
