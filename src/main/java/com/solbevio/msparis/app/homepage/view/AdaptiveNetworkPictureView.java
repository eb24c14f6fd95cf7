/*
 * Stacks one full-width ImageView per URL from top to bottom and loads each with Glide. When an
 * image arrives, its view's height is set so the picture keeps its aspect ratio at the container's
 * width. Each setList call rebuilds the whole stack.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * 一张张竖着排的网络图片，每张按屏宽等比缩放（高度随图片）。
 */
public class AdaptiveNetworkPictureView extends LinearLayout {

    public AdaptiveNetworkPictureView(Context context) {
        this(context, null);
    }

    public AdaptiveNetworkPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // After the clear, a null list leaves the layout empty, just as an empty list does.
        if (urls == null) return;
        for (String url : urls) {
            final ImageView iv = new ImageView(getContext());
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(iv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // Before the first layout getWidth returns 0, so the screen width is used
                    // instead.
                    int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                    Drawable d = resource;
                    // A drawable with no intrinsic size reports a width of zero or less. Such a
                    // drawable keeps WRAP_CONTENT, and the division below is never reached.
                    if (d.getIntrinsicWidth() > 0) {
                        ViewGroup.LayoutParams lp = iv.getLayoutParams();
                        // Example: a width of 1080 and a 750×1500 image give 1080*1500/750 = 2160
                        // px. FIT_XY then fills exactly that box, so the image is not distorted.
                        lp.height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
                        iv.setLayoutParams(lp);
                    }
                    iv.setImageDrawable(d);
                }
            });
        }
    }
}
