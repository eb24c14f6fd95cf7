/*
 * Shows coupons in a RecyclerView and styles each card by coupon type. Types 1 and 3 get a blue
 * amount, which AndroidUtil.setCouponTextView spreads over the price and price-point views. Types
 * 2 and 4 get a red percentage. Every type then gets its own usage-condition text, a validity
 * period and an optional description. setData replaces the list and redraws; until then
 * getItemCount treats null data as zero rows. Tapping a card creates a CouponDialog for that
 * coupon.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.CouponDialogBean;
import com.solbevio.msparis.app.mine.util.CouponDialog;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Null until setData is called. Bind only runs when getItemCount is positive, so bind never
     * reads it while it is null.
     */
    private List<CouponDialogBean> data;
    private Context mContext;
    /**
     * Holds the dialog created by the latest tap; each tap replaces it.
     */
    private CouponDialog couponDialog;

    /**
     * Looks its views up once with findViewById, so a recycled card reuses them without another
     * search.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout coupon_layout;
        public TextView coupon_jiage, coupon_jiage_point, coupon_jiage_type, coupon_shuoming, coupon_card_name, coupon_card_time, coupon_card_shiyon, coupon_card_shiyon_tips;

        public ViewHolder(View view) {
            super(view);
            coupon_layout = (LinearLayout) view.findViewById(R.id.coupon_layout);
            coupon_jiage = (TextView) view.findViewById(R.id.coupon_jiage);
            coupon_jiage_point = (TextView) view.findViewById(R.id.coupon_jiage_point);
            coupon_jiage_type = (TextView) view.findViewById(R.id.coupon_jiage_type);
            coupon_shuoming = (TextView) view.findViewById(R.id.coupon_shuoming);
            coupon_card_name = (TextView) view.findViewById(R.id.coupon_card_name);
            coupon_card_time = (TextView) view.findViewById(R.id.coupon_card_time);
            coupon_card_shiyon = (TextView) view.findViewById(R.id.coupon_card_shiyon);
            coupon_card_shiyon_tips = (TextView) view.findViewById(R.id.coupon_card_shiyon_tips);
        }

    }

    public CouponAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setData(List<CouponDialogBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false: the card gets the RecyclerView's layout
        // params, and the RecyclerView adds it to the layout itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //设置TextView的值
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Types 1 and 3 share the amount styling, with the background, the unit text and blue
        // colours for the amount, unit and condition text.
        if (data.get(position).getType() == 1 || data.get(position).getType() == 3) {
            viewHolder.coupon_layout.setBackgroundResource(R.mipmap.mine_yuq_2);
            //设置值
            AndroidUtil.setCouponTextView(viewHolder.coupon_jiage, viewHolder.coupon_jiage_point, data.get(position).getDiscount());
            viewHolder.coupon_jiage_type.setText("元");
            //设置字体颜色
            viewHolder.coupon_jiage.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            viewHolder.coupon_jiage_type.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            viewHolder.coupon_shuoming.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
        }
        // Types 2 and 4 share the percentage styling. The price text is fixed at 28sp, the point
        // view is hidden, and the discount is shown as its plain string value followed by a
        // percent unit.
        if (data.get(position).getType() == 2 || data.get(position).getType() == 4) {
            viewHolder.coupon_jiage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            viewHolder.coupon_jiage_type.setText("%");
            viewHolder.coupon_jiage_point.setVisibility(View.GONE);
            viewHolder.coupon_layout.setBackgroundResource(R.mipmap.mine_yuq_1);
            viewHolder.coupon_jiage.setText(data.get(position).getDiscount() + "");
            //设置字体颜色
            viewHolder.coupon_jiage.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
            viewHolder.coupon_jiage_type.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
            viewHolder.coupon_shuoming.setTextColor(mContext.getResources().getColor(R.color.coupon_red));
        }
        //减免价格说明
        if (data.get(position).getType() == 1) {
            if (data.get(position).getUse_limit() == 0) {
                viewHolder.coupon_shuoming.setVisibility(View.GONE);
            } else {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }
        } else if (data.get(position).getType() == 2) {
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用");
            if (data.get(position).getDiscount_max_price() != 0) {
                viewHolder.coupon_shuoming.setText("满" + AndroidUtil.getIntPrice_not(data.get(position).getUse_limit()) + "元使用\n最高可减" + AndroidUtil.getIntPrice_not(data.get(position).getDiscount_max_price()) + "元");
            }
        } else if (data.get(position).getType() == 3) {
            // Type 3 has no minimum, so it always shows the fixed any-amount line.
            viewHolder.coupon_shuoming.setText("满任意金额使用");
            viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
        } else if (data.get(position).getType() == 4) {
            if (data.get(position).getDiscount_max_price() == 0) {
                viewHolder.coupon_shuoming.setText("满任意金额使用");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            } else {
                viewHolder.coupon_shuoming.setText("满任意金额使用" + "\n最高可减" + AndroidUtil.getIntPrice(data.get(position).getDiscount_max_price()) + "元");
                viewHolder.coupon_shuoming.setVisibility(View.VISIBLE);
            }

        }
        viewHolder.coupon_card_name.setText(data.get(position).getName());
        // Both the start and end dates go through DateUtil.getCurForStringAnd and are joined with
        // a hyphen after the fixed label.
        viewHolder.coupon_card_time.setText("有效期：" + DateUtil.getCurForStringAnd(data.get(position).getFrom_date()) + "-" +
                DateUtil.getCurForStringAnd(data.get(position).getTo_date()));
        // A null or empty description hides the tips label and blanks the text, so a recycled card
        // does not show the previous coupon's description.
        if (data.get(position).getDescription() != null && data.get(position).getDescription().length() > 0) {
            viewHolder.coupon_card_shiyon.setText(data.get(position).getDescription());
            viewHolder.coupon_card_shiyon_tips.setVisibility(View.VISIBLE);
        } else {
            viewHolder.coupon_card_shiyon_tips.setVisibility(View.GONE);
            viewHolder.coupon_card_shiyon.setText("");
        }
        // The listener captures the position of this bind, and a tap passes the bean at that index
        // to the dialog.
        viewHolder.coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog = new CouponDialog(mContext, data.get(position));
            }
        });


    }
}
