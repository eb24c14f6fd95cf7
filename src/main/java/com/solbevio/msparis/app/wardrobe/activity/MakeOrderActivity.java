/*
 * Drives the order confirmation screen for a plan, whose details arrive as CanPlansBean JSON in
 * the launching intent under intent_key. It fills in the items, rental dates, delivery address,
 * delivery method, deposit and totals, then asks price_plan_daily for a fresh quote. Picking an
 * address, a delivery method or a coupon stores the choice in addressBean, express_method or
 * coupon_id and calls price() again, which rewrites the amounts and the delivery method flags in
 * bean. Paying runs from the pay button through an optional marketing dialog, to is_frist_pay
 * (first-order check), to topay (order creation), to an order check. That check leads to
 * PaymentResultsActivity for free orders or to PayActivity otherwise. Address changes also arrive
 * by onActivityResult or by an "com.solbevio.msparis.Address" broadcast handled by
 * AddressReceiver.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.FristOrderBean;
import com.solbevio.msparis.app.commom.bean.OrderPlansBean;
import com.solbevio.msparis.app.commom.bean.PlanPriceBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.SeleteAddressActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.mine.view.SelectExpressDialog;
import com.solbevio.msparis.app.wardrobe.adapter.MakeOrderPlansAdapter;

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
 * The activity is its own click listener, so the address row and the pay button share onClick and
 * are told apart by view id.
 */
