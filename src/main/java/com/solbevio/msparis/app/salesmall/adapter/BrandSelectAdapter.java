/*
 * Feeds a list of index letters to a ListView and highlights one of them. setData swaps in a whole
 * new list and setSelectIndex moves the highlight, and each calls notifyDataSetChanged so the
 * visible rows redraw. getView colours every row from selectIndex, so at most one row is
 * highlighted; none is if the index is outside the list.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;

import java.util.List;

/**
 * 品牌列表右侧的字母索引（A-Z、#），选中的字母高亮。
 */
public class BrandSelectAdapter extends BaseAdapter {

    private Activity context;
    private List<String> data;
    /**
     * Starts at 0, so the first letter is highlighted before anything is chosen; it is never
     * checked against the list size.
     */
    private int selectIndex = 0;

    public BrandSelectAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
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
            convertView = View.inflate(context, R.layout.item_brand_select, null);
        }
        TextView letter = (TextView) convertView.findViewById(R.id.item_brand_select_text);
        letter.setText(data.get(position));
        // The colour is set on every bind, not only on the selected row, because a recycled row
        // would otherwise keep the highlight it had last time.
        letter.setTextColor(position == selectIndex ? Color.parseColor("#FF3333") : Color.parseColor("#333333"));
        return convertView;
    }
}
