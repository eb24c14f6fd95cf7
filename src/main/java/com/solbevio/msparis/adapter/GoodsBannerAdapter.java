/*
 * Pager adapter for the carousel of product detail images. Each page is an ImageView created on
 * demand, filled from the item's image_src2x through Universal Image Loader, and removed when the
 * pager drops it.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.bean.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的大图轮播：每页一张商品图（image_src2x）
 */
public class GoodsBannerAdapter extends PagerAdapter {

    private final Context context;
    private List<GoodsDetailsBean.GoodsDetails.Images> bannerList = new ArrayList<GoodsDetailsBean.GoodsDetails.Images>();

    public GoodsBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBannerList(List<GoodsDetailsBean.GoodsDetails.Images> bannerList) {
        // Null becomes an empty list. The list is kept by reference, and the pager is not notified
        // here, so the caller must notify it after setting.
        this.bannerList = bannerList == null ? new ArrayList<GoodsDetailsBean.GoodsDetails.Images>() : bannerList;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = bannerList.get(position).image_src2x;
        // Loading is skipped when the URL is null or the loader is not initialised. This leaves a
        // blank cropped page instead of letting displayImage throw an exception.
        if (url != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
