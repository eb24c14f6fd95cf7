/*
 * Displays one image page for a pager. setImageData stores a URL, and onCreateView inflates the
 * page and loads that URL with Glide at high priority, caching the source on disk and showing a
 * placeholder meanwhile. The URL must be set before the view is created, because a later call does
 * not reload the shown image. lazyLoad does nothing here.
 */
package com.solbevio.msparis.app.mine.util.ViewPager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

public class CommonFragment extends BaseFragment {
    private ImageView imageView;
    private String imageUrl;

    public CommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.item_new_buy_card, null);
        imageView = (ImageView) rootView.findViewById(R.id.item_new_buy_card_image);
        Glide.with(MyApplication.getApp())
                .load(imageUrl)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.car_qccupied)//占位图
                .crossFade()
                .into(imageView);
        return rootView;
    }

    public void setImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void lazyLoad() {

    }
}
