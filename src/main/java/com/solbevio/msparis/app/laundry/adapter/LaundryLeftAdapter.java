/*
 * Shows the left-hand category list for a LaundryActivity and keeps one row highlighted. A row is
 * highlighted when its id equals the activity's selectId. A tap writes the tapped id to selectId,
 * calls productList on the activity, and then redraws all rows so the highlight moves. updata
 * swaps in a new category list and redraws.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.laundry.activity.LaundryActivity;
import com.solbevio.msparis.app.laundry.bean.LaundryParentBean;

import java.util.List;

public class LaundryLeftAdapter extends RecyclerView.Adapter<LaundryLeftAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<LaundryParentBean.DataBean.RowsBean> mDatas;
    /**
     * Typed as LaundryActivity rather than Context because the adapter reads and writes selectId
     * and calls productList.
     */
    private LaundryActivity context;

    public LaundryLeftAdapter(LaundryActivity context, List<LaundryParentBean.DataBean.RowsBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_laundry_left, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once per holder here, so binding only sets colours and text.
        viewHolder.select = (View) view.findViewById(R.id.select);
        viewHolder.background = (View) view.findViewById(R.id.background);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.name_eng = (TextView) view.findViewById(R.id.name_eng);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The selected row gets a white background, a visible indicator and dark text. Other rows
        // get a light grey background, lighter text and an INVISIBLE indicator, which still takes
        // up layout space.
        if (mDatas.get(position).getId() == context.selectId) {
            holder.select.setVisibility(View.VISIBLE);
            holder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name_eng.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.select.setVisibility(View.INVISIBLE);
            holder.background.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.name.setTextColor(Color.parseColor("#888888"));
            holder.name_eng.setTextColor(Color.parseColor("#888888"));
        }

        holder.name.setText(mDatas.get(position).getName());
        holder.name_eng.setText(mDatas.get(position).getNameEn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectId is updated before productList runs and before the redraw, so both see
                // the new selection.
                context.selectId = mDatas.get(position).getId();
                context.productList();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the list reference, which may be null, and redraws every row.
     */
    public void updata(List<LaundryParentBean.DataBean.RowsBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View select;
        View background;
        TextView name;
        TextView name_eng;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
