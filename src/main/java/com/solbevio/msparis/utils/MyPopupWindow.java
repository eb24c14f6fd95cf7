/*
 * Shows a full-width search popup whose text field is prefilled with the given string, with the
 * cursor at its end. Pressing the search button with non-empty text dismisses the popup, hands the
 * text to the ReturnLookup callback and logs two analytics events through DataStatisticsUtils.
 * Empty text shows a toast instead. Tapping the image, or lifting a finger above the dialog
 * content, closes the popup.
 */
package com.solbevio.msparis.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.DcsBean;

public class MyPopupWindow extends PopupWindow {

    private Context context;
    private View mMenuView;
    private View itemView;
    private EditText lookupedittext;
    public ReturnLookup returnLookup;
    String str;
    private DcsBean dcsBean;

    /**
     * Must be called before the user can press search, because the click handler calls
     * returnLookup without a null check.
     */
    public void setReturnSort(ReturnLookup returnLookup) {
        this.returnLookup = returnLookup;
    }


    public MyPopupWindow(final Activity context, String str) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_lookupdialog, null);
        itemView=mMenuView;

        this.str = str;

        // Runs after str is assigned, because inittview copies it into the text field.
        inittview();
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Semi-transparent black backdrop behind the dialog (ARGB with alpha 0xb0).
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The dialog view's top inside the root is the boundary. A finger lifted at y=100
                // with a top of 300 dismisses the popup.
                int height = mMenuView.findViewById(R.id.activity_lookupdialog).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every touch, so the root consumes all touch events that reach
                // it.
                return true;
            }
        });

    }

    private void inittview() {
        ImageView lookupimage= (ImageView) itemView.findViewById(R.id.lookupimage);
        lookupedittext= (EditText) itemView.findViewById(R.id.lookupedittext);
        lookupedittext.setText(str);
        Editable etext=lookupedittext.getText();
        // Puts the cursor after the prefilled text so typing appends to it.
        Selection.setSelection(etext, etext.length());
        Button lookupbutton= (Button) itemView.findViewById(R.id.lookupbutton);
        lookupbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!lookupedittext.getText().toString().isEmpty()) {
                    dismiss();
                    // The popup is dismissed before the callback receives the trimmed-free raw
                    // text as typed.
                    returnLookup.setLookup(lookupedittext.getText().toString());
                    dcsBean=new DcsBean();
                    dcsBean.mid="search";
                    dcsBean.uiid="searchVC";
                    dcsBean.msgid="search_PV";
                    dcsBean.msgval="";
                    DataStatisticsUtils.returnData(dcsBean,context);
                    // A fresh bean for the second event, so the first one already passed to
                    // returnData is not changed afterwards.
                    dcsBean=new DcsBean();
                    dcsBean.mid="search";
                    dcsBean.uiid="searchVC";
                    dcsBean.msgid="search_search";
                    dcsBean.msgval="";
                    DataStatisticsUtils.returnData(dcsBean, context);
                }
                else {
                    ToastUtil.showMessage("请输入搜索关键字");
                }

            }
        });
        lookupimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public interface ReturnLookup {
        void setLookup(String str);
    }
}
