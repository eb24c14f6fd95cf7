/*
 * The app's copy of the jeesoft picker (cn.jeesoft.widget.pickerview.msparis). Only the members the app calls: a bottom PopupWindow with a title bar
 * (取消 / title / 确定) above a CharacterPickerView; 确定 reports the chosen index and closes it.
 */
package cn.jeesoft.widget.pickerview.msparis;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The content is built in code: a white vertical layout with a bar on top (cancel on the left,
 * title centered, confirm on the right) and a CharacterPickerView below. Callers fill the columns
 * through getPickerView().setPicker before showing the window.
 */
public class CharacterPickerWindow extends PopupWindow {

    private final CharacterPickerView pickerView;
    private final TextView titleView;
    /**
     * Separate from the picker view's own listener: this one is called only when confirm is
     * tapped, not on each turn of a column.
     */
    private OnOptionChangedListener listener;

    public CharacterPickerWindow(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        // The padding is in pixels and widens the touch area around the short text.
        cancel.setPadding(30, 30, 30, 30);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lpCancel);
        titleView = new TextView(activity);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, lpTitle);
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setPadding(30, 30, 30, 30);
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pickerView = new CharacterPickerView(activity);
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the window without calling the listener.
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Either index may be -1 when its column has nothing to choose. The third
                    // value is always -1.
                    listener.onOptionChanged(pickerView.getOption1(), pickerView.getOption2(), -1);
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable set is what the platform's back-key and
        // outside-touch dismissal of a PopupWindow relies on.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    /**
     * option3 is ignored because the view has only two columns. Out-of-range indexes are ignored
     * as in CharacterPickerView.setSelectOptions.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        pickerView.setSelectOptions(option1, option2);
    }

    /**
     * Replaces any earlier listener, and null turns the confirm report off.
     */
    public void setOnoptionsSelectListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
