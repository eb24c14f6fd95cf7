/*
 * Provides tag views for a FlowTagLayout on the product page, each a fresh item_tags view showing
 * the option name. The list is set in the constructor or replaced with onlyAddAll, and a null in
 * either place leaves an empty list.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ProductsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的标签（FlowTagLayout 里每个标签一个圆角文字），点标签由 FlowTagLayout 回调。
 */
public class TagsAdapter extends BaseAdapter {
    private Activity activity;
    private List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> list = new ArrayList<>();

    public TagsAdapter(Activity activity, List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> list) {
        this.activity = activity;
        // A null argument keeps the initial empty list.
        if (list != null) {
            this.list = list;
        }
    }

    /** 换成这组标签并刷新（FlowTagLayout 随之重排）。 */
    public void onlyAddAll(List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> data) {
        // Replaces the list reference and asks the layout to redraw.
        this.list = data == null ? new ArrayList<ProductsBean.DataEntity.TagsEntity.OptionsEntityX>() : data;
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
        // Inflates a new view on every call without using convertView, so no state carries over
        // from one tag to another.
        View view = View.inflate(activity, R.layout.item_tags, null);
        TextView tv = (TextView) view.findViewById(R.id.item_tags_tv);
        tv.setText(list.get(position).getName());
        return view;
    }
}
