/*
 * Draws five stars as paths and turns touches into a rating from 0 to 5. The touch position picks
 * the star under the finger, setStarRating clamps and redraws, and onDraw fills the first
 * starRating stars with one colour and the rest with another.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分条（评价、售后问题描述）：点或滑到第几颗就是几分；setIsIndicator(true) 时只显示不能改。
 */
public class StarBarView extends View {

    private static final int STAR_COUNT = 5;
    private int starRating;
    private boolean isIndicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    public void setStarRating(int starRating) {
        // Clamps to 0..5, so out-of-range values from callers or touches never reach onDraw.
        this.starRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public int getStarRating() {
        return starRating;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode, or before the view has a width, touches get default View handling and
        // the rating stays as it is.
        if (isIndicator || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Each star occupies a square of this size. For example, a width of 500 and a height
            // of 60 give 60, so x = 130 maps to 130 / 60 = 2, which is rating 3, and any x of 300
            // or more clamps to 5.
            float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
            int rating = (int) (event.getX() / size) + 1;
            setStarRating(rating);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < starRating ? 0xFFFFB400 : 0xFFDDDDDD);
            float cx = size * i + size / 2, cy = getHeight() / 2f, r = size * 0.45f;
            path.reset();
            // Ten points alternate between the outer radius and 0.45 of it, 36 degrees apart,
            // starting straight up at -90 degrees.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + rr * Math.cos(a)), y = (float) (cy + rr * Math.sin(a));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
