/*
 * Image carousel built on ConvenientBanner. setData hands the URL list and a holder factory to
 * setPages; the banner then creates ImageHolderView instances and calls UpdateUI with the URL for
 * each page.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 商品详情页顶部的大图轮播：给图片链接，左右滑动翻页（页码由页面自己显示，所以默认不画小圆点）。
 */
public class CarouselView extends ConvenientBanner {

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置轮播的图片链接 */
    public void setData(List<String> urls) {
        setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, urls);
    }

    /**
     * An inner class. Each holder keeps the one ImageView it created and reuses it for every URL
     * bound to it.
     */
    public class ImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // Center crop fills the page and cuts off the overflow, so images of mixed sizes leave
            // no gaps.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // A null or empty URL skips loading, so the view keeps whatever image it showed
            // before.
            if (data != null && data.length() > 0) {
                Glide.with(context).load(data).into(imageView);
            }
        }
    }
}
