/*
 * Shows the user's current booking. onCreate fetches it once from booking_info with the stored
 * token, and show fills eight text rows and, when a URL is present, the image. Nothing arrives
 * through the intent, so the form and the record page only need to start this screen. The button
 * closes it.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的礼服试穿预约（booking_info）：门店、地址、到店时间、场合、姓名、手机号、性别和备注。
 */
public class AppointmentRecordDetailsActivity extends BaseActivity {

    SimpleDraweeView detailsImageView;
    TextView detailsTitle;
    TextView detailsText1, detailsText2, detailsText3, detailsText4, detailsText5, detailsText6, detailsText7, detailsText8;
    TextView detailsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_record_details);
        ButterKnife.bind(this);
        // Both screens that start this one finish themselves, so closing returns to whatever came
        // before them.
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fetched once here; the data is not refreshed on resume.
        showLoading();
        HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
            @Override
            public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                hideLoading();
                // Only an ok reply with data fills the screen; otherwise the layout's own texts
                // stay.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                    show(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<AppointmentBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    private void show(AppointmentBean.DataBean data) {
        // The title is set in code, only after a successful load.
        detailsTitle.setText("预约成功");
        detailsText1.setText(data.getStore());
        detailsText2.setText(data.getAddress());
        // Date and time are joined with one space: date D and time T show as "D T".
        detailsText3.setText(data.getBooking_date() + " " + data.getBooking_time());
        detailsText4.setText(data.getOccasion());
        detailsText5.setText(data.getName());
        detailsText6.setText(data.getMobile());
        detailsText7.setText(data.getGender());
        detailsText8.setText(data.getRemark());
        // A null or empty image string leaves the view's default; otherwise SimpleDraweeView loads
        // the URI.
        if (data.getImage() != null && !"".equals(data.getImage())) {
            detailsImageView.setImageURI(data.getImage());
        }
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // Runtime exceptions from show are swallowed so a late reply cannot throw here.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Dismisses only a showing dialog and ignores runtime exceptions.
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
