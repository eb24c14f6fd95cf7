/*
 * Loads network images into ImageViews through Glide and into SimpleDraweeViews through Fresco,
 * reads the screen width, and opens a full-screen swipeable image viewer. Every ImageView load
 * ends in the four-argument loadImageUrl, which handles the placeholder and empty URLs. The viewer
 * builds one ImageView per page and reuses that same loader.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载图片（Glide / Fresco）、屏幕宽度、看大图。
 */
public class ExclusiveUtils {

    /**
     * setImageUrl 的 radius 传这个值时裁成圆形
     */
    private static final int CIRCLE = -100;

    /**
     * 加载网络图片
     */
    public static void loadImageUrl(String url, ImageView imageView) {
        // A null view is ignored before its context is read.
        if (imageView == null) {
            return;
        }
        // Falls back to the application context when the view reports none.
        Context context = imageView.getContext() != null ? imageView.getContext() : MyApplication.getApp();
        // Placeholder 0 means no placeholder resource is set.
        loadImageUrl(context, imageView, url, 0);
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView) {
        loadImageUrl(context, imageView, url, 0);
    }

    /**
     * 加载网络图片，没有地址或加载失败时显示 placeholder（0 为不显示）
     */
    public static void loadImageUrl(Context context, ImageView imageView, String url, int placeholder) {
        // All loaders here pass through this null check, so a null view never reaches Glide.
        if (imageView == null) {
            return;
        }
        // With no URL, Glide is not called. The view shows the placeholder if one is given;
        // otherwise it keeps whatever image it already had.
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        try {
            if (placeholder != 0) {
                // The same resource serves as both placeholder and error image, so a failed load
                // looks the same as a load still in progress.
                Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
            } else {
                Glide.with(context).load(url).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            // 页面已销毁
            ContentUtil.makeLog("ExclusiveUtils", e.getMessage());
        }
    }

    /**
     * 会员页的说明长图：按宽度铺满，高度随图片
     */
    public static void loadMemberImageView(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        // These are set before the load starts, so the first image is already laid out with view
        // bounds adjusted to its aspect ratio and stretched to fill them.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        loadImageUrl(context, imageView, url, placeholder);
    }

    /**
     * Fresco 加载图片；radius > 0 为圆角（dp），-100 为圆形，其他不裁剪
     */
    public static void setImageUrl(SimpleDraweeView view, String url, int radius) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy != null) {
            // The CIRCLE value -100 is tested first. Any other value above 0 is a corner radius in
            // dp. All remaining values leave the hierarchy's existing rounding untouched, so a
            // reused view keeps its earlier rounding.
            if (radius == CIRCLE) {
                hierarchy.setRoundingParams(RoundingParams.asCircle());
            } else if (radius > 0) {
                // The radius is converted to pixels before it is passed to Fresco: 4dp at density
                // 3 gives 12px.
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DisplayUtil.dip2px(view.getContext(), radius)));
            }
        }
        // An empty or null URL sets a null URI, which clears the image.
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // A null context falls back to the application context.
        if (context == null) {
            context = MyApplication.getApp();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The width comes from the WindowManager's default display, not from the resource metrics
        // that DisplayUtil reads.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 全屏看大图，从第 position 张开始，左右滑动，点一下关闭
     */
    public static void toShowBigImages(Context context, ArrayList<String> urls, int position) {
        // Delegates with no size lists.
        toShowBigImages(context, urls, position, null, null);
    }

    /**
     * 同上；widths / heights 为各图的宽高（可为 null），用来按比例显示
     */
    public static void toShowBigImages(Context context, final ArrayList<String> urls, int position,
                                       final ArrayList<String> widths, final ArrayList<String> heights) {
        // With no context or no URLs, no dialog is created.
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        // The full-screen black theme gives the viewer no title bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        // The URLs are copied, so later changes to the caller's list do not change the page count
        // the pager has already seen.
        final List<String> list = new ArrayList<>(urls);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // A new ImageView is built for each page as the pager brings it into range;
                // destroyItem removes it again.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any page closes the whole viewer.
                        dialog.dismiss();
                    }
                });
                // The view must be added to the container before it is returned, or the pager has
                // nothing to show for that page.
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // No placeholder is used, so a page stays black until its image arrives.
                loadImageUrl(container.getContext(), imageView, list.get(i), 0);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Position is clamped into range: 7 with 3 URLs opens page 2, and -1 opens page 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, list.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
