/*
 * Shows a number of identical slot cells, each with free or paid wording. The cell count comes
 * from count, and isPay picks the text. updata and setDots_price each call notifyDataSetChanged so
 * the grid redraws. Positions themselves serve as the items, since there is no backing list.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;

/**
 * 衣袋里还空着的位置："去凑单"格子，免费的（isPay false）或要付钻石的（isPay true，显示每件的钻石数）。
 * 点格子由页面处理（去挑衣服）。
 */
public class ToJoinAdapter extends BaseAdapter {

    private Activity context;
    private int count;
    private boolean isPay;
    /**
     * Stays 0 until setDots_price is called, so paid cells read 0 per item until then.
     */
    private int dots_price;

    public ToJoinAdapter(Activity context, int count, boolean isPay) {
        this.context = context;
        this.count = count;
        this.isPay = isPay;
    }

    /**
     * 换成新的空位数
     */
    public void updata(int count, boolean isPay) {
        // Negative counts are clamped: updata(-2, …) gives 0 cells instead of a negative count.
        this.count = Math.max(count, 0);
        this.isPay = isPay;
        notifyDataSetChanged();
    }

    /**
     * 付费位置每件要付的钻石数
     */
    public void setDots_price(int dots_price) {
        this.dots_price = dots_price;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned; a cell has no data beyond its index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_to_join, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.item_to_join_text);
        // Paid text includes dots_price, for example 30 gives "付费位 30钻石/件，去凑单".
        text.setText(isPay ? "付费位 " + dots_price + "钻石/件，去凑单" : "免费位，去凑单");
        return convertView;
    }
}
