/*
 * Shows a size-filter popup that embeds the caller's view, holding five size checkboxes, inside
 * the popup's own layout. Boxes start checked to match the incoming sizes list. Each check change
 * adds or removes the matching size label in that same list object, so the caller's list changes
 * even before confirmation. The confirm button passes the list to ReturnSize and dismisses the
 * popup. Lifting a finger above the popup content also dismisses it.
 */
package com.solbevio.msparis.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;

import java.util.ArrayList;

public class MyPopupWindow2 extends PopupWindow implements CompoundButton.OnCheckedChangeListener{
    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    public ArrayList<String> size = new ArrayList<>();
    private View mMenuView;
    private View itemView;
    private Button popbutton;
    private CheckBox productsizexs;
    private CheckBox productsizes;
    private CheckBox productsizem;
    private CheckBox productsizel;
    private CheckBox productsizexl;
    public ReturnSize returnSize;
    private LinearLayout poplayout;

    public void setReturnSize(ReturnSize returnSize) {
        this.returnSize = returnSize;
    }


    public MyPopupWindow2(final Activity context,View view,ArrayList<String> sizes) {
        super(context);
        // Stores the caller's list itself, not a copy; toggling boxes edits it in place.
        this.size=sizes;
        // The view must contain the five checkbox IDs and must not already have a parent, or
        // addView in inittview throws IllegalStateException.
        this.itemView=view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_popupwindow, null);
        popbutton= (Button) mMenuView.findViewById(R.id.popbutton);
        poplayout= (LinearLayout) mMenuView.findViewById(R.id.poplayout);
        // Runs after poplayout is looked up and size is set, because inittview uses both.
        inittview();
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popWindow_animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.popupwindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        popbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // returnSize must be set before confirm is pressed; the callback receives the same
                // list object this popup has been editing.
                returnSize.setsize(size);
                dismiss();
            }
        });
    }
    private void inittview(){
        // Removes the layout's inflated children so only the caller's view is shown.
        poplayout.removeAllViews();
        poplayout.addView(itemView);
         productsizexs= (CheckBox) itemView.findViewById(R.id.productsizexs);
         productsizes= (CheckBox) itemView.findViewById(R.id.productsizes);
         productsizem= (CheckBox) itemView.findViewById(R.id.productsizem);
         productsizel= (CheckBox) itemView.findViewById(R.id.productsizel);
         productsizexl= (CheckBox) itemView.findViewById(R.id.productsizexl);
          // Listeners are attached before the loop, so setChecked below fires onCheckedChanged.
          // That call finds the label already present and adds nothing.
          productsizexs.setOnCheckedChangeListener(this);
        productsizes.setOnCheckedChangeListener(this);
        productsizem.setOnCheckedChangeListener(this);
        productsizel.setOnCheckedChangeListener(this);
        productsizexl.setOnCheckedChangeListener(this);
        // Each entry checks the first box whose text equals it. The "XL" branch is reached only
        // when the XL box's text differs from "XL", and it still checks that box.
        for (int i=0;i<size.size();i++){
            if (size.get(i).equals(productsizexs.getText().toString())){
                productsizexs.setChecked(true);
            }else if (size.get(i).equals(productsizes.getText().toString())){
                productsizes.setChecked(true);
            }else if (size.get(i).equals(productsizem.getText().toString())){
                productsizem.setChecked(true);
            }else if (size.get(i).equals(productsizel.getText().toString())){
                productsizel.setChecked(true);
            }else if (size.get(i).equals(productsizexl.getText().toString())){
                productsizexl.setChecked(true);
            }else if (size.get(i).equals("XL")){
                productsizexl.setChecked(true);
            }
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // The strings stored are the fixed labels below, not the box texts used for matching in
        // inittview.
        switch (compoundButton.getId()){
            case R.id.productsizexs:
                    if (isCheck) {
                        // The contains check keeps each label at most once; checking M when the
                        // list already holds M leaves it unchanged.
                        if (!size.contains("XS")){
                            size.add("XS");
                        }
                    }else{
                            // remove(Object) drops the first matching entry and does nothing if
                            // the label is absent.
                            size.remove("XS");
                    }
                break;
            case R.id.productsizes:
                if (isCheck) {
                    if (!size.contains("S")){
                        size.add("S");
                    }
                }else{
                    size.remove("S");
                }
                break;
            case R.id.productsizem:
                if (isCheck) {
                    if (!size.contains("M")){
                        size.add("M");
                    }
                }else{
                    size.remove("M");
                }
                break;
            case R.id.productsizel:
                if (isCheck) {
                    if (!size.contains("L")){
                        size.add("L");
                    }
                }else{
                    size.remove("L");
                }
                break;
            case R.id.productsizexl:
                if (isCheck) {
                    if (!size.contains("XL")){
                        size.add("XL");
                    }
                }else{
                    size.remove("XL");
                }
                break;
        }
    }




    public interface ReturnSize {
        void setsize(ArrayList<String> ro);
    }
}
