/*
 * Shows an order confirmation form for a plan that arrives as JSON in the launching intent, lets
 * the user choose an address, a delivery method and a coupon, and submits the order. The parsed
 * CanPlansBean is the shared state. The setup methods read from it, and price() writes the
 * server's delivery methods back into it so that topay() later reads the chosen one. Every change
 * of address, delivery method or coupon calls price(), which quotes the order again and refreshes
 * the totals. Submitting runs onClick, an optional confirmation dialog, is_first_pay() and then
 * topay(), which creates the order, checks it and moves on to a payment or result screen.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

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
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.mine.view.SelectExpressDialog;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;
import com.solbevio.msparis.app.wardrobe.adapter.MakeOrderPlansAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Only the pay button and the address row send their clicks to this class's onClick; the other
 * views get inline listeners.
 */
public class MakeOrderNotLimitedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the launching intent passes the plan JSON; onCreate reads it with
     * getStringExtra.
     */
    public static   String intent_key = "MakeOrderActivity";

    //上一页传过来的bean
    CanPlansBean bean;
    //付款bean
    private PlanPriceBean.DataBean priceBean;
    //上个界面传来的字符串
    String all;

    LinearLayout address;
    LinearLayout no_address;

    TextView region_name;
    TextView address_detail;
    TextView contact_name;
    TextView contact_mobile;

    EditText to_say;
    TextView to_pay;

    TextView original_total;
    TextView express;
    TextView deposit;
    TextView total;
    TextView must_return_date_text;

    View header_layout;
    TextView header_text;


    ListView sku_list;

    AddressReceiver mainReceiver;

    /**
     * Alias for this activity, used inside anonymous listeners and callbacks where "this" would
     * mean the listener.
     */
    MakeOrderNotLimitedActivity context;

    boolean isSelect = false;

    /**
     * Deposit in the same units as the other price fields; it is taken first from the plan's price
     * and then from each successful quote.
     */
    int deposit_price;

    Rutil rutil;

    /**
     * Coupon chosen for the order; 0 means none, and it is sent as it stands in both the price and
     * the order request.
     */
    private int coupon_id;

    /**
     * Keeps topay() from sending a second order request while one is in flight. It is set before
     * the request and cleared in the response and failure callbacks, and also when the address
     * check fails.
     */
    boolean isMake = false;
    /**
     * Request code for the address picker started from onClick. onActivityResult does not test it
     * and recognises the address result by its result code instead.
     */
    public static int resultCode = 66;

    View activityRootView;
    View bottom;
    TextView order_time;
    /**
     * Drives the order-time label that refreshes once a second; it is created in init_3_5_0 and
     * cleared in onDestroy.
     */
    Handler handler_time;

    TextView delivery;
    /**
     * Id of the selected delivery method as an int. 0 means none, in which case price() leaves
     * express_method out of the request.
     */
    int express_method;

    /**
     * Static, so it can be set while this screen is in the background; onResume then closes the
     * screen. onCreate resets it so that a new instance does not close at once.
     */
    public static boolean isFinish = false;

    /**
     * 前一个界面传递过来的地址
     */
    SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean;
    /**
     * Message that comes with the price. When it is non-empty, the pay button first asks the user
     * to confirm it.
     */
    String comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order_not_limited);

        // Registered before the null check on the intent data, so the unregister call in onDestroy
        // always has a registered receiver to remove.
        registerReceiver();//注册广播收收件地址

        isFinish = false;
        context = this;
        rutil = new Rutil();
        setTitleBar();

        all = getIntent().getStringExtra(intent_key);
        // Without the plan JSON nothing below runs: no views are bound, no clock starts and no
        // price is requested.
        if (all != null) {
            Eutil.makeLog("json:" + all);
            bean = new Gson().fromJson(all, CanPlansBean.class);

            // Order matters. init_3_7_0 binds delivery and marks the current delivery method, init
            // binds the remaining views, and price() comes last because its callback writes to
            // views bound by both.
            init_3_7_0();

            init();

            setlistener();

            returnTip();

            // addressBean is still null here, so this first quote uses the region code of the
            // plan's own user_address, or no region code if the plan has no address.
            price(addressBean);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mainReceiver);
        // handler_time exists only when the plan JSON was present, hence the null check. Removing
        // its messages stops the one-second loop from posting again after the screen is gone.
        if (handler_time != null) {
            handler_time.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 3.7.0
     * 选择快递方式
     */
    private void init_3_7_0() {
        delivery = (TextView) findViewById(R.id.delivery);
        // Walks all delivery methods and marks the one whose id matches the plan's current method.
        // Its id becomes express_method, and its name and fee fill the delivery label.
        for (int n = 0; n < bean.getData().getExpress_method_all().size(); n++) {

            if (bean.getData().getExpress_method_all().get(n).getId().equals(bean.getData().getExpress_method().getId())) {
                express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(n).getId());

                bean.getData().getExpress_method_all().get(n).isSelect = true;

                String price_content = "";
                // A fee of zero shows the free-shipping text, a positive fee shows "+" and the
                // formatted amount, and a negative fee shows no amount. Example: priceX 500 shows
                // "+" followed by Eutil.fenToyuan2("500").
                if (bean.getData().getExpress_method_all().get(n).getPriceX() == 0) {
                    price_content = "免邮";
                } else if (bean.getData().getExpress_method_all().get(n).getPriceX() > 0) {
                    price_content = "+" + Eutil.fenToyuan2(bean.getData().getExpress_method_all().get(n).getPriceX() + "");
                } else if (bean.getData().getExpress_method_all().get(n).getPriceX() < 0) {
                    price_content = "";
                }
                // "免邮" is removed from the name first, so the free-shipping text is not shown
                // twice when the fee part adds it.
                delivery.setText(bean.getData().getExpress_method_all().get(n).getName().replace("免邮", "") + "  " + price_content);

            }

        }

        findViewById(R.id.selectExpressLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address_detail is this screen's marker for "no address chosen". The
                // delivery dialog, the pay button, is_first_pay and topay all test it.
                if ("".equals(address_detail.getText().toString())) {
                    ContentUtil.makeToast(context, "请选择收货地址");
                } else {
                    new SelectExpressDialog<CanPlansBean.DataBean.ExpressMethodAllBean>(context,
                            bean.getData().getExpress_method_all(),
                            new SelectExpressDialog.ButtonClickListener() {

                        @Override
                        public void onButtonClick(int i) {
                            // The dialog reports an index into the method list. Only
                            // express_method changes here; the selected flags are replaced when
                            // the price response copies the server's method list into bean.
                            express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(i).getId());
                           price(addressBean);
                        }
                    }).show();
                }
            }
        });

        // priceBean is always null at this point because price() has not run yet, so the amount
        // passed is the plan's total. When the callback reports a usable coupon, its number
        // becomes coupon_id and the order is quoted again; an unusable one changes nothing.
        rutil.exchangeCoupon(11, (LinearLayout) findViewById(R.id.activity_relet_make_order), priceBean != null ? priceBean.getOriginal_total() : bean.getData().getPrice().getTotal(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupocn_content), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, final int coupon_number) {
                if (can_use) {
                    coupon_id = coupon_number;
                    price(addressBean);
                }
            }
        });
    }

    /**
     * Clicking the return tip shows how to send the bag back; the positive button has no action of
     * its own.
     */
    private void returnTip() {
        findViewById(R.id.return_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(context).builder_return_tip()
                        .setTitle("如何归还")
                        .setMsg("您可在收到新订单的当日或次日自行选择自己方便适用的快递寄回衣袋")
                        .setMsgValue("温馨提示：请在归还时寄回衣袋中的全部美衣、包包和配件及包装，我们将在收到美衣后发出新衣袋")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    /**
     * Wires the pay button and the address row to onClick. The coupon row opens
     * SeleteCouponActivity directly.
     */
    private void setlistener() {
        to_pay.setOnClickListener(this);
        findViewById(R.id.set_address).setOnClickListener(this);
        findViewById(R.id.favourable_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, SeleteCouponActivity.class);
                    // priceBean is cleared at the start of each price() call. While a quote is
                    // pending, or after one fails, the coupon picker therefore receives the price
                    // "0".
                    if (priceBean != null) {
                        intent.putExtra("price", "" + priceBean.getTotal());
                    } else {
                        intent.putExtra("price", "0");
                    }

                    // The current coupon_id goes along, and the picker's result is handled in
                    // onActivityResult under request code 10001.
                    intent.putExtra("type", 18);
                    intent.putExtra("coupon_id", coupon_id + "");
                    startActivityForResult(intent, 10001);
                }
            }
        });
    }

    /**
     * Binds the form's views from bean, then fills the address and price block (init_3_2_0) and
     * the extra-items and clock block (init_3_5_0).
     */
    private void init() {

        header_layout = findViewById(R.id.header_layout);
        header_text = (TextView) findViewById(R.id.header_text);
        must_return_date_text = (TextView) findViewById(R.id.must_return_date_text);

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

        to_say = (EditText) findViewById(R.id.to_say);
        to_pay = (TextView) findViewById(R.id.to_pay);

        sku_list = (ListView) findViewById(R.id.sku_list);
        sku_list.setFocusable(false);
        sku_list.setAdapter(new MakeOrderPlansAdapter(context, bean));
        ListUtils.setListViewHeightsOmag(sku_list);

        ((TextView) findViewById(R.id.expected_arrival_time)).setText("" + bean.getData().getExpected_arrival_time());

        must_return_date_text.setText("提示: " + bean.getData().getMust_return_date_text());
        init_3_2_0();
        init_3_5_0();

        // The header row is shown only when header_text is neither null nor empty.
        if (bean.getData().getHeader_text() == null || "".equals(bean.getData().getHeader_text())) {
            header_layout.setVisibility(View.GONE);
        } else {
            header_text.setText(bean.getData().getHeader_text());
            header_layout.setVisibility(View.VISIBLE);
        }

    }

    private void init_3_5_0() {
        // The extra-items row is visible only when pay_dots_price is non-zero.
        if (bean.getData().getPrice().getPay_dots_price() == 0) {
            findViewById(R.id.buchaedu_lay).setVisibility(View.GONE);
        } else {
            findViewById(R.id.buchaedu_lay).setVisibility(View.VISIBLE);
        }

        order_time = (TextView) findViewById(R.id.order_time);
        // Each message writes the current time and posts the next message a second later. One
        // message therefore keeps the clock running until onDestroy removes it.
        handler_time = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                order_time.setText("下单时间：" + Yutil.getNowStrTime(System.currentTimeMillis()));
                handler_time.sendEmptyMessageDelayed(0, 1000);
                return false;
            }
        });
        // The first tick comes 10 ms after setup, so the label fills almost at once.
        handler_time.sendEmptyMessageDelayed(0, 10);

        ((TextView) findViewById(R.id.bucha_txt)).setText("加衣");

        ((TextView) findViewById(R.id.bucha_price)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getPay_dots_price() + ""));

        ((TextView) findViewById(R.id.total_2)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getTotal() + "").replace("¥", ""));

        // The original-total label shows pay_dots_price here, and each successful quote writes the
        // same value again at its end.
        original_total.setText(Eutil.fenToyuan2(bean.getData().getPrice().getPay_dots_price() + ""));

        ((TextView) findViewById(R.id.zuan_old_price)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getOriginal_total() + ""));

        ((TextView) findViewById(R.id.zuan_now_price)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getTotal() + "") + "，原价");
    }

    /**
     * Fills the address block and the deposit, delivery and total labels from the plan's initial
     * data. This is also reused by the broadcast receiver after it clears the plan's address.
     */
    private void init_3_2_0() {
        // With an address in the plan, its fields fill the address block. Without one, the block
        // is hidden and its fields are cleared so that address_detail reads as empty, and
        // address_add_select picks the prompt text.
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


        // deposit_price and comment first come from the plan's initial price and are replaced
        // after each successful quote.
        deposit_price = bean.getData().getPrice().getDeposit();
        comment = bean.getData().getPrice().getComment();

        deposit.setText("+" + Eutil.fenToyuan2(bean.getData().getPrice().getDeposit() + ""));
        express.setText("+" + Eutil.fenToyuan2(bean.getData().getPrice().getExpress() + ""));
        total.setText(Eutil.fenToyuan2(bean.getData().getPrice().getTotal() + "").replace("¥", ""));

        ((TextView) findViewById(R.id.deposit_2)).setText("+" + Eutil.fenToyuan2(bean.getData().getPrice().getDeposit() + ""));
    }

    /**
     * Quotes the order for the given address with the current express_method and coupon_id, then
     * refreshes the price labels, the delivery label and the address block from the response. The
     * address is stored in addressBean only once the quote succeeds.
     */
    private void price(final SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean_new) {
        Eutil.show_base(dialog);

        // Cleared first so that readers such as the coupon picker never see the previous quote
        // while this one is pending.
        priceBean = null;

        // Each plan item is sent as a Plan_item_id object that holds only its plan_item_id.
        List<Plan_item_id> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", bean.getData().getPlan_id());
        // When neither the new address nor the plan has an address, this lookup throws
        // NullPointerException and region_code is left out of the request.
        try {
            map.put("region_code", addressBean_new != null ? addressBean_new.getRegion_code() : bean.getData().getUser_address().getRegion_code());
        } catch (NullPointerException e) {
        }
        map.put("coupon_id", coupon_id);
        map.put("order_item", list);
        if (express_method != 0) {
            map.put("express_method", express_method);
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, JsonUtil.toJson(map));
        // The call runs asynchronously. The loading dialog shown above is dismissed in both
        // onResponse and onFailure.
        HttpServiceClient.getInstance().price_longrent_plan_daily(body).enqueue(new retrofit2.Callback<PlanPriceBean>() {
            @Override
            public void onResponse(Call<PlanPriceBean> call, Response<PlanPriceBean> response) {
                Eutil.dismiss_base(dialog);
                // A non-success HTTP code only dismisses the dialog. The labels keep their old
                // text while priceBean stays null.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // Stored only here, so a failed quote leaves addressBean on the previous
                        // address.
                        addressBean = addressBean_new;

                        priceBean = response.body().getData();
                        // Uses the same matching as init_3_7_0, but against the response. The
                        // response's method and full list are copied into bean, so topay() and the
                        // delivery dialog use the server's current selection.
                        for (int n = 0; n < response.body().getData().getExpress_method_all().size(); n++) {

                            if (response.body().getData().getExpress_method_all().get(n).getId().equals(response.body().getData().getExpress_method().getId())) {
                                express_method = Integer.valueOf(response.body().getData().getExpress_method_all().get(n).getId());

                                response.body().getData().getExpress_method_all().get(n).isSelect = true;

                                String price_content = "";
                                if (response.body().getData().getExpress_method_all().get(n).getPriceX() == 0) {
                                    price_content = "免邮";
                                } else if (response.body().getData().getExpress_method_all().get(n).getPriceX() > 0) {
                                    price_content = "+" + Eutil.fenToyuan2(response.body().getData().getExpress_method_all().get(n).getPriceX() + "");
                                } else if (response.body().getData().getExpress_method_all().get(n).getPriceX() < 0) {
                                    price_content = "";
                                }

                                bean.getData().setExpress_method(response.body().getData().getExpress_method());
                                bean.getData().setExpress_method_all(response.body().getData().getExpress_method_all());

                                delivery.setText(response.body().getData().getExpress_method_all().get(n).getName().replace("免邮", "") + "  " + price_content);

                            }

                        }

                        // A coupon amount of 0 means none was applied, so the number of available
                        // coupons is fetched for the new total. Otherwise the discount is shown in
                        // red as a negative amount.
                        if (response.body().getData().getCoupon() == 0) {
                            coupon(priceBean.getTotal() + "");
                        } else {
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(Color.parseColor("#FF3333"));
                            ((TextView) findViewById(R.id.coupocn_content)).setText("-" + Eutil.fenToyuan2(priceBean.getCoupon() + ""));
                        }

                        // rutil.price_select is kept at the latest original total.
                        if (rutil != null) {
                            rutil.price_select = priceBean.getOriginal_total();
                        }
                        // These replace the values from init_3_2_0. The new comment decides
                        // whether the pay button asks for confirmation.
                        deposit_price = response.body().getData().getDeposit();
                        comment = response.body().getData().getComment();

                        deposit.setText("+" + Eutil.fenToyuan2(response.body().getData().getDeposit() + ""));
                        express.setText("+" + Eutil.fenToyuan2(response.body().getData().getExpress() + ""));
                        original_total.setText(Eutil.fenToyuan2(response.body().getData().getOriginal_total() + ""));
                        total.setText(Eutil.fenToyuan2(response.body().getData().getTotal() + "").replace("¥", ""));

                        original_total.setText(Eutil.fenToyuan2(bean.getData().getPrice().getPay_dots_price() + ""));
                        ((TextView) findViewById(R.id.deposit_2)).setText("+" + Eutil.fenToyuan2(response.body().getData().getDeposit() + ""));


                        ((TextView) findViewById(R.id.total_2)).setText(Eutil.fenToyuan2(response.body().getData().getTotal() + "").replace("¥", ""));

                        ((TextView) findViewById(R.id.expected_arrival_time)).setText("" + response.body().getData().getExpected_arrival_time());
                        must_return_date_text.setText("提示: " + response.body().getData().getMust_return_date_text());

                        // The address block is filled only from addressBean. When it is null, the
                        // block keeps what init_3_2_0 or the receiver put there.
                        if (addressBean != null) {
                            no_address.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);

                            region_name.setText(addressBean.getRegion_name());
                            address_detail.setText(addressBean.getAddress_detail());
                            contact_name.setText(addressBean.getContact_name());
                            contact_mobile.setText(addressBean.getContact_mobile());
                        }
                    } else {
                        // A status other than "ok" hands the error to show_card_error, and every
                        // label keeps its previous text.
                        Eutil eutil = new Eutil();
                        eutil.show_card_error(context, response.body().getError());
                    }

                }
            }

            @Override
            public void onFailure(Call<PlanPriceBean> call, Throwable t) {
                // On a network failure only the dialog is dismissed, and priceBean stays null.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Sets up the title bar. The back button logs an event and closes the form; the right-hand
     * area has an empty listener.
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
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_address:
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_ADDRESS");

                // AddressActivity is started with is_order "1" and the id of the current address.
                // An address chosen on this screen takes precedence over the plan's own.
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                if (addressBean != null) {
                    intent.putExtra("check_address_id", addressBean.getId());
                } else if (bean.getData().getUser_address() != null) {
                    intent.putExtra("check_address_id", bean.getData().getUser_address().getId());
                }
                // Request code 66 from the resultCode field; the picker's answer is handled in
                // onActivityResult.
                startActivityForResult(intent, resultCode);
                break;

            case R.id.favourable:
                startActivity(new Intent(context, CouponActivity.class));
                break;

            case R.id.to_pay:
                // Paying needs an address. When the latest quote came with a comment, the user
                // confirms it first, and "再想想" only closes the dialog.
                if ("".equals(address_detail.getText().toString())) {
                    ContentUtil.makeToast(context, "请选择收货地址");
                } else {
                    if (comment == null || "".equals(comment)) {
                        is_first_pay();
                    } else {
                        new AlertDialog(context).builder()
                                .setMsg(comment)
                                .setNegativeButton("再想想", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .setPositiveButton("继续支付", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        is_first_pay();
                                    }
                                }).show();

                    }

                }
                break;
        }
    }

    /**
     * Asks the server whether this is the user's first order before creating it. The address is
     * checked again because this method can also run from the comment dialog.
     */
    private void is_first_pay() {
        if ("".equals(address_detail.getText().toString())) {
            ContentUtil.makeToast(context, "请选择收货地址");

        } else {
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().order_daily_first(MyApplication.token).enqueue(new retrofit2.Callback<FristOrderBean>() {
                @Override
                public void onResponse(Call<FristOrderBean> call, Response<FristOrderBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            // A first order shows the server's message before topay() runs. The
                            // centre dialog calls topay() only when its listener reports false,
                            // and the other dialog calls it only from its positive button. Other
                            // orders go straight to topay().
                            if (response.body().getData().isIs_first()) {
                                if (response.body().getData().isIs_use_confirm_dialog()) {
                                    //新的弹窗
                                    new Eutil().showCenterDialog(context, "", response.body().getData().getFirst_message(),
                                            response.body().getData().getCancel_button_text(), response.body().getData().getSubmit_button_text(),
                                            new Eutil.ButtonClickListener() {
                                                @Override
                                                public void onButtonClick(boolean is) {
                                                    if (!is) {
                                                        topay();
                                                    }
                                                }
                                            });
                                } else {
                                    new AlertDialog(context).builder()
                                            .setTitle("")
                                            .setMsg(response.body().getData().getFirst_message())
                                            .setPositiveButton(response.body().getData().getSubmit_button_text(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    topay();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                topay();
                            }
                        } else {
                            // For a status other than "ok" the server's error message is shown as
                            // a toast.
                            ContentUtil.makeToast(context, response.body().getError().getMessage() + "");
                            Eutil.dismiss_base(dialog);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FristOrderBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * Creates the order from bean, the current address, the selected delivery method, the coupon
     * and the remark. It then checks the order with NetworkDataHelp.orderTesting and moves to
     * PaymentResultsActivity when nothing is due, or to PayActivity otherwise.
     */
    private void topay() {

        if (!isMake) {
            isMake = true;
            Eutil.onEvent(context, "BTN_CONFIRM_ORDER_GO_PAY_ORDER");
            if ("".equals(address_detail.getText().toString())) {
                ContentUtil.makeToast(context, "请选择收货地址");
                isMake = false;
            } else {
                String erpress_id = null;
                // Takes the last delivery method flagged isSelect. The flags come from init_3_7_0
                // or from the latest price response copied into bean.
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
                // With no address chosen on this screen, the plan's address id is sent as an
                // Integer; an address chosen here has its id sent as a string.
                map.put("user_address_id", addressBean == null ? Integer.valueOf(bean.getData().getUser_address().getId()) : "" + addressBean.getId());
                map.put("order_item", list);
                map.put("express_method", Integer.valueOf(erpress_id));
                map.put("delivery_region", MyApplication.label_location_code);//选中商品 常租城市
                map.put("coupon_id", coupon_id);
                // The user's note is sent as remark; it is an empty string when nothing was typed.
                if (to_say.getText() != null) {
                    map.put("remark", to_say.getText().toString());
                }
                MediaType type = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(type, JsonUtil.toJson(map));
                HttpServiceClient.getInstance().order_daily_longrent(body).enqueue(new retrofit2.Callback<OrderPlansBean>() {
                    @Override
                    public void onResponse(Call<OrderPlansBean> call, Response<OrderPlansBean> response) {
                        // isMake is released as soon as any response arrives, before the result is
                        // handled.
                        isMake = false;
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.makeLog("创建订单成功");
                                Eutil.refreshCart(1, 0);
                                // No payment is needed only when is_need_pay is false and
                                // pay_amount is 0 or less. For example, is_need_pay false with
                                // pay_amount 0 leads to the result screen, while pay_amount 100
                                // leads to PayActivity even when is_need_pay is false.
                                if (!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount() <= 0) {
                                    NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                        @Override
                                        public void onCheck(boolean is, CheckBean checkBean) {
                                            Eutil.dismiss_base(dialog);
                                            if (is) {
                                                // All activities are closed, and this form finishes
                                                // once the next screen starts, so back navigation
                                                // does not return to this order form.
                                                AppManager.getAppManager().finishAllActivity();
                                                Eutil.dismiss_base(dialog);
                                                // When zhima_mode is non-zero, a Zhima rent is also
                                                // started for the order number, but only if Alipay
                                                // is installed. The result screen opens in either
                                                // case.
                                                if (bean.getData().getZhima_mode() != 0) {
                                                    if (!rutil.checkAliPayInstalled(context)) {
                                                        ContentUtil.makeToast(context, "支付宝未安装，请安装最新版本");
                                                    } else {
                                                        rutil.createZhimaRent(checkBean.getData().getOrder_no());
                                                    }
                                                }
                                                // The result screen receives success, type 3, the
                                                // checked order's id, number, amount and subject,
                                                // and isNotLimited. finish() then removes this form.
                                                Intent intent = new Intent(context, PaymentResultsActivity.class);
                                                intent.putExtra("isSuccess", true);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                                intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                                intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                                intent.putExtra("name", checkBean.getData().getOrder_subject());
                                                intent.putExtra("isNotLimited", true);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    // The paid path runs the same order check before it opens
                                    // PayActivity with the same extras except isSuccess.
                                    NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                        @Override
                                        public void onCheck(boolean is, CheckBean checkBean) {
                                            Eutil.dismiss_base(dialog);
                                            if (is) {
                                                AppManager.getAppManager().finishAllActivity();
                                                Intent intent = new Intent(context, PayActivity.class);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                                intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                                intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                                intent.putExtra("name", checkBean.getData().getOrder_subject());
                                                intent.putExtra("isNotLimited", true);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });

                                }
                            } else {

                                Eutil.dismiss_base(dialog);
                                // For error code 18002, the message is shown through the
                                // application context, all three carts are refreshed and the
                                // screen closes. Other errors go to show_card_error.
                                if ("18002".equals(response.body().getError().getCode())) {
                                    ContentUtil.makeToast(MyApplication.getApp(), response.body().getError().getMessage() + "");
                                    Eutil.refreshCart(1, 0);
                                    Eutil.refreshCart(2, 0);
                                    Eutil.refreshCart(3, 0);
                                    try {
                                        finish();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    Eutil eutil = new Eutil();
                                    eutil.show_card_error(context, response.body().getError());
                                }
                            }
                        } else {
                            // A non-success HTTP code only dismisses the loading dialog.
                            Eutil.dismiss_base(dialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderPlansBean> call, Throwable t) {
                        to_pay.setEnabled(false);
                        isMake = false;
                        Eutil.dismiss_base(dialog);
                    }
                });
            }
        }
    }

    /**
     * Holder that is serialized into order_item by JsonUtil.toJson in both the price and the order
     * request, with one instance per plan item.
     */
    static class Plan_item_id {

        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is matched by its result code, MakeOrderActivity.resultCode, rather
        // than by request code. Its JSON under MakeOrderActivity.intent_key becomes addressBean
        // before the order is quoted again.
        if (resultCode == MakeOrderActivity.resultCode) {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class);
            price(addressBean);
        } else if (10001 == requestCode) {
            // A missing or empty coupon_id means no coupon: coupon_id becomes 0 and the returned
            // coupon_message is shown. A valid id is stored. Either way the order is quoted again.
            // A non-numeric id throws NumberFormatException, which sets coupon_id to 0 without a
            // new quote.
            try {
                if (data.getStringExtra("coupon_id") == null || "".equals(data.getStringExtra("coupon_id"))) {
                    coupon_id = 0;
                } else {
                    coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                }
                if (coupon_id == 0) {
                    ((TextView) findViewById(R.id.coupocn_content)).setText(data.getStringExtra("coupon_message") + "");
                    price(addressBean);
                } else {
                    price(addressBean);
                }

            } catch (NumberFormatException e) {
                coupon_id = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When isFinish is set, the screen closes. Otherwise the address prompt text is reloaded
        // each time the screen comes back.
        if (isFinish) {
            finish();
        } else {
            address_add_select();
        }
    }

    /**
     * 注册地址监听广播
     */
    private void registerReceiver() {

        // Listens only for the "com.solbevio.msparis.Address" action; onDestroy removes the
        // receiver.
        mainReceiver = new AddressReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.solbevio.msparis.Address");

        registerReceiver(mainReceiver, filter);
    }

    /**
     * 广播监听
     * 收取到更新状态的广播后，更新自己的收货地址
     */
    public class AddressReceiver extends BroadcastReceiver {
        /**
         * Acts only when address_id is present and not -1. Without address JSON, the plan's
         * address is dropped and init_3_2_0 shows the no-address state. With it, the parsed
         * address fills the block and the order is quoted again. Either way the plan's address is
         * no longer available as a fallback.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Eutil.makeLog("常服确认订单收到了广播");
            // The NullPointerException catch also covers the case where bean was never built
            // because the plan JSON was missing.
            try {
                if (intent != null) {
                    if (intent.getIntExtra("address_id", -1) != -1) {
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

                            price(addressBean);
                        }
                    }
                }
            } catch (NullPointerException e) {

            }

        }
    }

    /**
     * 查询可用优惠券数量并显示
     */
    private void coupon(String total) {
        // Asks for the number of coupons usable with the given total under type 18. The count is
        // shown in red when above zero; otherwise "无可用优惠券" is shown in the font20 colour. Failures
        // leave the label unchanged.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, total, 18).enqueue(new retrofit2.Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (response.body().getData().getAvailable_coupon_number() > 0) {
                            ((TextView) findViewById(R.id.coupocn_content)).setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(ContextCompat.getColor(MakeOrderNotLimitedActivity.this, R.color.ff3333));
                        } else {
                            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
                            ((TextView) findViewById(R.id.coupocn_content)).setText("无可用优惠券");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {
            }
        });
    }

    /**
     * 根据是否已有收货地址设置地址提示文字
     */
    private void address_add_select() {
        // Loads the user's address list to choose the prompt: "新增我的收货地址" when the list is null or
        // empty, "请选择收货地址" otherwise. Failures and non-"ok" statuses leave the prompt unchanged.
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new retrofit2.Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {

                        if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                            ((TextView) findViewById(R.id.address_txt)).setText("新增我的收货地址");
                        } else {
                            ((TextView) findViewById(R.id.address_txt)).setText("请选择收货地址");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
            }
        });
    }

}
