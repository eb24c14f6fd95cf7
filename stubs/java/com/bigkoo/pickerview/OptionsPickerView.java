/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView, Bigkoo), which the
 * registry does not serve. Only the members the app calls: Builder(context, listener) with its
 * look-and-feel setters, setPicker(list) and show(). show() lists the options in a dialog; picking
 * one reports its index as options1 (one-level pickers only).
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Picking a row reports at once and closes the list, whereas the library's wheel picker reports
 * only when its submit button is pressed.
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private List<T> options1Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        this.options1Items = options1Items;
    }

    public void show() {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        CharSequence[] items = new CharSequence[options1Items.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options1Items.get(i));
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.listener != null) {
                            // The second and third options are always 0 and the view is always
                            // null here, while the library passes its wheel positions and the view
                            // handed to show(View).
                            builder.listener.onOptionsSelect(which, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton(builder.cancelText, null)
                .setCancelable(builder.cancelable);
        if (builder.title != null) {
            dialog.setTitle(builder.title);
        }
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String cancelText = "取消";
        private boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            this.title = text;
            return this;
        }

        /**
         * Like the other size, colour and spacing setters here, this one is ignored and changes
         * nothing.
         */
        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        /**
         * Ignored here, so no row is preselected, while the library starts its wheels at these
         * indices.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
