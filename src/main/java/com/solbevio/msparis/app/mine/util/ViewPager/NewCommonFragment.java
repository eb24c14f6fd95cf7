/*
 * Displays one image page for a pager and reports taps on it. The image URL from setImageData is
 * loaded with Glide when the view is created, so it must be set beforehand. A tap posts an
 * EventBusBean whose type is 45 and whose value is this page's position as a string. The position
 * comes from the int constructor; the no-argument constructor leaves it at 0.
 */
package com.solbevio.msparis.app.mine.util.ViewPager;

import android.annotation.SuppressLint;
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
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

/**
 * Silences the lint check that flags a fragment constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class NewCommonFragment extends BaseFragment {
    private ImageView imageView;
    private String imageUrl;
    private int position = 0;

    public NewCommonFragment() {
    }

    public NewCommonFragment(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_item_new_buy_card, null);
        imageView = (ImageView) rootView.findViewById(R.id.item_new_buy_card_image);
        Glide.with(MyApplication.getApp())
                .load(imageUrl)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.car_qccupied)//占位图
                .crossFade()
                .into(imageView);
        // Each tap sends a new event, and receivers tell pages apart only by the value string.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusBean busBean = new EventBusBean();
                busBean.type = 45;
                // Position 2, for example, becomes the value "2".
                busBean.value = "" + position;
                EventBusUtils.sendMsg(busBean);
            }
        });
        return rootView;
    }

    public void setImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void lazyLoad() {

    }
}
