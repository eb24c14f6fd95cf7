/*
 * Cancelable dialog that puts its two strings into two text views and shows itself as soon as it
 * is constructed.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class MiddleForJsonDialog extends Dialog {
    public MiddleForJsonDialog(Context context, String value1, String value2) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.view_alertdialog_json, null);
        setContentView(view);
        setCancelable(true);
        TextView tv1 = (TextView) view.findViewById(R.id.json_detail_value);
        TextView tv2 = (TextView) view.findViewById(R.id.json_recommend_value);
        tv1.setText(value1);
        tv2.setText(value2);
        show();
    }

}
