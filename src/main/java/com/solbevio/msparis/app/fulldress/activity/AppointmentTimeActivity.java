/*
 * A picker for the booking date and time slot. onCreate loads the available days from
 * booking_times into times, and showDays labels up to four day rows. selectDay records day_index
 * and fills four slot views for that day, installing their click listeners. A slot tap then comes
 * back through onClick, which returns the date and slot text to the caller. Slot taps do nothing
 * until a day has been chosen.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选到店试穿的时间：上面四天（appointment_lay_1..4）可选，点一天再点它的时段就带着 date / time 返回。
 */
public class AppointmentTimeActivity extends BaseActivity {

    LinearLayout appointmentLay;
    TextView appointmentDay1, appointmentDay2, appointmentDay3, appointmentDay4;
    TextView appointmentTime1, appointmentTime2, appointmentTime3, appointmentTime4;
    LinearLayout appointmentLay1, appointmentLay2, appointmentLay3, appointmentLay4;
    XRecyclerView appointmentList;

    /**
     * Null until the reply arrives; showDays and selectDay treat null as no days.
     */
    private List<AppointmentBean.TimeBean> times;
    /**
     * 选中的是第几天；-1 为还没选
     */
    private int day_index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time);
        ButterKnife.bind(this);
        // The same wait-dialog handling as the other booking screens: shown before the call,
        // hidden in both callbacks.
        showLoading();
        HttpServiceClient.getInstance().booking_times(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
            @Override
            public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                hideLoading();
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                    times = response.body().getData().getTimes();
                    showDays();
                }
            }

            @Override
            public void onFailure(Call<AppointmentBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    private void showDays() {
        TextView[] days = {appointmentDay1, appointmentDay2, appointmentDay3, appointmentDay4};
        LinearLayout[] lays = {appointmentLay1, appointmentLay2, appointmentLay3, appointmentLay4};
        // There are four fixed rows: with 2 days, rows 3 and 4 are hidden, and days past the
        // fourth are not shown.
        for (int i = 0; i < days.length; i++) {
            if (times != null && i < times.size()) {
                days[i].setText(times.get(i).getDate());
                lays[i].setVisibility(View.VISIBLE);
            } else {
                lays[i].setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View view) {
        // Rebuilt on each click in fixed order, so slots[i] shows entry i of the chosen day's time
        // list.
        TextView[] slots = {appointmentTime1, appointmentTime2, appointmentTime3, appointmentTime4};
        // Day rows are matched by id; any other view, including a slot, falls through to the
        // default branch.
        switch (view.getId()) {
            case R.id.appointment_lay_1:
                selectDay(0, slots);
                break;
            case R.id.appointment_lay_2:
                selectDay(1, slots);
                break;
            case R.id.appointment_lay_3:
                selectDay(2, slots);
                break;
            case R.id.appointment_lay_4:
                selectDay(3, slots);
                break;
            default:
                // 点时段：返回选中的日期和时段
                for (TextView slot : slots) {
                    // A slot returns only when a day is chosen and the slot has text; a cleared,
                    // hidden slot has empty text and is skipped.
                    if (view == slot && day_index >= 0 && slot.getText().length() > 0) {
                        Intent intent = new Intent();
                        // Uses the keys date and time, which AppointmentActivity reads in
                        // onActivityResult.
                        intent.putExtra("date", times.get(day_index).getDate());
                        intent.putExtra("time", slot.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    private void selectDay(int index, TextView[] slots) {
        // Ignores taps before the load finishes, or on a row past the end of the list.
        if (times == null || index >= times.size()) {
            return;
        }
        day_index = index;
        // A null or shorter list clears and hides the extra slots: 2 times leave slots 3 and 4
        // empty and GONE, and more than four are ignored.
        List<String> slotTexts = times.get(index).getTime();
        for (int i = 0; i < slots.length; i++) {
            boolean has = slotTexts != null && i < slotTexts.size();
            slots[i].setText(has ? slotTexts.get(i) : "");
            slots[i].setVisibility(has ? View.VISIBLE : View.GONE);
            // Sends slot taps back to onClick; each selectDay replaces the earlier listener.
            slots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointmentTimeActivity.this.onClick(v);
                }
            });
        }
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // Runtime exceptions from show are swallowed so a late callback cannot throw.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Dismisses only a showing dialog, ignoring runtime exceptions in the same way.
     */
    private void hideLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
        }
    }
}
