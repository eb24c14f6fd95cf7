/*
 * Shows a report screen where the user picks one or more of five report types and submits them.
 * Tapping a row toggles its checkbox. The check-change callback keeps list in step with the boxes
 * and restyles the submit button as active or grey. Submitting with at least one type shows a
 * dialog, and a one-second timer then dismisses it, shows a success toast and closes the screen;
 * the selected types are not sent anywhere by this class. With nothing selected, submit only shows
 * a toast asking for a type.
 */
package com.solbevio.msparis.app.find.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Submit stays clickable at all times. Its colours only signal whether list is empty, and
     * onClick checks the list again.
     */
    @BindView(R.id.report_submit)
    TextView reportSubmit;
    /**
     * Checkbox N pairs with row layout N and with report type string N.
     */
    @BindView(R.id.report_checkbox1)
    CheckBox reportCheckbox1;
    @BindView(R.id.report_layout1)
    LinearLayout reportLayout1;
    @BindView(R.id.report_checkbox2)
    CheckBox reportCheckbox2;
    @BindView(R.id.report_layout2)
    LinearLayout reportLayout2;
    @BindView(R.id.report_checkbox3)
    CheckBox reportCheckbox3;
    @BindView(R.id.report_layout3)
    LinearLayout reportLayout3;
    @BindView(R.id.report_checkbox4)
    CheckBox reportCheckbox4;
    @BindView(R.id.report_layout4)
    LinearLayout reportLayout4;
    @BindView(R.id.report_checkbox5)
    CheckBox reportCheckbox5;
    @BindView(R.id.report_layout5)
    LinearLayout reportLayout5;


    /**
     * This is found with findViewById in setTitleBar rather than bound, since it has no BindView
     * annotation.
     */
    private ETitleBar titleBar;
    // selected report types, "1" to "5"
    private List<String> list = new ArrayList<>();

    private String circle_friends_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must come before init, because init registers listeners on the bound checkboxes
        // and would hit null fields otherwise.
        ButterKnife.bind(this);
        setTitleBar();
        init();

        AppManager appManager = AppManager.getAppManager();
        // Registers this activity with the shared AppManager instance.
        appManager.addActivity(this);
    }

    /**
     * Routes all five checkboxes to onCheckedChanged, so a row tap and a direct tap on the box
     * update list the same way.
     */
    public void init() {
        reportCheckbox1.setOnCheckedChangeListener(this);
        reportCheckbox2.setOnCheckedChangeListener(this);
        reportCheckbox3.setOnCheckedChangeListener(this);
        reportCheckbox4.setOnCheckedChangeListener(this);
        reportCheckbox5.setOnCheckedChangeListener(this);
    }


    public void requestData() {

    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // The title reads "Report" in Chinese and is shown black on a white bar.
        titleBar.setTitle("举报");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the superclass onBackPressed skips any onBackPressed override that this
                // class might declare.
                ReportActivity.super.onBackPressed();
            }
        });
    }

    @OnClick({R.id.report_submit, R.id.report_layout1, R.id.report_layout2, R.id.report_layout3, R.id.report_layout4, R.id.report_layout5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_layout1:
                // setChecked with the opposite state fires onCheckedChanged, which updates list
                // and the submit style; the row handler itself never touches list.
                reportCheckbox1.setChecked(!reportCheckbox1.isChecked() ? true : false);
                break;
            case R.id.report_layout2:
                reportCheckbox2.setChecked(!reportCheckbox2.isChecked() ? true : false);
                break;
            case R.id.report_layout3:
                reportCheckbox3.setChecked(!reportCheckbox3.isChecked() ? true : false);
                break;
            case R.id.report_layout4:
                reportCheckbox4.setChecked(!reportCheckbox4.isChecked() ? true : false);
                break;
            case R.id.report_layout5:
                reportCheckbox5.setChecked(!reportCheckbox5.isChecked() ? true : false);
                break;
            case R.id.report_submit:
                // For example, with boxes 2 and 4 checked, list is ["2", "4"] with size 2, so the
                // dialog shows. With none checked, the toast asks the user to pick a report type.
                if (list.size() > 0) {
                    dialog.show();
                    setTime();
                } else {
                    ToastUtil.showAnimToast("请选择举报类型");
                }
                break;
        }
    }

    public void setTime() {
        // The timer runs for 1000 ms with ticks every 100 ms. Only onFinish does any work, so the
        // timer acts as a fixed one-second delay before closing.
        CountDownTimer cdt = new CountDownTimer(1000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // CountDownTimer calls back on the thread that created it, here the UI thread, so
                // the dialog and activity can be touched directly.
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("提交成功");
                // Closing the activity ends the flow; the toast text before it reads "submitted
                // successfully".
                finish();
            }
        };
        cdt.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case maps a checkbox id to its type string and then restyles submit. The five cases
        // differ only in that string.
        switch (buttonView.getId()) {
            case R.id.report_checkbox1:
                if (isChecked) {
                    // The contains check keeps each type in list at most once, even if the
                    // listener fires twice with the same state.
                    if (!list.contains("1")) {
                        list.add("1");
                    }
                } else {
                    if (list.contains("1")) {
                        // remove with a String argument removes the matching element by equals,
                        // not by index, so "1" removes the type rather than position 1.
                        list.remove("1");
                    }
                }
                // For example, checking 1 then 3 gives size 2 and a white-on-black button.
                // Unchecking both brings the size back to 0 and restores the grey style.
                if (list.size() > 0) {
                    reportSubmit.setTextColor(getResources().getColor(R.color.white));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_black_bg);
                } else {
                    reportSubmit.setTextColor(getResources().getColor(R.color.gray));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_gray);
                }
                break;
            case R.id.report_checkbox2:
                if (isChecked) {
                    if (!list.contains("2")) {
                        list.add("2");
                    }
                } else {
                    if (list.contains("2")) {
                        list.remove("2");
                    }
                }
                if (list.size() > 0) {
                    reportSubmit.setTextColor(getResources().getColor(R.color.white));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_black_bg);
                } else {
                    reportSubmit.setTextColor(getResources().getColor(R.color.gray));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_gray);
                }
                break;
            case R.id.report_checkbox3:
                if (isChecked) {
                    if (!list.contains("3")) {
                        list.add("3");
                    }
                } else {
                    if (list.contains("3")) {
                        list.remove("3");
                    }
                }
                if (list.size() > 0) {
                    reportSubmit.setTextColor(getResources().getColor(R.color.white));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_black_bg);
                } else {
                    reportSubmit.setTextColor(getResources().getColor(R.color.gray));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_gray);
                }
                break;
            case R.id.report_checkbox4:
                if (isChecked) {
                    if (!list.contains("4")) {
                        list.add("4");
                    }
                } else {
                    if (list.contains("4")) {
                        list.remove("4");
                    }
                }
                if (list.size() > 0) {
                    reportSubmit.setTextColor(getResources().getColor(R.color.white));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_black_bg);
                } else {
                    reportSubmit.setTextColor(getResources().getColor(R.color.gray));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_gray);
                }
                break;
            // Ids outside these five cases fall through the switch and change nothing.
            case R.id.report_checkbox5:
                if (isChecked) {
                    if (!list.contains("5")) {
                        list.add("5");
                    }
                } else {
                    if (list.contains("5")) {
                        list.remove("5");
                    }
                }
                if (list.size() > 0) {
                    reportSubmit.setTextColor(getResources().getColor(R.color.white));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_black_bg);
                } else {
                    reportSubmit.setTextColor(getResources().getColor(R.color.gray));
                    reportSubmit.setBackgroundResource(R.drawable.tv_textview_gray);
                }
                break;
        }
    }

}
