/*
 * Shows the order confirmation screen for mall purchases. It parses a ConfirmMallBean JSON from
 * the launching intent and fills the address, item list, fee and coupon views from it. It then
 * keeps the shown prices in step with the server as the user changes address, coupon or point use.
 * New addresses arrive through onActivityResult or the AddressReceiver broadcast, and coupon picks
 * through onActivityResult; these, like the points toggle in setSelectIntegralUi, usually end in
 * price(), which posts the current choices and rewrites the fee views from the reply. topay()
 * submits the same data as an order and, after an order check, opens the payment screen or the
 * payment-result screen.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CartPriceBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OderFulldressBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.shoppingbag.adapter.MakeOrderMallAdapter;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 购物确认订单页
 */
public class MakeMallBuyOrderActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Raw JSON of the confirmed order, read from the intent extra keyed by intent_key; when it is
     * absent, onCreate skips view setup and listener wiring entirely.
     */
    String all;// 订单数据
    /**
     * Extra key under which callers pass the order JSON into this screen.
     */
    public static String intent_key = "MakeMallBuyOrderActivity";
    /**
     * Used as the request code when the address screen is started from onClick; inside
     * onActivityResult the parameter of the same name hides this field.
     */
    public static int resultCode = 66;
    /**
     * True when the points switch must not react to taps: no point deduction is offered, or every
     * item is second-hand.
     */
    private boolean isDisable;

    LinearLayout address;//已有地址
    TextView time;//租期
    EditText to_say;//留言

    LinearLayout no_address;// 没有地址
    LinearLayout favourable;// 优惠券
    TextView to_pay;// 去支付
    ImageView select_integral;// 积分是否使用
    TextView consume_points, deduction_price;
    ListView sku_list;// 列表
    ConfirmMallBean bean;// 数据
    MakeOrderMallAdapter adapter;// 列表适配器
    TextView contact_name, contact_mobile, region_name, address_detail, total_discount, header_text;
    View integral_layout_1, integral_layout_2, integral_layout_3;
    /**
     * Whether points are currently applied; static, so onDestroy resets it to false so the next
     * instance does not start with a stale value.
     */
    public static boolean is_integral = false;
    TextView text_swich_1, text_swich_2, text_swich_3, text_swich_4, text_swich_5;// view颜色

    /**
     * coupon_type is 8 when every item is second-hand and 7 otherwise; it is sent to the coupon
     * queries and the coupon picker.
     */
    int original_total, coupon_id, second_mall_amount, coupon_type = 7;// 总价格;  优惠券id;
    /**
     * Price base for coupons: mall_price when mall_type is 2, otherwise original_total; set in
     * init and passed to the coupon picker.
     */
    int new_price = 0;
    /**
     * Static flag checked in onResume; when another screen sets it to true, this screen closes
     * itself on its next resume.
     */
    public static boolean isFinish = false;
    AddressReceiver mainReceiver;// 广播
    AddressBean.DataBean.RowsBean addressBean;// 地址数据
    MakeMallBuyOrderActivity context;// context
    View bottomView;// 按钮
    /**
     * Runs on the main thread; message 22 shows the bottom bar and message 11 hides it, posted
     * from onLayoutChange after a 20 ms delay.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Eutil.makeLog("Message");
            if (message.what == 22) {
                bottomView.setVisibility(View.VISIBLE);
            } else if (message.what == 11) {
                bottomView.setVisibility(View.GONE);
            }
            return false;
        }
    });
    boolean isFrist = true;

    /**
     * Order matters here: the keyboard threshold and bottomView must exist before onResume adds
     * the layout listener, and the counters are reset before the bean overwrites them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_mall_buy_order);
        registerReceiver();
        activityRootView = findViewById(R.id.activityRootView);
        // Keyboard threshold is one third of the display height, e.g. 1920 px gives keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        bottomView = findViewById(R.id.bottom);

        isFinish = false;
        coupon_id = 0;
        // Minus one marks the total as not yet known; the coupon click guard refuses to open the
        // picker while it is -1 or 0.
        original_total = -1;
        second_mall_amount = 0;
        context = this;
        setTitleBar();// 标题栏
        Intent intent = getIntent();// 拿取信息
        all = intent.getStringExtra(intent_key);// 数据
        // init() reads bean throughout, so it and setlistener run only once the bean has been
        // parsed.
        if (all != null) {
            bean = JsonUtil.fromJson(all, ConfirmMallBean.class);// 解析
            coupon_id = bean.getData().coupon_id;
            original_total = bean.getData().getPrice().getOriginal_total();
            second_mall_amount = bean.getData().getPrice().getSecond_mall_amount();
            init();// 初始化view
            setlistener();// 点击事件
        }
    }

    /**
     * Runs after onCreate and after every return from another screen, so the address prompt is
     * refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isFinish lets a later screen close this one by setting the static flag before the user
        // comes back.
        if (isFinish) {
            finish();
        } else {
            address_add_select();// 地址的选择
            // Starts keyboard detection; see onLayoutChange.
            activityRootView.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Unregisters the broadcast receiver that registerReceiver() set up in onCreate, so each
     * create has a matching unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static points flag because it outlives this instance.
        is_integral = false;
        unregisterReceiver(mainReceiver);// 解除广播
        MemoryReleaseUtil.memoryRelease(context, sku_list, bean, activityRootView);
    }

    /**
     * 监听设置
     */
    private void setlistener() {
        // 去支付
        to_pay.setOnClickListener(this);
        // 优惠券
        favourable.setOnClickListener(this);
        // 积分
        select_integral.setOnClickListener(this);
        // 添加地址
        findViewById(R.id.set_address).setOnClickListener(this);
    }

    /**
     * 内容初始化
     */
    @SuppressWarnings("unchecked")
    private void init() {
        // 收货地址
        address = (LinearLayout) findViewById(R.id.address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
        region_name = (TextView) findViewById(R.id.region_name);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_mobile = (TextView) findViewById(R.id.contact_mobile);
        total_discount = (TextView) findViewById(R.id.total_discount);
        // 顶部描述
        header_text = (TextView) findViewById(R.id.header_text);
        // 积分布局
        text_swich_1 = (TextView) findViewById(R.id.text_swich_1);
        text_swich_2 = (TextView) findViewById(R.id.text_swich_2);
        text_swich_3 = (TextView) findViewById(R.id.text_swich_3);
        text_swich_4 = (TextView) findViewById(R.id.text_swich_4);
        text_swich_5 = (TextView) findViewById(R.id.text_swich_5);
        integral_layout_1 = findViewById(R.id.integral_layout_1);
        integral_layout_2 = findViewById(R.id.integral_layout_2);
        integral_layout_3 = findViewById(R.id.integral_layout_3);
        consume_points = (TextView) findViewById(R.id.consume_points);
        deduction_price = (TextView) findViewById(R.id.deduction_price);
        select_integral = (ImageView) findViewById(R.id.select_integral);
        // 租期
        time = (TextView) findViewById(R.id.time);
        // 留言
        to_say = (EditText) findViewById(R.id.to_say);
        // 优惠券
        favourable = (LinearLayout) findViewById(R.id.favourable);

        // 去支付
        to_pay = (TextView) findViewById(R.id.to_pay);
        // 列表
        sku_list = (ListView) findViewById(R.id.sku_list);
        // Keeps the item list from taking focus.
        sku_list.setFocusable(false);
        // The adapter shares the same bean; its points flag is kept in step with is_integral
        // wherever the switch changes.
        adapter = new MakeOrderMallAdapter(context, bean);
        sku_list.setAdapter(adapter);
        // Sizes the ListView from ListUtils.setListViewHeightsOmag after the adapter is set, so
        // the row count is known.
        ListUtils.setListViewHeightsOmag(sku_list);
        // 匹配优惠券
        boolean is_all_second = true;
        // is_all_second stays true only if every item has is_second_hand equal to 1. With items
        // flagged 1 and 0 it becomes false and coupon_type is 7; with no items it stays true and
        // coupon_type is 8.
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (1 != bean.getData().getItems().get(i).getIs_second_hand()) {
                is_all_second = false;
            }
        }
        if (is_all_second) {
            coupon_type = 8;
        } else {
            coupon_type = 7;
        }

        // Must run before the points setup below: it fills contact_name, which price() checks to
        // decide whether to send the address, and setSelectIntegralUi calls price().
        init_3_2();// 优惠券
        // 积分布局初始化
        // 积分布局
        if (1 == bean.getData().getPrice().getDefault_use_point() && bean.getData().getPrice().getDeduction_price_by_point() > 0) {
            // 积分可以抵扣
            select_integral.setImageResource(R.mipmap.yc_swich_1);
            // Points start on only when the server's default_use_point is 1 and a positive
            // deduction is offered; setSelectIntegralUi(true) also clears coupon_id and queries
            // coupon counts.
            adapter.setIs_integral(true);
            setSelectIntegralUi(true);
        } else {
            // 积分不可以 抵扣
            select_integral.setImageResource(R.mipmap.yc_swich_0);
            adapter.setIs_integral(false);
            setSelectIntegralUi(false);
        }

        // Disables the switch when there is nothing to deduct or when all items are second-hand;
        // the switch state set just above is kept either way.
        if (bean.getData().getPrice().getDeduction_price_by_point() == 0 || is_all_second) {
            isDisable = true;
        } else {
            isDisable = false;
        }
        // mall_type 2 prices coupons against mall_price; any other type uses original_total. The
        // same choice is made in init_3_2 and setSelectIntegralUi.
        if (2 == bean.getData().getMall_type()) {
            new_price = bean.getData().getPrice().getMall_price();
        } else {
            new_price = bean.getData().getPrice().getOriginal_total();
        }

        // On a successful exchange through Rutil, the callback adopts the returned coupon id and
        // turns points off, which reprices through setSelectIntegralUi.
        new Rutil().exchangeCoupon(coupon_type, (LinearLayout) findViewById(R.id.activityRootView), new_price, context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupon_text), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean isuse, int id) {
                if (isuse) {
                    coupon_id = id;
                    select_integral.setImageResource(R.mipmap.yc_swich_0);
                    adapter.setIs_integral(false);
                    setSelectIntegralUi(false);
                }
            }
        });

        // Both pairs of point views show the same starting values; later only consume_points and
        // deduction_price are updated by price().
        text_swich_4.setText(bean.getData().getPrice().getConsume_point() + "");
        text_swich_5.setText("- " + Eutil.fenToyuan2(bean.getData().getPrice().getDeduction_price_by_point() + ""));
        consume_points.setText(bean.getData().getPrice().getConsume_point() + "");
        deduction_price.setText("- " + Eutil.fenToyuan2(bean.getData().getPrice().getDeduction_price_by_point() + ""));

    }

    /**
     * 刷新描述、收货地址、费用和优惠券
     */
    private void init_3_2() {

        // 描述
        if (bean.getData().getHeader_text() == null || "".equals(bean.getData().getHeader_text())) {
            // Header text is hidden when it is null or empty.
            header_text.setVisibility(View.GONE);
        } else {
            header_text.setText(bean.getData().getHeader_text());
            header_text.setVisibility(View.VISIBLE);
        }
        // 收货地址
        if (bean.getData().getUser_address() != null) {
            // With an address in the bean, the address block shows region plus detail on one line
            // and name plus mobile on another.
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            region_name.setText(bean.getData().getUser_address().getRegion_name() + "  " + bean.getData().getUser_address().getAddress_detail());
            address_detail.setText(bean.getData().getUser_address().getAddress_detail());
            contact_name.setText(bean.getData().getUser_address().getContact_name() + "   " + bean.getData().getUser_address().getContact_mobile());
            contact_mobile.setText(bean.getData().getUser_address().getContact_mobile());
        } else {
            // Without an address the fields are emptied; other methods treat empty contact_name
            // text as "no address chosen". address_add_select then sets the prompt wording.
            no_address.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
            region_name.setText("");
            address_detail.setText("");
            contact_name.setText("");
            contact_mobile.setText("");
            address_add_select();
        }
        // 费用
        original_total = bean.getData().getPrice().getOriginal_total();
        ((TextView) findViewById(R.id.original_total)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getOriginal_total() + ""));
        ((TextView) findViewById(R.id.coupon)).setText("- " + Eutil.fenToyuan2(bean.getData().getPrice().getCoupon() + ""));
        // Fee views are filled from the bean's price block; express 0 shows "免运费" instead of an
        // amount.
        total_discount.setText("- " + Eutil.fenToyuan2(bean.getData().getPrice().getTotal_discount() + ""));
        ((TextView) findViewById(R.id.express)).setText(bean.getData().getPrice().getExpress() == 0 ? "免运费" : ("+ " + Eutil.fenToyuan2(bean.getData().getPrice().getExpress() + "")));
        ((TextView) findViewById(R.id.total)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getTotal() + ""));
        // 优惠券
        if (bean.getData().coupon_id == 0 || "null".equals(bean.getData().coupon_id + "")) {
            // 查询
            if (2 == bean.getData().getMall_type()) {
                // No coupon applied yet, so only the count of usable coupons is asked for, priced
                // on mall_price or original_total as in init.
                coupon(bean.getData().getPrice().getMall_price() + "");
            } else {
                coupon(bean.getData().getPrice().getOriginal_total() + "");
            }
        } else {
            ((TextView) findViewById(R.id.coupon_text)).setText("- " + Eutil.fenToyuan2(bean.getData().getPrice().getCoupon() + ""));
        }
    }

    /**
     * 查询优惠券
     */
    private void coupon(String price) {
        // Asks the server how many coupons fit the given price, coupon_type, second-hand amount
        // and items; the reply only changes the coupon_text label.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, coupon_type, second_mall_amount, Rutil.getInstance().getOrder_item(bean.getData().getItems())).enqueue(new retrofit2.Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                // Only an HTTP success with status "ok" updates the label; other replies and
                // failures leave it unchanged.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // 初始化控件
                        if (response.body().getData().getAvailable_coupon_number() > 0) {
                            ((TextView) findViewById(R.id.coupon_text)).setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                        } else {
                            ((TextView) findViewById(R.id.coupon_text)).setTextColor(context.getResources().getColor(R.color.font20));
                            ((TextView) findViewById(R.id.coupon_text)).setText("无可用优惠券");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Root view watched for layout changes to detect the soft keyboard.
     */
    private View activityRootView;
    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;
    private int screenHeight = 0;

    /**
     * A bottom edge that moves up by more than keyHeight counts as the keyboard opening, and
     * moving down by as much counts as closing. Example with keyHeight 640: bottom 1800 to 1000 is
     * a drop of 800, so the bar is hidden; 1000 to 1800 shows it. Zero bottoms from the first
     * layout are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            if (bottomView != null) {
                handler.sendEmptyMessageDelayed(11, 20);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            if (bottomView != null) {
                handler.sendEmptyMessageDelayed(22, 20);
            }
        }
    }

    /**
     * 查询费用
     */
    private void price() {
        // Each item becomes a Plan_item_id, sent as order_item.
        List<Plan_item_id> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            list.add(new Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key(), bean.getData().getItems().get(i).getIs_second_hand()));
        }

        // Request body for the price query; topay builds the same keys plus second_mode.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // Address keys are sent only when a contact name is shown. A newer address picked here
        // wins over the one in the bean.
        if (contact_name.getText() != null && (!"".equals(contact_name.getText().toString()))) {
            map.put("region_code", addressBean != null ? addressBean.getRegion_code() : bean.getData().getUser_address().getRegion_code());
            map.put("user_address_id", addressBean != null ? addressBean.getId() : bean.getData().getUser_address().getId());
        }
        map.put("order_item", list);
        // coupon_id 0 means no coupon, so the key is left out.
        if (coupon_id != 0) {
            map.put("coupon_id", coupon_id);
        }
        map.put("remark", to_say.getText().toString());
        // With points on, the full consume_point from the original bean is sent; otherwise 0.
        map.put("consume_point", is_integral ? bean.getData().getPrice().getConsume_point() : 0);
        // The map is sent as a JSON body with UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_mall(body).enqueue(new retrofit2.Callback<CartPriceBean>() {
            @Override
            public void onResponse(Call<CartPriceBean> call, Response<CartPriceBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // Stores the server's new original_total and second-hand amount so the
                        // coupon picker gets the current values.
                        original_total = response.body().getData().getOriginal_total();
                        second_mall_amount = response.body().getData().getSecond_mall_amount();
                        // 费用
                        ((TextView) findViewById(R.id.original_total)).setText(Eutil.fenToyuan2(response.body().getData().getOriginal_total() + ""));
                        ((TextView) findViewById(R.id.coupon)).setText("- " + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                        total_discount.setText("- " + Eutil.fenToyuan2(response.body().getData().getTotal_discount() + ""));
                        ((TextView) findViewById(R.id.express)).setText(response.body().getData().getExpress() == 0 ? "免运费" : ("+ " + Eutil.fenToyuan2(response.body().getData().getExpress() + "")));
                        ((TextView) findViewById(R.id.total)).setText(Eutil.fenToyuan2(response.body().getData().getTotal() + ""));

                        // 优惠券
                        if (response.body().getData().getCoupon() != 0) {
                            ((TextView) findViewById(R.id.coupon_text)).setTextColor(Color.parseColor("#333333"));
                            ((TextView) findViewById(R.id.coupon_text)).setText("- " + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                        }
                        // 积分
                        consume_points.setText(response.body().getData().getConsume_point() + "");
                        // The coupon label is rewritten only when the reply carries a non-zero
                        // coupon, so a count label set by coupon() stays otherwise.
                        deduction_price.setText("- " + Eutil.fenToyuan2(response.body().getData().getDeduction_price_by_point() + ""));
                        if (coupon_id == 0 && isFrist) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CartPriceBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * 设置TitleBar
     */
    private void setTitleBar() {
        // The back button logs an event and closes the screen; the right button does nothing.
        ETitleBar title_bar = (ETitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("确认订单");
        title_bar.setTitleColor(context.getResources().getColor(R.color.font19));
        title_bar.setLeftImageResource(R.mipmap.back);
        title_bar.setBackgroundColor(Color.parseColor("#ffffff"));
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_BACK");
                finish();
            }
        });
        title_bar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * resultCode here is the parameter, not the static field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result carries the address JSON under MakeOrderActivity.intent_key; it is
        // kept in addressBean so later requests use it.
        if (resultCode == MakeOrderActivity.resultCode) {
            addressBean = JsonUtil.fromJson(data.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            region_name.setText(addressBean.getRegion_name() + "  " + addressBean.getAddress_detail());
            address_detail.setText(addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name() + "   " + addressBean.getContact_mobile());
            contact_mobile.setText(addressBean.getContact_mobile());
            // Reprices for the new address.
            price();
        } else if (resultCode == 10001) {// 优惠券
            // 10001 is the coupon picker's result; an empty or missing coupon_id means the user
            // chose none.
            if (data != null) {
                try {
                    if (data.getStringExtra("coupon_id") == null || "".equals(data.getStringExtra("coupon_id"))) {
                        coupon_id = 0;
                    } else {
                        coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                    }
                    // Both branches reprice: with no coupon price() is called directly; otherwise
                    // setSelectIntegralUi(false) turns points off and calls price() itself.
                    if (coupon_id == 0) {
                        ((TextView) findViewById(R.id.coupon_text)).setText(data.getStringExtra("coupon_message") + "");
                        price();

                    } else {
                        select_integral.setImageResource(R.mipmap.yc_swich_0);
                        adapter.setIs_integral(false);
                        setSelectIntegralUi(false);
                    }
                } catch (NumberFormatException e) {
                    // A coupon_id that is not a number is treated as no coupon, with no repricing.
                    coupon_id = 0;
                }

            }

        }

    }

    /**
     * Applies a points on/off choice: records it in is_integral, updates colours and which layouts
     * show, and always reprices at the end.
     */
    private void setSelectIntegralUi(boolean is_select_integral) {
        // Writes the static flag through this.
        this.is_integral = is_select_integral;
        if (is_select_integral) {
            // Turning points on refreshes the coupon count label and clears any chosen coupon,
            // since the two cannot be combined.
            if (2 == bean.getData().getMall_type()) {
                coupon(bean.getData().getPrice().getMall_price() + "");
            } else {
                coupon(bean.getData().getPrice().getOriginal_total() + "");
            }
            if (coupon_id != 0) {
                coupon_id = 0;
            }
            coupon_id = 0;
            // Points on: the point texts get dark colours and the deduction amount a highlight
            // colour; layouts 1 and 2 show and 3 hides.
            text_swich_1.setTextColor(Color.parseColor("#333333"));
            text_swich_2.setTextColor(Color.parseColor("#888888"));
            text_swich_3.setTextColor(Color.parseColor("#333333"));
            text_swich_4.setTextColor(Color.parseColor("#333333"));
            text_swich_5.setTextColor(Color.parseColor("#D87182"));
            integral_layout_1.setVisibility(View.VISIBLE);
            integral_layout_2.setVisibility(View.VISIBLE);
            integral_layout_3.setVisibility(View.GONE);
        } else {
            // Points off: all five texts turn grey, layouts 1 and 2 hide and 3 shows.
            text_swich_1.setTextColor(Color.parseColor("#888888"));
            text_swich_2.setTextColor(Color.parseColor("#888888"));
            text_swich_3.setTextColor(Color.parseColor("#888888"));
            text_swich_4.setTextColor(Color.parseColor("#888888"));
            text_swich_5.setTextColor(Color.parseColor("#888888"));
            integral_layout_1.setVisibility(View.GONE);
            integral_layout_2.setVisibility(View.GONE);
            integral_layout_3.setVisibility(View.VISIBLE);
        }
        // 重新计算价格
        price();
    }

    /**
     * Handles the address, coupon, pay and points taps registered in setlistener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the address list in order mode, marking the address in use, from addressBean
            // first and otherwise from the bean.
            case R.id.set_address: {// 新增地址分类
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_ADDRESS");
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                intent.putExtra("type", 2);
                if (addressBean != null) {
                    intent.putExtra("check_address_id", addressBean.getId());
                } else if (bean.getData().getUser_address() != null) {
                    intent.putExtra("check_address_id", bean.getData().getUser_address().getId());
                }
                // The reply comes back through onActivityResult.
                startActivityForResult(intent, resultCode);
                break;
            }
            case R.id.favourable:// 优惠券
                // Coupons need a chosen address, detected as non-empty contact_name text.
                if (contact_name.getText() != null && (!"".equals(contact_name.getText().toString()))) {
                    // With points on, a confirm dialog is shown first. Points are not switched off
                    // here; they go off only when the picker returns a non-zero coupon.
                    if (is_integral) {
                        new AlertDialog(context).builder().setMsg("优惠券与积分抵扣不可同时享用").setMsgValue("是否放弃积分优惠?").setPositiveButton("确认", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // The picker opens only when original_total is known and not zero.
                                if (-1 != original_total && 0 != original_total) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, SeleteCouponActivity.class);
                                    intent.putExtra("price", new_price + "");
                                    intent.putExtra("type", coupon_type);
                                    intent.putExtra("coupon_id", coupon_id + "");
                                    intent.putExtra("second_hand_price", second_mall_amount);
                                    intent.putExtra("order_item", Rutil.getInstance().getOrder_item(bean.getData().getItems()));
                                    startActivityForResult(intent, 10001);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                    } else {
                        // Same picker launch as in the dialog path, with the same total guard.
                        if (-1 != original_total && 0 != original_total) {
                            Intent intent = new Intent();
                            intent.setClass(context, SeleteCouponActivity.class);
                            intent.putExtra("price", new_price + "");
                            intent.putExtra("type", coupon_type);
                            intent.putExtra("coupon_id", coupon_id + "");
                            intent.putExtra("second_hand_price", second_mall_amount);
                            intent.putExtra("order_item", Rutil.getInstance().getOrder_item(bean.getData().getItems()));
                            startActivityForResult(intent, 10001);
                        }
                    }
                } else {
                    // Shown when no address is chosen.
                    ContentUtil.makeToast(context, "请选择收货地址");
                }

                break;
            case R.id.to_pay:// 去支付
                topay();
                break;
            case R.id.select_integral:// 积分
                // Taps do nothing while isDisable is set, and need an address like the coupon tap.
                if (!isDisable) {
                    // Flips the current state: the icon, the adapter flag and setSelectIntegralUi
                    // all follow the new value.
                    if (contact_name.getText() != null && (!"".equals(contact_name.getText().toString()))) {
                        if (is_integral) {
                            // 否
                            select_integral.setImageResource(R.mipmap.yc_swich_0);
                            adapter.setIs_integral(false);
                            setSelectIntegralUi(false);
                        } else {
                            // 是
                            select_integral.setImageResource(R.mipmap.yc_swich_1);
                            adapter.setIs_integral(true);
                            setSelectIntegralUi(true);
                        }
                    } else {
                        ContentUtil.makeToast(context, "请选择收货地址");
                    }
                }

                break;
        }
    }

    /**
     * Creates the order on the server from the current address, items, coupon, remark and point
     * choice, then routes the user to payment or to the result screen.
     */
    private void topay() {
        Eutil.onEvent(context, "BTN_CONFIRM_ORDER_GO_PAY_ORDER");
        // No order is sent without a shown contact name; a toast asks for an address instead.
        if (contact_name.getText() != null && (!"".equals(contact_name.getText().toString()))) {
            List<Plan_item_id> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                list.add(new Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key(), bean.getData().getItems().get(i).getIs_second_hand()));
            }
            Eutil.show_base(dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            // The address id is sent as a string here. A newer address picked here wins over the
            // one in the bean.
            map.put("user_address_id", addressBean != null ? (addressBean.getId() + "") : (bean.getData().getUser_address().getId() + ""));
            map.put("order_item", list);
            if (coupon_id != 0) {
                map.put("coupon_id", coupon_id);
            }
            map.put("remark", to_say.getText().toString());
            // Unlike price(), the order also carries the bean's second_mode.
            map.put("second_mode", bean.getData().getSecond_mode());
            // Same point rule as price(): the full consume_point when points are on, else 0.
            map.put("consume_point", is_integral ? bean.getData().getPrice().getConsume_point() : 0);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().order_mall(body).enqueue(new retrofit2.Callback<OderFulldressBean>() {
                @Override
                public void onResponse(Call<OderFulldressBean> call, Response<OderFulldressBean> response) {
                    // Status "ok" means the order was created; the flags and cart refresh are set
                    // before any further screen opens.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // 创建成功
                        Eutil.makeLog("创建订单成功");
                        // Tells NowAccompaniedFragment that an order was started.
                        NowAccompaniedFragment.isFromStart = true;
                        Eutil.refreshCart(3, 0);
                        Rutil.isHaveMallClothes();// 检测是否有商城的服装
                        // Payment is needed when the server says so or when pay_amount is above
                        // zero. For example, is_need_pay false with pay_amount 500 still goes to
                        // PayMallActivity.
                        if (response.body().getData().isIs_need_pay() || response.body().getData().getPay_amount() > 0) {
                            // 需要支付
                            NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                @Override
                                public void onCheck(boolean jwch, CheckBean checkBean) {
                                    Eutil.dismiss_base(dialog);
                                    // The next screen opens and this one closes only when the
                                    // order check passes; otherwise the dialog is dismissed and
                                    // the user stays here.
                                    if (jwch) {
                                        Intent intent = new Intent(context, PayMallActivity.class);// 支付
                                        intent.putExtra("type", 3);
                                        intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                        intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                        // pay_amount arrives from CheckBean and is parsed with
                                        // Integer.valueOf, so a non-numeric value would throw
                                        // here.
                                        intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                        intent.putExtra("name", checkBean.getData().getOrder_subject());
                                        intent.putExtra("reletOrBy", 1);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            // 不需要
                            NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                @Override
                                public void onCheck(boolean jwch, CheckBean checkBean) {
                                    Eutil.dismiss_base(dialog);
                                    // Nothing to pay: the result screen opens with isSuccess true
                                    // and is_mall true.
                                    if (jwch) {
                                        Intent intent = new Intent(context, PaymentResultsActivity.class);// 支付结果
                                        intent.putExtra("isSuccess", true);
                                        intent.putExtra("type", 3);
                                        intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                        intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                        intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                        intent.putExtra("name", checkBean.getData().getOrder_subject());
                                        intent.putExtra("reletOrBy", 1);
                                        intent.putExtra("is_mall", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                        }
                    } else if (response.isSuccessful()) {
                        // Status other than "ok": error code "18002" shows the server message
                        // through the application context, refreshes carts 1, 2 and 3, and closes
                        // the screen.
                        Eutil.dismiss_base(dialog);
                        if ("18002".equals(response.body().getError().getCode())) {
                            ContentUtil.makeToast(MyApplication.getApp(), response.body().getError().getMessage() + "");
                            Eutil.refreshCart(1, 0);
                            Eutil.refreshCart(2, 0);
                            Eutil.refreshCart(3, 0);
                            try {
                                finish();
                            } catch (Exception ignored) {

                            }

                        } else {
                            // Any other error code only shows the server message.
                            ContentUtil.makeToast(context, response.body().getError().getMessage() + "");
                        }

                    } else {
                        // An HTTP failure status only hides the dialog.
                        Eutil.dismiss_base(dialog);
                    }
                }

                @Override
                public void onFailure(Call<OderFulldressBean> call, Throwable throwable) {
                    // A network failure disables the pay button, so it stays unusable for the rest
                    // of this screen.
                    to_pay.setEnabled(false);
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            ContentUtil.makeToast(context, "请选择收货地址");
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Listens for the "com.solbevio.msparis.Address" broadcast; onDestroy unregisters it.
        mainReceiver = new AddressReceiver();
        IntentFilter mainFilter = new IntentFilter();
        mainFilter.addAction("com.solbevio.msparis.Address");
        registerReceiver(mainReceiver, mainFilter);
    }

    /**
     * Reacts to address broadcasts. A broadcast without the address JSON clears the bean's address
     * and redraws via init_3_2; one with it shows that address and reprices.
     */
    public class AddressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Eutil.makeLog("礼服确认订单收到了广播");
            try {
                if (intent != null) {
                    // Broadcasts without an address_id extra, read as -1, are ignored.
                    if (intent.getIntExtra("address_id", -1) != -1) {
                        // 收货地址
                        // 判断地址是否有 有就刷新页面 再查询费用
                        if (intent.getStringExtra(MakeOrderActivity.intent_key) == null) {
                            // Clearing the address makes init_3_2 show the no-address state and
                            // re-query the prompt text.
                            bean.getData().setUser_address(null);
                            init_3_2();// 初始化优惠券
                        } else {
                            // Parses with Gson directly, into the same addressBean field used by
                            // price() and topay().
                            Gson gson = new Gson();
                            addressBean = gson.fromJson(intent.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
                            no_address.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);
                            region_name.setText(addressBean.getRegion_name() + "  " + addressBean.getAddress_detail());
                            address_detail.setText(addressBean.getAddress_detail());
                            contact_name.setText(addressBean.getContact_name() + "   " + addressBean.getContact_mobile());
                            contact_mobile.setText(addressBean.getContact_mobile());
                            // Reprices for the broadcast address, as onActivityResult does.
                            price();// 价格查询
                        }
                    }
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * One order line sent under order_item by price() and topay(): product id, specification key
     * and second-hand flag copied from a bean item.
     */
    public static class Plan_item_id {
        int product_id;
        String specification_key;
        int is_second_hand;

        /**
         * No-argument constructor leaves the fields at their defaults.
         */
        public Plan_item_id() {
        }

        public Plan_item_id(int product_id, String specification_key, int is_second_hand) {
            this.product_id = product_id;
            this.specification_key = specification_key;
            this.is_second_hand = is_second_hand;
        }
    }

    /**
     * 查询是否已有收货地址
     */
    private void address_add_select() {
        // Queries the user's saved addresses only to choose the prompt wording; the shown address
        // is not changed.
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new retrofit2.Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // With at least one saved address the prompt asks the user to choose one;
                        // with none it offers to add one.
                        if (response.body().getData().getRows() != null && response.body().getData().getRows().size() != 0) {
                            // 有地址
                            ((TextView) findViewById(R.id.address_txt)).setText("请选择收货地址");
                        } else {
                            ((TextView) findViewById(R.id.address_txt)).setText("新增我的收货地址");
                        }
                    }
                }
            }

            // Failures leave the prompt text as it was.
            @Override
            public void onFailure(Call<AddressBean> call, Throwable throwable) {

            }
        });
    }
}
