/*
 * ListView adapter that draws each shared post in the discover lists and sends taps on a row to
 * other screens. Callers hand it a list and call initMerge after changing it. The adapter keeps
 * whatever list reference it was last given, so MyCircleActivity can pass its own list each time.
 * getView recycles rows through a ViewHolder and rebinds every field and listener on each call. A
 * like tap only sends a request through FindUtil; the visible state changes when the owner updates
 * the row from a file_discover broadcast and calls initMerge again.
 */
package com.solbevio.msparis.app.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.FindListBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.find.activity.CircleFriendsActivity;
import com.solbevio.msparis.app.find.activity.MyCircleActivity;
import com.solbevio.msparis.app.find.util.FindUtil;
import com.solbevio.msparis.app.find.view.MultiImageView;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表的一条晒图：头像、昵称、文字、图片、时间地点、点赞数和评论数。
 * 点整条看详情（CircleFriendsActivity），点头像看这个人的晒图（MyCircleActivity），点赞心切换点赞。
 */
public class FindAdapter extends BaseAdapter {
    private final Activity context;
    /**
     * Not final, because initMerge swaps the reference.
     */
    private List<FindListBean.DataEntity.RowsEntity> data;
    // 列表上方的分割线：有数据时才显示
    private final View line;

    public FindAdapter(Activity context, List<FindListBean.DataEntity.RowsEntity> data, View line) {
        this.context = context;
        // A null list becomes an empty one, so getCount never sees null.
        this.data = data == null ? new ArrayList<FindListBean.DataEntity.RowsEntity>() : data;
        this.line = line;
    }

    public void initMerge(List<FindListBean.DataEntity.RowsEntity> data) {
        // Replaces the reference rather than copying, so the caller keeps ownership of the list.
        this.data = data == null ? new ArrayList<FindListBean.DataEntity.RowsEntity>() : data;
        if (line != null) {
            line.setVisibility(this.data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FindListBean.DataEntity.RowsEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when there is no recycled view; the holder caches the child lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.item_find_head);
            holder.name = (TextView) convertView.findViewById(R.id.item_find_name);
            holder.content = (TextView) convertView.findViewById(R.id.item_find_content);
            holder.images = (MultiImageView) convertView.findViewById(R.id.item_find_images);
            holder.time = (TextView) convertView.findViewById(R.id.item_find_timeTv);
            holder.zan = (ImageView) convertView.findViewById(R.id.item_find_zanIv);
            holder.zanNum = (TextView) convertView.findViewById(R.id.item_find_collectTv);
            holder.commentNum = (TextView) convertView.findViewById(R.id.item_find_commentTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field and listener below is set on each call, because a recycled view still holds
        // the previous row's values and listeners.
        final FindListBean.DataEntity.RowsEntity item = data.get(position);
        Glide.with(context).load(item.getHead_image()).transform(new GlideCircleTransform(context)).into(holder.head);
        holder.name.setText(item.getName());
        holder.content.setText(item.getContent());
        holder.images.setList(item.getImages());
        // Time and address are joined by two spaces. With no time and address X, the line reads
        // two spaces then X; with neither, it is empty.
        holder.time.setText((item.getCreated_at() == null ? "" : item.getCreated_at())
                + (item.getAddress() == null ? "" : "  " + item.getAddress()));
        // Only an is_like value of 1 counts as liked.
        holder.zan.setImageResource(item.getIs_like() == 1 ? R.mipmap.find_zan_yes : R.mipmap.find_zan_no);
        holder.zanNum.setText(String.valueOf(item.getLike_num()));
        holder.commentNum.setText(String.valueOf(item.getComment_num()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as a string built with + "".
                context.startActivity(new Intent(context, CircleFriendsActivity.class)
                        .putExtra("circle_friends_id", item.getId() + ""));
            }
        });
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyCircleActivity reads user_id with getStringExtra, so the numeric id is turned
                // into a string first.
                context.startActivity(new Intent(context, MyCircleActivity.class)
                        .putExtra("user_id", item.getUser_id() + ""));
            }
        });
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite state: a liked row (1) requests 0, and any other value
                // requests 1. Nothing changes locally here.
                if (!AccountUtil.showLoginView(context)) {
                    // 结果由广播 file_discover（type 1）回到列表
                    FindUtil.like(item.getId(), item.getIs_like() == 1 ? 0 : 1);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
        TextView content;
        MultiImageView images;
        TextView time;
        ImageView zan;
        TextView zanNum;
        TextView commentNum;
    }
}
