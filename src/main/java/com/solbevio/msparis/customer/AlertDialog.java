/*
 * Shows a dialog with a title, a message and one or two buttons, inflated from a layout when the
 * dialog is created. The mode from setMode is read once in initView to choose which buttons,
 * divider and backgrounds appear, so it must be set before the dialog is first shown. The text
 * setters and setAlertDialogListener write into views found in initView, so they work only after
 * that. Each button dismisses the dialog, then notifies the DialogInterface if one is set.
 */
package com.solbevio.msparis.customer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class AlertDialog extends Dialog {

    public final static int MODE_TWO_BUTTON = 0;
    public final static int MODE_ONE_BUTTON = 1;
    private int mCurrentMode = MODE_TWO_BUTTON;
    private DialogInterface mDialogInterface;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnOk;
    private Button mBtnNo;

    private View mViewBtnDivider;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMode(int mode) {
        mCurrentMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_customer);
        initView();
    }

    /**
     * Finds the views and applies the current mode. A mode other than the two constants leaves
     * visibility and backgrounds as the layout defines them.
     */
    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mBtnOk = (Button) findViewById(R.id.btn_yes);
        mBtnNo = (Button) findViewById(R.id.btn_no);

        mViewBtnDivider = findViewById(R.id.view_divider);

        switch (mCurrentMode) {
            case MODE_TWO_BUTTON:
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);
                mViewBtnDivider.setVisibility(View.VISIBLE);

                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_positive);
                mBtnNo.setBackgroundResource(R.drawable.dialog_btn_negative);
                break;
            case MODE_ONE_BUTTON:
                mBtnNo.setVisibility(View.GONE);
                mViewBtnDivider.setVisibility(View.GONE);

                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_only_one);
                break;
            default:
                break;
        }

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing. With no listener set, the button only closes the dialog.
                dismiss();
                if (mDialogInterface != null) {
                    mDialogInterface.OnOkClickListener();
                }
            }
        });

        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDialogInterface != null) {
                    mDialogInterface.OnCancelClickListener();
                }
            }
        });
    }

    public void setMessage(String msg) {
        mTvMessage.setText(msg);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * The first string labels the cancel button (btn_no) and the second labels the OK button
     * (btn_yes). A null interface leaves both buttons dismiss-only.
     */
    public void setAlertDialogListener(String btn_left_txt, String btn_right_txt, DialogInterface dialogInterface) {
        mDialogInterface = dialogInterface;
        mBtnOk.setText(btn_right_txt);
        mBtnNo.setText(btn_left_txt);
    }

    public interface DialogInterface {
        void OnOkClickListener();

        void OnCancelClickListener();
    }
}
