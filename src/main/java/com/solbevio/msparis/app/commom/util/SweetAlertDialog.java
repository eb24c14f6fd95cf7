/*
 * Builds a small modal loading dialog entirely in code. A vertical layout with a translucent
 * rounded background holds a spinning ProgressBar and an optional caption. The constructor
 * assembles the views and window settings, and setTitleText later shows or hides the caption
 * depending on whether text is given.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求网络时的转圈等待框：居中的圆角小框，转圈加一行可选的文字，不可点外面取消。
 */
public class SweetAlertDialog extends Dialog {

    /** 建对话框时的 Context；Eutil.show_base/dismiss_base 先看它是否为空。 */
    public Context context;
    /**
     * Caption view. It starts GONE, so a dialog built without setTitleText shows only the spinner.
     */
    private final TextView titleTv;

    public SweetAlertDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dip2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(DisplayUtil.dip2px(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(13);
        titleTv.setVisibility(View.GONE);
        layout.addView(titleTv);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // Replaces the window's own background with a transparent one, so only the rounded layout
        // background shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleTv.setText(text);
        // Null or empty text hides the caption instead of leaving an empty gap under the spinner.
        // Returns this for chaining.
        titleTv.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }
}
