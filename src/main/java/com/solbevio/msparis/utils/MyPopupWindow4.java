/*
 * Builds a bottom filter popup around a supplied header view, adding one pre-checked box for each
 * colour and each dress length in the given selection. Tapping the dimmed area above the panel
 * closes it. The confirm button builds a new selection holding only the still-checked texts, hands
 * it to the ReturnData callback if one is set, and closes. Only color and dress_length are filled
 * in the result; its other fields keep their defaults.
 */
package com.solbevio.msparis.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.PostFiltBean;

import java.util.ArrayList;

/**
 * “更多条件”筛选弹窗（颜色、裙长）：当前已选的颜色和裙长各显示成一个勾选框，确定时把仍勾着的
 * 交回 ReturnData.Returnaelection。用法同 MyPopupWindow2。
 */
public class MyPopupWindow4 extends PopupWindow {

    private final View mMenuView;
    private final PostFiltBean.PostFilt selection;
    private final ArrayList<CheckBox> colorBoxes = new ArrayList<CheckBox>();
    private final ArrayList<CheckBox> lengthBoxes = new ArrayList<CheckBox>();
    private ReturnData returnData;

    public interface ReturnData {
        void Returnaelection(PostFiltBean.PostFilt selection);
    }

    public void setReturnData(ReturnData returnData) {
        this.returnData = returnData;
    }

    public MyPopupWindow4(final Activity context, View itemView, PostFiltBean.PostFilt selections) {
        super(context);
        this.selection = selections;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_popupwindow, null);
        Button popbutton = (Button) mMenuView.findViewById(R.id.popbutton);
        LinearLayout poplayout = (LinearLayout) mMenuView.findViewById(R.id.poplayout);
        // Clears whatever the layout put in poplayout, so the header view and the boxes are its
        // only children.
        poplayout.removeAllViews();
        // itemView must not already have a parent, or addView throws.
        poplayout.addView(itemView);
        // selections and both of its lists must be non-null. Boxes follow list order, colours
        // first, then lengths.
        for (String color : selections.color) {
            colorBoxes.add(addBox(context, poplayout, color));
        }
        for (String length : selections.dress_length) {
            lengthBoxes.add(addBox(context, poplayout, length));
        }
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popWindow_animation);
        // The semi-transparent black background dims the screen around the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the popupwindow child marks where the panel starts. An up event above
                // it dismisses, e.g. y 300 with top 500.
                int height = mMenuView.findViewById(R.id.popupwindow).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                // Returns true for every touch, so taps on the dimmed area never fall through.
                return true;
            }
        });
        popbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirm only dismisses.
                if (returnData != null) {
                    // PostFilt is an inner class, so the result needs a fresh PostFiltBean as its
                    // outer instance.
                    PostFiltBean.PostFilt result = new PostFiltBean().new PostFilt();
                    result.color = checked(colorBoxes);
                    result.dress_length = checked(lengthBoxes);
                    returnData.Returnaelection(result);
                }
                dismiss();
            }
        });
    }

    private static CheckBox addBox(Context context, LinearLayout parent, String text) {
        CheckBox box = new CheckBox(context);
        box.setText(text);
        // Every box starts checked, so confirming without changes returns the same colours and
        // lengths.
        box.setChecked(true);
        parent.addView(box);
        return box;
    }

    private static ArrayList<String> checked(ArrayList<CheckBox> boxes) {
        ArrayList<String> values = new ArrayList<String>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                // Values come back as the displayed text, so they match the input strings exactly.
                values.add(box.getText().toString());
            }
        }
        return values;
    }
}
