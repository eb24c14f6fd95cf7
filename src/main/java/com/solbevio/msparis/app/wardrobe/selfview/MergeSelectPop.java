/*
 * Drop-down popup offering two options that switch a mode between 2 and 1. The constructor
 * inflates the layout, configures the window, dims the area below the anchor view through the
 * superclass, highlights the current option with setUi(getMode) and wires the clicks. Each click
 * asks ChangeMode.change_mode to switch. Only when its callback reports true does the popup notify
 * the registered setLayoutOnClick, update the highlight and dismiss.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.model.ChangeListener;
import com.solbevio.msparis.app.commom.model.ChangeMode;

public class MergeSelectPop extends BackgroundDarkPopupWindow {
    /**
     * Kept for colour lookups and for the ChangeMode calls made from the click handlers.
     */
    private Context context;
    /**
     * Optional; both handlers check it for null, so the popup works without a registered callback.
     */
    private setLayoutOnClick layoutOnClick;
    private View conentView, rl01, rl02;
    private TextView tv01, tv02;
    private ImageView iv01, iv02;

    public MergeSelectPop(Context context, View view, int getMode) {
        // Zero sizes here are placeholders; width and height are set after the content view below.
        super(view, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_select_merge, null);
        this.context = context;
        tv01 = (TextView) conentView.findViewById(R.id.buxianshiTv);
        tv02 = (TextView) conentView.findViewById(R.id.yuyueTv);
        iv01 = (ImageView) conentView.findViewById(R.id.buxianshiIv);
        iv02 = (ImageView) conentView.findViewById(R.id.yuyueIv);
        rl01 = conentView.findViewById(R.id.buxianshiRl);
        rl02 = conentView.findViewById(R.id.yuyueRl);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        resetDarkPosition();
        darkBelow(view);
        this.setAnimationStyle(R.style.showSelectPopupwindow);
        // Must come after the views above are looked up; a mode of 2 highlights the first option,
        // and anything else highlights the second.
        setUi(getMode);
        setListeners();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void OnDiss() {
    }

    private void setListeners() {
        rl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first option maps to mode 2; the callback is notified before the highlight
                // changes, whereas the second option updates the highlight first.
                new ChangeMode().change_mode(context, 2, new ChangeListener() {
                    @Override
                    public void change(boolean change) {
                        // A false result leaves the popup open and the highlight unchanged.
                        if (change) {
                            if (layoutOnClick != null) {
                                layoutOnClick.setLayoutonClick(2);
                            }
                            setUi(2);
                            dismiss();
                        }
                    }
                });
            }
        });
        rl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChangeMode().change_mode(context, 1, new ChangeListener() {
                    @Override
                    public void change(boolean change) {
                        if (change) {
                            setUi(1);
                            if (layoutOnClick != null) {
                                layoutOnClick.setLayoutonClick(1);
                            }
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Acts as a toggle: a second call while showing closes the popup instead of reopening it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setLayoutonClick(setLayoutOnClick layoutOnClick) {
        this.layoutOnClick = layoutOnClick;
    }

    /**
     * Only 2 selects the first option; any other value, such as 0 or 1, selects the second.
     */
    private void setUi(int mode) {
        if (2 == mode) {
            tv01.setTextColor(ContextCompat.getColor(context, R.color.violet));
            iv01.setVisibility(View.VISIBLE);
            tv02.setTextColor(ContextCompat.getColor(context, R.color.font30));
            iv02.setVisibility(View.GONE);
        } else {
            tv01.setTextColor(ContextCompat.getColor(context, R.color.font30));
            iv01.setVisibility(View.GONE);
            tv02.setTextColor(ContextCompat.getColor(context, R.color.violet));
            iv02.setVisibility(View.VISIBLE);
        }
    }

    public interface setLayoutOnClick {
        /**
         * Receives the newly applied mode, 2 or 1, only after ChangeMode reported success.
         */
        void setLayoutonClick(int mode);
    }
}
