/*
 * Shows the user's usable coupons and lets them redeem a code. onCreate sets up the list and
 * pull-to-refresh, then calls requestData, which fetches coupon_selete and swaps the adapter's
 * data. exchange posts the typed code as JSON to exchange_coupon; on an "ok" status it clears the
 * box and calls requestData again so the new coupon shows. Both requests show dialog before the
 * call and pass it to Eutil.dismiss_base in every callback branch.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.CouponAdapter;
import com.solbevio.msparis.app.mine.bean.CouponDialogBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的优惠券（“我的”页、下单页打开）：可用的券（coupon_selete，不限金额、类型 0 = 全部），
 * 输入兑换码兑换（exchange_coupon），查看失效的券（OldCouponActivity）。
 */
public class CouponActivity extends BaseActivity {
    RecyclerView couponList;
    TwinklingRefreshLayout refresh;
    EditText couponEdit;
    TextView couponButton;
    TextView lookOldCoupon;
    ImageView notCoupon;
    ImageView couponImage;

    /**
     * Set to this activity in onCreate and used as the Context for the layout manager, adapter,
     * AppManager and Intent; it is null until onCreate runs.
     */
    public CouponActivity INSTANCE;
    private CouponAdapter adapter;
    private List<CouponDialogBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        View back = findViewById(R.id.back_btn);
        // back_btn is looked up by id and may be missing from the layout, hence the null check;
        // without it the page closes only through system back.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        couponList.setLayoutManager(new LinearLayoutManager(INSTANCE, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponAdapter(INSTANCE);
        couponList.setAdapter(adapter);
        // Only pull-down is enabled, because the coupon request takes no page argument and the
        // whole list arrives in one reply.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData();
            }
        });
        // First load, with no gesture; later loads come from a pull or a successful redemption.
        requestData();
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, "", 0).enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                Eutil.dismiss_base(dialog);
                // finishRefreshing runs on every outcome, so the spinner stops even when onCreate
                // started the request rather than a pull.
                refresh.finishRefreshing();
                SeleteCouponBean bean = response.body();
                // A non-2xx reply and a body that could not be read both count as a network error.
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                // Any status other than "ok" shows the server's error message and leaves the
                // current list as it was.
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // A missing data block or rows falls back to an empty list, so the empty image
                // shows instead of a null being handed to the adapter.
                list = bean.getData() != null && bean.getData().getRows() != null ? bean.getData().getRows() : new ArrayList<CouponDialogBean>();
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                // Exactly one of the two views is visible: 0 rows shows notCoupon and hides the
                // list, 3 rows does the reverse.
                notCoupon.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                couponList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
            }
        });
    }

    /**
     * VB 把 coupon_button（兑换）、look_old_coupon（失效的券）接到这里
     */
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.coupon_button:
                exchange();
                break;
            case R.id.look_old_coupon:
                startActivity(new Intent(INSTANCE, OldCouponActivity.class));
                break;
        }
    }

    private void exchange() {
        // The code is trimmed, so input of only spaces counts as empty and never reaches the
        // server.
        String code = couponEdit.getText().toString().trim();
        if (code.length() == 0) {
            ToastUtil.showMessage("请输入兑换码");
            return;
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("code", code);
        // The body is the map as JSON, carrying access_token and code; HashMap does not fix the
        // key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().exchange_coupon(body).enqueue(new Callback<ExchangeCouponBean>() {
            @Override
            public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                Eutil.dismiss_base(dialog);
                ExchangeCouponBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if ("ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage("兑换成功");
                    // The box is cleared on success, so a second tap hits the empty-code check
                    // instead of sending the same code again.
                    couponEdit.setText("");
                    // Reload so the redeemed coupon appears; this shows the dialog again.
                    requestData();
                } else {
                    ToastUtil.showMessage(bean.getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                // Failure only closes the dialog; the code stays in the box for another try.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
