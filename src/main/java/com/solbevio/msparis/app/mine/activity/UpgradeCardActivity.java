/*
 * Shows a user's card with a grid of point packages, lets the user choose a package and a coupon,
 * and submits the upgrade order. onCreate binds the views, builds the title bar and grid, and then
 * calls requestData. requestData fetches a quote for the current card_id, coupon_id and dots_id,
 * stores an ok reply in bean and renders it with initData. Grid taps and coupon picks change
 * dots_id or coupon_id and call requestData again, so the server recomputes the prices. The submit
 * button posts the same ids through requestDataSeleteCoupon and opens either the pay result screen
 * or the payment screen, depending on is_pay.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.UpgradeCardAdapter;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.bean.UpgradeCardBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提升额度
 */
public class UpgradeCardActivity extends BaseActivity {


    /**
     * Looked up by hand in setTitleBar rather than bound with an annotation.
     */
    private ETitleBar titleBar;

    @BindView(R.id.upgrade_card_type)
    TextView upgradeCardType;
    @BindView(R.id.upgrade_card_jidian)
    TextView upgradeCardJidian;
    @BindView(R.id.upgrade_card_time)
    TextView upgradeCardTime;
    @BindView(R.id.upgrade_card_title)
    TextView upgradeCardTitle;
    @BindView(R.id.upgrade_card_listview)
    GridView upgradeCardListview;
    @BindView(R.id.upgrade_card_coupon_price)
    TextView upgradeCardCouponPrice;
    @BindView(R.id.upgrade_card_coupon_layout)
    LinearLayout upgradeCardCouponLayout;
    @BindView(R.id.upgrade_card_title1)
    TextView upgradeCardTitle1;
    @BindView(R.id.upgrade_card_title2)
    TextView upgradeCardTitle2;
    @BindView(R.id.upgrade_card_title3)
    TextView upgradeCardTitle3;
    @BindView(R.id.upgrade_card_count_price)
    TextView upgradeCardCountPrice;
    @BindView(R.id.upgrade_card_button)
    TextView upgradeCardButton;

    private UpgradeCardAdapter adapter;
    /**
     * One Intent is shared by every navigation in requestDataSeleteCoupon; it is never recreated,
     * so extras put by one call stay on it for later setClass calls.
     */
    Intent intent = new Intent();
    /**
     * Re-read from shared storage at the start of each request.
     */
    private String token = "";
    /**
     * Stays null until the first ok quote; onClick ignores taps while it is null.
     */
    private UpgradeCardBean bean = null;
    private PriceCardBean priceCardBean;
    /**
     * The user's card id from the "card_id" extra; both requests send it.
     */
    private String id;
    /**
     * Empty means no package is chosen yet; initData then fills in the first package's id.
     */
    private String dots_id = "";//点数包ID
    /**
     * Null until a coupon is picked or a quote arrives; initData replaces it with the server's
     * coupon_id on every ok reply.
     */
    private String coupon_id;//优惠券id
    /**
     * Index of the chosen grid item, used to read that package's price for the coupon screen; 0
     * matches the first-package default in initData.
     */
    private int listPosition = 0;
    /**
     * Label returned by the coupon screen; when it is non-empty, initData shows it in place of the
     * server-based coupon text.
     */
    private String coupon_message = "";


