/*
 * Shows a non-cancelable dialog offering dots, with two caller texts and a current price next to a
 * struck-through original price. The constructor also calls show() itself, so creating the dialog
 * displays it. The go button dismisses it and notifies the listener. The cancel and close views
 * only dismiss it.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DisplayUtil;

public class DotsDialog extends Dialog {

    private OnClickListener listener;

    public DotsDialog( Context context ,String value01, String value02,int canUserDots,int dots,int dots_price,int dots_origin_price,OnClickListener listener) {
        super(context,R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_dots,null);
        setContentView(view);
        // With cancelable off, Back and outside taps do nothing, so one of the three wired views
        // must be tapped to close it.
        setCancelable(false);
        this.listener = listener;
        View rl = view.findViewById(R.id.dialog_dots_Rl);
        View showView = view.findViewById(R.id.dialog_dotsView);
        // The price row is hidden only when both prices are 0. If either one is non-zero, the row
        // is visible.
        if (dots_price == 0 && dots_origin_price == 0) {
            rl.setVisibility(View.GONE);
            showView.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
            showView.setVisibility(View.GONE);
        }

        TextView valueTv = (TextView) view.findViewById(R.id.dialog_dots_valueTv06);
        // Each price is turned into a string by concatenation and then formatted by
        // DisplayUtil.getPriceOr. The strike-through flag marks the original price as crossed out.
        valueTv.setText(DisplayUtil.getPriceOr(dots_origin_price + ""));
        valueTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView valueTv04 = (TextView) view.findViewById(R.id.dialog_dots_valueTv04);
        valueTv04.setText(DisplayUtil.getPriceOr(dots_price + ""));

        TextView tv01 = (TextView) view.findViewById(R.id.dialog_dots_valueTv01);
        TextView tv02 = (TextView) view.findViewById(R.id.dialog_dots_valueTv02);
        tv01.setText(value01);
        tv02.setText(value02);
        tv02.setVisibility(View.GONE);
        view.findViewById(R.id.dots_cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.dots_goTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs. Code in onClick therefore sees
                // it already closed.
                dismiss();
                listener.onClick();
            }
        });

        view.findViewById(R.id.dialog_join_closeRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }

    public interface OnClickListener{
        public void onClick();
    }
}
