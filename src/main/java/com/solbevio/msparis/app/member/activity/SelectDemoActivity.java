/*
 * Shows, on a button press, the price string that AndroidUtil.getIntPriceShowPoint builds from the
 * integer typed in the edit field. ButterKnife binds the views, and the button's click runs
 * onClick.
 */
package com.solbevio.msparis.app.member.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;

public class SelectDemoActivity extends BaseActivity {

    @BindView(R.id.down_layout)
    LinearLayout downLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.button)
    Button button;

    LinearLayout layoutView;
    NewSelectUtil selectUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_demo);

        ButterKnife.bind(this);

        initView();

    }

    public void initView() {
    }


    @OnClick(R.id.button)
    public void onClick() {
        int value;
        try {
            // Trims the text before parsing, so " 150 " parses as 150.
            value = Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty, non-numeric or out-of-range text, such as "abc", leaves the shown text
            // unchanged, with no message.
            return;
        }
        text.setText(AndroidUtil.getIntPriceShowPoint(value));
    }
}
