/*
 * Fills a list that compares gift bag contents. Each row comes from four string lists: the first
 * gives the name and the other three give the column values. Each string list is joined with line
 * breaks into one cell. The first row is styled differently. Each of its three columns shows only
 * the first value, parsed as an integer, formatted by AndroidUtil.getIntPrice_not and prefixed
 * with ¥. Other rows show the joined text. Row position also decides which separator line is shown
 * and the text color.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;

import java.util.List;

public class RenewGiftBagAdapter extends BaseAdapter {

    /**
     * One entry per row. Each entry must hold at least four string lists (the name, then three
     * columns), or getView fails with an index error.
     */
    private List<List<List<String>>> data;
    private Context context;
    public RenewGiftBagAdapter(Context context){
        this.context = context;
    }

    public void setData(List<List<List<String>>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData is called, or when data is null, the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row view is inflated only when no recycled view is passed in. The holder is stored
        // as the view's tag so later calls can reuse it.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_gift_bag_dialog, null);
            } catch (InflateException e) {
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With three rows, row 0 shows secondLine, row 2 shows lastLine and row 1 shows
        // secondLine. A single row matches position 0 first, so it never shows lastLine. The next
        // block sets the final text colors, so it must stay after this one.
        if (position == 0){
            viewHolder.secondLine.setVisibility(View.VISIBLE);
            viewHolder.lastLine.setVisibility(View.GONE);
            viewHolder.text1.setTextColor(context.getResources().getColor(R.color.member_FF666666));
            viewHolder.text2.setTextColor(context.getResources().getColor(R.color.member_FF666666));
            viewHolder.text3.setTextColor(context.getResources().getColor(R.color.member_FF666666));
        } else if (position == data.size() - 1){
            viewHolder.secondLine.setVisibility(View.GONE);
            viewHolder.lastLine.setVisibility(View.VISIBLE);
            viewHolder.text1.setTextColor(context.getResources().getColor(R.color.font30));
            viewHolder.text2.setTextColor(context.getResources().getColor(R.color.font30));
            viewHolder.text3.setTextColor(context.getResources().getColor(R.color.font30));
        } else {
            viewHolder.secondLine.setVisibility(View.VISIBLE);
            viewHolder.lastLine.setVisibility(View.GONE);
        }
        if (position == 0){
            viewHolder.text1.setTextColor(context.getResources().getColor(R.color.card_FFD84E6F));
            viewHolder.text2.setTextColor(context.getResources().getColor(R.color.card_FFD84E6F));
            viewHolder.text3.setTextColor(context.getResources().getColor(R.color.card_FFD84E6F));
        } else {
            viewHolder.text1.setTextColor(context.getResources().getColor(R.color.font30));
            viewHolder.text2.setTextColor(context.getResources().getColor(R.color.font30));
            viewHolder.text3.setTextColor(context.getResources().getColor(R.color.font30));
        }
        StringBuffer name = new StringBuffer();
        // Joins the name strings with newlines and no trailing break, so A and B become A, a line
        // break, then B. An empty list gives an empty cell.
        for (int i = 0; i < data.get(position).get(0).size(); i++) {
            if (i != 0){
                name.append("\n");
            }
            name.append(data.get(position).get(0).get(i));
        }
        StringBuffer text1 = new StringBuffer();
        for (int i = 0; i < data.get(position).get(1).size(); i++) {
            if (i != 0){
                text1.append("\n");
            }
            text1.append(data.get(position).get(1).get(i));
        }
        StringBuffer text2 = new StringBuffer();
        for (int i = 0; i < data.get(position).get(2).size(); i++) {
            if (i != 0){
                text2.append("\n");
            }
            text2.append(data.get(position).get(2).get(i));
        }
        StringBuffer text3 = new StringBuffer();
        for (int i = 0; i < data.get(position).get(3).size(); i++) {
            if (i != 0){
                text3.append("\n");
            }
            text3.append(data.get(position).get(3).get(i));
        }

        // Row 0 uses only the first string of each column. Integer.parseInt throws
        // NumberFormatException if that string is not a whole number.
        if (position == 0){
            viewHolder.name.setText(name);
            viewHolder.text1.setText("¥" + AndroidUtil.getIntPrice_not(Integer.parseInt(data.get(position).get(1).get(0))));
            viewHolder.text2.setText("¥" + AndroidUtil.getIntPrice_not(Integer.parseInt(data.get(position).get(2).get(0))));
            viewHolder.text3.setText("¥" + AndroidUtil.getIntPrice_not(Integer.parseInt(data.get(position).get(3).get(0))));
        } else {
            viewHolder.name.setText(name);
            viewHolder.text1.setText(text1);
            viewHolder.text2.setText(text2);
            viewHolder.text3.setText(text3);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.second_line)
        ImageView secondLine;
        @BindView(R.id.last_line)
        View lastLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
