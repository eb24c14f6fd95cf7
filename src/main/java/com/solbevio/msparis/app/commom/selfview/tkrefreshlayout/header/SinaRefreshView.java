/*
 * Pull-to-refresh header showing an arrow beside one line of hint text. The owner reports pull
 * progress through onPullingDown, switches to the refreshing state with startAnim, and calls reset
 * when refreshing ends, which returns the view to its initial pulling state.
 */
package com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部：箭头加一行提示（下拉刷新 / 释放刷新 / 正在刷新）。
 */
public class SinaRefreshView extends LinearLayout {

    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(13);
        // Padding is in raw pixels, not dp, and only separates the text from the arrow.
        text.setPadding(16, 0, 0, 0);
        addView(arrow);
        addView(text);
        // Puts the view in its starting state (pull hint, arrow at 0 degrees) before the first
        // pull arrives.
        onPullingDown(0);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    /** fraction：已拉距离 / 头部高度。 */
    public void onPullingDown(float fraction) {
        // The threshold is exactly 1: at 0.99 the hint still asks to pull, and at 1.0 it asks to
        // release while the arrow flips 180 degrees.
        text.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
        arrow.setRotation(fraction < 1f ? 0 : 180);
        // Visibility is restored here because startAnim hides the arrow.
        arrow.setVisibility(VISIBLE);
    }

    public void startAnim() {
        text.setText("正在刷新");
        // INVISIBLE rather than GONE keeps the arrow's space, so the text does not jump sideways.
        arrow.setVisibility(INVISIBLE);
    }

    public void reset() {
        onPullingDown(0);
    }
}
