/*
 * Popup that adds a dimming view to the root of the anchor's window each time it is shown and
 * removes it on dismiss. Each show override draws the dim layer before calling the framework show.
 * showDark first removes any earlier layer, so repeated shows never stack layers. dismiss calls
 * OnDiss only when the popup was showing, so a second dismiss does not repeat the callback.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹出时在页面上铺一层半透明暗色背景的 PopupWindow。暗色层默认盖满整页；darkBelow(view) 之后
 * 只盖住 view 下方（view 本身和它上面的部分保持明亮）。关闭时去掉暗色层并回调 OnDiss()。
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private int mDarkColor = Color.parseColor("#a0000000");
    /**
     * Only compared with -1: any other value makes the dim layer fade in over 200 ms.
     */
    private int mDarkStyle = -1;
    private View mBelowView;
    private View mDarkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
    }

    /** 暗色层出现时用的动画样式（窗口动画资源）；-1 为不用动画。 */
    public void setDarkStyle(int style) {
        mDarkStyle = style;
    }

    /** 暗色层回到盖满整页。 */
    public void resetDarkPosition() {
        mBelowView = null;
    }

    /** 暗色层只盖住 view 下方。 */
    public void darkBelow(View view) {
        mBelowView = view;
    }

    /** 弹窗关闭（点按钮、点外面、返回键）时调用，子类在这里做收尾。 */
    protected void OnDiss() {
    }

    @Override
    public void showAsDropDown(View anchor) {
        showDark(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss, which makes isShowing false.
        boolean wasShowing = isShowing();
        removeDark();
        super.dismiss();
        if (wasShowing) {
            OnDiss();
        }
    }

    private void showDark(View anchor) {
        removeDark();
        View root = anchor.getRootView();
        // Without a ViewGroup root there is nowhere to add the layer, and the popup shows with no
        // dimming.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        int top = 0;
        if (mBelowView != null) {
            int[] rootPos = new int[2];
            root.getLocationOnScreen(rootPos);
            int[] belowPos = new int[2];
            mBelowView.getLocationOnScreen(belowPos);
            // Example: root at screen y 0 and the below view at y 200, 100 tall, give a top margin
            // of 300. The max keeps the margin from going negative.
            top = Math.max(0, belowPos[1] - rootPos[1] + mBelowView.getHeight());
        }
        mDarkView = new View(anchor.getContext());
        mDarkView.setBackgroundColor(mDarkColor);
        // Clickable so touches on the dim area don't reach the views beneath; a tap dismisses only
        // when outside touches are enabled.
        mDarkView.setClickable(true);
        mDarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOutsideTouchable()) {
                    dismiss();
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        if (mDarkStyle != -1) {
            mDarkView.setAlpha(0f);
            mDarkView.animate().alpha(1f).setDuration(200).start();
        }
        ((ViewGroup) root).addView(mDarkView, params);
    }

    private void removeDark() {
        if (mDarkView != null && mDarkView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDarkView.getParent()).removeView(mDarkView);
        }
        mDarkView = null;
    }
}
