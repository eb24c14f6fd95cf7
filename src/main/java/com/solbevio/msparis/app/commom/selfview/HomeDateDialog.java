/*
 * Popup with a dark backdrop that lists plans from a PlansFilterBean, with an add row below them.
 * The constructor hands the superclass a height of 80% of the screen, but setPopup later resets
 * the height to WRAP_CONTENT. setViews builds the list and chooses between the add row and an
 * alternative view, and setListeners makes the add row call the caller's listener and close the
 * popup. context, AddRl, linearLayout and lv are public statics that each new instance overwrites.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.HomeDateBagAdapter;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

public class HomeDateDialog extends BackgroundDarkPopupWindow {
    /**
     * Public static so other classes can reach these views without a reference to the popup; the
     * latest constructed popup wins.
     */
    public static Context context;
    public static View AddRl;
    public static LinearLayout linearLayout;
    private View myMenuView;
    private View line;
    private OnClickListener listener;
    private HomeDateBagAdapter adapter;
    public static RecyclerView lv;
    private PlansFilterBean plansBean;
    private int Mode;
    private int TYPE;

    /**
     * The call order matters: setListeners reads AddRl, which setViews assigns, so swapping them
     * would dereference null.
     */
    public HomeDateDialog(Context context, View contentView, OnClickListener listener, PlansFilterBean plansBean, int Mode, int TYPE) {
        super(contentView, WindowManager.LayoutParams.FILL_PARENT, (int) (DisplayUtil.getDisplayheightPixels(MyApplication.getInstance().getApplicationContext()) * 0.8));
        HomeDateDialog.context = context;
        this.listener = listener;
        this.plansBean = plansBean;
        this.Mode = Mode;
        this.TYPE = TYPE;
        myMenuView = contentView;
        setPopup();
        setViews();
        setListeners();
    }

    private void setViews() {
        lv = (RecyclerView) myMenuView.findViewById(R.id.home_date_addLv);
        AddRl = myMenuView.findViewById(R.id.home_date_addRl);
        linearLayout = (LinearLayout) myMenuView.findViewById(R.id.home_date_ll);
        View homeView = myMenuView.findViewById(R.id.home_date_addview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(linearLayoutManager);
        // Mode and TYPE are passed unchanged to the adapter. plansBean and its data must be
        // non-null here.
        adapter = new HomeDateBagAdapter(context, plansBean.getData().getPlans(), Mode, TYPE);
        lv.setAdapter(adapter);

        // With exactly 3 plans the add row is hidden and homeView is shown; any other count,
        // including 0, shows the add row.
        if (plansBean.getData().getPlans().size() == 3) {
            homeView.setVisibility(View.VISIBLE);
            AddRl.setVisibility(View.GONE);
        } else {
            AddRl.setVisibility(View.VISIBLE);
            homeView.setVisibility(View.GONE);
        }
    }

    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The backdrop is black at alpha 0xa0, about 63% opacity.
        setDarkColor(Color.parseColor("#a0000000"));
        resetDarkPosition();
    }

    private void setListeners() {
        AddRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's callback runs before the popup is dismissed.
                listener.OnClick();
                dismiss();
            }
        });
    }

    @Override
    protected void OnDiss() {
    }

    /**
     * Darkens the area below the anchor, then drops down offset horizontally by half the anchor's
     * right edge, for example 540 px when getRight() is 1080.
     */
    public void show(View view) {
        darkBelow(view);
        showAsDropDown(view, view.getRight() / 2, 0);
    }

    public interface OnClickListener {
        void OnClick();
    }
}
