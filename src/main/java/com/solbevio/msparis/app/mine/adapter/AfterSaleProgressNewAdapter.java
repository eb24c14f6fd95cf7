/*
 * Renders an after-sale status flow from a list of StatusFlowBean entries, one cell per entry.
 * setData replaces the list and refreshes all cells; binding then reads each entry's enable flag
 * to choose the cell's icon and the colour of the connector before it, and hides that connector on
 * the first cell.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBeanNew;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleProgressNewAdapter extends RecyclerView.Adapter<AfterSaleProgressNewAdapter.ViewHolder> {

    public Context context;
    /**
     * Replaced wholesale by setData and may become null, which getItemCount treats as empty.
     */
    public List<RecordDetailsBeanNew.DataBean.StatusFlowBean> data = new ArrayList<>();

    public AfterSaleProgressNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after another notify call.
     */
    public void setData(List<RecordDetailsBeanNew.DataBean.StatusFlowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_after_sale_progress_new, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The first step has nothing before it, so its left connector is hidden; the else branch
        // makes it visible again for recycled holders.
        if (position == 0) {
            holder.left.setVisibility(View.GONE);
        } else {
            holder.left.setVisibility(View.VISIBLE);
        }


        // Only an enable value of exactly 1 counts as reached: schedule_yes with a violet3
        // connector; any other value gives schedule_no and a member_dddddd connector.
        if (data.get(position).getEnable() == 1) {
            holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
            holder.left.setBackgroundColor(context.getResources().getColor(R.color.violet3));
        } else {
            holder.progress_middle.setImageResource(R.mipmap.schedule_no);
            holder.left.setBackgroundColor(context.getResources().getColor(R.color.member_dddddd));
        }

        // Every cell gets the same fixed text; no field of the bean is read for the label.
        holder.progressText.setText("哈哈哈哈");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View left;//左边
        public View right;//右边
        public TextView progressText;//进度文本
        public ImageView progress_middle;//中间图片

        public ViewHolder(View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.left);
            progressText = (TextView) itemView.findViewById(R.id.progress_text);
            progress_middle = (ImageView) itemView.findViewById(R.id.progress_middle);
            right = itemView.findViewById(R.id.right);
        }
    }
}