    /**
     * bind must run before initView, which uses upgradeCardListview, and requestData runs last so
     * the adapter exists before initData can fill it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_card);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        requestData();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled, and resultCode is ignored, so any return that
        // carries data counts as a selection; a return without data changes nothing.
        switch (requestCode) {
            case 10001://优惠券选择后返回
                if (data != null) {
                    coupon_id = data.getStringExtra("coupon_id");
                    coupon_message = data.getStringExtra("coupon_message");
                    // Reloads so the server prices the quote with the chosen coupon.
                    requestData();
                }
                break;
        }
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Read here so it is set before the first requestData in onCreate.
        id = getIntent().getStringExtra("card_id");

        adapter = new UpgradeCardAdapter(this);
        upgradeCardListview.setAdapter(adapter);
        upgradeCardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a package clears the coupon choice, so the reload lets the server pick a
                // coupon for the new package.
                listPosition = position;
                adapter.setIndex(position);
                dots_id = "" + bean.getData().getDots().get(position).getId();
                coupon_id = "";
                coupon_message = "";
                requestData();
            }
        });

    }

    /***
     * 请求点数包数据
     */
    public void requestData() {
        // With no stored token nothing is requested, bean stays null and the screen keeps its
        // empty views.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if(token != null && token.length()>0) {
            // The loading dialog is closed in both callbacks.
            Eutil.show_base(dialog);
            // Every reload sends the current card, coupon and package. An ok response replaces
            // bean wholesale.
            HttpServiceClient.getInstance().dots_package(token, id, coupon_id, dots_id).enqueue(new Callback<UpgradeCardBean>() {
                @Override
                public void onResponse(Call<UpgradeCardBean> call, Response<UpgradeCardBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        UpgradeCardBean result = response.body();
                        // On a non-ok status the server's error message is toasted and the
                        // previous bean, if any, stays displayed.
                        if ("ok".equals(result.getStatus())) {
                            bean = result;
                            initData();
                        } else {
                            //返回结果异常
                            ToastUtil.showMessage(result.getError().getMessage());
                        }
                    } else {
                        //网络异常
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<UpgradeCardBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    // Only failures whose text contains "timeout" show a toast; any other failure
                    // just closes the dialog.
                    if (t != null && t.toString().contains("timeout"))
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            });
        }
    }

