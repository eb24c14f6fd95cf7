/*
 * Shows a full-width drop-down menu built from a caller-supplied view, sends taps on its three
 * clickable areas to the listener's three callbacks, and resets the title arrow icon whenever it
 * closes. The constructor passes the view to the superclass, then setPopup configures the window
 * and setListeners wires the taps. The view must already contain all three ids, or findViewById
 * returns null and setListeners throws.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;

/**
 * 衣橱首页标题下的类型选择弹窗（包月租衣 / 会员 / VIP会员）。关闭时标题箭头换回向上。
 * view 是弹窗内容，里面要有 wardrobe_R_rl、wardrobe_VIP_rl、wardrobe_all 三个可点区域。
 */
public class TopMiddlePopup extends BackgroundDarkPopupWindow {
    private onClickListener listener;
    private Activity activity;
    private ImageView Titleiv;
    private View myMenuView;

    public TopMiddlePopup(Activity activity, ImageView iv, View view, onClickListener listener) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
        this.Titleiv = iv;
        this.myMenuView = view;
        // setPopup runs before setListeners, and both read myMenuView, so that field must be
        // assigned above first.
        setPopup();
        setListeners();
    }

    private void setListeners() {
        myMenuView.findViewById(R.id.wardrobe_R_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly on each tap, so it must be non-null. Tapping an
                // area does not close the popup by itself.
                listener.onButtonR();
            }
        });
        myMenuView.findViewById(R.id.wardrobe_VIP_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonVIP();
            }
        });
        myMenuView.findViewById(R.id.wardrobe_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonAll();
            }
        });
    }

    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events, so Back can close it as well as an
        // outside tap.
        setFocusable(true);
        // 点外面关闭
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whatever caused it, so the arrow is reset even when no
                // menu area was tapped.
                Titleiv.setImageResource(R.mipmap.wardrobe_up);
            }
        });
    }

    /**
     * One callback per clickable area, R, VIP and all, matching the three ids wired in
     * setListeners.
     */
    public interface onClickListener {
        void onButtonR();

        void onButtonVIP();

        void onButtonAll();
    }

    @Override
    protected void OnDiss() {
    }
}
