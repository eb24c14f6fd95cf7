// Stand-in for com.dingmouren.fallingview.FallingView (FallingView, not served): a view where
// small dots fall from the top while it is visible. Only the members the app calls.
package com.dingmouren.fallingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class FallingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random(1);
    private int density = 5;
    private int scale = 3;
    private int delay = 10;
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private Drawable drawable;

    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E60012"));
    }

    /** 同时落下的个数 */
    public void setDensity(int density) {
        this.density = density;
        xs = new float[0];
    }

    /** 每个的大小 */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /** 每帧的间隔（毫秒） */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** 落下的图片 */
    public void setImageResource(int resId) {
        drawable = resId == 0 ? null : getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        if (xs.length != density) {
            xs = new float[density];
            ys = new float[density];
            for (int i = 0; i < density; i++) {
                xs[i] = random.nextFloat() * getWidth();
                ys[i] = random.nextFloat() * getHeight();
            }
        }
        for (int i = 0; i < density; i++) {
            if (drawable != null) {
                int r = scale * 6;
                drawable.setBounds((int) xs[i] - r, (int) ys[i] - r, (int) xs[i] + r, (int) ys[i] + r);
                drawable.draw(canvas);
            } else {
                canvas.drawCircle(xs[i], ys[i], scale * 3, paint);
            }
            ys[i] += scale * 2;
            if (ys[i] > getHeight()) {
                ys[i] = 0;
                xs[i] = random.nextFloat() * getWidth();
            }
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(delay);
        }
    }
}
