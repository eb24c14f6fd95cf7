/*
 * Shows a cancelable dialog pinned to the bottom of the screen and spanning its full width, with
 * one image and a close button that dismisses it. After construction, the caller supplies the
 * image URL and its pixel size through setImg_url. That call sizes the image view to the screen
 * width, keeping the source aspect ratio, and loads the image with Glide.
 */
package com.solbevio.msparis.app.homepage.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;

public class HomePageDescriptionDialog extends Dialog {

    /**
     * These hold the source image's size and are used only as a height-to-width ratio; with must
     * be non-zero for the computed height to make sense.
     */
    int with, height;
    String img_url;
    public Context context;
    ImageView imageView;

    public HomePageDescriptionDialog(final Context context) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_homepage_descrption, null);
        this.context = context;
        setContentView(view);
        setCancelable(true);
        //将dialog铺满整个宽度并位于底部
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // stopping short at the window's default inset.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Each call replaces the URL and size and resizes and reloads the image, so the dialog can be
     * reused for another image.
     */
    public void setImg_url(String img_url, int with, int height) {
        this.img_url = img_url;
        this.with = with;
        this.height = height;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());

        // For example, a 750 by 1000 image on a 1080-pixel-wide screen gives 1080 * (1000 / 750) =
        // 1440 pixels of height.
        layoutParams.height = (int) (layoutParams.width * ((float) height / with));
        imageView.setLayoutParams(layoutParams);


        // An IllegalArgumentException from the Glide request is swallowed; the image view keeps
        // its new size but shows no loaded picture.
        try {
            Glide.with(MyApplication.getApp())
                    .load(img_url)
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
        }
    }
}
