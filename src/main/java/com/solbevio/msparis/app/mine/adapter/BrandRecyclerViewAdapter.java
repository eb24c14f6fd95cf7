/*
 * Backs one RecyclerView that shows brand-group rows first and then one row per all-brands
 * category. updateData swaps both lists and redraws. getItemCount counts the brand rows plus one
 * extra and the category rows. allStart, driven by setAllPosition, marks where category rows
 * begin, and getItemViewType uses it to choose which holder onCreateViewHolder builds.
 * onBindViewHolder fills brand rows by fixed position and category rows by position minus
 * allStart, each with a new nested adapter.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.adapter.AllBrandAdapter;
import com.solbevio.msparis.app.salesmall.adapter.NewBrandAdapter;
import com.solbevio.msparis.app.salesmall.bean.AllBrandBean;
import com.solbevio.msparis.app.salesmall.bean.AllBrandItemBean;

import java.util.List;

/**
 * 品牌
 */

public class BrandRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Brand groups, each tagged with a level; rows 0 to 2 each show the first group whose level is
     * 1, 2 or 3.
     */
    private List<AllBrandBean.DataBean.BrandByCategoryBean> brandList;
    /**
     * One entry per category row, read at index position minus allStart().
     */
    private List<AllBrandItemBean> allList;
    /**
     * Public, but rewritten from zero on every getItemCount call, so it holds the most recent
     * count.
     */
    public int countSize = 0;
    /**
     * Index of the first category row; the default -1 puts every position at or after it, so all
     * rows count as category rows until setAllPosition is called.
     */
    private int setAllPosition = -1;
    private Context context;
    AllBrandAdapter allBrandAdapter;
    NewBrandAdapter newBrandAdapter;
    private static final int ITEM_TYPE_BRAND = 0;
    private static final int ITEM_TYPE_ALL = 1;

    public BrandRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<AllBrandBean.DataBean.BrandByCategoryBean> brandList, List<AllBrandItemBean> allList) {
        this.brandList = brandList;
        this.allList = allList;
        notifyDataSetChanged();
    }

    public void setAllPosition(int allPosition) {
        this.setAllPosition = allPosition;
    }

    /**
     * Example: 3 brand groups and 5 categories give 3 + 1 + 5 = 9 rows; an empty or null list adds
     * nothing.
     */
    @Override
    public int getItemCount() {
        countSize = 0;
        if (null != brandList && brandList.size() > 0) {
            countSize += brandList.size() + 1;
        }
        if (null != allList && allList.size() > 0) {
            countSize += allList.size();
        }
        return countSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position < allStart() ? ITEM_TYPE_BRAND : ITEM_TYPE_ALL;
    }

    /**
     * With no brand groups and a positive setAllPosition, category rows start at 0. For example,
     * an empty brandList and setAllPosition 4 give 0, so position 2 reads allList[2]. If brandList
     * has entries, position 6 reads allList[6 - 4] = allList[2].
     */
    private int allStart() {
        return (brandList == null || brandList.isEmpty()) && setAllPosition > 0 ? 0 : setAllPosition;
    }

    /**
     * Both layouts are inflated on every call, and only the one matching viewType is used. An
     * unknown viewType returns null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        View item_brand_brand = View.inflate(context, R.layout.item_brand_brand, null);
        View item_brand_all = View.inflate(context, R.layout.item_brand_all, null);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_BRAND:
                holder = new BrandViewHolder(item_brand_brand);
                break;
            case ITEM_TYPE_ALL:
                holder = new AllViewHolder(item_brand_all);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            if (position == 0) {
                ((BrandViewHolder) holder).brandImage.setImageResource(R.mipmap.brand_type1);
                ((BrandViewHolder) holder).brandList.setVisibility(View.VISIBLE);
                // The field keeps only the adapter most recently bound; each brand row gets its
                // own new instance.
                newBrandAdapter = new NewBrandAdapter(context);
                ((BrandViewHolder) holder).brandList.setAdapter(newBrandAdapter);
                // The loop stops at the first group with level 1. If no group matches, the grid
                // keeps an adapter that has no data set.
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).getLevel() == 1) {
                        newBrandAdapter.setData(brandList.get(i).getRows());
                        return;
                    }
                }
            } else if (position == 1) {
                ((BrandViewHolder) holder).brandImage.setImageResource(R.mipmap.brand_type2);
                ((BrandViewHolder) holder).brandList.setVisibility(View.VISIBLE);
                newBrandAdapter = new NewBrandAdapter(context);
                ((BrandViewHolder) holder).brandList.setAdapter(newBrandAdapter);
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i)!= null &&brandList.get(i).getLevel() == 2) {
                        newBrandAdapter.setData(brandList.get(i).getRows());
                        return;
                    }
                }
            } else if (position == 2) {
                ((BrandViewHolder) holder).brandImage.setImageResource(R.mipmap.brand_type3);
                ((BrandViewHolder) holder).brandList.setVisibility(View.VISIBLE);
                newBrandAdapter = new NewBrandAdapter(context);
                ((BrandViewHolder) holder).brandList.setAdapter(newBrandAdapter);
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).getLevel() == 3) {
                        newBrandAdapter.setData(brandList.get(i).getRows());
                        return;
                    }
                }
            } else if (position == 3) {
                ((BrandViewHolder) holder).brandImage.setImageResource(R.mipmap.brand_type4);
                ((BrandViewHolder) holder).brandList.setVisibility(View.GONE);
            }

        } else if (holder instanceof AllViewHolder) {
            ((AllViewHolder) holder).itemBrandTitle.setText(allList.get(position - allStart()).getTextType());
            // A new adapter is built on every bind, so a recycled holder drops its previous
            // category data.
            allBrandAdapter = new AllBrandAdapter(context);
            ((AllViewHolder) holder).itemBrandList.setAdapter(allBrandAdapter);
            allBrandAdapter.setData(allList.get(position - allStart()).getRows());
        }
    }

    //品牌布局
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_image)
        ImageView brandImage;
        @BindView(R.id.brand_list)
        AllGridView brandList;
        @BindView(R.id.brand_layout)
        LinearLayout brandLayout;

        public BrandViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //所有品牌
    public class AllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_brand_title)
        TextView itemBrandTitle;
        @BindView(R.id.item_brand_list)
        AllListView itemBrandList;

        public AllViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
