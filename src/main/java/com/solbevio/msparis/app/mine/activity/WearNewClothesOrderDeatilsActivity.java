/*
 * Shows one clothing order's details and the actions its status allows. onResume loads the order
 * by the id from the launching Intent. An ok load stores it in entity, and setViews fills the text
 * fields while setStatusView picks the status label and buttons. Return-type statuses go through
 * showReturnStatus and showComment into one of three builders that fill four reusable button slots
 * from the is_comment, is_return and show_logistics flags. Cancel, confirm-receipt and countdown
 * expiry each call initData again, so the screen is rebuilt from server data rather than patched
 * locally.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OrderDeatilBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.CountdownTimer;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.ReplacementAdapter;
import com.solbevio.msparis.app.salesmall.activity.BuyLogisticsActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新的美衣订单详情
 */


public class WearNewClothesOrderDeatilsActivity extends BaseActivity {


    /**
     * Receives the status label chosen by setStatusView; codes without a case show the
     * unknown-status text.
     */
    @BindView(R.id.wear_details_status_Tv)
    TextView wearDetailsStatusTv;

    /**
     * Its caption switches on entity type: type 8 shows the exchange-order-number caption and
     * every other type the plain order-number caption, while the number itself goes into
     * wearDetailsCodeTv.
     */
    @BindView(R.id.wear_details_codeName_Tv)
    TextView wearDetailsCodeNameTv;
    /**
     * Shows created_at formatted by DateUtil.getSMillon2, after setViews scales the seconds value
     * to milliseconds.
     */
    @BindView(R.id.wear_details_time_Tv)
    TextView wearDetailsTimeTv;
    /**
     * Holds this activity so anonymous listeners and Retrofit callbacks can pass it as a Context;
     * inside those inner classes a bare this would be the listener object, not the activity.
     */
    private WearNewClothesOrderDeatilsActivity INSTANCE;
    /**
     * Order id read from the launching Intent's data extra; it is 0 when the extra is missing, and
     * initData sends it as a string to the detail request.
     */
    private int id;
    /**
     * Latest order returned by the detail request. It stays null until the first ok load, and
     * every helper and click listener reads it at run time, so a listener created on an earlier
     * load still acts on the newest order.
     */
    private OrderDeatilBean.DataEntity entity;
    /**
     * Loading placeholder, hidden only after a load with an ok status and non-null data; a failed,
     * non-ok or empty load leaves it shown.
     */
    @BindView(R.id.pro_loadingView)
    View proLoadingView;
    @BindView(R.id.details_scvLL)
    ScrollView detailsScvLL;
    /**
     * Cancel-reason row. setViews shows it together with makeOrderCancelView only when
     * cancel_reason is non-empty, and hides both on every other load so a stale reason does not
     * remain after a refresh.
     */
    @BindView(R.id.make_order_cancel_Rl)
    RelativeLayout makeOrderCancelRl;
    @BindView(R.id.make_order_cancel_tv)
    TextView makeOrderCancelTv;
    /**
     * Address block, visible only when shipping_address is non-empty; name, phone, and region plus
     * address are filled in the same step.
     */
    @BindView(R.id.make_order_address_Ll)
    RelativeLayout makeOrderAddressLl;
    @BindView(R.id.wear_details_nameTv)
    TextView wearDetailsNameTv;
    @BindView(R.id.wear_details_phoneTv)
    TextView wearDetailsPhoneTv;
    @BindView(R.id.wear_details_addressTv)
    TextView wearDetailsAddressTv;
    @BindView(R.id.order_detailsLine)
    LinearLayout orderDetailsLine;
    @BindView(R.id.wear_details_mark_Rl)
    RelativeLayout wearDetailsMarkRl;
    @BindView(R.id.wear_details_mark_tv)
    TextView wearDetailsMarkTv;
    /**
     * Receives order_no on each load, under the caption chosen for wearDetailsCodeNameTv.
     */
    @BindView(R.id.wear_details_code_Tv)
    TextView wearDetailsCodeTv;
    /**
     * Lists the order's items through a new ReplacementAdapter on each load; setViews then sizes
     * it from its rows.
     */
    @BindView(R.id.wear_details_lv)
    ListView wearDetailsLv;
    @BindView(R.id.dialog_details_aboutTv)
    TextView dialogDetailsAboutTv;
    /**
     * Rebuilt on every cancel tap in showCancelOrder, so the picker always shows the current
     * listString and its callback reads the current entity.
     */
    public OptionsPickerView optionsPickerView;
    /**
     * Cancel reasons shown by the picker. setViews clears and refills it on each load, and the
     * picker's selected index reads the reason back out of this list, so the order of entries here
     * is the order the user sees and the index that is sent.
     */
    private ArrayList<String> listString = new ArrayList<>();
    @BindView(R.id.wear_detail_deposit_rl)
    RelativeLayout wearDetailDepositRl;
    /**
     * Cancel button in the pay row; statuses 1 and 2 wire it to open the reason picker.
     */
    @BindView(R.id.wear_detail_cancel_tv)
    TextView wearDetailCancelTv;
    /**
     * Pay button; wired only in status 1 and hidden in status 2.
     */
    @BindView(R.id.wear_detail_pay_tv)
    TextView wearDetailPayTv;
    /**
     * Countdown text, rewritten on each tick of timer in mm:ss form.
     */
    @BindView(R.id.wear_detail_time_tv)
    TextView wearDetailTimeTv;
    /**
     * Row holding cancel, pay and the countdown, shown for statuses 1 and 2; status 4 and
     * showReturnStatus hide it in favour of the four-slot row.
     */
    @BindView(R.id.wear_detail_tow_rl)
    LinearLayout wearDetailTowRl;
    /**
     * First of four action slots, together with wearDetailBlack02Tv, wearDetailViolet01Tv and
     * wearDetailViolet02Tv. The same four views serve every action. Each branch below sets their
     * visibility, text, colour, background and click listener, and each new setOnClickListener
     * replaces the listener from an earlier load.
     */
    @BindView(R.id.wear_detail_black01_tv)
    TextView wearDetailBlack01Tv;
    @BindView(R.id.wear_detail_tishi_rl)
    RelativeLayout wearDetailTishiRl;
    @BindView(R.id.wear_detail_violet01_tv)
    TextView wearDetailViolet01Tv;
    @BindView(R.id.wear_detail_black02_tv)
    TextView wearDetailBlack02Tv;
    @BindView(R.id.wear_detail_violet02_tv)
    TextView wearDetailViolet02Tv;
    /**
     * Row of the four action slots, shown by status 4 and showReturnStatus and hidden in statuses
     * 1 and 2.
     */
    @BindView(R.id.wear_detail_four_rl)
    LinearLayout wearDetailFourRl;
    @BindView(R.id.wear_detail_info_tv)
    TextView wearDetailInfoTv;
    @BindView(R.id.wear_detail_logisic_tv)
    TextView wearDetailLogisicTv;
    @BindView(R.id.wear_detail_logisic_rl)
    RelativeLayout wearDetailLogisicRl;
    @BindView(R.id.wear_detail_pay_mode_tv)
    TextView wearDetailPayModeTv;
    @BindView(R.id.wear_detail_pay_mode_rl)
    RelativeLayout wearDetailPayModeRl;
    @BindView(R.id.wear_detail_total_price_tv)
    TextView wearDetailTotalPriceTv;
    @BindView(R.id.wear_detail_total_price_rl)
    RelativeLayout wearDetailTotalPriceRl;
    @BindView(R.id.wear_detail_info_rl)
    RelativeLayout wearDetailInfoRl;
    @BindView(R.id.wear_detail_clothes_price_rl)
    RelativeLayout wearDetailClothesPriceRl;
    @BindView(R.id.wear_detail_clothes_price_tv)
    TextView wearDetailClothesPriceTv;
    @BindView(R.id.wear_detail_deposit_tv)
    TextView wearDetailDepositTv;
    @BindView(R.id.wear_detail_heji_price_tv)
    TextView wearDetailHejiPriceTv;
    @BindView(R.id.wear_detail_return_tv)
    TextView wearDetailReturnTv;
    @BindView(R.id.wear_detail_return_rl)
    RelativeLayout wearDetailReturnRl;
    /**
     * Bottom container for both action rows. Closed statuses and JudgeNot's case with no actions
     * hide it, and statuses 1, 2, 4 and showReturnStatus show it again. That step is needed
     * because the view keeps its state across reloads.
     */
    @BindView(R.id.wear_detail_bottom_ll)
    LinearLayout wearDetailBottomLl;
    @BindView(R.id.wear_detail_coupon_tv)
    TextView wearDetailCouponTv;
    @BindView(R.id.wear_detail_coupon_rl)
    RelativeLayout wearDetailCouponRl;
    @BindView(R.id.wear_detail_freight_tv)
    TextView wearDetailFreightTv;
    @BindView(R.id.wear_detail_freight_rl)
    RelativeLayout wearDetailFreightRl;
    @BindView(R.id.wear_detail_discount_tv)
    TextView wearDetailDiscountTv;
    @BindView(R.id.wear_detail_discount_rl)
    RelativeLayout wearDetailDiscountRl;
    /**
     * Countdown area; status 2 makes it INVISIBLE, which hides it but keeps its space in the
     * layout.
     */
    @BindView(R.id.wear_detail_time_ll)
    View timeLl;

