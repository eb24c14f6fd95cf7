/*
 * Shows a confirmation screen for upgrading a card and turns it into an order. On creation it
 * reads card_id from the launching intent and asks the server for a quote through upgrade_confirm,
 * which initData then renders. Picking a coupon on SeleteCouponActivity (request code 10001) or
 * redeeming a code through exchangeCoupon changes coupon_id and fetches the quote again. The pay
 * button sends card_id and coupon_id to card_upgrade and then opens either PayResultActivity or
 * PayCardActivity. coupon_id and coupon_message are shared by all these paths, and onClick handles
 * no click until cardConfirm has been loaded.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CardUpgradeBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.UpgradeConfirmBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmCardUpgradeOrderActivity extends BaseActivity {


    @BindView(R.id.confirm_card_image)
    ImageView confirmCardImage;
    @BindView(R.id.confirm_card_name)
    TextView confirmCardName;
    @BindView(R.id.confirm_card_price)
    TextView confirmCardPrice;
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

    /**
     * Shared by requestData to open the next screen after an order is created.
     */
    Intent intent = new Intent();
    private CardUpgradeBean cardUpgradeBean;  //升级卡bean
    private UpgradeConfirmBean cardConfirm;  //确认卡片信息
    /**
     * Coupon sent with every quote and order request, where empty means none; initData overwrites
     * it with the id the server applied, so after a quote it holds what the server chose.
     */
    private String coupon_id = "";
    private String card_id = "";
    private String type = "";
    /**
     * Label returned by the coupon picker; when non-empty it overrides the discount text that
     * initData would otherwise show.
     */
    private String coupon_message = "";
    private ExchangeCouponBean exchangeCouponBean;
    public TextView couponButton;
    public EditText couponEdit;
    /**
     * Read again from shared storage before each request rather than cached once.
     */
    private String token;

    private ETitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_card_order_upgrade);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().addCardActivity(this);
        // Runs after initView so that card_id has already been read from the intent when the quote
        // is requested.
        requestDataCardConfirm();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(exchangeCouponBean, cardUpgradeBean, cardConfirm);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data replaces the coupon id and label and
        // triggers a new quote; if an extra is absent, getStringExtra yields null for that field.
        if (requestCode == 10001 && data != null) {
            coupon_id = data.getStringExtra("coupon_id");
            coupon_message = data.getStringExtra("coupon_message");
            requestDataCardConfirm();
        }
    }


    public void initView() {
        type = getIntent().getStringExtra("type");
        card_id = getIntent().getStringExtra("card_id");
        couponButton = (TextView) findViewById(R.id.coupon_button);
        couponEdit = (EditText) findViewById(R.id.coupon_edit);
        // Starts disabled; the watcher below enables it once the field holds any text.
        couponButton.setClickable(false);
        //监听当输入框发生变化的时候触发
        couponEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even only spaces, enables the redeem button, while
                // exchangeCoupon receives the trimmed text.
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


    /**
     * 请求确认卡订单
     */
    public void requestDataCardConfirm() {
        // The progress dialog is inherited; each branch below dismisses it, including the case
        // with no stored token.
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Without a stored token no request is sent and the screen keeps whatever it showed
        // before.
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().upgrade_confirm(token, card_id, coupon_id).enqueue(new retrofit2.Callback<UpgradeConfirmBean>() {
                @Override
                public void onResponse(Call<UpgradeConfirmBean> call, Response<UpgradeConfirmBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        cardConfirm = response.body();
                        // Only the status "ok" fills the screen; any other status shows the
                        // server's error message in a dialog whose button just closes it.
                        if ("ok".equals(cardConfirm.getStatus())) {
                            initData();
                        } else {
                            new AlertDialog(ConfirmCardUpgradeOrderActivity.this).builder().setMsg(cardConfirm.getError().getMessage()).setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    } else {
                        // A non-2xx HTTP response gets the same generic toast as a transport
                        // failure.
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<UpgradeConfirmBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    ToastUtil.showMessage("网络异常");
                }
            });
        } else {
            Eutil.dismiss_base(dialog);
        }
    }


    /**
     * 请求确认支付接口
     */
    public void requestData() {
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Unlike the quote request, this one is sent without a token check, so with no stored
        // token the map carries a null access_token.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("card_id", card_id);
        map.put("coupon_id", coupon_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().card_upgrade(body).enqueue(new retrofit2.Callback<CardUpgradeBean>() {
            @Override
            public void onResponse(Call<CardUpgradeBean> call, Response<CardUpgradeBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    cardUpgradeBean = response.body();
                    if ("ok".equals(cardUpgradeBean.getStatus())) {
                        // When is_pay is 1 the result screen opens directly with pay_type true;
                        // any other value opens PayCardActivity with the order details, each
                        // turned into text by joining with "", so a null field arrives as "null".
                        if (cardUpgradeBean.getData().getIs_pay() == 1) {
                            intent.setClass(ConfirmCardUpgradeOrderActivity.this, PayResultActivity.class);
                            intent.putExtra("pay_type", true);
                            intent.putExtra("order_type", 3);
                            intent.putExtra("card_name", cardUpgradeBean.getData().getOrder_theme());
                        } else {
                            intent.setClass(ConfirmCardUpgradeOrderActivity.this, PayCardActivity.class);
                            intent.putExtra("pay_amount",""+ cardUpgradeBean.getData().getTotal_sale());
                            intent.putExtra("card_id", ""+card_id);
                            intent.putExtra("order_id",""+ cardUpgradeBean.getData().getOrder_id());
                            intent.putExtra("cover_img",""+ cardUpgradeBean.getData().getCover_img());
                            intent.putExtra("order_theme",""+ cardUpgradeBean.getData().getOrder_theme());
                            intent.putExtra("order_no",""+ cardUpgradeBean.getData().getOrder_no());
                            intent.putExtra("order_type", 3);
                        }
                        startActivity(intent);
                    } else {
                        // Not cancelable, so "关闭" is the only way out. When the order had a
                        // coupon, it clears the coupon and resubmits the order once without one;
                        // otherwise it only closes.
                        new AlertDialog(ConfirmCardUpgradeOrderActivity.this).builder().setHasTitleMsg(cardUpgradeBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "0" also counts as no coupon, because initData copies the
                                // server's coupon id as text and that value can be "0".
                                if (coupon_id != null && coupon_id.length() > 0 && !"0".equals(coupon_id)) {
                                    coupon_id = "";
                                    requestData();
                                }
                            }
                        }).show();
                    }

                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<CardUpgradeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * 展示卡片确认订单信息
     */
    public void initData() {
        // Adopts the coupon the server applied, converted to text, so the next order request and
        // the picker both use it.
        coupon_id = "" + cardConfirm.getData().getCoupon_id();//优惠券id设置
        // The suffix is appended to the cover URL as is; car_qccupied is shown while loading or on
        // failure.
        ExclusiveUtils.loadImageUrl(this, confirmCardImage, cardConfirm.getData().getUser_card().getCover_img() + "!w375", R.mipmap.car_qccupied);
        confirmCardName.setText(cardConfirm.getData().getUser_card().getCard_name());
        confirmCardPrice.setText("¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getUser_card().getPrice()));
        // A positive coupon amount shows as "-¥ amount" in violet, otherwise the grey no-coupon
        // text is shown; the picker label checked next can override either.
        if (cardConfirm.getData().getCoupon() > 0) {
            confirmCardTitle2.setText("-¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getCoupon()));
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.violet));//可用或不可用优惠券
        } else {
            confirmCardTitle2.setText("无可用优惠券");
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.gray));
        }
        // The picker label wins over the server amount: the exact no-coupon text stays grey, and
        // any other non-empty label shows in violet; a null or empty label leaves the text set
        // above.
        if (coupon_message != null && coupon_message.equals("无可用优惠券")) {
            confirmCardTitle2.setText("无可用优惠券");
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.gray));//可用或不可用优惠券
        } else if (coupon_message != null && coupon_message.length() > 0) {
            confirmCardTitle2.setText(coupon_message);
            confirmCardTitle2.setTextColor(getResources().getColor(R.color.violet));//可用或不可用优惠券
        }
        // Price breakdown rows for the original total, coupon and member deductions, and the final
        // total, each formatted through getIntPriceToZero.
        confirmCardTitle3.setText("¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getOriginal_total()));
        confirmCardTitle4.setText("-¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getCoupon()));
        confirmCardTitle5.setText("-¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getMember()));
        confirmCardCountPrice.setText("合计 ：¥ " + AndroidUtil.getIntPriceToZero(cardConfirm.getData().getTotal()));


    }


    /**
     * 输入兑换码，兑换优惠券
     */
    public void exchangeCoupon(String code) {
        // Needs cardConfirm to be loaded, which onClick ensures, because the card price goes into
        // the request body.
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("code", code);
        map.put("channel", "android");
        // 6 is the same type value that the coupon picker receives for this screen.
        map.put("type", 6);
        map.put("price", cardConfirm.getData().getUser_card().getPrice());
        // parseInt throws NumberFormatException for a null or non-numeric card_id before any
        // request is made.
        map.put("id", Integer.parseInt(card_id));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The body is built before the token check; with no token nothing is sent and only the
        // dialog is dismissed.
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().exchange_coupon(body).enqueue(new retrofit2.Callback<ExchangeCouponBean>() {
                @Override
                public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        exchangeCouponBean = response.body();
                        if ("ok".equals(exchangeCouponBean.getStatus())) {
                            ToastUtil.showMessage("兑换成功");
                            // Clearing the field also disables the redeem button through the text
                            // watcher.
                            couponEdit.setText("");
                            try {
                                // A redeemed coupon usable on this card is applied at once: the
                                // picker label is cleared so initData shows the server's amount,
                                // and a new quote is fetched. If data or discount is missing, the
                                // NullPointerException is swallowed and the coupon stays redeemed
                                // but not applied.
                                if (exchangeCouponBean.getData().isCan_use()) {
                                    coupon_message = "";
                                    coupon_id = "" + exchangeCouponBean.getData().getDiscount().getCoupon_id();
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
                    // A failure only hides the dialog, with no message to the user.
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            Eutil.dismiss_base(dialog);
        }
    }

    @OnClick({R.id.confirm_card_layout2, R.id.confirm_card_button,R.id.coupon_button
    })
    public void onClick(View view) {
        // Clicks are ignored until the first quote has loaded, because the redeem and picker
        // branches read cardConfirm.
        if (cardConfirm != null) {
            // A fresh local Intent, separate from the field that requestData uses.
            Intent intent = new Intent();
            switch (view.getId()) {
                //优惠券按钮
                case R.id.coupon_button:
                    exchangeCoupon(couponEdit.getText().toString().trim());
                    break;
                //使用优惠券
                case R.id.confirm_card_layout2:
                    Eutil.onEvent(this, "BTN_CARD_CONFIRM_ORDER_GO_USE_COUPON");
                    intent.setClass(ConfirmCardUpgradeOrderActivity.this, SeleteCouponActivity.class);
                    intent.putExtra("price", "" + cardConfirm.getData().getUser_card().getPrice());
                    intent.putExtra("type", 6);
                    // Passes the current coupon to the picker; its choice returns in
                    // onActivityResult under request code 10001.
                    intent.putExtra("coupon_id", coupon_id);
                    intent.putExtra("type_id", Integer.parseInt(card_id));
                    startActivityForResult(intent, 10001);
                    break;
                //去支付
                case R.id.confirm_card_button:
                    requestData();
                    break;


            }
        }
    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");

        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(ConfirmCardUpgradeOrderActivity.this, "BTN_CARD_CONFIRM_ORDER_BACK");
                // Logs an event, then behaves like the system back key.
                onBackPressed();
            }
        });
    }
}
