/*
 * Image loader for a youth banner: the banner asks createImageView for each page view and then
 * calls displayImage, which loads the path with Glide. The type chosen at construction picks the
 * placeholder and error image; both branches fit-center, cross-fade and cache only the source
 * image on disk.
 */
package com.solbevio.msparis.app.salesmall.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.youth.banner.loader.ImageLoader;

public class GlideSingleImageLoader extends ImageLoader {

    /**
     * 1 uses the big placeholder and logs the path, 0 uses the banner placeholder, and any other
     * value loads nothing, so the view stays empty.
     */
    int type=0;
    public GlideSingleImageLoader(){
    }
    public GlideSingleImageLoader(int type){
        this.type=type;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (type == 1) {
            Eutil.makeLog("path_url:"+path);
            // Loading through the application context instead of the passed context ties the
            // request to the app's lifetime, not to the hosting activity's.
            Glide.with(MyApplication.getApp()).load(path)
                    .fitCenter()
                    .placeholder(R.mipmap.placeholder_big_hoder)//图片加载出来前，显示的图片
                    .error(R.mipmap.placeholder_big_hoder)        //图片加载失败后，显示的图片
                    .crossFade()//渐变显示图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原始图片
                    .into(imageView);
        } else if (type == 0) {

            Glide.with(MyApplication.getApp()).load(path)
                    .fitCenter()
                    .placeholder(R.mipmap.banner_single_top)//图片加载出来前，显示的图片
                    .error(R.mipmap.banner_single_top)        //图片加载失败后，显示的图片
                    .crossFade()//渐变显示图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原始图片
                    .into(imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        // A Fresco SimpleDraweeView is an ImageView subclass, so Glide can still load into it
        // here.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        return  simpleDraweeView;
    }
}
