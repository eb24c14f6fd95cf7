/*
 * Shows a dialog with two tappable text choices, one per payment method, and reports the tapped
 * one as an integer code to the listener passed to the three-argument constructor. The layout is
 * inflated and the click handlers are attached in onCreate, so the choices respond only once the
 * dialog has been shown. Each tap closes the dialog first and then notifies the listener, if there
 * is one.
 */
package com.solbevio.msparis.customer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbevio.msparis.R;

/**
 * 选择支付方式
 *
 */
public class PaymentDialog extends Dialog implements View.OnClickListener {

    /**
     * Code sent to the listener when txtWxPay is tapped; ALI_PAY is the code for txtAliPay, so a
     * listener can tell the two apart by comparing against these constants.
     */
    public static final int WX_PAY = 0;

    public static final int ALI_PAY = 1;

    private TextView txtWxPay;

    private TextView txtAliPay;

    /**
     * Stays null when the one- or two-argument constructor is used, in which case a tap only
     * closes the dialog.
     */
    private PriorityListener listener;

    public PaymentDialog(Context context) {
        super(context);
    }

    public PaymentDialog(Context context, int theme) {
        super(context, theme);
    }

    public PaymentDialog(Context context, int theme,
                         PriorityListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_payment);
        initView();
    }

    private void initView() {
        txtWxPay = (TextView) findViewById(R.id.txtWxPay);
        txtAliPay = (TextView) findViewById(R.id.txtAliPay);
        txtWxPay.setOnClickListener(this);
        txtAliPay.setOnClickListener(this);
    }

    public void setPayParameter() {

    }

    public interface PriorityListener {
        public void refreshPriorityUI(int pay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtWxPay:
                dismiss();
                if (listener != null) {
                    listener.refreshPriorityUI(WX_PAY);
                }
                break;
            case R.id.txtAliPay:
                dismiss();
                if (listener != null) {
                    listener.refreshPriorityUI(ALI_PAY);
                }
                break;

            default:
                break;
        }
    }

}
