/*
 * Auto-paging image banner built on ConvenientBanner. setData passes the URL list to the banner
 * together with a holder creator, and each page's holder loads its URL into a center-cropped
 * ImageView with Glide. setNoDot and setHomePage change the dot indicator and the URL that is
 * requested.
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

/**
 * 首页、品牌旗舰店等处的轮播图：给图片链接，自动翻页，带小圆点。
 */
public class MSParisCarouselView extends ConvenientBanner {
    // 不显示小圆点
    private boolean isNoDot = false;
    // 首页大图：按宽 750 取图
    private boolean isHomePage = false;

    public MSParisCarouselView(Context context) {
        super(context);
    }

    public MSParisCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSParisCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MSParisCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read only when setData runs, so call this before setData.
     */
    public void setNoDot(boolean noDot) {
        isNoDot = noDot;
    }

    /**
     * Read each time a page is bound, so a change affects the pages bound after it.
     */
    public void setHomePage(boolean homePage) {
        isHomePage = homePage;
    }

    /**
     * 设置滚动的图片链接
     *
     * @param imgs
     */
    public void setData(List<String> imgs) {
        // The creator makes a new LocalImageHolderView for each page. setPages, setPageIndicator
        // and setPageIndicatorAlign are chained on the same banner.
        setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgs)
                .setPageIndicator(
                        isNoDot ?
                                new int[]{0, 0} :
                                new int[]{R.mipmap.hompage_select_0, R.mipmap.hompage_select_1}    //小圆点
                )
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);    //位于底栏中间
    }

    /*
    * 设置内容布局
    * */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The holder keeps the view it creates so that UpdateUI can load into it; each holder
            // serves one page view.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is given the application rather than the page's context, so the load is not
            // tied to an activity's lifecycle. With isHomePage set, "!w750" is appended to the
            // URL. The placeholder and the error image are both banner_default, and SOURCE caches
            // the original downloaded data on disk.
            Glide.with(MyApplication.getApp())
                    .load(isHomePage ? data + "!w750" : data)
                    .centerCrop()
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }
}
