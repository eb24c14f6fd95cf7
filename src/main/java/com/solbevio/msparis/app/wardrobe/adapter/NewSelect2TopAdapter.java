/*
 * Shows the chosen filter options as a horizontal row of tags, each labeled with the option name
 * plus " ×". Tapping a tag only reports that option to the OnChangeListener. Removing the option
 * from the filter and calling setData with the new list is left to the listener's owner.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选头部的已选条件（横向一排小标签）；点一个标签回调 change(该选项)，由外面把它从条件里去掉。
 */
public class NewSelect2TopAdapter extends RecyclerView.Adapter<NewSelect2TopAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<>();
    private OnChangeListener listener;

    public NewSelect2TopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list) {
        // A null list becomes an empty one; any other list is kept by reference.
        this.list = list == null ? new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>() : list;
        notifyDataSetChanged();
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tags, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The option is captured per bind, so a tap reports the option bound to that row at that
        // moment.
        final ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX item = list.get(position);
        holder.tv.setText(item.getName() + " ×");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.change(item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_tags_tv);
        }
    }

    /**
     * Receives the tapped option, exactly as it was in the list given to setData.
     */
    public interface OnChangeListener {
        void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX optionsEntityX);
    }
}
