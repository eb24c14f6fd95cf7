/*
 * Popup with a dark backdrop over a caller-supplied view that holds a RecyclerView and clean and
 * result buttons. The constructor configures the window and then looks up the views, and show
 * darkens the area below an anchor and drops the popup down from it. No click listeners are
 * attached here.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

public class SelectMiddlePopup extends BackgroundDarkPopupWindow {
    private View myMenuView;
    private View cleanRl;
    private RecyclerView recyclerView;
    private View resultRl;

    public SelectMiddlePopup(View contentView, int height) {
        // The height passed here is replaced by WRAP_CONTENT in setPopup, so the popup takes the
        // height of its content.
        super(contentView, WindowManager.LayoutParams.FILL_PARENT, height);
        myMenuView = contentView;
        setPopup();
        setViews();
    }

    private void setViews() {
        recyclerView = (RecyclerView) myMenuView.findViewById(R.id.dialog_select_rey);
        cleanRl = myMenuView.findViewById(R.id.btn_cleanRl);
        resultRl = myMenuView.findViewById(R.id.btn_resultRl);
        // Only a layout manager is set; no adapter is attached at this point.
        RefreshUtil.setLinearLayoutManagers(recyclerView);

    }


    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The backdrop is black at alpha 0xa0, about 63% opacity, applied by the superclass's
        // darkening.
        setDarkColor(Color.parseColor("#a0000000"));
        resetDarkPosition();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    protected void OnDiss() {
    }

    /**
     * Darkens below the anchor first, then shows the popup shifted right by half the anchor's
     * right coordinate.
     */
    public void show(View view) {
        darkBelow(view);
        showAsDropDown(view, view.getRight() / 2, 0);
    }
}
