/*
 * RecyclerView adapter for deposit rows. setData supplies the rows together with a type that only
 * matters when a row has no title. Each bind formats the amount and creation time from the row,
 * and every setData call redraws the whole list.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.mine.bean.DepositBean;

import java.util.List;

/**
 * 我的押金列表：每行显示押金名称、金额、状态和时间。type 1 为租衣押金，2 为体验卡押金。
 */
public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.ViewHolder> {

    private final Activity activity;
    private List<DepositBean.DataBean.RowsBean> data;
    /**
     * This stays 0 until setData is called.
     */
    private int type;

    public DepositAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DepositBean.DataBean.RowsBean> data, int type) {
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.deposit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DepositBean.DataBean.RowsBean row = data.get(position);
        String title = row.getTitle();
        if (title == null || title.length() == 0) {
            // Any type other than 2, including the default 0, falls back to the rental-deposit
            // label.
            title = type == 2 ? "体验卡押金" : "租衣押金";
        }
        holder.title.setText(title);
        // AndroidUtil.getIntPrice_not formats the amount, and a yuan sign is put in front of the
        // result.
        holder.amount.setText("¥" + AndroidUtil.getIntPrice_not(row.getAmount()));
        holder.status.setText(row.getStatus_text());
        // created_at is in seconds and DateFormat wants milliseconds, so 1500000000 becomes
        // 1500000000000. The long literal keeps the product from overflowing int, and the date is
        // printed in the device's time zone.
        holder.time.setText(DateFormat.format("yyyy.MM.dd", row.getCreated_at() * 1000L));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView amount;
        TextView status;
        TextView time;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.deposit_item_title);
            amount = (TextView) view.findViewById(R.id.deposit_item_amount);
            status = (TextView) view.findViewById(R.id.deposit_item_status);
            time = (TextView) view.findViewById(R.id.deposit_item_time);
        }
    }
}
