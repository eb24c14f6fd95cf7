/*
 * Shows the order confirmation screen for renewing a membership card and turns it into an order.
 * initView reads the card id, type id, minimum period and coupon id from the launching intent.
 * requestDataCardConfirm then fetches prices with the stored access token, and initData fills the
 * card, coupon, gift and total views from the reply. Choosing a coupon in SeleteCouponActivity or
 * redeeming a typed code changes coupon_id and fetches again, so the totals shown come from the
 * server's answer for that coupon. The buy button posts the ids to create an order and opens
 * either a payment screen or a payment result screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.ConfirmCardGiftAdapter;
import com.solbevio.msparis.app.mine.bean.ConfirmCardRenewBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.solbevio.msparis.app.commom.util.AndroidUtil.getIntPriceToZero;

public class ConfirmCardRenewActivity extends BaseActivity {

    BaseBean baseBean;
    @BindView(R.id.confirm_card_image)
    ImageView confirmCardImage;
    @BindView(R.id.confirm_card_name)
    TextView confirmCardName;
    @BindView(R.id.confirm_card_price)
    TextView confirmCardPrice;
    @BindView(R.id.confirm_card_title1)
    TextView confirmCardTitle1;
    @BindView(R.id.confirm_card_layout1)
    LinearLayout confirmCardLayout1;
    @BindView(R.id.confirm_card_title2)
    TextView confirmCardTitle2;
    @BindView(R.id.confirm_card_layout2)
    LinearLayout confirmCardLayout2;
    @BindView(R.id.confirm_card_title3)
    TextView confirmCardTitle3;
    @BindView(R.id.confirm_card_title4)
    TextView confirmCardTitle4;
    @BindView(R.id.confirm_card_title5)
    TextView confirmCardTitle5;
    @BindView(R.id.confirm_card_count_price)
    TextView confirmCardCountPrice;
    @BindView(R.id.confirm_card_button)
    TextView confirmCardButton;
    private String token;
    private ConfirmCardRenewBean confirmCardRenewBean;
    @BindView(R.id.card_pakege)
    TextView cardPakege;
    @BindView(R.id.card_pakege_tips)
    TextView cardPakegeTips;
    @BindView(R.id.card_list)
    AllListView cardList;
    @BindView(R.id.card_list_layout)
    LinearLayout cardListLayout;
    //优惠券输入框
    public EditText couponEdit;
    //优惠券兑换按钮
    public TextView couponButton;
    /**
     * Type id sent with each request: as "card_id" in the order body, as "id" in the coupon
     * exchange, and as "type_id" to the coupon picker. It is 0 when the intent has no such extra.
     */
    public int onclick_id = 0;
    ConfirmCardGiftAdapter confirmCardGiftAdapter;
    private PriceCardBean priceCardBean;
    private ExchangeCouponBean exchangeCouponBean;
    private ETitleBar titleBar;
    /**
     * Shared by every order response in requestDataSeleteCoupon, so extras put on it by one
     * response are still on it the next time.
     */
    Intent intent = new Intent();
    /**
     * Replaced, in turn, by the intent's "user_coupon_id" (which may be null), the server's coupon
     * in initData, the picker's result, and a redeemed coupon.
     */
    private String coupon_id = "";
    private String card_id = "";
    /**
     * When non-empty, this text overrides the coupon line that initData builds from the server
     * amount. A successful exchange sets it back to empty.
     */
    private String coupon_message = "";  //选券页返回的优惠提示
    private int min_renewal_day = 0;  //最低可续周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setTitleBar and initView because they use the views.
        // initView must run before requestDataCardConfirm, which sends the ids that initView
        // reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_card_renew);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        requestDataCardConfirm();
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().addCardActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放的activity
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(exchangeCouponBean, confirmCardRenewBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the startActivityForResult call in onClick. resultCode is not checked, so
        // any returned data applies, and a missing extra sets the field to null.
        if (requestCode == 10001 && data != null) {
            coupon_id = data.getStringExtra("coupon_id");
            coupon_message = data.getStringExtra("coupon_message");
            requestDataCardConfirm();
        }
    }

    public void initView() {

        //得到传递的数据值
        card_id = getIntent().getStringExtra("card_id");
        onclick_id = getIntent().getIntExtra("onclick_id", 0);
        min_renewal_day = getIntent().getIntExtra("min_renewal_day", 0);  //最低可续周期
        // Overwrites the empty default, possibly with null. initData later replaces it with the
        // server's coupon id.
        coupon_id = getIntent().getStringExtra("user_coupon_id");

        confirmCardGiftAdapter = new ConfirmCardGiftAdapter(this);
        cardList.setAdapter(confirmCardGiftAdapter);
        cardList.setDividerHeight(0);

        couponButton = (TextView) findViewById(R.id.coupon_button);
        couponEdit = (EditText) findViewById(R.id.coupon_edit);
        // This has to come after ButterKnife.bind. The binding's setOnClickListener makes the view
        // clickable again, so setting it unclickable any earlier would be undone.
        couponButton.setClickable(false);
        couponEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, even a space, enables the button. exchangeCoupon trims the code,
                // so text made only of spaces is sent as an empty code.
                if (s.length() > 0) {
                    couponButton.setTextColor(getResources().getColor(R.color.white));
                    couponButton.setBackgroundResource(R.drawable.tv_textview_background_black);
                    couponButton.setClickable(true);

                } else {
                    couponButton.setTextColor(getResources().getColor(R.color.gray));
                    couponButton.setBackgroundResource(R.drawable.tv_textview_white_bg);
                    couponButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //请求续费确认信息
    public void requestDataCardConfirm() {
        // The progress dialog opens before the token check. Every path below, including the one
        // with no token, closes it.
        dialog.show();
        // The token is read from shared storage on each call. With no token, no request is sent
        // and the views keep whatever they showed before.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().renewal_package(token, card_id, coupon_id, onclick_id, min_renewal_day).enqueue(new Callback<ConfirmCardRenewBean>() {
                @Override
                public void onResponse(Call<ConfirmCardRenewBean> call, Response<ConfirmCardRenewBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        // Only status "ok" replaces confirmCardRenewBean and redraws. Any other
                        // status shows the server's error text in a dialog whose close handler is
                        // empty.
                        if ("ok".equals(response.body().getStatus())) {
                            confirmCardRenewBean = response.body();
                            initData();
                        } else {
                            new AlertDialog(ConfirmCardRenewActivity.this).builder().setHasTitleMsg(response.body().getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<ConfirmCardRenewBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    // Only failures whose text contains "timeout" show a message. Any other
                    // failure just closes the progress dialog.
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });
        } else {
            Eutil.dismiss_base(dialog);
        }
    }

    //生成订单
    public void requestDataSeleteCoupon() {
        // Creates the order. Unlike the two other requests, this one is sent without checking that
        // a token exists.
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        // Key "id" carries card_id, while key "card_id" carries onclick_id as text. For example,
        // onclick_id 3 is sent as "3".
        map.put("id", card_id);
        map.put("card_id", onclick_id + "");
        map.put("coupon_id", coupon_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().membership(body).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    priceCardBean = response.body();
                    if ("ok".equals(priceCardBean.getStatus())) {
                        // An is_pay value of 1 goes straight to PayResultActivity. Any other value
                        // opens PayCardActivity with amount and order fields turned into strings
                        // by concatenation.
                        if (priceCardBean.getData().getIs_pay() == 1) {
                            intent.setClass(ConfirmCardRenewActivity.this, PayResultActivity.class);
                            intent.putExtra("order_type", 2);
                            intent.putExtra("pay_type", true);
                        } else {
                            intent.setClass(ConfirmCardRenewActivity.this, PayCardActivity.class);
                            intent.putExtra("pay_amount", priceCardBean.getData().getTotal_sale() + "");
                            intent.putExtra("card_id", card_id + "");
                            intent.putExtra("order_id", priceCardBean.getData().getOrder_id() + "");
                            intent.putExtra("cover_img", priceCardBean.getData().getCover_img() + "");
                            intent.putExtra("order_theme", priceCardBean.getData().getOrder_theme() + "");
                            intent.putExtra("order_no", priceCardBean.getData().getOrder_no() + "");
                            intent.putExtra("order_type", 2);
                        }
                        startActivity(intent);
                    } else {
                        // A non-"ok" status shows the server's error message, and no screen is
                        // opened.
                        ToastUtil.showMessage(priceCardBean.getError().getMessage());
                    }

                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    //显示续费确认信息
    public void initData() {
        // The period row appears only for a positive day count. For example, 30 is shown as "30天".
        if (confirmCardRenewBean.getData().getCard().getDays() > 0) {
            confirmCardLayout1.setVisibility(View.VISIBLE);
            confirmCardTitle1.setText(confirmCardRenewBean.getData().getCard().getDays() + "天");
        } else {
            confirmCardLayout1.setVisibility(View.GONE);
        }
        // The server's coupon id replaces the local one, so later order and picker calls send the
        // coupon the server applied.
        coupon_id = confirmCardRenewBean.getData().getCoupon_id() + "";

        // "!w375" is appended to the cover URL, and the mipmap image is used as the placeholder.
        ExclusiveUtils.loadImageUrl(this, confirmCardImage, confirmCardRenewBean.getData().getCard().getCover_img() + "!w375", R.mipmap.car_qccupied);
        confirmCardName.setText(confirmCardRenewBean.getData().getCard().getName());
        confirmCardPrice.setText("¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getCard().getPrice()));

        // A positive coupon amount is shown as a violet discount. Zero or less shows the gray "no
        // coupon" text.
        if (confirmCardRenewBean.getData().getCoupon() > 0) {
            confirmCardTitle2.setText("-¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getCoupon()));
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.violet));
        } else {
            confirmCardTitle2.setText("无可用优惠券");
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.gray));
        }
        //选券页返回的提示优先显示
        if (coupon_message != null && coupon_message.equals("无可用优惠券")) {
            confirmCardTitle2.setText("无可用优惠券");
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.gray));
        } else if (coupon_message != null && coupon_message.length() > 0) {
            confirmCardTitle2.setText(coupon_message);
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.violet));
        }

        // The gift list shows only when gift_data exists and has at least one row. Otherwise the
        // whole block is hidden.
        if (confirmCardRenewBean.getData().getGift_data()!=null&&confirmCardRenewBean.getData().getGift_data().getRows().size() > 0) {
            cardPakege.setText(confirmCardRenewBean.getData().getGift_data().getTitle());
            cardPakegeTips.setText(confirmCardRenewBean.getData().getGift_data().getTotal_value());
            confirmCardGiftAdapter.setData(confirmCardRenewBean.getData().getGift_data().getRows());
            cardListLayout.setVisibility(View.VISIBLE);
        } else {
            cardListLayout.setVisibility(View.GONE);
        }

        // Original total, coupon and member discounts, and the final total are all shown as the
        // server sent them. Nothing is added up here.
        confirmCardTitle3.setText("¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getOriginal_total()));
        confirmCardTitle4.setText("-¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getCoupon()));
        confirmCardTitle5.setText("-¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getMember()));
        confirmCardCountPrice.setText("合计 ：¥ " + getIntPriceToZero(confirmCardRenewBean.getData().getTotal()));
    }

    //兑换优惠券
    public void exchangeCoupon(String code) {
        // Opened through Eutil.show_base, while requestDataCardConfirm calls dialog.show directly.
        // Both paths close it with Eutil.dismiss_base.
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("code", code);
        map.put("channel", "android");
        map.put("type", 2);
        // Reads the card price from the last confirm reply. onClick only reaches this method once
        // that reply has been stored.
        map.put("price",confirmCardRenewBean.getData().getCard().getPrice());
        map.put("id", onclick_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().exchange_coupon(body).enqueue(new Callback<ExchangeCouponBean>() {
                @Override
                public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        exchangeCouponBean = response.body();
                        if ("ok".equals(exchangeCouponBean.getStatus())) {
                            ToastUtil.showMessage("兑换成功");
                            // Clearing the field fires the text watcher, which greys out and
                            // disables the button.
                            couponEdit.setText("");
                            // A NullPointerException anywhere in the reply data is swallowed. The
                            // coupon then stays unchanged and no new fetch is made.
                            try {
                                // Only a usable coupon is applied. Clearing coupon_message lets
                                // initData show the server's coupon amount instead of an older
                                // picker message.
                                if (exchangeCouponBean.getData().isCan_use()) {
                                    coupon_message = "";
                                    coupon_id = exchangeCouponBean.getData().getDiscount().getCoupon_id()+"";

                                    requestDataCardConfirm();
                                }
                            } catch (NullPointerException e) {
                            }


                        } else {
                            ToastUtil.showMessage(exchangeCouponBean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("网络连接异常");
                    }
                }

                @Override
                public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            Eutil.dismiss_base(dialog);
        }
    }

    @OnClick({R.id.confirm_card_layout2, R.id.confirm_card_button, R.id.coupon_button})
    public void onClick(View view) {
        // All three buttons do nothing until a first confirm reply has been stored, because each
        // branch reads from it.
        if (confirmCardRenewBean == null) {

        } else {
            // This local intent hides the field of the same name, so choosing a coupon leaves the
            // order intent untouched.
            Intent intent = new Intent();
            switch (view.getId()) {
                //选择优惠券
                case R.id.confirm_card_layout2:
                    Eutil.onEvent(ConfirmCardRenewActivity.this, "BTN_CARD_CONFIRM_ORDER_GO_USE_COUPON");
                    intent.setClass(this, SeleteCouponActivity.class);
                    intent.putExtra("price", confirmCardRenewBean.getData().getCard().getPrice()+ "");
                    intent.putExtra("type", 2);
                    intent.putExtra("coupon_id", coupon_id);
                    intent.putExtra("type_id",onclick_id);
                    // The result returns through onActivityResult with request code 10001.
                    startActivityForResult(intent, 10001);
                    break;
                //购买
                case R.id.confirm_card_button:
                    requestDataSeleteCoupon();

                    break;
                //兑换优惠券
                case R.id.coupon_button:
                    exchangeCoupon(couponEdit.getText().toString().trim());

                    break;
            }
        }
    }


    /**
     * 初始化导航栏
     */

    private void setTitleBar() {
        // Sets up a white bar with a black title and a back icon.
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(ConfirmCardRenewActivity.this, "BTN_CARD_CONFIRM_ORDER_BACK");
                // Logs the event first, then runs the superclass back handling for this activity.
                ConfirmCardRenewActivity.super.onBackPressed();
            }
        });

    }

}
