/*
 * Dialog that shows a sales notice, optionally with a user coupon, plus an action button and a
 * close button. The constructor inflates the layout, binds views, attaches listeners, fills the
 * views from the SalesCouponBean and the content string, and finally sets the title. initData
 * picks one of two layouts: with a coupon, it shows a coupon card colored and labeled by coupon
 * type with a 370dp area; without one, it shows plain text with a 200dp area. The action button
 * dismisses the dialog and, depending on jump_flag, opens the buy-card or renew-card activity.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.salesmall.bean.SalesCouponBean;

public class SalesMiddleDialog extends Dialog {

    /**
     * context
     */
    private Context context;
    /**
     * 关闭
     */
    View close;

    /**
     * 立即购卡
     */
    private TextView intentTv;
    private TextView titleTv;
    private TextView priceTv, timeTv, pointTv, typeTv, infoTv, valueTv, noticeTv, nameTv;
    View xian;
    private LinearLayout height_ll, coupon_layout;
    View view;
    /**
     * Not used for layout; it is passed on as the "is_changeactivity" extra to whichever activity
     * the action button opens.
     */
    private int is_changeactivity = 1; //是否作为活动页面
    private SalesCouponBean bean;
    /**
     * Null leaves the related text views' visibility as inflated, "" hides or replaces the text,
     * and any other value is shown in valueTv.
     */
    private String content;

    /**
     * bean and its data must be non-null, because initData and the click listener read them
     * without checks. The title is set last, after initData has filled the other views.
     */
    public SalesMiddleDialog(Context context, String title, String content, SalesCouponBean bean, int is_changeactivity) {
        super(context, R.style.registDialog);
        this.context = context;
        this.bean = bean;
        this.content = content;
        this.is_changeactivity = is_changeactivity;
        view = View.inflate(context, R.layout.dialog_sales_detail, null);
        setContentView(view);
        setCancelable(true);
        setViews();
        setListeners();
        initData();
        titleTv.setText(title);
    }

    /**
     * 初始化dialog视图
     */
    private void setViews() {
        xian = view.findViewById(R.id.dialog_sales_detail_view);
        height_ll = (LinearLayout) view.findViewById(R.id.dialog_sales_detail_ll01);
        intentTv = (TextView) view.findViewById(R.id.dialog_sales_detail_intentTv);
        timeTv = (TextView) view.findViewById(R.id.dialog_sales_detail_time);
        close = view.findViewById(R.id.dialog_sales_detail_closeIv);
        priceTv = (TextView) view.findViewById(R.id.dialog_sales_detail_price);
        pointTv = (TextView) view.findViewById(R.id.dialog_sales_detail_point);
        typeTv = (TextView) view.findViewById(R.id.dialog_sales_detail_type);
        infoTv = (TextView) view.findViewById(R.id.dialog_sales_detail_favourable);
        valueTv = (TextView) view.findViewById(R.id.dialog_sales_detail_valueTv);
        nameTv = (TextView) view.findViewById(R.id.dialog_sales_detail_tips);
        coupon_layout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        noticeTv = (TextView) view.findViewById(R.id.dialog_sales_detail_noticeTv);
        titleTv = (TextView) view.findViewById(R.id.dialog_sales_detail_titleTv);
    }

    /**
     * The button text depends only on user_coupon_id: 0 gives "立即购卡" (buy card now), anything else
     * gives "立即使用" (use now).
     */
    private void initData() {
        if (bean.getData() != null) {
            if (bean.getData().getUser_coupon_id() == 0) {
                intentTv.setText("立即购卡");
            } else {
                intentTv.setText("立即使用");
            }
        }
        // Coupon branch: shows the divider and coupon card, and sets a smaller 12sp value text.
        if (bean.getData().getUser_coupon() != null) {
            setAddHeight(370); //优惠券的高度
            xian.setVisibility(View.VISIBLE);
            coupon_layout.setVisibility(View.VISIBLE);
            valueTv.setTextSize(12.0f);
            // With content null, valueTv keeps its inflated visibility. With content "", only the
            // coupon card and the notice remain.
            if (content != null) {
                if ("".equals(content)) {
                    valueTv.setVisibility(View.GONE);
                } else {
                    valueTv.setVisibility(View.VISIBLE);
                    valueTv.setText(content);
                }
            }
            noticeTv.setText(bean.getData().getNotice());
            nameTv.setText(bean.getData().getUser_coupon().getName());
            timeTv.setText("有效期：" + DateUtil.getCurForStringAnd(bean.getData().getUser_coupon().getFrom_date()) + "-" + DateUtil.getCurForStringAnd(bean.getData().getUser_coupon().getTo_date()));
            // Types 1 and 3 show an amount through AndroidUtil on a blue card. Types 2 and 4 show
            // the raw discount followed by "%" on a red card and hide pointTv. Any other type
            // keeps the layout's background and colors.
            if (bean.getData().getUser_coupon().getType() == 1 || bean.getData().getUser_coupon().getType() == 3) {
                coupon_layout.setBackgroundResource(R.mipmap.coupon_blue);
                AndroidUtil.setCouponTextView(priceTv, pointTv, bean.getData().getUser_coupon().getDiscount());
                typeTv.setText("元");
                priceTv.setTextColor(context.getResources().getColor(R.color.coupon_blue));
                typeTv.setTextColor(context.getResources().getColor(R.color.coupon_blue));
                infoTv.setTextColor(context.getResources().getColor(R.color.coupon_blue));
            } else if (bean.getData().getUser_coupon().getType() == 2 || bean.getData().getUser_coupon().getType() == 4) {
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                typeTv.setText("%");
                pointTv.setVisibility(View.GONE);
                coupon_layout.setBackgroundResource(R.mipmap.coupon_red);
                priceTv.setText(bean.getData().getUser_coupon().getDiscount() + "");
                priceTv.setTextColor(context.getResources().getColor(R.color.violet));
                typeTv.setTextColor(context.getResources().getColor(R.color.violet));
                infoTv.setTextColor(context.getResources().getColor(R.color.violet));
            }

            // The condition line differs by type. Type 1 hides it when use_limit is 0, otherwise
            // "满X元使用". Type 2 always shows the threshold and adds a max-cap line when
            // discount_max_price is non-zero. Type 3 shows "满任意金额使用" (any amount). Type 4 shows
            // the same text, plus the cap when it is non-zero.
            if (bean.getData().getUser_coupon().getType() == 1
                    ) {
                if (bean.getData().getUser_coupon().getUse_limit() == 0) {
                    infoTv.setVisibility(View.GONE);
                } else {
                    infoTv.setText("满" + AndroidUtil.getIntPrice_not(bean.getData().getUser_coupon().getUse_limit()) + "元使用");
                    infoTv.setVisibility(View.VISIBLE);
                }
            } else if (bean.getData().getUser_coupon().getType() == 2) {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText("满" + AndroidUtil.getIntPrice_not(bean.getData().getUser_coupon().getUse_limit()) + "元使用");
                if (bean.getData().getUser_coupon().getDiscount_max_price() != 0) {
                    // This replaces the text set just above, so only one setText takes effect when
                    // a cap exists.
                    infoTv.setText("满" + AndroidUtil.getIntPrice_not(bean.getData().getUser_coupon().getUse_limit()) + "元使用\n最高可减" + AndroidUtil.getIntPrice_not(bean.getData().getUser_coupon().getDiscount_max_price()) + "元");
                }
            } else if (bean.getData().getUser_coupon().getType() == 3) {
                infoTv.setText("满任意金额使用");
                infoTv.setVisibility(View.VISIBLE);
            } else if (bean.getData().getUser_coupon().getType() == 4) {
                if (bean.getData().getUser_coupon().getDiscount_max_price() == 0) {
                    infoTv.setText("满任意金额使用");
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    // The cap here goes through getIntPrice, while the other caps and limits use
                    // getIntPrice_not.
                    infoTv.setText("满任意金额使用\n最高可减" + AndroidUtil.getIntPrice(bean.getData().getUser_coupon().getDiscount_max_price()) + "元");
                    infoTv.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // No-coupon branch: hides the divider and coupon card, sets a 200dp area, and uses
            // 14sp for both text views.
            xian.setVisibility(View.GONE);
            setAddHeight(200);
            valueTv.setTextSize(14.0f);
            noticeTv.setTextSize(14.0f);
            valueTv.setVisibility(View.VISIBLE);
            coupon_layout.setVisibility(View.GONE);
            // If content is "", the notice moves into valueTv and noticeTv is hidden. Otherwise
            // content goes into valueTv and the notice into noticeTv.
            if (content != null) {
                if ("".equals(content)) {
                    noticeTv.setVisibility(View.GONE);
                    valueTv.setText(bean.getData().getNotice());
                } else {
                    noticeTv.setVisibility(View.VISIBLE);
                    valueTv.setText(content);
                    noticeTv.setText(bean.getData().getNotice());
                }
            }
        }
    }

    private void setListeners() {
        intentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any activity starts. A jump_flag other than 1 or
                // 2 only closes it.
                dismiss();
                // Flag 1 opens NewBuyCardActivity with the coupon id as a String, plus
                // is_changeactivity and Days fixed at 20. Flag 2 opens RenewCardActivity with
                // min_renewal_day fixed at 20.
                if(1== bean.getData().getJump_flag()){
                    Intent intent = new Intent(context, NewBuyCardActivity.class);
                    intent.putExtra("user_coupon_id",String.valueOf(bean.getData().getUser_coupon_id()));
                    intent.putExtra("is_changeactivity",is_changeactivity);
                    intent.putExtra("Days",20);
                    context.startActivity(intent);
                }else if(2== bean.getData().getJump_flag()){
                    Intent intent = new Intent(context, RenewCardActivity.class);
                    intent.putExtra("min_renewal_day",20);
                    intent.putExtra("is_changeactivity",is_changeactivity);
                    context.startActivity(intent);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 底部影藏的高度
     *
     * @param num
     */
    private void setAddHeight(int num) {
        // The cast requires height_ll's parent to give it LinearLayout.LayoutParams, or a
        // ClassCastException is thrown. num is in dp and is converted to pixels by
        // DisplayUtil.dip2px before it is applied.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) height_ll.getLayoutParams();
        linearParams.height = DisplayUtil.dip2px(context, num);
        height_ll.setLayoutParams(linearParams);
    }
}