    /**
     * The single live payment countdown. initTimer cancels any previous one before creating
     * another, and the cancel-success path and onDestroy cancel it too.
     */
    CountdownTimer timer;


    /**
     * Binds views and reads the order id but does not load data. The first load happens in
     * onResume, which Android calls after onCreate when the screen comes to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_order_detail);
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // layout just inflated; binding earlier would find no views.
        ButterKnife.bind(this);
        INSTANCE = this;
        // Registers the activity with AppManager, using INSTANCE assigned on the line above.
        AppManager.getAppManager().addActivity(INSTANCE);
        // A missing extra gives 0, and onResume then requests order 0.
        id = getIntent().getIntExtra("data", 0);
        setListeners();
    }

    /**
     * Wires only the back button; every other listener depends on the loaded order and is attached
     * in setStatusView and the Judge methods.
     */
    private void setListeners() {
        //返回按钮
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen; onDestroy then stops any running countdown.
                finish();
            }
        });

    }

    /**
     * Fills the whole screen from entity after an ok load, so it must not run while entity is
     * null. It refills the cancel reasons, lets setStatusView choose the status text and buttons,
     * then sets the code caption, time, optional rows, item list and money fields. Each money
     * value is passed to Eutil.fenToyuan2 as the string form of its raw field, and the coupon
     * value gets a leading minus sign.
     */
    private void setViews() {

        // 每次刷新详情都会重新填充，先清空旧的取消原因
        listString.clear();
        // Index 0 is also the picker's preselected row, because showCancelOrder calls
        // setSelectOptions(0, 0, 0). With these four entries, choosing the last one sends the
        // other text as the reason.
        listString.add("看到更喜欢的美衣了，要换款");
        listString.add("信息填写错误，重新下单");
        listString.add("我不想买了");
        listString.add("其他");

        // Runs before the other fields are filled; for status 1 it also starts the countdown from
        // remaining_payment_time.
        setStatusView(entity.getStatus());

        // Only type 8 gets the exchange-order caption; any other value, including 0, gets the
        // ordinary caption.
        if (8 == entity.getType()) {
            wearDetailsCodeNameTv.setText("换货单编号");
        } else {
            wearDetailsCodeNameTv.setText("订单编号");
        }

        wearDetailsCodeTv.setText(entity.getOrder_no());
        // created_at is in seconds. Multiplying by the long literal 1000L does the arithmetic in
        // long, so 3,000,000 seconds becomes 3,000,000,000 ms, a value int arithmetic could not
        // hold.
        wearDetailsTimeTv.setText(DateUtil.getSMillon2(entity.getCreated_at() * 1000L));

        //取消原因
        if (!"".equals(entity.getCancel_reason()) && entity.getCancel_reason() != null) {
            // Reached only for a non-empty, non-null reason. "".equals(null) is false, so a null
            // value passes the first test and is stopped by the second. The same two-part test
            // guards the address, remark, shipping company and pay method below.
            makeOrderCancelRl.setVisibility(View.VISIBLE);
            // Toggled with the row so the two views always appear or disappear together.
            makeOrderCancelView.setVisibility(View.VISIBLE);
            makeOrderCancelTv.setText(entity.getCancel_reason());
        } else {
            makeOrderCancelRl.setVisibility(View.GONE);
            makeOrderCancelView.setVisibility(View.GONE);
        }
        //收获地址
        if (!"".equals(entity.getShipping_address()) && entity.getShipping_address() != null) {
            makeOrderAddressLl.setVisibility(View.VISIBLE);
            wearDetailsNameTv.setText(entity.getShipping_name());
            wearDetailsPhoneTv.setText(entity.getShipping_mobile());
            // Region name and street address are joined by a single space into one line.
            wearDetailsAddressTv.setText(entity.getShipping_region_name() + " " + entity.getShipping_address());
        } else {
            makeOrderAddressLl.setVisibility(View.GONE);
        }
        //是否有备注
        if (!"".equals(entity.getRemark()) && entity.getRemark() != null) {
            wearDetailsMarkTv.setText(entity.getRemark());
        } else {
            // An empty or null remark shows a fixed no-remark text instead of leaving the previous
            // load's value.
            wearDetailsMarkTv.setText("无备注信息");
        }

        // A new adapter is built on every load from order_detail, replacing any adapter from an
        // earlier load.
        ReplacementAdapter adapter = new ReplacementAdapter(entity.getOrder_detail(), INSTANCE);
        adapter.setChecked(true);
        wearDetailsLv.setAdapter(adapter);
        // Called after setAdapter so it works on the rows of the adapter just attached.
        ListUtils.setListViewHeightBasedOnChildrens(wearDetailsLv);
        // The count is the number of order_detail entries, so three entries show 共3件衣物; it does
        // not add up quantities within an entry.
        wearDetailInfoTv.setText("共" + entity.getOrder_detail().size() + "件衣物");
        //物流
        if (!"".equals(entity.getShipping_company()) && entity.getShipping_company() != null) {
            // The shipping company row appears only when a company name is present.
            wearDetailLogisicRl.setVisibility(View.VISIBLE);
            wearDetailLogisicTv.setText(entity.getShipping_company());
        } else {
            wearDetailLogisicRl.setVisibility(View.GONE);
        }
        //付款方式
        if (!"".equals(entity.getPay_method()) && entity.getPay_method() != null) {
            wearDetailPayModeRl.setVisibility(View.VISIBLE);

            // Maps the pay_method key to a label. wxpay, jdpay and deposit_account each have their
            // own text, and any other non-empty key falls through to the last label rather than
            // being shown raw.
            if ("wxpay".equals(entity.getPay_method())) {
                wearDetailPayModeTv.setText("微信支付");
            } else if ("jdpay".equals(entity.getPay_method())) {
                wearDetailPayModeTv.setText("京东支付");
            } else if ("deposit_account".equals(entity.getPay_method())) {
                wearDetailPayModeTv.setText("押金抵扣");
            } else {
                wearDetailPayModeTv.setText("支付宝支付");
            }
        } else {
            // An empty or null pay method hides the whole pay-mode row.
            wearDetailPayModeRl.setVisibility(View.GONE);
        }

        //合计
        wearDetailTotalPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_price())));
        //款冲抵减免
        wearDetailReturnTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_exchange_goods())));
        //美衣总金额
        wearDetailClothesPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_price())));
        //押金
        wearDetailDepositTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_deposit())));
        //优惠券
        wearDetailCouponTv.setText("-" + Eutil.fenToyuan2(String.valueOf(entity.getDiscount_price())));
        //会员折扣
        wearDetailDiscountTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getMembership_discount_price())));
        //运费
        wearDetailFreightTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_shipping())));
        //应付 合计
        wearDetailHejiPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getTotal_sale())));


    }

    /**
     * 订单详情接口
     */
    private void initData() {

        // Shows the BaseActivity dialog; both callbacks dismiss it first, so it closes whatever
        // the outcome.
        Eutil.show_base(dialog);
        // Requests the order by id with the app-wide token. Retrofit's enqueue runs the call off
        // the main thread and, on Android, delivers the callbacks on the main thread, which is why
        // they can touch views directly.
        HttpServiceClient.getInstance().user_orderDearil(MyApplication.token, String.valueOf(id))
                .enqueue(new Callback<OrderDeatilBean>() {
                    @Override
                    public void onResponse(Call<OrderDeatilBean> call, Response<OrderDeatilBean> response) {
                        Eutil.dismiss_base(dialog);
                        // A non-2xx response only closes the dialog; nothing else is shown and the
                        // previous screen stays as it was.
                        if (response.isSuccessful()) {
                            // An ok status with data replaces entity and rebuilds the screen. An
                            // ok status with null data leaves the previous entity and the loading
                            // view untouched.
                            if ("ok".equals(response.body().getStatus())) {
                                entity = response.body().getData();
                                if (entity != null) {
                                    // The loading view is hidden before setViews so the filled
                                    // screen is visible once it is built.
                                    proLoadingView.setVisibility(View.GONE);
                                    setViews();
                                }

                            } else {
                                // Any other status shows the server's error message as a toast and
                                // keeps the previous entity.
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderDeatilBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        // Only failures whose text contains lowercase timeout produce a message;
                        // other network errors end silently once the dialog closes.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * Starts the payment countdown from a number of seconds. Each status-1 load calls it, so the
     * previous timer is cancelled first; without that, older timers would keep writing to the same
     * text view and each would reload the order when it ended.
     */
    private void initTimer(int time) {
        if (timer != null) {
            timer.cancel();
        }
        // Seconds are multiplied by 1000 for the first constructor argument, with 1000 as the
        // second; 900 remaining seconds gives 900000.
        timer = new CountdownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long ms, int percent) {
                // 如果ms=0了，说明倒计时结束了
                if (ms != 0) {
                    // Formats the remaining milliseconds as minutes and seconds, so 90000 becomes
                    // 01:30.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
                    // The duration is formatted as if it were an instant after the epoch, so the
                    // zone must be UTC; a zone at +05:30 would otherwise add 30 to the displayed
                    // minutes.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // DateFormat.format accepts a Number as epoch milliseconds, hence the boxing
                    // into Long.
                    String format = dateFormat.format(Long.valueOf(ms));

                    // Skips the write when the bound view is null.
                    if (wearDetailTimeTv != null) {
                        wearDetailTimeTv.setText(format);
                    }
                }
            }

            // 倒计时结束之后，要做的操作
            @Override
            public void onFinish() {

                // When the countdown ends, the order is reloaded so the screen shows whatever
                // status the server now reports.
                initData();
            }

        };
        timer.start();
    }

    /**
     * Opens a one-column picker over list and, on confirm, posts a cancel request for entity with
     * the chosen reason. On success it stops the countdown and reloads. A non-ok status or a
     * network failure only shows a toast, and a non-2xx response shows nothing.
     */
    private void showCancelOrder(final ArrayList<String> list) {
        optionsPickerView = new OptionsPickerView.Builder(INSTANCE, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Hashtable rejects null keys and values with a NullPointerException, so the token
                // and order id must be set before the user confirms.
                Map<String, Object> paramsMap = new Hashtable();
                paramsMap.put("access_token", MyApplication.token);
                paramsMap.put("order_id", entity.getId());
                // options1 is the index of the selected row in the single column, so it reads the
                // same list that was given to setPicker.
                paramsMap.put("reason", list.get(options1));
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // JsonUtil serialises the map, and it is sent as the request body with the
                // declared UTF-8 JSON media type.
                RequestBody requestDict = RequestBody.create(mediaType, JsonUtil.toJson(paramsMap));
                HttpServiceClient.getInstance().cancel(requestDict).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                // The analytics event is logged only for an ok cancel.
                                Eutil.onEvent(INSTANCE, "BTN_ORDERE_DETAIL_CANCEL");
                                // Stopping the countdown first keeps its onFinish from starting a
                                // second reload; if the reloaded order is still status 1,
                                // setStatusView starts a fresh one.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                initData();
                            } else {
                                // Falls back to a generic failure text when the error object is
                                // absent.
                                ContentUtil.makeToast(INSTANCE, response.body().getError() != null ? response.body().getError().getMessage() : "操作失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A network failure only shows a toast; the order and screen stay
                        // unchanged.
                        ContentUtil.makeToast(INSTANCE, "网络异常，请稍后再试");
                    }
                });
            }
        })
                .setSubmitText("确认")
                .setCancelText("取消")
                .setTitleText("选择取消订单原因")
                .setOutSideCancelable(false)
                .setSubCalSize(18)//确定和取消文字大小
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(Color.parseColor("#CBB6D8"))
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(18)
                .setSelectOptions(0, 0, 0)
                .build();
        // Passing one list to setPicker gives a single column, so options2 and options3 in the
        // select callback go unused.
        optionsPickerView.setPicker(list);//一级选择器
        // Outside touches are set not to dismiss the picker, so it closes through its confirm or
        // cancel text.
        optionsPickerView.show();
    }

    /**
     * 确认收货
     */
    private void Sign() {
        // Confirms receipt: it posts the order id and split_order_id as JSON, logs an analytics
        // event on success and reloads so the status moves on. As with cancel, the Hashtable needs
        // all three values non-null.
        Map<String, Object> paramsMap = new Hashtable();
        paramsMap.put("access_token", MyApplication.token);
        paramsMap.put("order_id", entity.getId());
        // This same split_order_id is what the review buttons pass to EvaluateOrderActivity.
        paramsMap.put("order_split_id", entity.getSplit_order_id());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestDict = RequestBody.create(mediaType, JsonUtil.toJson(paramsMap));
        HttpServiceClient.getInstance().orderSign(requestDict).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.onEvent(INSTANCE, "BTN_ORDERE_DETAIL_CONFIRM");
                        // The reload redraws the buttons from the new status; nothing is changed
                        // locally before the server answers.
                        initData();
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError() != null ? response.body().getError().getMessage() : "操作失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure only shows a toast; the confirm button keeps its state.
                ContentUtil.makeToast(INSTANCE, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Declared apart from the other bound views, but ButterKnife.bind covers annotated fields
     * wherever they appear in the class. It is shown and hidden with the cancel-reason row.
     */
    @BindView(R.id.make_order_cancel_View)
    View makeOrderCancelView;

    /**
     * 设置状态
     *
     * @param status
     */
    private void setStatusView(int status) {
        // Chooses the status label and action area. Statuses 1 and 2 use the pay row, and 4 builds
        // its own receipt buttons. 3, 5, 6, 7, 10, 11, 13, 14, 17 and 20 go to showReturnStatus,
        // while 8, 9, 12, 21 and unlisted codes hide the bottom area.
        switch (status) {
            case 1:
                // Awaiting payment: the pay row shows cancel, pay and the countdown.
                wearDetailsStatusTv.setText("待支付");

                wearDetailTowRl.setVisibility(View.VISIBLE);
                wearDetailFourRl.setVisibility(View.GONE);
                wearDetailBottomLl.setVisibility(View.VISIBLE);
                // initTimer treats remaining_payment_time as seconds.
                initTimer(entity.getRemaining_payment_time());

                wearDetailCancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reason list is read at tap time, after setViews has refilled it for
                        // the current load.
                        showCancelOrder(listString);


                    }
                });

                wearDetailPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_PAY_ORDER");
                        // Before paying, orderTesting checks the order; its callback gets a flag
                        // and the check result, and only a true flag opens the payment screen.
                        NetworkDataHelp.getInstance().orderTesting(INSTANCE, entity.getId(), new NetworkDataHelp.OrderCheckListener() {

                            @Override
                            public void onCheck(boolean is, CheckBean checkBean) {
                                if (is) {
                                    Intent intent = new Intent(INSTANCE, PayActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    intent.putExtra("order_no", entity.getOrder_no());
                                    intent.putExtra("pay_amount", entity.getTotal_sale());
                                    // The order subject comes from the check result rather than
                                    // from entity, so checkBean's data must be present whenever
                                    // the flag is true.
                                    intent.putExtra("name", checkBean.getData().getOrder_subject());
                                    // PayActivity receives type 3 together with the order id, the
                                    // order number and total_sale as the amount.
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                }
                            }
                        });


                    }
                });

                break;
            case 2:
                // Awaiting shipment: the order can still be cancelled but not paid, and no
                // countdown is started.
                wearDetailsStatusTv.setText("待发货");
                wearDetailTowRl.setVisibility(View.VISIBLE);
                wearDetailFourRl.setVisibility(View.GONE);
                wearDetailBottomLl.setVisibility(View.VISIBLE);
                wearDetailPayTv.setVisibility(View.GONE);
                // INVISIBLE hides the countdown area but keeps its space in the layout.
                timeLl.setVisibility(View.INVISIBLE);
                wearDetailCancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCancelOrder(listString);
                    }
                });
                break;
            case 3:
                wearDetailsStatusTv.setText("部分发货");
                // Partly shipped uses the same flag-driven buttons as the return statuses.
                showReturnStatus();
                break;
            case 4:
                wearDetailsStatusTv.setText("已发货");
                // Shipped: the pay row gives way to the four-slot row.
                wearDetailTowRl.setVisibility(View.GONE);
                wearDetailFourRl.setVisibility(View.VISIBLE);
                wearDetailBottomLl.setVisibility(View.VISIBLE);
                // With show_logistics 1, violet01 offers view logistics and violet02 confirm
                // receipt; otherwise only confirm receipt is shown.
                if (1 == entity.getShow_logistics()) {
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);

                    wearDetailViolet02Tv.setText("确认收货");
                    wearDetailViolet01Tv.setText("查看物流");
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    //已发货并且含有 是否可以签收的判断 (1可以签收，2不可签收)
                    if (2 == entity.getShow_receiving()) {
                        // show_receiving 2 greys confirm receipt out and disables it, so its
                        // listener below never fires; any other value, including 1, enables it
                        // with the highlight style.
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.d8d8d8));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        wearDetailViolet02Tv.setEnabled(false);
                    } else {
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        wearDetailViolet02Tv.setEnabled(true);
                    }

                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            //查看物流
                            if (7 == entity.getType()) {
                                // Type 7 orders open BuyLogisticsActivity with the id under
                                // order_id, and every other type opens LogisticsActivity with it
                                // under data. Each logistics button below repeats this routing.
                                Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                INSTANCE.startActivity(intent);
                            } else {
                                Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                intent.putExtra("data", entity.getId());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });
                    //确认收货
                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Receipt is confirmed only through the dialog's positive button; the
                            // negative listener is empty.
                            new AlertDialog(INSTANCE).builder()
                                    .setMsg("确认收货？")
                                    .setNegativeButton("取消",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Sign();

                                }
                            }).show();
                        }
                    });


                } else {
                    // Without logistics, the other three slots are hidden and only confirm receipt
                    // remains, styled by show_receiving as above.
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.INVISIBLE);

                    wearDetailViolet02Tv.setText("确认收货");


                    // Same enable rule as the branch above: only show_receiving 2 disables the
                    // button.
                    if (2 == entity.getShow_receiving()) {
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.d8d8d8));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        wearDetailViolet02Tv.setEnabled(false);
                    } else {
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        wearDetailViolet02Tv.setEnabled(true);
                    }

                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog(INSTANCE).builder()
                                    .setMsg("确认收货？")
                                    .setNegativeButton("取消",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Sign();

                                }
                            }).show();
                        }
                    });
                }


                break;
            case 5:
                // This and the following statuses that call showReturnStatus take their buttons
                // from the sale, exchange, review, return and logistics flags rather than from the
                // status code.
                wearDetailsStatusTv.setText("待归还");
                showReturnStatus();
                break;
            case 6:
                wearDetailsStatusTv.setText("部分归还");
                showReturnStatus();
                break;
            case 7:
                wearDetailsStatusTv.setText("已完成");
                showReturnStatus();
                break;
            case 8:
                wearDetailsStatusTv.setText("已超时");
                // Timed out: no actions remain, so the whole bottom area is hidden.
                wearDetailBottomLl.setVisibility(View.GONE);
                break;
            case 9:
                wearDetailsStatusTv.setText("已取消");
                wearDetailBottomLl.setVisibility(View.GONE);
                break;
            case 10:
                wearDetailsStatusTv.setText("部分退货");
                showReturnStatus();
                break;
            case 11:
                wearDetailsStatusTv.setText("整单退货");
                showReturnStatus();
                break;
            case 12:
                wearDetailsStatusTv.setText("已关闭");
                wearDetailBottomLl.setVisibility(View.GONE);
                break;
            case 13:
                wearDetailsStatusTv.setText("已收货");
                showReturnStatus();
                break;
            case 14:
                wearDetailsStatusTv.setText("已逾期");
                showReturnStatus();
                break;
            case 17:
                wearDetailsStatusTv.setText("已支付");
                showReturnStatus();
                break;
            case 20:
                wearDetailsStatusTv.setText("归还中");
                showReturnStatus();
                break;
            case 21:
                wearDetailsStatusTv.setText("出库中");
                wearDetailBottomLl.setVisibility(View.GONE);
                break;
            // Unlisted codes show the unknown-status text with no actions.
            default:
                wearDetailsStatusTv.setText("未知状态");
                wearDetailBottomLl.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 既不能留购也不能换货时的按钮
     *
     * @param comment
     */
    private void JudgeNot(int comment) {
        //2 时不显示评价按钮
        if (2 == comment) {
            //是否可以售后 ， 是否可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // Used when the order allows neither buy nor exchange. With comment 2 no review
                // button is offered, so the slots hold at most view logistics and one-click
                // return; here both are allowed, with logistics in violet01 and return in
                // violet02.
                wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                wearDetailViolet01Tv.setText("查看物流");
                wearDetailViolet02Tv.setText("一键还衣");
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        // The return screen gets the order id under the id extra, unlike the
                        // order_id and data keys used by the other screens.
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });
            } else {
                //可以售后,不显示物流
                if (entity.isIs_return()) {
                    // Return allowed without logistics: only violet02 remains, as one-click return
                    // in the highlight style.
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    wearDetailViolet02Tv.setText("一键还衣");
                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });

                } else {
                    //不可以售后
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: violet02 takes the logistics action in the
                        // plain black style.
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setText("查看物流");
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // No review, return or logistics leaves nothing to do, so the bottom area
                        // is hidden; showReturnStatus shows it again on a later load.
                        wearDetailBottomLl.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            //显示评价晒图或查看评价
            //可以售后 可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // Review offered: is_comment 0 labels the button for writing a review with photos,
                // and any other value here labels it for viewing the review. All three actions
                // fit, with logistics in black02, review in violet01 and return in violet02.
                wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                wearDetailBlack02Tv.setText("查看物流");
                wearDetailViolet01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                wearDetailViolet02Tv.setText("一键还衣");
                wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both review labels open EvaluateOrderActivity with split_order_id; they
                        // differ only in the analytics event logged.
                        if (0 == comment) {//评价晒图
                            Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", entity.getSplit_order_id());
                            INSTANCE.startActivity(intent);
                        } else {
//查看评价
                            Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", entity.getSplit_order_id());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });
            } else {
                // 可以售后，不可以物流
                if (entity.isIs_return()) {
                    // Return without logistics: review in violet01 and return in violet02.
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    wearDetailViolet01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                    wearDetailViolet02Tv.setText("一键还衣");
                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (0 == comment) {//评价晒图
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            } else {
//查看评价
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });
                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });

                } else {
                    // 不可售后，可以物流
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: review in violet01 and logistics in violet02,
                        // both in the black style.
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                        wearDetailViolet02Tv.setText("查看物流");
                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // 不可售后 不可物流

                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        // No return and no logistics: the review is the only button, placed in
                        // violet02.
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setText((0 == comment) ? "评价晒图" : "查看评价");

                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * @param comment 是否评论
     * @param type    1 留购，2 换货
     */
    private void JudgeBuyOrRetuen(int comment, int type) {
        //是否评论
        if (2 == comment) {

            //是否可以售后 ， 是否可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // Used when exactly one of buy and exchange is allowed. Type 1 shows 留购 and opens
                // the buy flow through Rutil with the order number; type 2 shows 换货 and opens
                // ReplacementActivity. With comment 2 there is no review button; here logistics
                // takes black02, buy or exchange violet01, and return violet02.
                wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                // violet02's colour and background depend on type: the highlight style for 1 and
                // the black style for 2.
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                wearDetailBlack02Tv.setText("查看物流");
                wearDetailViolet01Tv.setText((1 == type) ? "留购" : "换货");
                wearDetailViolet02Tv.setText("一键还衣");

                wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // type is captured when the listener is built. 1 opens the buy flow by
                        // order number, and any other value opens ReplacementActivity with the
                        // order id and number.
                        if (1 == type) {
                            //买衣
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                        } else {
                            //换货
                            Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            intent.putExtra("order_no", entity.getOrder_no());
                            INSTANCE.startActivity(intent);
                        }

                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });
            } else {
                // Return without logistics: buy or exchange in violet01 in the highlight style,
                // and return in violet02.
                if (entity.isIs_return()) {
                    //可以售后 不可以物流
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                    wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                    wearDetailViolet01Tv.setText((1 == type) ? "留购" : "换货");
                    wearDetailViolet02Tv.setText("一键还衣");

                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });
                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (1 == type) {
                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            } else {
                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });
                } else {
                    //不可以售后 可以物流
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: logistics in violet01 and buy or exchange in
                        // violet02.
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);

                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                        wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setText("查看物流");
                        wearDetailViolet02Tv.setText((1 == type) ? "留购" : "换货");

                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (1 == type) {
                                    //买衣
                                    Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                                } else {
                                    //换货
                                    Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    intent.putExtra("order_no", entity.getOrder_no());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        //不可以售后 不可以物流
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        // No return and no logistics: buy or exchange is the only button.
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setText((1 == type) ? "留购" : "换货");
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                        wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (1 == type) {
                                    //买衣
                                    Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                                } else {
                                    //换货
                                    Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    intent.putExtra("order_no", entity.getOrder_no());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });

                    }
                }
            }
        } else {


            //是否可以售后 ， 是否可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // Review offered and everything allowed, so all four slots are used: review in
                // black01, logistics in black02, buy or exchange in violet01 and return in
                // violet02.
                wearDetailBlack01Tv.setVisibility(View.VISIBLE);
                wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailBlack01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                wearDetailBlack02Tv.setText("查看物流");
                // Comment 0 gives the write-review label; any other non-2 value gives the
                // view-review label.
                wearDetailBlack01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                wearDetailViolet01Tv.setText((1 == type) ? "留购" : "换货");
                wearDetailViolet02Tv.setText("一键还衣");
                wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (0 == comment) {//评价晒图
                            Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", entity.getSplit_order_id());
                            INSTANCE.startActivity(intent);
                        } else {
//查看评价
                            Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", entity.getSplit_order_id());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            //买衣
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                        } else {
                            //换货
                            Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            intent.putExtra("order_no", entity.getOrder_no());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
            } else {
                // Return without logistics: review in black02, buy or exchange in violet01 and
                // return in violet02, with black01 hidden.
                if (entity.isIs_return()) {
                    //可以售后 不可以物流
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);

                    wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                    wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                    wearDetailBlack02Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                    wearDetailViolet01Tv.setText((1 == type) ? "留购" : "换货");
                    wearDetailViolet02Tv.setText("一键还衣");

                    wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (0 == comment) {//评价晒图
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            } else {
//查看评价
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });
                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });
                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 == type) {
                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            } else {
                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });
                } else {
                    //不可以售后 可以物流
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: review in black02, logistics in violet01 and
                        // buy or exchange in violet02.
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);

                        wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));

                        wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                        wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                        wearDetailBlack02Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                        wearDetailViolet01Tv.setText("查看物流");
                        wearDetailViolet02Tv.setText((1 == type) ? "留购" : "换货");

                        wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (1 == type) {
                                    //买衣
                                    Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                                } else {
                                    //换货
                                    Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    intent.putExtra("order_no", entity.getOrder_no());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        //不可以售后 不可以物流
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        // Neither return nor logistics: review in violet01 and buy or exchange in
                        // violet02.
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, (1 == type) ? R.color.ff3333 : R.color.font34));
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource((1 == type) ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                        wearDetailViolet02Tv.setText((1 == type) ? "留购" : "换货");

                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (1 == type) {
                                    //买衣
                                    Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                                } else {
                                    //换货
                                    Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    intent.putExtra("order_no", entity.getOrder_no());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 买和换都有的状态
     *
     * @param comment
     */
    private void JudgeBuyAndRetuen(int comment) {
        //是否评论
        if (2 == comment) {
            //是否可以售后 ， 是否可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // Used when both buy and exchange are allowed, so each gets its own slot with no
                // type switch. Exchange opens ReplacementActivity and buy goes through Rutil. With
                // comment 2 and both return and logistics allowed, all four slots hold exchange,
                // logistics, buy and return.
                wearDetailBlack01Tv.setVisibility(View.VISIBLE);
                wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailBlack01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                wearDetailBlack01Tv.setText("换货");
                wearDetailBlack02Tv.setText("查看物流");
                wearDetailViolet01Tv.setText("留购");
                wearDetailViolet02Tv.setText("一键还衣");
                wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //换货
                        Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                        intent.putExtra("order_id", entity.getId());
                        intent.putExtra("order_no", entity.getOrder_no());
                        INSTANCE.startActivity(intent);
                    }
                });
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //买衣
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });


            } else {
                // Return without logistics: exchange moves to black02 and black01 is hidden, with
                // buy in violet01 and return in violet02.
                if (entity.isIs_return()) {
                    //可以售后 不可以物流
                    wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);


                    wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));


                    wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                    wearDetailBlack02Tv.setText("换货");
                    wearDetailViolet01Tv.setText("留购");
                    wearDetailViolet02Tv.setText("一键还衣");

                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });
                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //买衣
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                        }
                    });
                    wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //换货
                            Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            intent.putExtra("order_no", entity.getOrder_no());
                            INSTANCE.startActivity(intent);
                        }
                    });
                } else {
                    //不可以售后 可以物流
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: exchange in black02, logistics in violet01 and
                        // buy in violet02.
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);


                        wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));


                        wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                        wearDetailBlack02Tv.setText("换货");
                        wearDetailViolet01Tv.setText("查看物流");
                        wearDetailViolet02Tv.setText("留购");



                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            }
                        });
                    } else {
                        //不可以售后 不可以物流
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        // Neither return nor logistics: exchange in violet01 and buy in violet02.
                        wearDetailBlack02Tv.setVisibility(View.INVISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        wearDetailViolet01Tv.setText("换货");
                        wearDetailViolet02Tv.setText("留购");
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            }
                        });
                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        });

                    }
                }
            }
        } else {
            //是否可以售后 ， 是否可以物流
            if (entity.isIs_return() && 1 == entity.getShow_logistics()) {
                // A review is allowed here, but exchange, logistics, buy and return already take
                // the four slots, so this branch shows no review button.
                wearDetailBlack01Tv.setVisibility(View.VISIBLE);
                wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                wearDetailViolet02Tv.setVisibility(View.VISIBLE);
                wearDetailBlack01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                wearDetailBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                wearDetailBlack01Tv.setText("换货");
                wearDetailBlack02Tv.setText("查看物流");
                wearDetailViolet01Tv.setText("留购");
                wearDetailViolet02Tv.setText("一键还衣");
                wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        //查看物流
                        if (7 == entity.getType()) {
                            Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            INSTANCE.startActivity(intent);
                        } else {
                            Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                            intent.putExtra("data", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    }
                });
                wearDetailBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //换货
                        Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                        intent.putExtra("order_id", entity.getId());
                        intent.putExtra("order_no", entity.getOrder_no());
                        INSTANCE.startActivity(intent);
                    }
                });
                wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //买衣
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                    }
                });
                wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //一键还衣
                        Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", entity.getId());
                        INSTANCE.startActivity(intent);
                    }
                });


            } else {
                // Return without logistics: exchange in black01, review in black02, buy in
                // violet01 and return in violet02.
                if (entity.isIs_return()) {
                    //可以售后 不可以物流
                    wearDetailBlack01Tv.setVisibility(View.VISIBLE);
                    wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                    wearDetailViolet02Tv.setVisibility(View.VISIBLE);


                    wearDetailBlack01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));
                    wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));


                    wearDetailBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    wearDetailViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                    wearDetailBlack01Tv.setText("换货");
                    wearDetailBlack02Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                    wearDetailViolet01Tv.setText("留购");
                    wearDetailViolet02Tv.setText("一键还衣");

                    wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (0 == comment) {//评价晒图
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            } else {
//查看评价
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", entity.getSplit_order_id());
                                INSTANCE.startActivity(intent);
                            }
                        }
                    });

                    wearDetailBlack01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //换货
                            Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            intent.putExtra("order_no", entity.getOrder_no());
                            INSTANCE.startActivity(intent);
                        }
                    });
                    wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //一键还衣
                            Intent intent = new Intent(INSTANCE, NewEasyReturnClothesActivity.class);
                            intent.putExtra("id", entity.getId());
                            INSTANCE.startActivity(intent);
                        }
                    });
                    wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //买衣
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);

                        }
                    });
                } else {
                    //不可以售后 可以物流
                    if (1 == entity.getShow_logistics()) {
                        // Logistics without return: exchange, review, logistics and buy fill
                        // black01, black02, violet01 and violet02 in that order.
                        wearDetailBlack01Tv.setVisibility(View.VISIBLE);
                        wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);


                        wearDetailBlack01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));


                        wearDetailBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                        wearDetailBlack01Tv.setText("换货");
                        wearDetailBlack02Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                        wearDetailViolet01Tv.setText("查看物流");
                        wearDetailViolet02Tv.setText("留购");


                        wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });

                        wearDetailBlack01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        });
                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                                //查看物流
                                if (7 == entity.getType()) {
                                    Intent intent = new Intent(INSTANCE, BuyLogisticsActivity.class);
                                    intent.putExtra("order_id", entity.getId());
                                    INSTANCE.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                                    intent.putExtra("data", entity.getId());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            }
                        });
                    } else {
                        //不可以售后 不可以物流
                        wearDetailBlack01Tv.setVisibility(View.INVISIBLE);
                        // Neither return nor logistics: exchange in black02, review in violet01
                        // and buy in violet02, with black01 hidden.
                        wearDetailBlack02Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet01Tv.setVisibility(View.VISIBLE);
                        wearDetailViolet02Tv.setVisibility(View.VISIBLE);


                        wearDetailBlack02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet01Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                        wearDetailViolet02Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));


                        wearDetailBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        wearDetailViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                        wearDetailBlack02Tv.setText("换货");
                        wearDetailViolet01Tv.setText((0 == comment) ? "评价晒图" : "查看评价");
                        wearDetailViolet02Tv.setText("留购");

                        wearDetailViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (0 == comment) {//评价晒图
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                } else {
//查看评价
                                    Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                    Intent intent = new Intent(INSTANCE, EvaluateOrderActivity.class);
                                    intent.putExtra("split_order_id", entity.getSplit_order_id());
                                    INSTANCE.startActivity(intent);
                                }
                            }
                        });
                        wearDetailBlack02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //换货
                                Intent intent = new Intent(INSTANCE, ReplacementActivity.class);
                                intent.putExtra("order_id", entity.getId());
                                intent.putExtra("order_no", entity.getOrder_no());
                                INSTANCE.startActivity(intent);
                            }
                        });

                        wearDetailViolet02Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //买衣
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(entity.getOrder_no(), INSTANCE);
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Routes on the code computed by showReturnStatus and passes is_comment to the chosen builder.
     * 0 means neither buy nor exchange, 1 buy only, 2 exchange only and 3 both; any other value
     * matches no case and leaves the slots as they were.
     */
    private void showComment(int type) {
        switch (type) {
            case 0://0 都没有
                JudgeNot(entity.getIs_comment());
                break;
            case 1: //1是买
                JudgeBuyOrRetuen(entity.getIs_comment(), 1);
                break;
            case 2: //2是换
                JudgeBuyOrRetuen(entity.getIs_comment(), 2);
                break;
            case 3: //3是买和换都有
                JudgeBuyAndRetuen(entity.getIs_comment());
                break;
        }
    }


    /**
     * 显示带有换货状态的信息
     */
    private void showReturnStatus() {
        // Hides the pay row and shows the four-slot row and bottom area again, since a load with
        // another status may have changed them.
        wearDetailTowRl.setVisibility(View.GONE);
        wearDetailFourRl.setVisibility(View.VISIBLE);
        wearDetailBottomLl.setVisibility(View.VISIBLE);
        // is_sale and is_change_clothes combine into the showComment code: both true gives 3, sale
        // only 1, exchange only 2, and neither 0.
        if (entity.isIs_sale() && entity.isIs_change_clothes()) {
            //是买和换
            showComment(3);

        } else if (entity.isIs_sale()) {
            //是买
            showComment(1);
        } else if (entity.isIs_change_clothes()) {
            //是换
            showComment(2);

        } else {
            //什么都不是
            showComment(0);

        }

    }

    /**
     * Loads the order each time the screen returns to the foreground, including the first time
     * after onCreate, so changes made on the payment, exchange, return or review screens show on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // No request is made while logged out, so the loading view stays up.
        if (MyApplication.isLogin) {
            initData();
        }
    }

    /**
     * Cancels the countdown before the activity goes away, so its onFinish does not start a reload
     * for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
