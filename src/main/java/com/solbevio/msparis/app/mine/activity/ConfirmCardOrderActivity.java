/*
 * Confirms a card purchase. requestData asks card_confirm for the price, deposit options, coupon
 * discount and total for card_id and the current coupon_id, then fills in the summary. Choosing a
 * coupon comes back through onActivityResult, which updates coupon_id and fetches again, so the
 * shown total always matches the selection. order posts the order with the same card_id and
 * coupon_id, then opens PayCardActivity with the returned order fields. coupon_id is the state
 * these three share, and "" means no coupon.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开卡确认（会员页、会员问卷选好卡后打开：extra "type"（"card"）、"card_id"）：
 * card_confirm 取押金方式，可选优惠券（SeleteCouponActivity，返回 10001 带 "coupon_id"），
 * 确认后 order_card 下单，进 PayCardActivity 付款（order_type 1）。
 */
public class ConfirmCardOrderActivity extends BaseActivity {
    ImageView confirmCardImage;
    TextView confirmCardName;
    TextView confirmCardPrice;
    TextView confirmCardTitle1;
    RelativeLayout confirmCardLayout1;
    TextView confirmCardTitle2;
    LinearLayout confirmCardLayout2;
    TextView confirmCardTitle3;
    TextView confirmCardTitle4;
    TextView confirmCardTitle5;
    TextView confirmCardCountPrice;
    TextView confirmCardButton;
    TextView despositPriceTv;
    TextView cardPakege;
    TextView cardPakegeTips;
    AllListView cardList;
    LinearLayout cardListLayout;
    LinearLayout line;
    TextView zhimaTv;
    View zhimaRl;
    View desLL;
    TextView desTv;

    /**
     * Used as the Context inside callbacks and registered with AppManager as a card activity.
     */
    public ConfirmCardOrderActivity INSTANCE;
    private String card_id;
    /**
     * "" means no coupon; it is sent unchanged to both card_confirm and order_card.
     */
    private String coupon_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_card_order);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addCardActivity(INSTANCE);
        card_id = getIntent().getStringExtra("card_id");
        View back = findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        confirmCardTitle1.setText("优惠券");
        requestData();
    }

    public void requestData() {
        dialog.show();
        // The current coupon_id goes with every request, so the returned coupon amount and total
        // reflect the latest choice.
        HttpServiceClient.getInstance().card_confirm(MyApplication.token, card_id, coupon_id, "", "", 1).enqueue(new Callback<CardConfirmBran>() {
            @Override
            public void onResponse(Call<CardConfirmBran> call, Response<CardConfirmBran> response) {
                Eutil.dismiss_base(dialog);
                CardConfirmBran bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // n is 0 when data or the deposit list is null, which skips the loop and hides the
                // deposit section.
                int n = bean.getData() != null && bean.getData().getDeposit_list() != null ? bean.getData().getDeposit_list().size() : 0;
                StringBuilder deposit = new StringBuilder();
                for (int i = 0; i < n; i++) {
                    // Titles are joined with newlines and none comes first: ["A", "B"] becomes
                    // "A\nB".
                    deposit.append(i == 0 ? "" : "\n").append(bean.getData().getDeposit_list().get(i).getTitle());
                }
                despositPriceTv.setText(deposit.toString());
                confirmCardName.setText(bean.getData().getName());
                confirmCardPrice.setText("¥ " + AndroidUtil.getIntPriceToZero(bean.getData().getPrice()));
                // Three cases: a coupon amount above 0 shows the discount; otherwise an empty
                // coupon_id shows "不使用优惠券" (no coupon); otherwise, for example coupon_id "15" with
                // coupon 0, it shows "优惠券不可用" (coupon not usable).
                confirmCardTitle2.setText(bean.getData().getCoupon() > 0 ? "-¥ " + AndroidUtil.getIntPriceToZero(bean.getData().getCoupon()) : coupon_id.length() == 0 ? "不使用优惠券" : "优惠券不可用");
                confirmCardCountPrice.setText("合计 ：¥ " + AndroidUtil.getIntPriceToZero(bean.getData().getTotal()));
                // The deposit section is shown only when there is at least one deposit option.
                desLL.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<CardConfirmBran> call, Throwable t) {
                // A failed request shows no toast.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * VB 把优惠券行（confirm_card_layout1 / 2、coupon_button）和确认按钮接到这里
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_card_layout1:
            case R.id.confirm_card_layout2:
            case R.id.coupon_button:
                Intent intent = new Intent(INSTANCE, SeleteCouponActivity.class);
                intent.putExtra("coupon_id", coupon_id);
                intent.putExtra("type", 1);
                // onActivityResult matches the result code, not this request code, so the coupon
                // screen must return the result code 10001.
                startActivityForResult(intent, 10001);
                break;
            case R.id.confirm_card_button:
                order();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled selection, leaves coupon_id and the summary
        // unchanged.
        if (resultCode == 10001 && data != null) {
            String id = data.getStringExtra("coupon_id");
            // A null id and "0" both become "", the no-coupon value.
            coupon_id = id == null || "0".equals(id) ? "" : id;
            // This is an interim label; the requestData call below overwrites it with the server's
            // coupon amount or status.
            confirmCardTitle2.setText(coupon_id.length() == 0 ? "不使用优惠券" : "已选优惠券");
            requestData();
        }
    }

    private void order() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("card_id", card_id);
        map.put("coupon_id", coupon_id);
        // check_deposit is always 1 and auto_renew always 0 for orders made here.
        map.put("check_deposit", 1);
        map.put("auto_renew", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_card(body).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                PriceCardBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                Intent intent = new Intent(INSTANCE, PayCardActivity.class);
                // Concatenating with "" turns each field into a String extra; a null field becomes
                // the text "null".
                intent.putExtra("pay_amount", "" + bean.getData().getTotal_sale());
                // The "type" extra that opened this screen is passed on unchanged as card_type.
                intent.putExtra("card_type", getIntent().getStringExtra("type"));
                intent.putExtra("card_id", card_id);
                intent.putExtra("order_id", "" + bean.getData().getOrder_id());
                intent.putExtra("cover_img", "" + bean.getData().getCover_img());
                intent.putExtra("order_theme", "" + bean.getData().getOrder_theme());
                intent.putExtra("order_no", "" + bean.getData().getOrder_no());
                intent.putExtra("order_type", 1);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Unlike requestData, a failed order shows a network error toast.
                ToastUtil.showMessage("网络异常");
            }
        });
    }
}
