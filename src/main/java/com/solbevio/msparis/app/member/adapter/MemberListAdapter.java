/*
 * Text-only list adapter. setData stores the button beans and redraws, and each row shows one
 * bean's name in an item_member_text layout. Position maps straight to the list index, so a click
 * listener can read the clicked bean with getItem.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.NewMemberBean;

import java.util.List;

/**
 * 会员模块的卡操作按钮列表（购卡、续费、升级…），点击由列表的 OnItemClickListener 处理。
 */
public class MemberListAdapter extends BaseAdapter {
    private List<NewMemberBean.DataBean.CardActionBtnBean> list;
    private Context context;

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference, and null shows no rows. getItem is only valid for positions below
     * getCount.
     */
    public void setData(List<NewMemberBean.DataBean.CardActionBtnBean> list) {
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
            convertView = View.inflate(context, R.layout.item_member_text, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_member_text_tv);
        // The text is overwritten on every call, so a recycled row never keeps an old label. A
        // null name shows as empty text.
        tv.setText(list.get(position).getName());
        return convertView;
    }
}
