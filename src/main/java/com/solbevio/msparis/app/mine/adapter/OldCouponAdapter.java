/*
 * Shows the older style of coupon in a RecyclerView. setData replaces the list and redraws it.
 * onBindViewHolder uses the coupon's type code to choose how the amount looks: types 1 and 3 show
 * a value with "元", and types 2 and 4 show a number with "%". It then chooses the usage line from
 * the same code and fills in the name, the validity range, the description and a status image.
 * ViewHolder looks up its views by id once, when the row is created.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.OldCouponBean;
import com.solbevio.msparis.app.mine.util.CouponDialog;

import java.util.List;

/**
 * 老版优惠券 RecyclerView
 */
public class OldCouponAdapter extends RecyclerView.Adapter<OldCouponAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData; getItemCount reports zero while it is null.
     */
    private List<OldCouponBean.DataBean.RowsBean> data = null;
    private CouponDialog couponDialog;

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public OldCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<OldCouponBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent without attaching it, so the parent's layout params
        // apply and RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewholder, final int position) {
        // 满减 和 任意金额抵现
        if (data.get(position).getType() == 1 || data.get(position).getType() == 3) {

            AndroidUtil.setCouponTextView(viewholder.coupon_jiage, viewholder.coupon_jiage_point, data.get(position).getDiscount());
            viewholder.coupon_jiage_type.setText("元");
        }
        // 打折 和 任意金额折扣
        else if (data.get(position).getType() == 2 || data.get(position).getType() == 4) {
            // Percentage types use a fixed 28sp amount and hide the decimal-point view.
            viewholder.coupon_jiage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            viewholder.coupon_jiage_type.setText("%");
            viewholder.coupon_jiage_point.setVisibility(View.GONE);
            viewholder.coupon_jiage.setText(data.get(position).getDiscount() + "");
            viewholder.coupon_jiage_type.setVisibility(View.VISIBLE);
        }
        if (data.get(position).getType() == 1) {// 满减
            // A use limit of 0 means there is no spending threshold, so the usage line is hidden.
            if (data.get(position).getUse_limit() == 0) {
                viewholder.coupon_shuoming.setVisibility(View.GONE);
            } else {
                viewholder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
                viewholder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        }
        // 打折 （消费满xx元可用 最高可减xx元）
        else if (data.get(position).getType() == 2) {
            // For type 2 the threshold line always shows, and the cap is added on a new line when
            // the maximum is nonzero; for example, if the limit formats as "100" and the cap as
            // "20", the line reads "满100元使用\n最高可减20元".
            viewholder.coupon_shuoming.setVisibility(View.VISIBLE);
            viewholder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
            if (data.get(position).getDiscount_max_price() != 0) {
                viewholder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用" + "\n最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
            }
        }
        // 任意金额抵用
        else if (data.get(position).getType() == 3) {
            viewholder.coupon_shuoming.setText("满任意金额使用");
            viewholder.coupon_shuoming.setVisibility(View.VISIBLE);
        }
        // 任意金额打折
        else if (data.get(position).getType() == 4) {
            // Type 4 has no threshold, so only the cap decides whether a second line is added.
            if (data.get(position).getDiscount_max_price() == 0) {
                viewholder.coupon_shuoming.setText("满任意金额使用");
                viewholder.coupon_shuoming.setVisibility(View.VISIBLE);
            } else {
                viewholder.coupon_shuoming.setText("满任意金额使用" + "\n最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
                viewholder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        }
        viewholder.coupon_card_name.setText(data.get(position).getName());
        // The validity range is the start and end dates, each formatted by DateUtil and joined
        // with a dash.
        viewholder.coupon_card_time.setText("有效期：" + DateUtil.getCurForStringAnd(data.get(position).getFrom_date()) + "-" + DateUtil.getCurForStringAnd(data.get(position).getTo_date()));

        // 使用条件
        if (data.get(position).getDescription() != null && data.get(position).getDescription().length() > 0) {
            viewholder.coupon_card_shiyon.setText(data.get(position).getDescription());
            viewholder.coupon_card_shiyon_tips.setVisibility(View.VISIBLE);
        } else {
            viewholder.coupon_card_shiyon_tips.setVisibility(View.GONE);
            viewholder.coupon_card_shiyon.setText("");
        }

        // 状态 1 可用
        if (data.get(position).getStatusX() == 1) {
            viewholder.coupon_image.setBackgroundResource(R.mipmap.coupon_inuse);
        } else {
            viewholder.coupon_image.setBackgroundResource(R.mipmap.coupon_overdue);
        }
    }


    /**
     * Keeps each row's views so binding does not need to look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout coupon_layout;
        public TextView coupon_jiage_point;
        public TextView coupon_jiage;
        public TextView coupon_jiage_type;
        public TextView coupon_shuoming;
        public TextView coupon_card_name;
        public TextView coupon_card_time;
        public TextView coupon_card_shiyon;
        public TextView coupon_card_shiyon_tips;
        public ImageView coupon_image;

        public ViewHolder(View rowView) {
            super(rowView);
            coupon_layout = (LinearLayout) rowView.findViewById(R.id.coupon_layout);
            coupon_jiage_point = (TextView) rowView.findViewById(R.id.coupon_jiage_point);
            coupon_jiage = (TextView) rowView.findViewById(R.id.coupon_jiage);
            coupon_jiage_type = (TextView) rowView.findViewById(R.id.coupon_jiage_type);
            coupon_shuoming = (TextView) rowView.findViewById(R.id.coupon_shuoming);
            coupon_card_name = (TextView) rowView.findViewById(R.id.coupon_card_name);
            coupon_card_time = (TextView) rowView.findViewById(R.id.coupon_card_time);
            coupon_card_shiyon = (TextView) rowView.findViewById(R.id.coupon_card_shiyon);
            coupon_card_shiyon_tips = (TextView) rowView.findViewById(R.id.coupon_card_shiyon_tips);
            coupon_image = (ImageView) rowView.findViewById(R.id.coupon_image);
        }
    }
}
