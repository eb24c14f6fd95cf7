/*
 * Backs a filter option list. getView binds each option's name and select flag to a TextView. A
 * tap runs choose, redraws, then passes the whole option list to the ItemOnclick listener.
 * Subclasses change behaviour only through layout() and choose(). The select flags live on the
 * options in the list given to setData, so the adapter and its caller see the same marks.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗的排序列表：单选，点中即回调。
 */
public class SelectSortAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount is zero before setData. setData can replace it with
     * null, which getCount treats as zero.
     */
    protected List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data = new ArrayList<>();
    private Context context;
    public ItemOnclick onclick;

    public SelectSortAdapter(Context context) {
        this.context = context;
    }

    public void setOnclick(ItemOnclick onclick) {
        this.onclick = onclick;
    }

    /** 保存的是同一个列表，选中标记直接写在选项上。 */
    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
        this.data = data;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reused views skip inflation. Whatever layout() returns must contain
            // item_member_text_tv, or findViewById returns null and setText throws.
            convertView = View.inflate(context, layout(), null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_member_text_tv);
        tv.setText(data.get(position).getName());
        tv.setSelected(data.get(position).select);
        // A fresh listener is set on every bind, so a recycled view always acts on the position it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: flags change first, then the redraw, so the callback receives the
                // already-updated list.
                choose(position);
                notifyDataSetChanged();
                if (onclick != null) {
                    onclick.itemOnclick(data);
                }
            }
        });
        return convertView;
    }

    /** 每项的布局 */
    protected int layout() {
        return R.layout.item_member_text;
    }

    /** 点中一项：单选，只留点中的一项 */
    protected void choose(int position) {
        // Example: with three options and position 1, the flags become false, true, false.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).select = i == position;
        }
    }

    public interface ItemOnclick {
        void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data);
    }
}
