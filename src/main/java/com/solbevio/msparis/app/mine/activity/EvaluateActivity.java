/*
 * Lets the user give a star rating and a comment, then sends both in one request. onCreate sets
 * fixed labels, starts the star bar at 5 and wires the back and submit buttons. submit builds a
 * JSON body from the token, the intent extras, the stars and the text, posts it to
 * order_comment_v2, and closes the page only on an "ok" status.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.selfview.StarBarView;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价物流服务（"order_no" 订单号、"order_split_item_id"）：打星（starbar）+ 文字，提交 order_comment_v2（mode 0）。
 */
public class EvaluateActivity extends BaseActivity {
    ScrollView evaluateScrollView;
    RelativeLayout expressRl;
    LinearLayout backBtn;
    ListView listEvaluate;
    StarBarView starbar;
    EditText evaluateEt;
    TextView evaluateSbumintTv;
    LinearLayout activityEvaluate;
    TextView titleTv;
    TextView clothesTv;
    TextView logicsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        titleTv.setText("评价");
        clothesTv.setText("衣服");
        logicsTv.setText("物流服务");
        // Starts at full marks, so submitting without touching the bar sends 5.
        starbar.setStarRating(5);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // No field is required; an empty comment is sent as "".
        evaluateSbumintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("mode", 0);
        // If the extras are missing, order_no is sent as null and order_split_item_id as 0.
        map.put("order_no", getIntent().getStringExtra("order_no"));
        map.put("order_split_item_id", getIntent().getIntExtra("order_split_item_id", 0));
        // The star bar's value is sent unchanged as product_vote.
        map.put("product_vote", starbar.getStarRating());
        map.put("product_remark", evaluateEt.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_comment_v2(body).enqueue(new Callback<FollowBrandBean>() {
            @Override
            public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                Eutil.dismiss_base(dialog);
                FollowBrandBean bean = response.body();
                // Only a 2xx reply with a body is read. Status "ok" closes the page; any other
                // status shows the server message and keeps the page open for another try.
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("评价成功");
                        finish();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                // A failed call gets the same network toast as a bad reply.
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }
}
