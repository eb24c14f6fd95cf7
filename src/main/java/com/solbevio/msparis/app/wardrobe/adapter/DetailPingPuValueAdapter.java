/*
 * Shows a flat list of strings as table cells, grouped into rows of count cells, where count is
 * given to the constructor. position / count gives a cell's row. Even rows get the title_bg
 * background and odd rows get font38. The first row of cells is drawn in bold as a header. count
 * must be nonzero, or binding any cell throws an ArithmeticException from the division.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DetailPingPuValueAdapter extends RecyclerView.Adapter<DetailPingPuValueAdapter.ViewHolder> {
    private Context mContext;
    List<String> values = new ArrayList<>();
    /**
     * Cells per row. It is used both for row stripes and to find the bold first row.
     */
    private int count = 0;

    public DetailPingPuValueAdapter(int size) {
        mContext = MyApplication.getApp();
        count = size;
    }

    @Override
    public DetailPingPuValueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_pingpu_value, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example with count 3: position 4 gives row 1, which is odd, so it gets font38. Position
        // 2 gives row 0, which gets title_bg.
        if ((position / count) % 2 == 0) {
            holder.valueRl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.title_bg));
        } else {
            holder.valueRl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.font38));
        }
        // Only positions 0 to count-1 are bold. Both branches set the flag because recycled
        // holders keep their paint state.
        if (position>count-1){
            holder.valueTv.getPaint().setFakeBoldText(false);
        }else {
            holder.valueTv.getPaint().setFakeBoldText(true);
        }
        holder.valueTv.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Replaces the values and redraws every cell. The grouping still uses the count from the
     * constructor.
     */
    public void setData(List<String> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pingpuValueRl)
        RelativeLayout valueRl;
        @BindView(R.id.pingpuValueTv)
        TextView valueTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
