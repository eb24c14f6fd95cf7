/*
 * Shows one description image per DescriptionEntity, taken from the list handed to the
 * constructor. No setter exists, so the adapter shows whatever that same list reference holds when
 * the view asks for rows. A null list counts as empty, and getView loads each non-empty URL with a
 * fixed query suffix added.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.DescriptionEntity;

import java.util.List;

/**
 * 商品详情里的说明图（other_description），一张一行；点开由页面按 detail 处理。
 */
public class DetailsItemAdpater extends BaseAdapter {

    private Activity context;
    private List<DescriptionEntity> data;

    public DetailsItemAdpater(Activity context, List<DescriptionEntity> data) {
        this.context = context;
        // The reference is stored as given, so changes made to that list appear once
        // notifyDataSetChanged is called.
        this.data = data;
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
            convertView = View.inflate(context, R.layout.item_details_description, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_details_description_image);
        String url = data.get(position).getUrl();
        // Null or empty URLs skip loading, so Glide is never asked for a URL made of the suffix
        // alone.
        if (url != null && !"".equals(url)) {
            // Glide.with(context) ties the request to the Activity's lifecycle, so loads stop when
            // that Activity is destroyed.
            Glide.with(context).load(url + "?imageslim").into(image);
        }
        return convertView;
    }
}
