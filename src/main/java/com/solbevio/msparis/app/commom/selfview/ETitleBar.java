/*
 * Builds a title bar entirely in code: a left tap area holding an image, a centred single-line
 * title, and a right tap area holding an image and a text. Setters fill these parts in. Setting
 * the right image or the right text also makes it visible, while the left image stays empty until
 * a resource is given. Click listeners go on the padded left and right containers, so their whole
 * area responds.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部的标题栏：左边返回图标，中间标题，右边图标或文字。
 */
public class ETitleBar extends RelativeLayout {
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView rightTitle;

    public ETitleBar(Context context) {
        this(context, null);
    }

    public ETitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts dp to pixels and truncates the result; for example, 15 dp at density 2.0 gives 30
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // Keeps the bar at least 48 dp tall, the same height given to both side areas.
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 15 dp side padding widens the tap area beyond the image itself.
        leftLayout.setPadding(dp(15), 0, dp(15), 0);
        leftImage = new ImageView(context);
        leftLayout.addView(leftImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side areas, so the title stays in the
        // middle whatever the sides hold.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(dp(15), 0, dp(15), 0);
        rightImage = new ImageView(context);
        // The right image and the right text stay hidden until setRightImageResource or
        // setRightTitle is called.
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTitle = new TextView(context);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTitle.setTextColor(Color.parseColor("#333333"));
        rightTitle.setVisibility(GONE);
        rightLayout.addView(rightTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        // Replaces the default title colour that init sets.
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightTitle(String title) {
        rightTitle.setText(title);
        rightTitle.setVisibility(VISIBLE);
    }

    public void setRightTitleColor(int color) {
        rightTitle.setTextColor(color);
    }

    public void setRightTitleVisibility(int visibility) {
        // Hides or shows only the text. setRightLayoutVisibility, below, affects the image, the
        // text and the tap area together.
        rightTitle.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        // Tapping anywhere in the right container, including its padding, triggers the listener.
        rightLayout.setOnClickListener(listener);
    }
}
