/*
 * Lists point packages, each row showing the point count with "点" and a "¥" price. One row is
 * drawn as selected by comparing its position with index. setData and setIndex both store their
 * value and ask for a redraw.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.mine.bean.UpgradeCardBean;

import java.util.List;

/**
 * 升级卡页的点数包列表：每行显示点数和价格，setIndex 指定的那一行为选中状态。
 */
public class UpgradeCardAdapter extends BaseAdapter {

    private final Activity activity;
    private List<UpgradeCardBean.DataBean.DotsBean> data;
    /**
     * Starts at 0, so the first row is selected before any call to setIndex. A negative value, or
     * one past the end of the list, selects no row.
     */
    private int index;

    public UpgradeCardAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<UpgradeCardBean.DataBean.DotsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * This only stores the position. The selected state is applied the next time getView binds
     * each row.
     */
    public void setIndex(int index) {
        this.index = index;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.upgrade_card_item, null);
        }
        TextView dots = (TextView) convertView.findViewById(R.id.upgrade_card_item_dots);
        TextView price = (TextView) convertView.findViewById(R.id.upgrade_card_item_price);
        UpgradeCardBean.DataBean.DotsBean row = data.get(position);
        dots.setText(row.getDots() + "点");
        price.setText("¥" + AndroidUtil.getIntPrice_not(row.getPrice()));
        // This is set on every bind, so a recycled view does not keep the selected state of the
        // row it showed before.
        convertView.setSelected(position == index);
        return convertView;
    }
}
