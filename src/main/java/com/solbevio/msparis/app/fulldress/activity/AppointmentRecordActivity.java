/*
 * Checks on each onResume whether the user already has a booking by calling booking_info. If the
 * reply is ok, the page opens the details screen only on its first check, and finishes either way.
 * Otherwise it shows the empty-state image, which opens the booking form. The loaded flag tells
 * the first check apart from later returns to this page.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约记录：有预约时去预约详情（这一页随之关掉），没有时显示"暂无预约"图（点它去预约）。
 */
public class AppointmentRecordActivity extends BaseActivity {

    XRecyclerView appointmentRecordList;
    /**
     * The form opens on top of this page, so onResume checks again when the user comes back.
     */
    ImageView notAappointment;
    /**
     * 已查过一次预约（这一页已显示过）
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_record);
        ButterKnife.bind(this);
        notAappointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppointmentRecordActivity.this, AppointmentActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate, so returning from the form queries again.
        showLoading();
        HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
            @Override
            public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                hideLoading();
                // Any reply other than HTTP success with status "ok" counts as no booking.
                boolean has = response.isSuccessful() && "ok".equals(response.body().getStatus());
                notAappointment.setVisibility(has ? View.GONE : View.VISIBLE);
                appointmentRecordList.setVisibility(has ? View.VISIBLE : View.GONE);
                if (has) {
                    // 这一页随之关掉：从详情返回时不会再回到这里、再开一次详情；在这一页点图约好的，
                    // 约好时表单已开过详情，这里只关掉
                    if (!loaded) {
                        startActivity(new Intent(AppointmentRecordActivity.this, AppointmentRecordDetailsActivity.class));
                    }
                    finish();
                }
                // Set after every reply, including a no-booking reply. So once the page has shown
                // the image, a later resume that finds a booking only finishes and does not start
                // details again.
                loaded = true;
            }

            @Override
            public void onFailure(Call<AppointmentBean> call, Throwable t) {
                hideLoading();
                // On a network failure the image is shown and loaded stays unchanged, so the next
                // resume behaves like the first.
                notAappointment.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // Swallows runtime exceptions from show, so a late callback on a closed page does not
        // throw.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Dismisses only a showing dialog and ignores runtime exceptions in the same way.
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
