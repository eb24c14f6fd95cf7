/*
 * Centres one image in a frame, and starts or stops it when it is an AnimationDrawable.
 */
package com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加载更多的底部：居中一个转动的加载图（帧动画）。
 */
public class LoadingView extends FrameLayout {

    private final ImageView image;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The view has no image until this is called, so call it before startAnim if the animation is
     * to run.
     */
    public void setArrowResource(int resId) {
        image.setImageResource(resId);
    }

    public void startAnim() {
        Drawable d = image.getDrawable();
        // Any other drawable, or no drawable at all, makes this a no-op.
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    public void reset() {
        Drawable d = image.getDrawable();
        // AnimationDrawable.stop leaves the current frame showing.
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }
}