public class MakeOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One key serves three extras: the incoming plan JSON, the address JSON returned by
     * SeleteAddressActivity, and the address JSON carried in the address broadcast.
     */
    public static String intent_key = "MakeOrderActivity";
    /**
     * 66 is used as the request code when the address picker is started, and onActivityResult
     * compares the returned result code against it.
     */
    public static int resultCode = 66;
    ListView sku_list;
    TextView order_time;
    /**
     * Drives the once-a-second order time clock; onDestroy clears its pending messages.
     */
    Handler handler_time;
    TextView express;
    TextView deposit;
    TextView total;
    LinearLayout address;
    LinearLayout no_address;
    TextView time;
    TextView to_pay;
    TextView delivery;
    EditText to_say;
    /**
     * Set once the user picks an address or a broadcast supplies one; when non-null it takes
     * precedence over bean's user address in price(), topay() and the address picker.
     */
    SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean;
    /**
     * Parsed from the intent; price() replaces its express_method and express_method_all with each
     * quote's, and topay() reads the isSelect flags from that list.
     */
    CanPlansBean bean;
    TextView region_name;
    TextView address_detail;
    TextView contact_name;
    TextView contact_mobile;
    MakeOrderActivity context;
    boolean isSelect = false; // 是否选中
    /**
     * Guards topay() against repeat submission: set on entry and cleared on a blank address, on
     * any response and on failure.
     */
    boolean isMake = false; // 是否下单中
    View activityRootView;
    View bottom;
    AddressReceiver mainReceiver;
    /**
     * Static, so it is shared by all instances; onCreate resets it and onResume finishes the
     * screen while it is true.
     */
    public static boolean isFinish = false;
    String all;
    /**
     * Holds 0 until a method is matched or chosen; price() leaves the key out of the request while
     * it is 0.
     */
    int express_method; // 配送方式
    /**
     * 0 means no coupon; price() and topay() always send it.
     */
    private int coupon_id; // 优惠券
    /**
     * The latest quote; price() nulls it before each request, so the coupon picker gets "0" as the
     * price while a quote is pending or after one fails.
     */
    private PlanPriceBean.DataBean priceBean;
    /**
     * Taken from bean's initial price and refreshed from each successful quote.
     */
    int deposit_price;
    Rutil rutil;
    /**
     * Marketing text from the price data; when non-empty, pressing pay shows it in a confirm
     * dialog first.
     */
    String comment;
    TextView original_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_plans);
        // Registered before the intent is checked, so the unconditional unregister in onDestroy
        // always has a matching registration.
        registerReceiver();
        isFinish = false;
        context = this;
        rutil = new Rutil();
        setTitleBar();
        // Without this extra no views are bound, no listeners are set and no quote is requested.
        all = getIntent().getStringExtra(intent_key);
        if (all!=null){
            Eutil.makeLog("json:"+all);
            bean = JsonUtil.fromJson(all, CanPlansBean.class);
            // Order matters: init() binds to_pay before setlistener() attaches to it, and price()
            // runs last because its callback writes into views bound by init_3_7_0 and init.
            init_3_7_0();
            init();
            setlistener();
            returnTip();
            price();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver() in onCreate.
        unregisterReceiver(mainReceiver);
        if (handler_time != null) {
            // The clock callback reschedules itself forever, so removing all messages is what
            // stops it once the screen is gone.
            handler_time.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets up the delivery method row: finds the entry of express_method_all whose id equals the
     * plan's express_method id, marks it selected, parses its id into express_method and shows its
     * name with a price suffix.
     */
    private void init_3_7_0() {
        delivery = (TextView) findViewById(R.id.delivery);
        for (int n = 0; n < bean.getData().getExpress_method_all().size(); n++) {
            if (bean.getData().getExpress_method_all().get(n).getId().equals(bean.getData().getExpress_method().getId())) {
                express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(n).getId());
                bean.getData().getExpress_method_all().get(n).isSelect = true;
                String price_content = "";
                // The suffix depends on the sign of priceX: 0 gives the free-shipping text, 800
                // gives "+" followed by Eutil.fenToyuan2("800"), and a negative price gives no
                // suffix.
                if (bean.getData().getExpress_method_all().get(n).getPriceX() == 0) {
                    price_content = "免邮";
                } else if (bean.getData().getExpress_method_all().get(n).getPriceX() > 0) {
                    price_content = "+" + Eutil.fenToyuan2("" + bean.getData().getExpress_method_all().get(n).getPriceX());
                } else if (bean.getData().getExpress_method_all().get(n).getPriceX() < 0) {
                    price_content = "";
                }
                // Any free-shipping text is removed from the name so it does not appear twice next
                // to the suffix.
                delivery.setText(bean.getData().getExpress_method_all().get(n).getName().replace("免邮", "") + "  " + price_content);
            }
        }
        // The picker opens only once an address is shown. The chosen index sets express_method and
        // triggers a new quote; the isSelect flags are then updated from the quote response rather
        // than here.
        findViewById(R.id.selectExpressLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed address detail text stands in for "an address is chosen" here and
                // in the pay path.
                if ("".equals(address_detail.getText().toString())) {
                    ContentUtil.makeToast(context, "请选择收货地址");
                } else {
                    new SelectExpressDialog<>(context, bean.getData().getExpress_method_all(), new SelectExpressDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(int i) {
                            express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(i).getId());
                            price();
                        }
                    }).show();
                }

            }
        });
        // priceBean is still null at this point, because price() runs later in onCreate, so the
        // plan's total is what gets passed. The callback acts only when can_use is true, storing
        // the coupon and requesting a new quote.
        rutil.exchangeCoupon(11, (LinearLayout) findViewById(R.id.activity_relet_make_order), priceBean != null ? priceBean.getOriginal_total() : bean.getData().getPrice().getTotal(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupocn_content), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                if (can_use) {
                    MakeOrderActivity.this.coupon_id = coupon_id;
                    price();
                }
            }
        });

    }

    /**
     * Shows the return date from the plan data, formatted by Eutil.getStrTime2 from its string
     * form.
     */
    private void returnTip() {
        ((TextView) findViewById(R.id.return_tip_txt)).setText("提示: 请于 " + Eutil.getStrTime2("" + bean.getData().getReturn_date()) + " 按时归还");
        findViewById(R.id.return_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An informational dialog; its button's own handler does nothing.
                new AlertDialog(context).builder_return_tip().setTitle("如何归还") .setMsg("还衣时，您可联系在线客服协助联系物流服务") .setMsgValue("温馨提示：请在归还时寄回衣袋中的全部美衣、包包和配件及包装，我们将在收到美衣后发出新衣袋") .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    private void setlistener() {
        to_pay.setOnClickListener(this);
        findViewById(R.id.set_address).setOnClickListener(this);
        // Opens the coupon picker with the latest quote total as a string, or "0" when no quote is
        // held. It passes the type 18 that coupon() also queries with, plus the current coupon_id.
        // The result returns under request code 10001.
        findViewById(R.id.favourable_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, SeleteCouponActivity.class);
                    if (priceBean != null) {
                        intent.putExtra("price", "" + priceBean.getTotal());
                    } else {
                        intent.putExtra("price", "0");
                    }
                    intent.putExtra("type", 18);
                    intent.putExtra("coupon_id", "" + coupon_id);
                    startActivityForResult(intent, 10001);
                }
            }
        });
    }

    /**
     * Binds the views shared by the other setup methods and price(), then fills in the item list
     * and rental period.
     */
    private void init() {
        activityRootView = findViewById(R.id.activityRootView);
        bottom = findViewById(R.id.bottom);
        original_total = (TextView) findViewById(R.id.original_total);
        express = (TextView) findViewById(R.id.express);
        deposit = (TextView) findViewById(R.id.deposit);
        total = (TextView) findViewById(R.id.total);
        address = (LinearLayout) findViewById(R.id.address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
        region_name = (TextView) findViewById(R.id.region_name);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_mobile = (TextView) findViewById(R.id.contact_mobile);
        time = (TextView) findViewById(R.id.time);
        to_say = (EditText) findViewById(R.id.to_say);
        to_pay = (TextView) findViewById(R.id.to_pay);
        sku_list = (ListView) findViewById(R.id.sku_list);
        // Keeps the embedded list from taking focus from the rest of the form.
        sku_list.setFocusable(false);
        sku_list.setAdapter(new MakeOrderPlansAdapter(context, bean));
        ListUtils.setListViewHeightsOmag(sku_list);
        // The rental period runs from the plan's delivery date to its return date.
        time.setText("租期：" + Eutil.getStrTime2("" + bean.getData().getDelivery_date()) + "-" + Eutil.getStrTime2("" + bean.getData().getReturn_date()));

        // Both helpers write into views bound above, so they must come after the findViewById
        // calls.
        init_3_2_0();
        // 补差逻辑
        init_3_5_0();
    }

    /**
     * Fills in the top-up block. Its row is hidden when pay_dots_price is 0, and a clock shows the
     * current time.
     */
    private void init_3_5_0() {
        if (bean.getData().getPrice().getPay_dots_price() == 0) {
            findViewById(R.id.buchaedu_lay).setVisibility(View.GONE);
        } else {
            findViewById(R.id.buchaedu_lay).setVisibility(View.VISIBLE);
        }
        order_time = (TextView) findViewById(R.id.order_time);
        // The callback reschedules itself 1000 ms after each tick, so the clock keeps running
        // until onDestroy removes the messages.
        handler_time = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                order_time.setText("下单时间：" + Yutil.getNowStrTime(System.currentTimeMillis()));
                handler_time.sendEmptyMessageDelayed(0, 1000);
                return false;
            }
        });
        // The first tick comes after 10 ms, so the time appears almost at once instead of a second
        // later.
        handler_time.sendEmptyMessageDelayed(0, 10);
        // 补差的逻辑
        ((TextView) findViewById(R.id.bucha_txt)).setText("加衣");
        ((TextView) findViewById(R.id.bucha_price)).setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getPay_dots_price()));
        ((TextView) findViewById(R.id.total_2)) .setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getTotal()).replace("¥", ""));
        // original_total shows pay_dots_price here, the same amount as the bucha_price field.
        original_total.setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getPay_dots_price()));
        ((TextView) findViewById(R.id.zuan_old_price)).setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getOriginal_total()));
        ((TextView) findViewById(R.id.zuan_now_price)).setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getTotal()) + "，原价");
    }

    /**
     * Shows the plan's address when there is one. Otherwise it clears the fields, shows the
     * empty-address state and fetches the address list to choose the prompt text. AddressReceiver
     * calls it again after clearing the address, which also resets deposit and comment from the
     * plan's initial price.
     */
    private void init_3_2_0() {
        if (bean.getData().getUser_address() != null) {
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            region_name.setText(bean.getData().getUser_address().getRegion_name());
            address_detail.setText(bean.getData().getUser_address().getAddress_detail());
            contact_name.setText(bean.getData().getUser_address().getContact_name());
            contact_mobile.setText(bean.getData().getUser_address().getContact_mobile());
        } else {
            no_address.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
            region_name.setText("");
            address_detail.setText("");
            contact_name.setText("");
            contact_mobile.setText("");
            address_add_select();
        }
        // These starting values hold until a successful quote overwrites them.
        deposit_price = bean.getData().getPrice().getDeposit();
        comment = bean.getData().getPrice().getComment();
        deposit.setText("+" + Eutil.fenToyuan2("" + bean.getData().getPrice().getDeposit()));
        express.setText("+" + Eutil.fenToyuan2("" + bean.getData().getPrice().getExpress()));
        // The "¥" sign is stripped from the formatted total before display.
        total.setText("" + Eutil.fenToyuan2("" + bean.getData().getPrice().getTotal()).replace("¥", ""));
        ((TextView) findViewById(R.id.deposit_2)).setText("+" + Eutil.fenToyuan2("" + bean.getData().getPrice().getDeposit()));
    }

    // 重新算价格
    private void price() {
        // The loading dialog is dismissed in both the response and failure callbacks.
        Eutil.show_base(dialog);
        // Cleared up front so a stale quote is never offered to the coupon picker while the new
        // one is pending.
        priceBean = null;
        // Each order item goes into the request as an object wrapping its plan_item_id; topay()
        // builds the same list.
        List<Plan_item_id> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", bean.getData().getPlan_id());
        try {
            // The region comes from the picked address when there is one, otherwise from the
            // plan's own user address.
            map.put("region_code", addressBean != null ? addressBean.getRegion_code() : bean.getData().getUser_address().getRegion_code());
        } catch (NullPointerException e) {
        }
        map.put("coupon_id", coupon_id);
        map.put("order_item", list);
        // express_method is sent only once it has been matched or chosen.
        if (express_method != 0) {
            map.put("express_method", express_method);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_plan_daily(body).enqueue(new Callback<PlanPriceBean>() {
            @Override
            public void onResponse(final Call<PlanPriceBean> call, final Response<PlanPriceBean> response) {
                Eutil.dismiss_base(dialog);
                // A failed HTTP call or a status other than "ok" leaves every displayed amount as
                // it was; the dialog is already dismissed.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        priceBean = response.body().getData();
                        // Same matching as init_3_7_0, but against the quote's lists. On a match,
                        // bean's method and list are replaced, so topay() later reads the isSelect
                        // flag that was set here.
                        for (int n = 0; n < response.body().getData().getExpress_method_all().size(); n++) {
                            if (response.body().getData().getExpress_method_all().get(n).getId().equals(response.body().getData().getExpress_method().getId())) {
                                express_method = Integer.valueOf(response.body().getData().getExpress_method_all().get(n).getId());
                                response.body().getData().getExpress_method_all().get(n).isSelect = true;
                                String price_content = "";
                                if (response.body().getData().getExpress_method_all().get(n).getPriceX() == 0) {
                                    price_content = "免邮";
                                } else if (response.body().getData().getExpress_method_all().get(n).getPriceX() > 0) {
                                    price_content = "+" + Eutil.fenToyuan2("" + response.body().getData().getExpress_method_all().get(n).getPriceX());
                                } else if (response.body().getData().getExpress_method_all().get(n).getPriceX() < 0) {
                                    price_content = "";
                                }
                                bean.getData().setExpress_method(response.body().getData().getExpress_method());
                                bean.getData().setExpress_method_all(response.body().getData().getExpress_method_all());
                                delivery.setText(response.body().getData().getExpress_method_all().get(n).getName().replace("免邮", "") + "  " + price_content);
                            }
                        }
                        // When the quote carries no coupon discount, the row shows how many
                        // coupons could apply to the quote total. Otherwise it shows the discount
                        // in red with a minus sign.
                        if (response.body().getData().getCoupon() == 0) {
                            coupon("" + priceBean.getTotal());
                        } else {
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(Color.parseColor("#FF3333"));
                            ((TextView) findViewById(R.id.coupocn_content)).setText("-" + Eutil.fenToyuan2("" + priceBean.getCoupon()));
                        }
                        // Keeps rutil's price in step with the latest quote's original total.
                        if (rutil != null) rutil.price_select = priceBean.getOriginal_total();

                        // Refreshed so the pay button's dialog and the deposit display use the
                        // latest quote.
                        deposit_price = response.body().getData().getDeposit();
                        comment = response.body().getData().getComment();
                        deposit.setText("+" + Eutil.fenToyuan2("" + response.body().getData().getDeposit()));
                        express.setText("+" + Eutil.fenToyuan2("" + response.body().getData().getExpress()));
                        original_total.setText(Eutil.fenToyuan2("" + response.body().getData().getOriginal_total()));
                        total.setText("" + Eutil.fenToyuan2("" + response.body().getData().getTotal()).replace("¥", ""));
                        original_total.setText(Eutil.fenToyuan2("" + bean.getData().getPrice().getPay_dots_price()));
                        ((TextView) findViewById(R.id.deposit_2)).setText("+" + Eutil.fenToyuan2("" + response.body().getData().getDeposit()));
                        ((TextView) findViewById(R.id.total_2)).setText(Eutil.fenToyuan2("" + response.body().getData().getTotal()).replace("¥", ""));
                    }
                }
            }

            @Override
            public void onFailure(final Call<PlanPriceBean> call, final Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Sets up the title bar. The back button logs an event before closing, and the right side has
     * an empty handler.
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });
    }


    // 查询可用优惠券
    private void coupon(final String price) {
        // Asks for coupons usable at this price with type 18, the same type the coupon picker
        // gets. A count above 0 is shown in red; otherwise a "no coupons" text is shown in the
        // font20 color. Failures and non-ok statuses change nothing.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, 18).enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(final Call<SeleteCouponBean> call, final Response<SeleteCouponBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (response.body().getData().getAvailable_coupon_number() > 0) {
                            ((TextView) findViewById(R.id.coupocn_content)).setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(ContextCompat.getColor(MakeOrderActivity.this, R.color.ff3333));
                        } else {
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
                            ((TextView) findViewById(R.id.coupocn_content)).setText("无可用优惠券");
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<SeleteCouponBean> call, final Throwable t) {
            }
        });
    }



    @Override
    public void onClick(final View view) {
        // Dispatches by view id; only set_address and to_pay are registered with this listener in
        // setlistener().
        switch (view.getId()) {
            case R.id.set_address: {
                // Opens the address picker in order mode with the plan's express days. It
                // preselects the picked address if there is one, otherwise the plan's address. The
                // result comes back in onActivityResult under code 66.
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_ADDRESS");
                Intent intent = new Intent(context, SeleteAddressActivity.class);
                intent.putExtra("is_order", "1"); // 下单界面的
                intent.putExtra("logistices_days", bean.getData().getExpress_days());
                if (addressBean != null) {
                    intent.putExtra("check_address_id", addressBean.getId());
                } else if (bean.getData().getUser_address() != null) {
                    intent.putExtra("check_address_id", bean.getData().getUser_address().getId());
                }
                startActivityForResult(intent, resultCode);
                break;
            }
            case R.id.favourable: {
                startActivity(new Intent(context, CouponActivity.class));
            }
            break;
            case R.id.to_pay: {
                // Pay path: refuse without an address. When the marketing comment is non-empty,
                // its "continue" button leads to is_frist_pay and "think again" does nothing;
                // otherwise is_frist_pay runs directly.
                if ("".equals(address_detail.getText().toString())) {
                    ContentUtil.makeToast(context, "请选择收货地址");
                } else {
                    // 营销弹框提醒
                    if (comment != null && !"".equals(comment)) {
                        new AlertDialog(context).builder() .setMsg(comment) .setNegativeButton("再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                            }
                        }).setPositiveButton("继续支付", new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                is_frist_pay();
                            }
                        }).show();
                    } else {
                        is_frist_pay();
                    }
                }
            }
            break;
        }
    }
    // 首次下单检查
    private void is_frist_pay() {
        if ("".equals(address_detail.getText().toString())) {
            ContentUtil.makeToast(context, "请选择收货地址");
        } else {
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().order_daily_first(MyApplication.token).enqueue(new Callback<FristOrderBean>() {
                @Override
                public void onResponse(final Call<FristOrderBean> call, final Response<FristOrderBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            // A first order must be confirmed in a dialog whose texts come from
                            // the response. The centered dialog continues only when its callback
                            // gets false; the simpler alert continues from its single button.
                            // Other users go straight to topay().
                            if (response.body().getData().isIs_first()) { // 判断是否是首次下单
                                if (response.body().getData().isIs_use_confirm_dialog()){
                                    new Eutil().showCenterDialog(context,"",response.body().getData().getFirst_message(),response.body().getData().getCancel_button_text(),response.body().getData().getSubmit_button_text(),new Eutil.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(boolean is) {
                                            if (!is) {
                                                topay();
                                            }
                                        }
                                    });
                                }else {
                                    new AlertDialog(context).builder() .setTitle("") .setMsg(response.body().getData().getFirst_message()) .setPositiveButton(response.body().getData().getSubmit_button_text(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            topay();
                                        }
                                    }).show();
                                }
                            } else {
                                topay();
                            }
                        } else if (response.isSuccessful()){
                            // A non-ok status shows the server's error message as a toast.
                            ContentUtil.makeToast(context,""+response.body().getError().getMessage());
                            Eutil.dismiss_base(dialog);
                        }
                    }
                }
                @Override
                public void onFailure(final Call<FristOrderBean> call, final Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        }

    }

    // 跳到支付界面
    private void topay() {
        // The isMake flag blocks a second order while one request is in flight.
        if (isMake==false) {
            isMake=true;
            Eutil.onEvent(context, "BTN_CONFIRM_ORDER_GO_PAY_ORDER");
            if ("".equals(address_detail.getText().toString())) {
                ContentUtil.makeToast(context, "请选择收货地址");
                isMake=false;
            } else {
                // 获取配送方式选择的参数
                String erpress_id = null;
                if (bean.getData().getExpress_method_all() != null && bean.getData().getExpress_method_all().size() != 0) {
                    for (int s = 0; s < bean.getData().getExpress_method_all().size(); s++) {
                        if (bean.getData().getExpress_method_all().get(s).isSelect) {
                            erpress_id = bean.getData().getExpress_method_all().get(s).getId();
                        }
                    }
                }
                List<Plan_item_id> list = new ArrayList<>();
                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                    list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                }
                Eutil.show_base(dialog);
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", MyApplication.token);
                map.put("plan_id", bean.getData().getPlan_id());
                // Uses the picked address id when one exists, otherwise the plan's user address
                // id.
                map.put("user_address_id", addressBean == null ? Integer.valueOf(bean.getData().getUser_address().getId()) : "" + addressBean.getId());
                map.put("order_item", list);
                map.put("express_method", Integer.valueOf(erpress_id));
                map.put("coupon_id", coupon_id);
                // The buyer's note is sent as remark.
                if (to_say.getText() != null) {
                    map.put("remark", to_say.getText().toString());
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
                HttpServiceClient.getInstance().order_plan_daily(body).enqueue(new Callback<OrderPlansBean>() {
                    @Override
                    public void onResponse(final Call<OrderPlansBean> call, final Response<OrderPlansBean> response) {
                        // Cleared on any response so the button works again after an error.
                        isMake=false;
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.makeLog("创建订单成功");
                                Eutil.refreshCart(1,0);
                                // An order counts as free only when the server says no payment is
                                // needed and pay_amount is at most 0. Both branches first confirm
                                // the order through orderTesting and navigate only when that check
                                // passes.
                                if (!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount() <= 0) {
                                    // 免费的跳到租后的界面
                                    NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                        @Override
                                        public void onCheck(boolean is, CheckBean bean) {
                                            Eutil.dismiss_base(dialog);
                                            if (is) {
                                                AppManager.getAppManager().finishAllActivity();
                                                Eutil.dismiss_base(dialog);
                                                // 租金免押
                                                if (MakeOrderActivity.this.bean.getData().getZhima_mode() != 0) {
                                                    if (!rutil.checkAliPayInstalled(context)) {
                                                        ContentUtil.makeToast(context, "支付宝未安装，请安装最新版本");
                                                    } else {
                                                        rutil.createZhimaRent(bean.getData().getOrder_no());
                                                    }
                                                }
                                                // Type 3 and isSuccess true are sent together with
                                                // the order id, number, amount and subject taken
                                                // from the check result.
                                                Intent intent = new Intent(context, PaymentResultsActivity.class);
                                                intent.putExtra("isSuccess", true);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("order_id", bean.getData().getOrder_id());
                                                intent.putExtra("order_no", bean.getData().getOrder_no());
                                                intent.putExtra("pay_amount", Integer.valueOf(bean.getData().getPay_amount()));
                                                intent.putExtra("name", bean.getData().getOrder_subject());
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    // Payable orders go to PayActivity with the same type and
                                    // order extras.
                                    NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                        @Override
                                        public void onCheck(boolean is, CheckBean bean) {
                                            Eutil.dismiss_base(dialog);
                                            if (is) {
                                                // 跳到支付
                                                AppManager.getAppManager().finishAllActivity();
                                                Intent intent = new Intent(context, PayActivity.class);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("order_id", bean.getData().getOrder_id());
                                                intent.putExtra("order_no", bean.getData().getOrder_no());
                                                intent.putExtra("pay_amount", Integer.valueOf(bean.getData().getPay_amount()));
                                                intent.putExtra("name", bean.getData().getOrder_subject());
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            } else if (response.isSuccessful()){
                                Eutil.dismiss_base(dialog);
                                // For the one error code tested here, the message is toasted with
                                // the application context, so it survives the screen closing.
                                // refreshCart is then called with 1, 2 and 3 and the screen
                                // finishes. Any other error goes to show_card_error.
                                if ("18002".equals(response.body().getError().getCode())) {
                                    ContentUtil.makeToast(MyApplication.getApp(), "" + response.body().getError().getMessage());
                                    Eutil.refreshCart(1,0);
                                    Eutil.refreshCart(2,0);
                                    Eutil.refreshCart(3,0);
                                    try {
                                        finish();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    new Eutil().show_card_error(context,response.body().getError());
                                }
                            }
                        } else {
                            // A failed HTTP call shows a busy-try-later toast.
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(context, "系统太忙啦，等等再试哦");
                        }
                    }

                    @Override
                    public void onFailure(final Call<OrderPlansBean> call, final Throwable t) {
                        // Clears isMake and the loading dialog on network failure.
                        to_pay.setEnabled(false);
                        isMake=false;
                        Eutil.dismiss_base(dialog);
                    }
                });
            }
        }
    }

    /**
     * Lets each order item be written into the JSON body as an object with a single plan_item_id
     * field.
     */
    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(final int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker's result code is checked first, whatever the request code. The
        // returned address JSON replaces the shown address and triggers a new quote.
        if (resultCode == MakeOrderActivity.resultCode) {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            region_name.setText(addressBean.getRegion_name());
            address_detail.setText(addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name());
            contact_mobile.setText(addressBean.getContact_mobile());
            price();
        } else if (10001 == requestCode) {
            try {
                if (data.getStringExtra("coupon_id") != null && !"".equals(data.getStringExtra("coupon_id"))) {
                    coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                } else {
                    coupon_id = 0;

                }
                if (coupon_id == 0) {
                    ((TextView) findViewById(R.id.coupocn_content)).setText("" + data.getStringExtra("coupon_message"));
                    price();
                } else {
                    price();
                }
            } catch (NumberFormatException e) {
                coupon_id = 0;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFinish) {
            finish();
        } else {
            address_add_select();
        }

    }

    /**
     * Handles address broadcasts and acts only when an address_id extra other than -1 is present.
     * Without address JSON it clears the plan's address and redraws the empty state through
     * init_3_2_0. With JSON it clears the plan's address, adopts the sent address and re-quotes.
     */
    public class AddressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Eutil.makeLog("常服确认订单收到了广播");
            try {
                if (intent!=null&&intent.getIntExtra("address_id", -1) != -1) {
                    if (intent.getStringExtra(MakeOrderActivity.intent_key) == null) {
                        bean.getData().setUser_address(null);
                        init_3_2_0();
                    } else {
                        bean.getData().setUser_address(null);
                        addressBean = new Gson().fromJson(intent.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class);
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        region_name.setText(addressBean.getRegion_name());
                        address_detail.setText(addressBean.getAddress_detail());
                        contact_name.setText(addressBean.getContact_name());
                        contact_mobile.setText(addressBean.getContact_mobile());
                        price();
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Listens for the "com.solbevio.msparis.Address" action; onDestroy unregisters it.
     */
    private void registerReceiver() {
        mainReceiver = new AddressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.Address");
        registerReceiver(mainReceiver, filter);
    }

    /**
     * Fetches the address list with no filters and sets the prompt: an empty or missing list asks
     * the user to add an address, otherwise to choose one. Failures and non-ok statuses leave the
     * prompt unchanged.
     */
    private void address_add_select() {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null) .enqueue(new Callback<AddressBean>() {
                    @Override
                    public void onResponse(final Call<AddressBean> call, final Response<AddressBean> response) {
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                                    ((TextView)findViewById(R.id.address_txt)).setText("新增我的收货地址");
                                }else {
                                    ((TextView)findViewById(R.id.address_txt)).setText("请选择收货地址");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<AddressBean> call, final Throwable t) {

                    }
                });
    }

}
