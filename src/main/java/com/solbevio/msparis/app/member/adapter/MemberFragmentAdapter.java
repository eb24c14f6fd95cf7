/*
 * Grid adapter for member advantage items. setData stores the list and redraws, and each cell
 * shows the item's name and loads its icon URL with Glide. MemberPrivilegeAdapter inherits it
 * unchanged.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.MemberBean;

import java.util.List;

/**
 * 会员页“会员优势”宫格：每项一个图标和名称。
 */
public class MemberFragmentAdapter extends BaseAdapter {
    private List<MemberBean.DataBean.PrivilegeEntity> list;
    private Context context;

    public MemberFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference, and a null list shows an empty grid.
     */
    public void setData(List<MemberBean.DataBean.PrivilegeEntity> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a new cell. Name and icon are both set again below, so recycled
            // cells are fully rebound.
            convertView = View.inflate(context, R.layout.item_member_privilege_grid, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_member_privilege_icon);
        TextView name = (TextView) convertView.findViewById(R.id.item_member_privilege_name);
        MemberBean.DataBean.PrivilegeEntity item = list.get(position);
        name.setText(item.getName());

        // With no icon, loading null makes Glide cancel the pending load on this view and clear
        // it, so a recycled cell does not keep the previous icon. The cast picks the load(String)
        // overload, because a bare null would be ambiguous.
        if (item.getIcon() != null && item.getIcon().length() > 0) {
            Glide.with(context).load(item.getIcon()).into(icon);
        } else {
            Glide.with(context).load((String) null).into(icon);
        }
        return convertView;
    }
}
