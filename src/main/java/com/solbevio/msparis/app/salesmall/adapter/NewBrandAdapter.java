/*
 * Binds brand rows from AllBrandBean to grid cells that show a name and a logo. The page passes a
 * list to setData, which replaces the reference and triggers a redraw. getCount treats a null list
 * as empty, so the adapter can be attached before the brand data arrives. getView reuses
 * convertView when it can and inflates item_new_brand only when it cannot.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.salesmall.bean.AllBrandBean;

import java.util.List;

/**
 * 品牌列表里推荐品牌的格子：品牌 logo 和品牌名。
 */
public class NewBrandAdapter extends BaseAdapter {

    /**
     * A plain Context is enough here because it is only used to inflate rows and to start Glide.
     */
    private Context context;
    private List<AllBrandBean.DataBean.AllBean.RowsBean> data;

    public NewBrandAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AllBrandBean.DataBean.AllBean.RowsBean> data) {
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
            convertView = View.inflate(context, R.layout.item_new_brand, null);
        }
        AllBrandBean.DataBean.AllBean.RowsBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_new_brand_name)).setText(bean.getName());
        ImageView logo = (ImageView) convertView.findViewById(R.id.item_new_brand_logo);
        // Logo loading is skipped for null or empty strings, so Glide gets no request for a
        // missing logo.
        if (bean.getLogo() != null && !"".equals(bean.getLogo())) {
            Glide.with(context).load(bean.getLogo()).into(logo);
        }
        return convertView;
    }
}
