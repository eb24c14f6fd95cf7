/*
 * Binds a RecyclerView of usage-history rows. Each row shows a remark, a full creation timestamp
 * and, for action type 1, a signed day count. setData replaces the list and redraws; getItemCount
 * is zero until it is called. The reward_day string is split into its first character, used as a
 * sign, and the rest. The sign picks green for "-" and violet for "+".
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.UseDetailsBean;

import java.util.List;

public class UseDetailsItemAdapter extends RecyclerView.Adapter<UseDetailsItemAdapter.ViewHolder> {
    public Context context;
    public List<UseDetailsBean.DataBean.RowsBean> list = null;

    public UseDetailsItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UseDetailsBean.DataBean.RowsBean> recycleList) {
        this.list = recycleList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the item's root in the XML are not
        // applied.
        View view = View.inflate(context, R.layout.item_usedetails, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Title and time are rewritten on every bind, so a recycled holder never keeps old values
        // for these two.
        holder.item_use_details_title.setText(list.get(position).getRemark());
        holder.item_use_details_time.setText(DateUtil.getCurForString_all(list.get(position).getCreated_at()));

        // Only a non-empty reward_day is parsed. A null or empty value hides both the day count
        // and the point layout.
        if(list.get(position).getReward_day() != null && list.get(position).getReward_day().length() > 0){
            // Example: "+3" gives type "+" and num "3"; with action type 1 the count reads "+3天"
            // in violet, while "-5" reads "-5天" in green. Any other first character leaves the
            // colours as the holder last had them.
            String type = list.get(position).getReward_day().substring(0, 1);
            String num = list.get(position).getReward_day().substring(1, list.get(position).getReward_day().length());
            if(type.equals("-")){
                holder.item_use_details_num.setTextColor(context.getResources().getColor(R.color.green));
                holder.item_use_details_point_type.setTextColor(context.getResources().getColor(R.color.green));
                // The point image background follows the sign too: green_point for minus and
                // buycard_detail_point for plus.
                holder.item_use_details_point_image.setBackgroundResource(R.drawable.green_point);
                holder.item_use_details_point_num.setTextColor(context.getResources().getColor(R.color.green));
            }else if(type.equals("+")){
                holder.item_use_details_num.setTextColor(context.getResources().getColor(R.color.violet));
                holder.item_use_details_point_type.setTextColor(context.getResources().getColor(R.color.violet));
                holder.item_use_details_point_image.setBackgroundResource(R.drawable.buycard_detail_point);
                holder.item_use_details_point_num.setTextColor(context.getResources().getColor(R.color.violet));
            }


            // Action type 1 shows the day count and hides the point layout. Types 2 and 3 hide
            // both. Any other type leaves visibility as it was after the previous bind.
            if(list.get(position).getAction_type() == 1){
                holder.item_use_details_num.setText(type + num + "天");
                holder.item_use_details_point_layout.setVisibility(View.GONE);
                holder.item_use_details_num.setVisibility(View.VISIBLE);
            } else if(list.get(position).getAction_type() == 2){
                holder.item_use_details_point_layout.setVisibility(View.GONE);
                holder.item_use_details_num.setVisibility(View.GONE);
            }else if(list.get(position).getAction_type() == 3){
                holder.item_use_details_point_layout.setVisibility(View.GONE);
                holder.item_use_details_num.setVisibility(View.GONE);
            }
        }else{
            holder.item_use_details_point_layout.setVisibility(View.GONE);
            holder.item_use_details_num.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's child views, found once by id when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_use_details_title;
        public TextView item_use_details_time;

        public TextView item_use_details_num;
        public TextView item_use_details_point_type;
        public TextView item_use_details_point_num;
        public LinearLayout item_use_details_point_layout;
        public ImageView item_use_details_point_image;

        public ViewHolder(View itemView) {
            super(itemView);
            item_use_details_title = (TextView) itemView.findViewById(R.id.item_use_details_title);
            item_use_details_time = (TextView) itemView.findViewById(R.id.item_use_details_time);

            item_use_details_num = (TextView) itemView.findViewById(R.id.item_use_details_num);
            item_use_details_point_type = (TextView) itemView.findViewById(R.id.item_use_details_point_type);
            item_use_details_point_num = (TextView) itemView.findViewById(R.id.item_use_details_point_num);
            item_use_details_point_layout = (LinearLayout) itemView.findViewById(R.id.item_use_details_point_layout);
            item_use_details_point_image = (ImageView) itemView.findViewById(R.id.item_use_details_point_image);

        }
    }
}
