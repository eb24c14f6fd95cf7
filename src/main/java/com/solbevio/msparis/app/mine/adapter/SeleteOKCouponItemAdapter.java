/*
 * Shows the coupons that can be applied, one card per CouponDialogBean, and marks the card whose
 * id, as text, equals coupon_id. setData replaces the list and setCheckIndex replaces the selected
 * id, and each forces a redraw. Each bind picks a background and a colour (coupon_blue or
 * coupon_red) by coupon type. It then writes the condition line, name, validity range and optional
 * description. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.CouponDialogBean;
import com.solbevio.msparis.app.mine.util.CouponDialog;

import java.util.List;

public class SeleteOKCouponItemAdapter extends BaseAdapter {
    public Context mContext;
    public List<CouponDialogBean> data = null;
    /**
     * Compared with each row's id turned into text. It starts empty, and setCheckIndex replaces
     * it.
     */
    public String coupon_id = "";
    private CouponDialog couponDialog;

    public SeleteOKCouponItemAdapter(Context context) {
        this.mContext = context;
    }

    public void setCheckIndex(String coupon_id) {
        this.coupon_id = coupon_id;
        notifyDataSetChanged();
    }

    public void setData(List<CouponDialogBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions; selection is matched by coupon id, not by this value.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // An InflateException is caught only to be rethrown unchanged.
            try {
                convertView = View.inflate(mContext, R.layout.item_selete_coupon_item_ok, null);
            } catch (InflateException e) {
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null id from setCheckIndex becomes an empty string here, so the equals call below
        // cannot fail on it.
        if(coupon_id == null){
            coupon_id = "";
        }
        // If the list or the row is null, the view is returned without rebinding and keeps
        // whatever content it last showed.
        if(coupon_id == null || data == null || data.get(position) == null ){
            return convertView;
        }
        // Example: coupon_id "12" and a row whose getId() gives 12 produces "12".equals("12"), so
        // that row shows the check image. Every other row hides it with GONE.
        if (coupon_id.equals(data.get(position).getId() + "")) {
            viewHolder.selete_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selete_check.setVisibility(View.GONE);
        }

        // Types 1 and 3 use the mine_yuq_2 background and coupon_blue for price, unit and
        // condition text. The amount is split across the main and point views by
        // AndroidUtil.setCouponTextView.
        if (data.get(position).getType() == 1 || data.get(position).getType() == 3) {
            viewHolder.coupon_layout.setBackgroundResource(R.mipmap.mine_yuq_2);
            AndroidUtil.setCouponTextView(viewHolder.coupon_jiage, viewHolder.coupon_jiage_point, data.get(position).getDiscount());
            viewHolder.coupon_jiage_type.setText("元");
            viewHolder.coupon_jiage.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            viewHolder.coupon_jiage_type.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            viewHolder.coupon_shuoming.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
        } else if (data.get(position).getType() == 2 || data.get(position).getType() == 4) {
            viewHolder.coupon_jiage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            viewHolder.coupon_jiage_type.setText("%");
            viewHolder.coupon_jiage_point.setVisibility(View.GONE);
            viewHolder.coupon_layout.setBackgroundResource(R.mipmap.mine_yuq_1);
            viewHolder.coupon_jiage.setText(data.get(position).getDiscount() + "");
            viewHolder.coupon_jiage_type.setVisibility(View.VISIBLE);
            viewHolder.coupon_jiage.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
            viewHolder.coupon_jiage_type.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
            viewHolder.coupon_shuoming.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        }

        // Type 1 hides the condition when use_limit is 0 and otherwise shows the spend threshold
        // formatted by AndroidUtil.getIntPrice_not.
        if (data.get(position).getType() == 1) {
            if (data.get(position).getUse_limit() == 0) {
                viewHolder.coupon_shuoming.setVisibility(View.GONE);
            } else {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        } else if (data.get(position).getType() == 2) {
            // Type 2 always shows the threshold. When discount_max_price is not 0, the text is
            // overwritten with a two-line version that adds the cap.
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
            if (data.get(position).getDiscount_max_price() != 0) {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用\n"
                        + "最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
            }
        } else if (data.get(position).getType() == 3) {
            // Type 3 states that the coupon applies to any amount.
            viewHolder.coupon_shuoming.setText("满任意金额使用");
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
        } else if (data.get(position).getType() == 4) {
            // Type 4 uses the any-amount text as well, and adds the cap on a second line only when
            // discount_max_price is not 0.
            if (data.get(position).getDiscount_max_price() == 0) {
                viewHolder.coupon_shuoming.setText("满任意金额使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            } else {
                viewHolder.coupon_shuoming.setText("满任意金额使用\n最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.coupon_card_name.setText(data.get(position).getName());
        // Start and end dates go through DateUtil.getCurForStringAnd and are joined with a hyphen
        // after the label.
        viewHolder.coupon_card_time.setText("有效期：" + DateUtil.getCurForStringAnd(data.get(position).getFrom_date()) + "-"
                + DateUtil.getCurForStringAnd(data.get(position).getTo_date()));
        // A null or empty description hides the tips label and clears the text, so a recycled row
        // does not show the previous description.
        if (data.get(position).getDescription() == null || data.get(position).getDescription().length() <= 0) {
            viewHolder.coupon_card_shiyon_tips.setVisibility(View.GONE);
            viewHolder.coupon_card_shiyon.setText("");
        } else {
            viewHolder.coupon_card_shiyon.setText(data.get(position).getDescription());
            viewHolder.coupon_card_shiyon_tips.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches each row's child views by id. One holder is created per inflated row and stored in
     * its tag.
     */
    public class ViewHolder {
        public ImageView selete_check;
        public LinearLayout coupon_layout;

        public TextView coupon_jiage_point;
        public TextView coupon_jiage;
        public TextView coupon_jiage_type;
        public TextView coupon_shuoming;

        public TextView coupon_card_name;
        public TextView coupon_card_time;
        public TextView coupon_card_shiyon;
        public TextView coupon_card_shiyon_tips;
        public TextView coupon_card_look;

        public ViewHolder(View contentView) {
            selete_check = (ImageView) contentView.findViewById(R.id.selete_check);
            coupon_layout = (LinearLayout) contentView.findViewById(R.id.coupon_layout);

            coupon_jiage_point = (TextView) contentView.findViewById(R.id.coupon_jiage_point);
            coupon_jiage = (TextView) contentView.findViewById(R.id.coupon_jiage);
            coupon_jiage_type = (TextView) contentView.findViewById(R.id.coupon_jiage_type);
            coupon_shuoming = (TextView) contentView.findViewById(R.id.coupon_shuoming);

            coupon_card_name = (TextView) contentView.findViewById(R.id.coupon_card_name);
            coupon_card_time = (TextView) contentView.findViewById(R.id.coupon_card_time);
            coupon_card_shiyon = (TextView) contentView.findViewById(R.id.coupon_card_shiyon);
            coupon_card_shiyon_tips = (TextView) contentView.findViewById(R.id.coupon_card_shiyon_tips);
            coupon_card_look = (TextView) contentView.findViewById(R.id.coupon_card_look);

        }
    }

}
