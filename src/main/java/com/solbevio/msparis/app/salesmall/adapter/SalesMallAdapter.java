/*
 * Renders the category cells of the mall home page: each CategoryBean gives a name and an image
 * loaded from image_path. The page supplies the list through setData, which redraws the grid. A
 * null list shows no cells, and getView looks up the bean at the requested position on every bind.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.salesmall.bean.CategoryBean;

import java.util.List;

/**
 * 商城首页的分类格子：分类图和分类名（点击由 SalesMallFragment 处理）。
 */
public class SalesMallAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the lifecycle owner for Glide requests.
     */
    private Activity context;
    private List<CategoryBean> data;

    public SalesMallAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the list reference outright; it does not merge with the old list or copy it.
     */
    public void setData(List<CategoryBean> data) {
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
            convertView = View.inflate(context, R.layout.item_salesmall_type, null);
        }
        CategoryBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_salesmall_type_name)).setText(bean.getName());
        ImageView image = (ImageView) convertView.findViewById(R.id.item_salesmall_type_image);
        // Image loading is skipped for null or empty paths, but the name above is still shown.
        if (bean.getImage_path() != null && !"".equals(bean.getImage_path())) {
            Glide.with(context).load(bean.getImage_path()).into(image);
        }
        return convertView;
    }
}
