/*
 * Shows a list of entries as image tiles with names, and opens TagInfo2Activity when one is
 * tapped. setData replaces the list and refreshes everything. getItemCount and onBindViewHolder
 * both read that same list, so setData must run before the RecyclerView asks for items. Each bind
 * sizes the image from the screen width, loads it with Glide, and attaches a click listener that
 * logs an event and passes the entry's name and ids on.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class WardRobeTopAdapter extends RecyclerView.Adapter<WardRobeTopAdapter.ViewHolder> {
    private Context context;
    private List<ConfigsBean.DataEntity.TopListEntity.ValueEntity> data;

    public WardRobeTopAdapter() {
        // The application context belongs to no activity, which is why the click listener adds
        // FLAG_ACTIVITY_NEW_TASK before starting an activity from it.
        context = MyApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout params declared on the item's root in XML are
        // not applied.
        View view = View.inflate(context, R.layout.item_wardrobe_top, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show only after another
     * notify call.
     */
    public void setData(List<ConfigsBean.DataEntity.TopListEntity.ValueEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemTopText.setText(data.get(position).getName());
        int with = DisplayUtil.getDisplayWidthPixels(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each side is a quarter of the screen width minus 5dp. For example, on a 1080px screen
        // where dip2px turns 5dp into 15px, this gives 270 - 15 = 255px.
        params.height = with / 4 - DisplayUtil.dip2px(context, 5);
        params.width = with / 4 - DisplayUtil.dip2px(context, 5);
        holder.itemTopImage.setLayoutParams(params);
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getImages())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(holder.itemTopImage);
        // position is fixed at bind time, so a tap reads whatever entry sits at that index in the
        // current list.
        holder.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "400_UNLIMITED_OPERATION_LABEL_CLICK", data.get(position).getName());
                Intent intent = new Intent(context, TagInfo2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", data.get(position).getName());
                String[] tag = new String[]{data.get(position).getId() + "", data.get(position).getCategory_id() + "", "1"};
                intent.putExtra("data", tag);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_top_image)
        ImageView itemTopImage;
        @BindView(R.id.item_top_text)
        TextView itemTopText;
        @BindView(R.id.item_top_ll)
        View topView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
