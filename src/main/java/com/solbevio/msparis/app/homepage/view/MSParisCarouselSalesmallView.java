/*
 * Turns a list of image URLs into a paging banner, with one image page per URL and the page
 * indicator centred along the bottom. setData builds a fresh holder for each page through the
 * creator, and the banner calls createView and then UpdateUI on that holder to load the URL with
 * Glide. The isLong flag is read twice: once inside setData to choose the indicator images, and
 * again each time a page is bound to choose the placeholder. It must therefore be set before
 * setData for the indicator to match.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.List;

public class MSParisCarouselSalesmallView extends ConvenientBanner {
    private boolean isSmall = true;
    /**
     * With the default of false, setData uses the two dot images as the indicator and pages use
     * banner_default while loading or on error.
     */
    private boolean isLong = false;

    public MSParisCarouselSalesmallView(Context context) {
        super(context);
    }

    public MSParisCarouselSalesmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSParisCarouselSalesmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MSParisCarouselSalesmallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSmall(boolean small) {
        isSmall = small;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    /**
     * 设置滚动的图片链接
     *
     * @param imgs
     */
    public void setData(List<String> imgs) {
        // setPages and the two chained setters return the banner itself. Calling setData again
        // replaces the pages and the indicator with ones built from the new list and the current
        // isLong value.
        setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgs)
                .setPageIndicator(
                        isLong ?
                                new int[]{0, 0} :    //进度条
                                new int[]{R.mipmap.hompage_select_0, R.mipmap.hompage_select_1}    //小圆点
                )
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);    //位于底栏中间
    }


    /*
    * 设置内容布局
    * */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Each holder owns one ImageView. createView builds it and UpdateUI writes into it, so
         * createView must run first for every holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Both kinds load the image; isLong picks the placeholder.
            Glide.with(MyApplication.getApp())
                    .load(data + "!w750")
                    .fitCenter()
                    .placeholder(isLong ? R.mipmap.banner_single_top : R.mipmap.banner_default)
                    .error(isLong ? R.mipmap.banner_single_top : R.mipmap.banner_default)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }
}
