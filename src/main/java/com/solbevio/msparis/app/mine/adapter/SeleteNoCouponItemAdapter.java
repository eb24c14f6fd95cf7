/*
 * Fills a list of coupon cards from a list of CouponDialogBean items, with one inflated row per
 * item. Rows are reused through a ViewHolder kept in each view's tag. Callers pass the list with
 * setData, which replaces the reference and asks the attached list view to redraw; getCount
 * reports zero until then. Each row shows the discount as an amount or a percentage depending on
 * the coupon type, followed by a usage-condition line, the name, the validity date range and an
 * optional description.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.util.TypedValue;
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

public class SeleteNoCouponItemAdapter extends BaseAdapter {
    public Context context;
    public int index = -1;
    /**
     * Null until setData is called. getCount and getItem treat null as an empty list, so getView
     * is only asked for rows while a list is set.
     */
    public List<CouponDialogBean> data = null;
    private CouponDialog couponDialog;

    public SeleteNoCouponItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given index and redraws every visible row.
     */
    public void setCheckIndex(int index) {
        this.index = index;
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
        // Row ids are just positions, so they change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without a parent only when the list view has no recycled row to
        // offer. The holder caches the child views in the tag, so later binds skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_selete_coupon_item_no, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Types 1 and 3 show the discount as an amount, which AndroidUtil.setCouponTextView
        // spreads over the main and point views. Types 2 and 4 show it as a percent in one 28sp
        // view with the point view hidden. A type outside 1 to 4 leaves the price views as the
        // recycled row had them.
        if (data.get(position).getType() == 1 || data.get(position).getType() == 3) {
            AndroidUtil.setCouponTextView(viewHolder.coupon_jiage, viewHolder.coupon_jiage_point, data.get(position).getDiscount());
            viewHolder.coupon_jiage_type.setText("元");
        } else if (data.get(position).getType() == 2 || data.get(position).getType() == 4) {
            viewHolder.coupon_jiage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            viewHolder.coupon_jiage_type.setText("%");
            viewHolder.coupon_jiage_point.setVisibility(View.GONE);
            viewHolder.coupon_jiage.setText(data.get(position).getDiscount() + "");
        }

        // Type 1 hides the condition line when use_limit is 0 and otherwise shows the spend
        // threshold formatted by AndroidUtil.getIntPrice_not.
        if(data.get(position).getType() == 1){
            if (data.get(position).getUse_limit() == 0) {
                viewHolder.coupon_shuoming.setVisibility(View.GONE);
            } else {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        }else if(data.get(position).getType() == 2){
            // Type 2 always shows the threshold. When discount_max_price is not 0, the text is
            // replaced by a two-line version that puts the cap under the threshold.
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
            if (data.get(position).getDiscount_max_price() != 0) {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用\n"
                        + "最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
            }
        }else if(data.get(position).getType() == 3){
            viewHolder.coupon_shuoming.setText("满任意金额使用");
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
        }else if(data.get(position).getType() == 4){
            // Type 4 uses the same any-amount text and adds the cap on a second line only when
            // discount_max_price is not 0.
            if(data.get(position).getDiscount_max_price() == 0){
                viewHolder.coupon_shuoming.setText("满任意金额使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }else{
                viewHolder.coupon_shuoming.setText("满任意金额使用\n最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.coupon_card_name.setText(data.get(position).getName());
        // Both ends of the validity range go through DateUtil.getCurForStringAnd and are joined by
        // a hyphen after the label.
        viewHolder.coupon_card_time.setText("有效期：" + DateUtil.getCurForStringAnd(data.get(position).getFrom_date()) + "-"
                + DateUtil.getCurForStringAnd(data.get(position).getTo_date()));
        // A null or empty description hides the tips label and blanks the text, so a recycled row
        // does not keep the previous coupon's description.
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
     * Caches the row's child views by id; one holder is created per inflated row and stored in its
     * tag.
     */
    public class ViewHolder {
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

        public ViewHolder(View contentView) {
            coupon_layout = (LinearLayout) contentView.findViewById(R.id.coupon_layout);

            coupon_jiage_point = (TextView) contentView.findViewById(R.id.coupon_jiage_point);
            coupon_jiage = (TextView) contentView.findViewById(R.id.coupon_jiage);
            coupon_jiage_type = (TextView) contentView.findViewById(R.id.coupon_jiage_type);
            coupon_shuoming = (TextView) contentView.findViewById(R.id.coupon_shuoming);

            coupon_card_name = (TextView) contentView.findViewById(R.id.coupon_card_name);
            coupon_card_time = (TextView) contentView.findViewById(R.id.coupon_card_time);
            coupon_card_shiyon = (TextView) contentView.findViewById(R.id.coupon_card_shiyon);
            coupon_card_shiyon_tips = (TextView) contentView.findViewById(R.id.coupon_card_shiyon_tips);

            coupon_image = (ImageView) contentView.findViewById(R.id.coupon_image);

        }
    }

}
