/*
 * ListView adapter for the plan choices. getView reuses row views through a tagged ViewHolder,
 * sets the plan name and shows the check mark from the entity's isOnClick flag. The adapter never
 * changes isOnClick itself. Callers set the flags on the entities and then call upData or
 * notifyDataSetChanged to redraw.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ApplyCarefreeBean;

import java.util.List;

/**
 * 申请无忧（衣服保障）时可选的保障方案：每行一个方案名，isOnClick 为 true 的那一行显示选中标记。
 */
public class ApplyCarefreeAdapter extends BaseAdapter {

    private final Activity activity;
    private List<ApplyCarefreeBean.DataEntity.InsuranceListEntity> list;

    public ApplyCarefreeAdapter(Activity activity, List<ApplyCarefreeBean.DataEntity.InsuranceListEntity> list) {
        this.activity = activity;
        // The list may be null, in which case getCount reports zero rows.
        this.list = list;
    }

    public void upData(List<ApplyCarefreeBean.DataEntity.InsuranceListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and its holder stored as the tag. Recycled views take the holder
        // back, so the lookups run once per row view.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.apply_carefree_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplyCarefreeBean.DataEntity.InsuranceListEntity entity = list.get(position);
        holder.name.setText(entity.getName());
        // INVISIBLE keeps the mark's space, so selected and unselected rows have the same layout.
        holder.check.setVisibility(entity.isOnClick ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView check;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.apply_carefree_item_name);
            check = (ImageView) view.findViewById(R.id.apply_carefree_item_check);
        }
    }
}
