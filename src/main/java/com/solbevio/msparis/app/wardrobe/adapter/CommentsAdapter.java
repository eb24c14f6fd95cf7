/*
 * Renders review rows in a ListView: nickname, time, size, text, an avatar loaded with Glide, and
 * a horizontal RecyclerView of review images. Each inflated row gets a ViewHolder stored as the
 * view's tag. The holder owns one CommentImageAdapter, which is refilled with updata whenever the
 * row is bound again. updateData swaps the whole review list and redraws.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RowsComments;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价列表（详情页前几条、CommentsListActivity 全部）：头像、昵称、时间、尺码、内容、横向评价图。
 */
public class CommentsAdapter extends BaseAdapter {
    private Activity activity;
    private List<RowsComments> list;

    public CommentsAdapter(Activity activity, List<RowsComments> list) {
        this.activity = activity;
        // A null list becomes an empty one so the adapter reports zero rows.
        this.list = list == null ? new ArrayList<RowsComments>() : list;
    }

    /** 加载更多后整表刷新 */
    public void updateData(List<RowsComments> list) {
        // Keeps the caller's list by reference; null becomes an empty list.
        this.list = list == null ? new ArrayList<RowsComments>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view, and the tag holds the holder, so view
        // lookups and image-list setup run once per row view.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RowsComments item = list.get(position);
        holder.nameTv.setText(item.getNickname());
        holder.timeTv.setText(item.getCreated_at());
        // With no size the field is empty rather than showing the prefix with "null".
        holder.sizeTv.setText(item.getSize() == null ? "" : "尺码：" + item.getSize());
        holder.contentTv.setText(item.getContent());
        if (item.getAvatar() != null && item.getAvatar().length() > 0) {
            Glide.with(activity).load(item.getAvatar()).into(holder.avatarIv);
        } else {
            // Loading a null model still goes through Glide so an avatar left from a recycled row
            // is cleared.
            Glide.with(activity).load((String) null).into(holder.avatarIv);
        }
        if (item.getComment_image() != null && item.getComment_image().size() > 0) {
            holder.imageList.setVisibility(View.VISIBLE);
            // Reuses the holder's image adapter and only changes its data.
            holder.imageAdapter.updata(item.getComment_image());
        } else {
            // GONE takes the image strip out of the layout, so reviews without pictures leave no
            // empty gap.
            holder.imageList.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Not static, because it needs the enclosing adapter's activity for its layout manager and
     * image adapter.
     */
    class ViewHolder {
        ImageView avatarIv;
        TextView nameTv;
        TextView timeTv;
        TextView sizeTv;
        TextView contentTv;
        RecyclerView imageList;
        CommentImageAdapter imageAdapter;

        ViewHolder(View view) {
            avatarIv = (ImageView) view.findViewById(R.id.item_comments_avatar);
            nameTv = (TextView) view.findViewById(R.id.item_comments_name);
            timeTv = (TextView) view.findViewById(R.id.item_comments_time);
            sizeTv = (TextView) view.findViewById(R.id.item_comments_size);
            contentTv = (TextView) view.findViewById(R.id.item_comments_content);
            imageList = (RecyclerView) view.findViewById(R.id.item_comments_images);
            // Horizontal orientation makes the review images scroll sideways inside the row.
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageList.setLayoutManager(manager);
            // Starts empty; getView fills it for the bound review.
            imageAdapter = new CommentImageAdapter(activity, new ArrayList<RowsComments.CommentImageBean>());
            imageList.setAdapter(imageAdapter);
        }
    }
}
