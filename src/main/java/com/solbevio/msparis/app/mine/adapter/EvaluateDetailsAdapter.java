/*
 * ListView adapter that loads each image's src into a recycled row with Glide. The image view is
 * looked up again on every getView call, because no holder is kept.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.mine.bean.EvaluateDetailsBean;

import java.util.List;

/**
 * 评价详情里的晒图：一行一张大图，点击由调用方打开大图浏览。
 */
public class EvaluateDetailsAdapter extends BaseAdapter {

    private final Activity activity;
    private List<EvaluateDetailsBean.DataBean.ImagesBean> data;

    public EvaluateDetailsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<EvaluateDetailsBean.DataBean.ImagesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData is called the list is null, and the adapter reports zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.evaluate_details_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.evaluate_details_item_image);
        // Glide is given the application context, so these loads are not tied to the activity's
        // lifecycle.
        Glide.with(MyApplication.getApp()).load(data.get(position).getSrc()).into(image);
        return convertView;
    }
}
