/*
 * Appointment form. Taps on the store and occasion rows cycle through fixed arrays. The date and
 * time rows open AppointmentTimeActivity, whose result fills booking_date and booking_time through
 * onActivityResult. submit checks those two and the name and mobile, then posts the form as JSON
 * to booking_create. On an ok reply it opens the details screen and finishes. The indexes and
 * booking strings are the state shared between onClick, onActivityResult and submit.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 礼服试穿预约表单：门店、场合、到店日期和时段（AppointmentTimeActivity 选）、身高体重、
 * 姓名、性别、手机号，提交后去预约详情。
 */
public class AppointmentActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so only the time picker's result fills the date and time.
     */
    private static final int REQUEST_TIME = 1;

    TextView appointmentText1, appointmentText2, appointmentText3, appointmentText4, appointmentText5;
    LinearLayout appointmentLayout1, appointmentLayout2, appointmentLayout3, appointmentLayout4, appointmentLayout5;
    /**
     * submit reads appointmentText6 as the remark, 7 as the name and 8 as the mobile;
     * appointmentText3 and 4 show the picked date and time.
     */
    EditText appointmentText6, appointmentText7, appointmentText8;
    RadioButton userRadio1, userRadio2;
    RadioGroup userRadioGroup;
    TextView appointmentSubmit;

    /**
     * 选中的门店、场合和试穿时间
     */
    private final String[] stores = {"上海旗舰店"};
    private final String[] occasions = {"婚礼", "晚宴", "年会", "派对"};
    /**
     * Indexes into stores and occasions; both start at 0, so the first entry is shown and sent
     * unless the user taps the row.
     */
    private int store_index = 0;
    private int occasion_index = 0;
    /**
     * Empty until a time is picked; submit treats empty as not chosen.
     */
    private String booking_date = "";
    private String booking_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);
        // Shows the starting choices so the form matches what submit would send.
        appointmentText1.setText(stores[store_index]);
        appointmentText2.setText(occasions[occasion_index]);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointment_layout1:// 门店
                // Each tap advances and wraps with modulo: occasions has 4 entries, so index 3
                // goes back to 0. With a single store, the index stays 0.
                store_index = (store_index + 1) % stores.length;
                appointmentText1.setText(stores[store_index]);
                break;
            case R.id.appointment_layout2:// 场合
                occasion_index = (occasion_index + 1) % occasions.length;
                appointmentText2.setText(occasions[occasion_index]);
                break;
            case R.id.appointment_layout3:// 日期和时段
            // Tapping any of the three time rows opens the same picker.
            case R.id.appointment_layout4:
            case R.id.appointment_layout5:
                startActivityForResult(new Intent(this, AppointmentTimeActivity.class), REQUEST_TIME);
                break;
            case R.id.appointment_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the earlier choice in place.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            booking_date = data.getStringExtra("date");
            booking_time = data.getStringExtra("time");
            appointmentText3.setText(booking_date);
            appointmentText4.setText(booking_time);
        }
    }

    private void submit() {
        String name = appointmentText7.getText().toString().trim();
        String mobile = appointmentText8.getText().toString().trim();
        // The time is checked first, so a missing time is reported even when the name is also
        // empty.
        if ("".equals(booking_date) || "".equals(booking_time)) {
            ContentUtil.makeToast(this, "请选择到店时间");
            return;
        }
        // Both values are trimmed, so whitespace-only input counts as empty.
        if ("".equals(name) || "".equals(mobile)) {
            ContentUtil.makeToast(this, "请填写姓名和手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // Sends the displayed text of each choice, not its index.
        map.put("store", stores[store_index]);
        map.put("occasion", occasions[occasion_index]);
        map.put("booking_date", booking_date);
        map.put("booking_time", booking_time);
        map.put("remark", appointmentText6.getText().toString().trim());
        map.put("name", name);
        map.put("mobile", mobile);
        // If userRadio2 is checked, the first string is sent; anything else, including neither
        // button checked, sends the second.
        map.put("gender", userRadio2.isChecked() ? "男" : "女");
        // Serialized with JsonUtil, using the same content type as FindUtil.json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The wait dialog is shown before the call and hidden in both callbacks.
        showLoading();
        HttpServiceClient.getInstance().booking_create(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                hideLoading();
                // Passes nothing to the details screen, which fetches the booking itself;
                // finishing removes the form from the back stack.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    startActivity(new Intent(AppointmentActivity.this, AppointmentRecordDetailsActivity.class));
                    finish();
                } else if (response.isSuccessful() && response.body().getError() != null) {
                    ContentUtil.makeToast(AppointmentActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // dialog comes from BaseActivity; a runtime exception from show is swallowed, so a
        // callback that arrives after the screen has closed does not throw out of it.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Mirrors showLoading: it dismisses only when the dialog is showing, and swallows runtime
     * exceptions in the same way.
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
