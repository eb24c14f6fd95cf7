/*
 * Grid adapter that loads each image's url into a recycled cell with Glide. The image view is
 * looked up on every getView call, and the caller handles taps on the cells.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBean;

import java.util.List;

/**
 * 售后问题描述里的图片宫格：每格一张缩略图，点击由调用方打开大图浏览。
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private List<RecordDetailsBean.DataBean.DescriptionDetailBean.ImageBean> data;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecordDetailsBean.DataBean.DescriptionDetailBean.ImageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData is called the list is null, and the grid reports zero cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The cell position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image2, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // centerCrop fills the whole cell and trims whatever does not fit. The application context
        // means the loads do not follow the activity's lifecycle.
        Glide.with(MyApplication.getApp()).load(data.get(position).getUrl()).centerCrop().into(image);
        return convertView;
    }
}
