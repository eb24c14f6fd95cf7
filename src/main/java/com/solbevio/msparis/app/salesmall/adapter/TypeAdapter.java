/*
 * Shows category images in a RecyclerView and opens a list screen for the tapped category. The
 * target screen depends on the type value set through setType and, for the default type, on the
 * category's clothing flag. setData replaces the list and refreshes it. setType does not refresh,
 * but the click listeners read type when tapped, so a change applies to the next tap.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;
import com.solbevio.msparis.app.salesmall.activity.PointListActivity;
import com.solbevio.msparis.app.salesmall.bean.CategoryBean;
import com.solbevio.msparis.app.second.SecondHandListActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesListActivity;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 in that case.
     */
    private List<CategoryBean> data;
    private Context context;
    /**
     * 1 opens second-hand lists and 2 opens new-clothes lists; any other value, including the
     * default 0, routes by category.
     */
    private int type = 0;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate with the parent for layout params but without attaching the view, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads through the application context so the request does not depend on the adapter's
        // context. It runs at high priority, caches the original file on disk, fades in, and falls
        // back to a fixed image on error.
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getImage_path())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .error(R.mipmap.beauty)
                .into(holder.itemImage);

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1 二手列表 2 穿新衣列表
                if (1 == type) {
                    Intent intent = new Intent(context, SecondHandListActivity.class);
                    intent.putExtra("category_id", data.get(position).getId());
                    intent.putExtra("title", data.get(position).getName());
                    context.startActivity(intent);
                } else if (2 == type) {
                    Intent intent = new Intent(context, WearNewClothesListActivity.class);
                    intent.putExtra("category_id", data.get(position).getId());
                    intent.putExtra("title", data.get(position).getName());
                    context.startActivity(intent);

                } else {
                    // For the default type, clothing categories (is_clothes 1) open the clothes
                    // list with the name under "title". Other categories open PointListActivity,
                    // which receives the name under the key "data" instead.
                    if (1 == data.get(position).getIs_clothes()) {
                        //服饰类跳转到服饰列表
                        Intent intent = new Intent();
                        intent.setClass(context, BuyClothesListActivity.class);
                        intent.putExtra("category_id", data.get(position).getId());
                        intent.putExtra("title", data.get(position).getName());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PointListActivity.class);
                        intent.putExtra("category_id", data.get(position).getId());
                        intent.putExtra("data", data.get(position).getName());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Holds the category image, bound by ButterKnife when onCreateViewHolder inflates a new item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
