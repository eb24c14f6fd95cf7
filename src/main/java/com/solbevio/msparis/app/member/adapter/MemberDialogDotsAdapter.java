/*
 * Draws a fixed row of dot indicators, with the count given at construction and at most one dot
 * marked as selected. setSellect_position chooses the marked dot and redraws all the dots.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;

public class MemberDialogDotsAdapter extends RecyclerView.Adapter<MemberDialogDotsAdapter.ViewHolder> {

    private Context context;
    /**
     * -1 matches no position, so no dot is marked until setSellect_position is called.
     */
    private int sellect_position = -1;
    private int pointCount = 0;

    public MemberDialogDotsAdapter(Context context, int pointCount) {
        this.context = context;
        this.pointCount = pointCount;
    }

    public void setSellect_position(int sellect_position) {
        this.sellect_position = sellect_position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pointCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_login_point, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both branches set the background because recycled holders keep the previous one. For
        // example, after selecting 2, position 2 gets the red drawable and positions 0, 1 and 3
        // get gray.
        if (sellect_position == position) {
            holder.itemPoint.setBackgroundResource(R.drawable.login_select_item_red);
        } else {
            holder.itemPoint.setBackgroundResource(R.drawable.login_select_item_gray);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_point)
        TextView itemPoint;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
