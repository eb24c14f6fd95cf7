/*
 * Draws a horizontal bar as two rectangles, split at progress divided by max of the padded width;
 * setProgress clamps both values and redraws.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：已达到的部分画深色，其余画浅色。setProgress(进度, 最大值)。
 */
public class NumberProgressBar extends View {

    private int mProgress = 0;
    private int mMax = 100;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedPaint.setColor(Color.parseColor("#333333"));
        mUnreachedPaint.setColor(Color.parseColor("#e5e5e5"));
    }

    public void setProgress(int progress, int max) {
        // A max of zero or less becomes 100, which also keeps onDraw from dividing by zero.
        mMax = max <= 0 ? 100 : max;
        // Example: progress 150 with max 100 stores 100, and -5 stores 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: a 200 px inner width at progress 30 of 120 fills 50 px.
        float reached = w * mProgress / mMax;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + reached, bottom, mReachedPaint);
        canvas.drawRect(getPaddingLeft() + reached, top, getPaddingLeft() + w, bottom, mUnreachedPaint);
    }
}
