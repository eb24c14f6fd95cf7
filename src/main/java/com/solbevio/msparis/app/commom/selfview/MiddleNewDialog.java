/*
 * Non-cancelable dialog with a title, a message and cancel/ok labels chosen by the caller, shown
 * inside the constructor. Cancel only dismisses, and ok dismisses and then calls the listener.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class MiddleNewDialog extends Dialog {

    private OnClickListener listener;


    public MiddleNewDialog(final Context context, String title, String value, String cancel, String ok, final OnClickListener listener) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_new_middle, null);
        setContentView(view);
        setCancelable(false);
        this.listener = listener;
        TextView valueTv = (TextView) view.findViewById(R.id.dialog_dots_valueTv01);
        TextView cancelTv = (TextView) view.findViewById(R.id.dots_cancelTv);
        TextView okTv = (TextView) view.findViewById(R.id.dots_goTv);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_titleTv);
        // The ok button is shown only when the title is exactly the empty string; any other title,
        // including null, hides it, so only cancel remains.
        if ("".equals(title)) {
            okTv.setVisibility(View.VISIBLE);
        } else {
            okTv.setVisibility(View.GONE);
        }
        titleTv.setText(title);
        valueTv.setText(value);
        cancelTv.setText(cancel);
        okTv.setText(ok);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }

        });

        // Unlike MiddleDialog, this dismisses first and then runs the callback.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick();
            }
        });

        show();

    }

    public interface OnClickListener {
        void onClick();
    }


}