    /**
     * 提交升级请求
     */
    public void requestDataSeleteCoupon() {
        // Unlike requestData, this does not check that a token exists before sending.
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("user_card_id", id);
        map.put("id", dots_id);
        map.put("coupon_id", coupon_id);
        // The map is sent as a JSON body, e.g. user_card_id "12", id "5" and coupon_id "3" become
        // {"user_card_id":"12","id":"5","coupon_id":"3",...} together with access_token.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().card_dots(body).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    priceCardBean = response.body();
                    if ("ok".equals(priceCardBean.getStatus())) {
                        // is_pay 1 skips payment and goes to the result screen with pay_type true;
                        // otherwise the payment screen receives the amount and order fields as
                        // strings.
                        if (priceCardBean.getData().getIs_pay() == 1) {
                            intent.setClass(UpgradeCardActivity.this, PayResultActivity.class);
                            intent.putExtra("pay_type", true);
                        } else {
                            intent.setClass(UpgradeCardActivity.this, PayCardActivity.class);
                            intent.putExtra("pay_amount", "" + priceCardBean.getData().getTotal_sale());
                            intent.putExtra("order_id", "" + priceCardBean.getData().getOrder_id());
                            intent.putExtra("cover_img", "" + priceCardBean.getData().getCover_img());
                            intent.putExtra("order_theme", "" + priceCardBean.getData().getOrder_theme());
                            intent.putExtra("order_no", "" + priceCardBean.getData().getOrder_no());
                            intent.putExtra("order_type", 4);
                        }
                        startActivity(intent);
                    } else {
                        // Error codes 17017, 17016 and 17019 each get the same dialog, whose
                        // confirm opens MyCardActivity and whose cancel only closes it; any other
                        // code shows a close-only dialog with the message.
                        if ("17017".equals(priceCardBean.getError().getCode())) {
                            new AlertDialog(UpgradeCardActivity.this).builder()
                                    .setHasTitleMsg(priceCardBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intent.setClass(UpgradeCardActivity.this, MyCardActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                        } else if ("17016".equals(priceCardBean.getError().getCode())) {
                            new AlertDialog(UpgradeCardActivity.this).builder()
                                    .setHasTitleMsg(priceCardBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intent.setClass(UpgradeCardActivity.this, MyCardActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                        } else if ("17019".equals(priceCardBean.getError().getCode())) {
                            new AlertDialog(UpgradeCardActivity.this).builder()
                                    .setHasTitleMsg(priceCardBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intent.setClass(UpgradeCardActivity.this, MyCardActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                        } else {
                            //返回结果异常
                            new AlertDialog(UpgradeCardActivity.this).builder()
                                    .setHasTitleMsg(priceCardBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }
                    }
                } else {
                    //网络异常
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                //网络异常
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // On the first load dots_id is empty, so the first package is chosen, e.g. packages with
        // ids 7 and 9 give dots_id "7", which matches listPosition 0.
        if (dots_id.length() < 1)
            dots_id = "" + bean.getData().getDots().get(0).getId();
        // A later submit sends the coupon the server applied in this quote.
        coupon_id = "" + bean.getData().getCoupon_id();
        adapter.setData(bean.getData().getDots());
        ListUtils.setGridViewHeightBasedOnChildren(upgradeCardListview, 1);
        // A coupon amount above 0 is shown as a violet discount, otherwise a grey no-coupon text;
        // the coupon_message checks below can then override either.
        if (bean.getData().getCoupon() > 0) {
            upgradeCardCouponPrice.setText("-¥ " + AndroidUtil.getIntPrice(bean.getData().getCoupon()));
            upgradeCardCouponPrice.setTextColor(getResources().getColor(R.color.violet));
        } else {
            upgradeCardCouponPrice.setText("无可用优惠券");
            upgradeCardCouponPrice.setTextColor(getResources().getColor(R.color.gray));
        }
        // The exact no-coupon text from the coupon screen forces the grey style; any other
        // non-empty message is shown in violet, and an empty one keeps the server-based label.
        if (coupon_message != null && coupon_message.equals("无可用优惠券")) {
            upgradeCardCouponPrice.setText("无可用优惠券");
            upgradeCardCouponPrice.setTextColor(getResources().getColor(R.color.gray));
        } else if (coupon_message != null && coupon_message.length() > 0) {
            upgradeCardCouponPrice.setText(coupon_message);
            upgradeCardCouponPrice.setTextColor(getResources().getColor(R.color.violet));
        }
        String card_name = bean.getData().getUser_card().getCard_name();
        upgradeCardType.setText(card_name);
        upgradeCardJidian.setText("x" + bean.getData().getUser_card().getDots());
        upgradeCardTime.setText(DateUtil.getCurForString(bean.getData().getUser_card().getExpiry_date()));
        // Price breakdown: the original total, the coupon and member deductions, and the amount to
        // pay, each formatted by AndroidUtil.getIntPrice.
        upgradeCardTitle1.setText("¥ " + AndroidUtil.getIntPrice(bean.getData().getOriginal_total()));
        upgradeCardTitle2.setText("-¥ " + AndroidUtil.getIntPrice(bean.getData().getCoupon()));
        upgradeCardTitle3.setText("-¥ " + AndroidUtil.getIntPrice(bean.getData().getMember()));
        upgradeCardCountPrice.setText("支付金额： ¥ " + AndroidUtil.getIntPrice(bean.getData().getTotal()));

    }


    /**
     * 设置标题
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("提升额度");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseActivity's onBackPressed directly.
                UpgradeCardActivity.super.onBackPressed();
            }
        });
    }

    /**
     * 点击优惠券栏或提交按钮，数据未加载时不处理
     *
     * @param v
     */
    @OnClick({R.id.upgrade_card_coupon_layout, R.id.upgrade_card_button})
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        // This local Intent hides the shared field, so the coupon screen gets only the extras set
        // here.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.upgrade_card_coupon_layout://选择优惠券
                intent.setClass(this, SeleteCouponActivity.class);
                // Sends the price of the package at listPosition, type 3, the current coupon_id
                // and the card's id; the choice comes back in onActivityResult under 10001.
                intent.putExtra("price", "" + bean.getData().getDots().get(listPosition).getPrice());
                intent.putExtra("type", 3);
                intent.putExtra("coupon_id", coupon_id);
                intent.putExtra("type_id", bean.getData().getUser_card().getId());
                startActivityForResult(intent, 10001);
                break;
            case R.id.upgrade_card_button://提交升级
                // Submits the package, coupon and card that the current quote shows.
                requestDataSeleteCoupon();
                break;
        }
    }
}
