/*
 * Confirms a payment by polling the payment_done endpoint with the order id, then hands the
 * outcome to PayResultActivity and closes itself. onCreate sends the first request. Each
 * successful reply without status "ok" schedules another request through handler_pay after 300 ms,
 * until the attempt counter passes 30. An "ok" reply, an unsuccessful HTTP reply or a network
 * failure ends the loop at once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTestingActivity extends BaseActivity {


    /**
     * Held so that the anonymous callbacks can name this activity when they build the result
     * intent.
     */
    private PayTestingActivity INSTANCE;

    private int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_testing);
        INSTANCE = this;
        order_id = getIntent().getIntExtra("order_id", 0);
        pay_done();
    }

    /**
     * Counts the requests sent; pay_done raises it before each send, so only the first call sees
     * 0.
     */
    int num_overtime = 0;
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    private void pay_done() {
        // The dialog is shown only on the first attempt, so retries reuse it instead of opening
        // another.
        if (num_overtime == 0) {
            Eutil.show_base(dialog);
        }
        if (dialog != null)
            dialog.setCancelable(false);
        num_overtime++;
        Map<String, Object> param = new Hashtable<>();
        param.put("access_token", MyApplication.token);
        // The request body is JSON holding the token, a fixed type 3 and the order id.
        param.put("type", 3);
        param.put("id", order_id);
        Eutil.makeLog(JsonUtil.toJson(param));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(param));
        HttpServiceClient.getInstance().payment_done(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.dismiss_base(dialog);
                    pay_result(true, "");
                    // Static flag on CertificationActivity, set only when the payment is
                    // confirmed.
                    CertificationActivity.is_finish = true;
                } else if (response.isSuccessful()) {
                    // The counter reads 31 after the 31st request, so at most 31 requests go out,
                    // with about 30 waits of 300 ms plus network time. After that the screen
                    // reports failure with the server's message, if the reply has one.
                    if (num_overtime > 30) {
                        Eutil.dismiss_base(dialog);
                        String error = "";
                        if (response.body().getError() != null && response.body().getError().getMessage() != null) {
                            error = response.body().getError().getMessage();
                        }
                        pay_result(false, error);
                    } else {
                        handler_pay.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    Eutil.dismiss_base(dialog);
                    pay_result(false, "");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                dialog.dismiss();
                pay_result(false, "");
                Eutil.makeLog("支付失败");
            }
        });
    }

    private void pay_result(boolean is_do, String error) {
        Intent intent = new Intent(INSTANCE, PayResultActivity.class);

        // The fixed extras make PayResultActivity treat every result as an anto_renew purchase
        // with order_type 1; on failure the error text and the order id feed its order-details
        // link.
        intent.putExtra("pay_type", is_do); //支付类型 true 成功 or 失败
        intent.putExtra("card_type", "anto_renew");
        intent.putExtra("order_type", 1);
        intent.putExtra("card_name", "会员");
        intent.putExtra("error_message", error);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        // finish removes this screen from the back stack once the result screen has been started.
        finish();
    }

}
