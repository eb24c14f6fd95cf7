/*
 * Loads the current user once on open and shows whether today's sign-in is done, along with the
 * points total. requestData shows the shared dialog and calls User with the stored token. On an
 * "ok" status with data it fills the two text views; any other outcome shows a message or nothing
 * and leaves the texts as laid out.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.GetUserBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到（“我的”页今天已签到时打开）：今天的签到状态和当前积分（User）。
 */
public class SignActivity extends BaseActivity {

    TextView signState;
    TextView signPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signState = (TextView) findViewById(R.id.sign_state);
        signPoints = (TextView) findViewById(R.id.sign_points);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request starts only after both views are found, because the callback writes to them.
        requestData();
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().User(MyApplication.token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                Eutil.dismiss_base(dialog);
                GetUserBean bean = response.body();
                // An HTTP error or an empty body shows a network message. A non-ok status or
                // missing data shows the server's message when one is present, and the network
                // message otherwise.
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus()) || bean.getData() == null) {
                    ToastUtil.showMessage(bean.getError() != null ? bean.getError().getMessage() : "网络异常");
                    return;
                }
                // Only is_sign equal to 0 reads as not signed; any other value reads as signed.
                signState.setText(bean.getData().getIs_sign() == 0 ? "今天还没有签到" : "今天已签到");
                signPoints.setText("当前积分：" + bean.getData().getPoints());
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                // A failed call only hides the dialog. No message appears and the texts stay
                // unchanged.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
