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
 * 筛选弹窗的尺码宫格：多选，每点一次翻转该项并回调整个列表。
 */
public class SelectSizeAdapter extends BaseAdapter {
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data = new ArrayList<>();
    private Context context;
    public ItemOnclick onclick;

    public SelectSizeAdapter(Context context) {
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

    /** 清空所有选中 */
    public void cleanData() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).select = false;
            }
        }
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
            convertView = View.inflate(context, R.layout.item_member_grid_text, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_member_text_tv);
        tv.setText(data.get(position).getName());
        tv.setSelected(data.get(position).select);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.get(position).select = !data.get(position).select;
                notifyDataSetChanged();
                if (onclick != null) {
                    onclick.itemOnclick(data);
                }
            }
        });
        return convertView;
    }

    public interface ItemOnclick {
        void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data);
    }
}
