/*
 * Bottom-anchored, full-width, cancelable dialog that shows a single image and closes from a close
 * view. The constructor inflates the layout, sizes the window and wires the close button; the
 * image is only sized and loaded once setImg_url is called. The image is stretched to the screen
 * width and its height follows the given width and height ratio.
 */
package com.solbevio.msparis.app.salesmall.view;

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

public class DetailDialog extends Dialog {
    /**
     * context
     */
    private Context context;
    /**
     * 关闭按钮
     */
    private View closeView;
    String img_url;
    int with;
    int height;
    /**
     * imageview
     */
    private ImageView imageView;

    public DetailDialog(Context context) {
        // The registDialog style comes from resources; the window settings below are applied on
        // top of it.
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_detail, null);
        this.context = context;
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // setViews must run before setListeners, because setListeners uses closeView.
        setViews(view);
        setListeners();
    }

    /**
     * 初始化dialog视图
     *
     * @param myMenuView
     */
    private void setViews(View myMenuView) {
        closeView = myMenuView.findViewById(R.id.dialog_close_Rl);
        imageView = (ImageView) myMenuView.findViewById(R.id.dialog_detail_Iv);

    }


    private void setListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * with and height are only used as a ratio, so with must be non-zero. The fields are stored
     * before init, which reads them.
     */
    public void setImg_url(String img_url, int with, int height) {
        this.img_url = img_url;
        this.with = with;
        this.height = height;
        init();
    }

    private void init() {
        // These LinearLayout params assume the image's parent in dialog_detail is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // Example: screen width 1080 with an image of 750x1000 gives 1080 * (1000/750) = 1440
        // pixels high. The float division keeps the fraction until the final cast.
        layoutParams.height = (int) (layoutParams.width * (height * 1.0f / with));
        imageView.setLayoutParams(layoutParams);
        // An IllegalArgumentException from Glide is ignored, and the image stays unloaded.
        try {
            Glide.with(MyApplication.getApp()).load(img_url)
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {

        }
    }
}
