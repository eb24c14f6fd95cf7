/*
 * Lets the user pick a date with year, month and day wheels and writes the result as text into a
 * TextView supplied by the caller. onCreate runs initView, which finds the views and wires the
 * listeners, and then initData, which fills the wheels and selects today; initData uses the
 * wheels, so it must come second. Each wheel listener updates one of selectYear, selectMonth and
 * selectDay, pulls the day back when the month cannot hold it, and rewrites the title as
 * yyyy-MM-dd. The title text is the chosen value: the confirm button copies it into the target
 * view.
 */
package com.solbevio.msparis.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbevio.msparis.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期
 */
public class DatePickDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private TextView txtShow;
    public TextView txtDialogTitle;
    private TextView txtMark;
    private PickerView pvYear;
    private PickerView pvMonth;
    private PickerView pvDay;
    private PickerView pvHour;
    private PickerView pvMinute;
    private Button btnNo;
    private Button btnYes;
    /**
     * 系统当前时间
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * 选择的时间
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Label lists for the three wheels. initData selects by position, so each position is the
     * value minus the list's first entry.
     */
    private List<String> data_year;
    private List<String> data_month;
    private List<String> data_day;


    public DatePickDialog(Context context) {
        super(context);
    }

    public DatePickDialog(Context context, TextView txtShow, int theme) {
        super(context, theme);
        this.txtShow = txtShow;
        // Casts to Activity, so passing any other Context throws ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_date);
        initView();
        initData();
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to get 1 to 12.
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        selectYear = currentYear;
        selectMonth = currentMonth;
        selectDay = currentDay;

        data_year = new ArrayList<>();
        data_month = new ArrayList<>();
        data_day = new ArrayList<>();

        // Years run from 1950 through the current year, so the year wheel's position is the year
        // minus 1950; for example, 1952 is at position 2.
        for (int i = 1950; i <= selectYear; i++) {
            data_year.add(i + "");
        }

        for (int i = 1; i < 13; i++) {
            data_month.add(i < 10 ? "0" + i : "" + i);
        }


        // The day list always has 31 entries, 01 to 31, for every month. The listeners below
        // correct days a month cannot hold instead of shortening the list.
        for (int i = 01; i < 32; i++) {
            data_day.add(i < 10 ? "0" + i : "" + i);
        }

        pvYear.setData(data_year);
        pvMonth.setData(data_month);
        pvDay.setData(data_day);

        pvYear.setSelected(selectYear - 1950);
        pvMonth.setSelected(selectMonth - 1);
        pvDay.setSelected(selectDay - 1);

        // Zero-pads month and day, so month 3 and day 5 appear as 03 and 05, matching the wheel
        // labels.
        txtDialogTitle.setText(currentYear + "-" + (currentMonth < 10 ? ("0" + currentMonth) : currentMonth) + "-" + (currentDay < 10 ? ("0" + currentDay) : currentDay));

    }

    private void initView() {
        txtDialogTitle = (TextView) findViewById(R.id.txtDialogTitle);
        txtMark = (TextView) findViewById(R.id.txtMark);
        pvYear = (PickerView) findViewById(R.id.pvYear);
        pvMonth = (PickerView) findViewById(R.id.pvMonth);
        pvDay = (PickerView) findViewById(R.id.pvDay);
        pvHour = (PickerView) findViewById(R.id.pvHour);
        pvMinute = (PickerView) findViewById(R.id.pvMinute);
        btnNo = (Button) findViewById(R.id.btnNo);
        btnYes = (Button) findViewById(R.id.btnYes);


        // Only a date is picked here, so the hour and minute wheels and the mark text are hidden.
        pvHour.setVisibility(View.GONE);
        pvMinute.setVisibility(View.GONE);
        txtMark.setVisibility(View.GONE);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        pvYear.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(final String text) {
                selectYear = Integer.parseInt(text);
                // A year change matters only for February 29. The day is kept in a year the leap
                // test accepts and moved to 28 otherwise.
                if (selectMonth == 2) {
                    if (isLeapOrNonleap(selectYear)) {
                        if (selectDay == 29) {
                            pvDay.setSelected("29");
                        }
                    } else {
                        if (selectDay == 29) {
                            pvDay.setSelected("28");
                            selectDay--;
                        }
                    }
                }
                txtDialogTitle.setText(selectYear + "-" + (selectMonth < 10 ? ("0" + selectMonth) : selectMonth) + "-" + (selectDay < 10 ? ("0" + selectDay) : selectDay));
            }
        });
        pvMonth.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(final String text) {

                selectMonth = Integer.parseInt(text);
                // Months are compared as padded labels, so "04" matches and "4" would not. In
                // 30-day months, a selected 31 becomes 30 on the wheel and in selectDay.
                if (text.equals("04") || text.equals("06") || text.equals("09") || text.equals("11")) {
                    if (selectDay == 31) {
                        pvDay.setSelected("30");
                        selectDay--;
                    }
                } else if (text.equals("02")) {
                    // The checks chain. Day 31 becomes 29 here and then falls into the 29 check
                    // below, so in a year the leap test rejects it ends at 28. Day 30 follows the
                    // same path.
                    if (selectDay == 31) {
                        pvDay.setSelected("29");
                        selectDay = selectDay - 2;
                    }
                    if (selectDay == 30) {
                        pvDay.setSelected("29");
                        selectDay--;
                    }
                    if (selectDay == 29) {
                        if (!isLeapOrNonleap(selectYear)) {
                            pvDay.setSelected("28");
                            selectDay--;
                        } else {
                            pvDay.setSelected("29");
                        }
                    }
                }

                txtDialogTitle.setText(selectYear + "-" + (selectMonth < 10 ? ("0" + selectMonth) : selectMonth) + "-" + (selectDay < 10 ? ("0" + selectDay) : selectDay));
            }
        });

        pvDay.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(final String text) {
                // Clamps the chosen day to the month's last day and moves the wheel to match. In
                // February, 30 or 31 becomes 29 or 28 depending on the leap test. In April, June,
                // September and November, 31 becomes 30.
                selectDay = Integer.parseInt(text);
                if (text.equals("29")) {
                    if (!isLeapOrNonleap(selectYear) && selectMonth == 2) {
                        pvDay.setSelected("28");
                        selectDay = Integer.parseInt(text) - 1;
                    }
                }
                if (text.equals("30") && selectMonth == 2) {
                    if (isLeapOrNonleap(selectYear)) {
                        pvDay.setSelected("29");
                        selectDay = Integer.parseInt(text) - 1;
                    } else {
                        pvDay.setSelected("28");
                        // 30 minus 2 gives 28, the last day of February in a year the leap test
                        // rejects.
                        selectDay = Integer.parseInt(text) - 2;
                    }
                }
                if (text.equals("31")) {
                    if (selectMonth == 2) {
                        if (isLeapOrNonleap(selectYear)) {
                            pvDay.setSelected("29");
                            selectDay = Integer.parseInt(text) - 2;
                        } else {
                            pvDay.setSelected("28");
                            selectDay = Integer.parseInt(text) - 3;
                        }
                    }
                    if (selectMonth == 4 || selectMonth == 6 || selectMonth == 9 || selectMonth == 11) {
                        pvDay.setSelected("30");
                        selectDay = Integer.parseInt(text) - 1;
                    }
                }
                txtDialogTitle.setText(selectYear + "-" + (selectMonth < 10 ? ("0" + selectMonth) : selectMonth) + "-" + (selectDay < 10 ? ("0" + selectDay) : selectDay));
            }
        });

    }


    /**
     * @param year
     * @return 判断是否为闰年<br>
     * 能被4整除即视为闰年<br>
     */
    private boolean isLeapOrNonleap(final int year) {
        boolean boo = false;
        if ((year % 4 == 0 && year % 100 != 0) || (year % 4 == 0 && year % 100 == 0)) {
            boo = true;
        }
        return boo;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnNo:
                dismiss();
                break;

            // Dismisses first, then copies the title, which holds the last formatted selection,
            // into the caller's TextView.
            case R.id.btnYes:
                dismiss();
                String date = txtDialogTitle.getText().toString();
                txtShow.setText(date);
                break;
        }
    }

}
