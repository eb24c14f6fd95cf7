/*
 * Centered dialogs that build and show themselves inside the constructor, so constructing one is
 * enough. The first variant shows a message with an optional title and maps cancel to onUnClick
 * and ok to onClick; it cannot be dismissed by back. The second shows a message with a single
 * close button and ignores errors from show(). The third is a cancelable dialog that maps its info
 * button to onUnClick and its buy button to onClick, while its close button only dismisses.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class MiddleDialog extends Dialog {
    private OnClickListener listener;

    public MiddleDialog(final Context context, String value, int type, final OnClickListener listener) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_middle, null);
        setContentView(view);
        setCancelable(false);
        this.listener = listener;
        TextView valueTv = (TextView) view.findViewById(R.id.middle_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.middle_title);
        // Type 1 leaves the title empty; any other type shows the fixed title text.
        String titleStr = 1 == type ? "" : "立即申请";
        titleTv.setText(titleStr);
        valueTv.setText(value);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and must be non-null, because it is used
                // without a check.
                listener.onUnClick();
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
                dismiss();
            }
        });
        show();
    }

    public MiddleDialog(Context context, String value) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_middle_one, null);
        setContentView(view);
        setCancelable(false);
        TextView valueTv = (TextView) view.findViewById(R.id.middle_tv);
        valueTv.setText(value);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Any exception thrown by show() is swallowed, in which case the dialog simply does not
        // appear.
        try {
            show();
        } catch (Exception e) {
        }
    }

    public MiddleDialog(final Context context, final OnClickListener listener) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_renew, null);
        setContentView(view);
        setCancelable(true);
        this.listener = listener;
        // Closing gives no callback, unlike the info and buy buttons.
        view.findViewById(R.id.renew_close_Rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.renew_info_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUnClick();
                dismiss();
            }
        });
        view.findViewById(R.id.renew_buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
                dismiss();
            }
        });
        show();
    }

    public interface OnClickListener {
        void onClick();

        void onUnClick();
    }
}
