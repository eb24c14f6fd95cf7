/*
 * Builds and shows a dialog holding a ViewPager of ad images, sized from the screen width and the
 * width-to-height ratio, with a × button underneath. The setters return this so they can be
 * chained before showAdDialog, which reads the current settings when it builds the dialog. Tapping
 * an image passes that page's AdInfo to the OnImageClickListener. The × runs the close listener if
 * one is set and otherwise dismisses the dialog.
 */
package com.solbevio.msparis.app.homepage.view.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.app.homepage.view.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * 首页弹窗广告：一个对话框里翻看几张广告图，点图回调 OnImageClickListener，下方 × 关闭。
 */
public class AdManager {
    /**
     * The activity that hosts the dialog. It also serves as the views' context and as Glide's
     * lifecycle.
     */
    private final Activity context;
    /**
     * The pager adapter reads this list by index each time it creates a page.
     */
    private final List<AdInfo> advInfoListList;
    /**
     * Replaced on every showAdDialog call, so dismissAdDialog and setDialogCloseable act only on
     * the latest dialog.
     */
    private Dialog dialog;
    private OnImageClickListener onImageClickListener;
    private View.OnClickListener onCloseClickListener;
    /**
     * When true, the dialog window fills the screen and the ad content is centred in it.
     */
    private boolean isOverScreen = true;
    private boolean isDialogCloseable = true;
    /**
     * Width divided by height of the ad area; 0.75 makes the area taller than it is wide.
     */
    private float widthPerHeight = 0.75f;
    private ViewPager.PageTransformer pageTransformer;

    public AdManager(Activity context, List<AdInfo> advInfoListList) {
        this.context = context;
        this.advInfoListList = advInfoListList;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    public AdManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdManager setWidthPerHeight(float widthPerHeight) {
        // Zero, negative and infinite values are ignored, and so is NaN because NaN > 0 is false;
        // the previous ratio stays.
        if (widthPerHeight > 0 && !Float.isInfinite(widthPerHeight)) {
            this.widthPerHeight = widthPerHeight;
        }
        return this;
    }

    /**
     * Applies to a dialog that is already built as well as to later ones.
     */
    public AdManager setDialogCloseable(boolean dialogCloseable) {
        isDialogCloseable = dialogCloseable;
        if (dialog != null) {
            dialog.setCancelable(dialogCloseable);
            dialog.setCanceledOnTouchOutside(dialogCloseable);
        }
        return this;
    }

    /**
     * 显示广告对话框。
     *
     * @param animBackViewBackgroundColor 背景色（负数等于不指定，用半透明黑）
     */
    public void showAdDialog(int animBackViewBackgroundColor) {
        // Nothing is shown when the activity is missing or finishing, or when the list is null or
        // empty.
        if (context == null || context.isFinishing() || advInfoListList == null || advInfoListList.isEmpty()) return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 px screen gives a width of 810, and with the default ratio of 0.75 the
        // height is 810 / 0.75 = 1080.
        int width = (int) (dm.widthPixels * 0.75f);
        int height = (int) (width / widthPerHeight);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        // Passing true asks the pager to draw its pages in reverse order while the transformer
        // runs.
        if (pageTransformer != null) pager.setPageTransformer(true, pageTransformer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advInfoListList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its object by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdInfo info = advInfoListList.get(position);
                ImageView iv = new ImageView(context);
                // FIT_XY stretches each image to the pager's fixed size, whatever the image's own
                // ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(info.getActivityImg()).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after the dialog is shown
                        // still receives taps.
                        if (onImageClickListener != null) onImageClickListener.onImageClick(v, info);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(width, height));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(30);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom close listener replaces the default dismissal, so it has to close the
                // dialog itself if it should close.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClick(v);
                } else {
                    dismissAdDialog();
                }
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(context);
        // The frame centres the pager and the × inside the window, which matters when the window
        // is stretched to full screen.
        frame.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the pager and the × are drawn over what
            // lies behind the window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isOverScreen) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // With closeable off, neither the back key nor a tap outside closes the dialog; only the ×
        // path or dismissAdDialog does.
        dialog.setCancelable(isDialogCloseable);
        dialog.setCanceledOnTouchOutside(isDialogCloseable);
        dialog.show();
    }

    public void dismissAdDialog() {
        // Does nothing when no dialog has been built yet or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }
}
