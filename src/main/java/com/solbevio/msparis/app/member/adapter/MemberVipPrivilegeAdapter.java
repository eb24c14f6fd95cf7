/*
 * Grid adapter like MemberFragmentAdapter with one extra flag. setData takes the items and isCheck
 * together. When isCheck is true, every cell's name is enabled and its icon opaque; otherwise the
 * name is disabled and the icon faded.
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
 * 会员页 VIP 会员权益宫格：选中 VIP 卡（isCheck）时文字加深，否则置灰。
 */
public class MemberVipPrivilegeAdapter extends BaseAdapter {
    private List<MemberBean.DataBean.PrivilegeEntity> list;
    private Context context;
    /**
     * One flag for the whole grid, so switching it takes another setData call, even with the same
     * list.
     */
    private boolean isCheck;

    public MemberVipPrivilegeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MemberBean.DataBean.PrivilegeEntity> list, boolean isCheck) {
        this.list = list;
        this.isCheck = isCheck;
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
            convertView = View.inflate(context, R.layout.item_member_privilege_grid, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_member_privilege_icon);
        TextView name = (TextView) convertView.findViewById(R.id.item_member_privilege_name);
        MemberBean.DataBean.PrivilegeEntity item = list.get(position);
        name.setText(item.getName());
        // setEnabled lets a color state list on the text give the grey look. It is set on every
        // cell, so recycled cells follow the current flag.
        name.setEnabled(isCheck);
        // 40% opacity when unchecked, set on each call for the same recycling reason.
        icon.setAlpha(isCheck ? 1f : 0.4f);
        // A missing icon loads null through the String overload, so a recycled cell loses the old
        // icon.
        if (item.getIcon() != null && item.getIcon().length() > 0) {
            Glide.with(context).load(item.getIcon()).into(icon);
        } else {
            Glide.with(context).load((String) null).into(icon);
        }
        return convertView;
    }
}
