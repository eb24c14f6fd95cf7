/*
 * Runs the screen where the user buys items from a rented order. It reads a BuyOrderBean passed as
 * a JSON intent extra, lists its items with check boxes, and re-prices through price_clothes_sale
 * whenever the item selection or the coupon changes. The coupon_id field, the item checked flags
 * and the last priceBean are shared by the pricing, coupon and submit paths, and a coupon_id of 0
 * means no coupon. Submitting posts to order_clothes_sale2 and then opens either a payment-result
 * screen or, after an order check, the payment screen. A layout listener hides the bottom bar
 * while the soft keyboard is open.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.BuyPriceBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.MakeBuyOrderBean;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.ReplacementAdapter;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MakeRemainInStockOrderActivity extends BaseActivity implements View.OnLayoutChangeListener {
    MakeRemainInStockOrderActivity context;
    Rutil rutil;
    int coupon_id;
    private View activityRootView;
    View bottomView;
    /**
     * Handles messages 11 and 22, which only onLayoutChange posts, 20 ms after a layout change: 11
     * hides the bottom bar and 22 shows it again.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Eutil.makeLog("Message");
            if (msg.what == 22) {
                bottomView.setVisibility(View.VISIBLE);
            } else if (msg.what == 11) {
                bottomView.setVisibility(View.GONE);
            }
            return false;
        }
    });
    /**
     * Set in onCreate from the default display height, and used only to derive keyHeight.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * One third of screenHeight. For example, a screen height of 1920 gives 640, so the window
     * bottom must move by more than 640 px to count as the keyboard opening or closing.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private TextView header_text;
    private ListView clothes_list;
    BuyOrderBean buyOrderBean;
    private TextView order_no;
    public static int resultCode = 66;
    int original_total;
    ReplacementAdapter adapter;
    BuyPriceBean priceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_remain_in_stock_order);
        Eutil.onEvent(this, "BTN_MY_WARDROBE_RELET/BUY");
        // Resets a static flag shared with ReletMakeOrderActivity. onResume closes this screen
        // whenever the flag reads true.
        ReletMakeOrderActivity.isFinish = false;
        rutil = new Rutil();
        coupon_id = 0;
        original_total = -1;
        context = this;
        activityRootView = findViewById(R.id.activity_relet_make_order);
        // This must run before keyHeight is derived, because keyHeight is a third of this value.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        bottomView = findViewById(R.id.bottom);
        setTitleBar();
        // findId binds header_text, order_no and clothes_list, which init_type_3 dereferences, so
        // it has to run before init_type_3.
        findId();
        // Defaults to 0 when the extra is absent. In that case price() and to_pay_2_3 leave the
        // coupon_id key out of their requests.
        coupon_id = getIntent().getIntExtra("coupon_id", 0);
        buyOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("buyOrderBean"), BuyOrderBean.class);
        original_total = buyOrderBean.getData().getPrice();
        // With no preselected coupon, the coupon row shows its placeholder text in the grey font20
        // color.
        if (coupon_id == 0) {
            ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
            ((TextView) findViewById(R.id.coupocn_content)).setText("请选择");
        }
        init_type_3();
        setListener_type_3();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the old and new bottom edges of the root view. Zero values, as on the first
        // layout pass, are skipped. For example, with keyHeight 640, a bottom that moves from 1920
        // to 1100 shrinks by 820, so the bar is hidden. Growing back by more than 640 shows it
        // again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            if (bottomView != null) {
                handler.sendEmptyMessageDelayed(11, 20);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            if (bottomView != null) {
                handler.sendEmptyMessageDelayed(22, 20);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared finish flag is set, this screen closes instead of listening for keyboard
        // layout changes.
        if (ReletMakeOrderActivity.isFinish) {
            finish();
        } else {
            activityRootView.addOnLayoutChangeListener(this);
        }
    }

    private void init_type_3() {
        // The header banner appears only when the server sent non-null, non-empty text; otherwise
        // the view is removed from the layout.
        if (buyOrderBean.getData().getHeader_text() != null && !"".equals(buyOrderBean.getData().getHeader_text())) {
            header_text.setText(buyOrderBean.getData().getHeader_text());
            header_text.setVisibility(View.VISIBLE);
        } else {
            header_text.setVisibility(View.GONE);
        }
        order_no.setText("订单编号 " + buyOrderBean.getData().getOrder_no());
        ((TextView) findViewById(R.id.product)).setText(Eutil.fenToyuan2(buyOrderBean.getData().getPrice() + ""));
        adapter = new ReplacementAdapter<OrderDetailEntity>(buyOrderBean.getData().getItems(), context);
        clothes_list.setAdapter(adapter);
        // ListUtils sizes the list to its content, presumably so it can sit inside the scrolling
        // page without scrolling on its own.
        ListUtils.setListViewHeightsOmag(clothes_list);
        // Any click reported by the adapter drops the chosen coupon and re-prices. The coupon was
        // matched against the previous selection's total, so it can't be kept.
        adapter.setClickListener(new ReplacementAdapter.ClickListener() {
            @Override
            public void click() {
                coupon_id = 0;
                price();
            }
        });

        // Coupon type 11 is the same type passed to the coupon picker and to coupon_selete. The
        // callback rejects coupons while no item is checked, and otherwise adopts a usable coupon
        // and re-prices with it.
        rutil.exchangeCoupon(11, (LinearLayout) findViewById(R.id.activity_relet_make_order), buyOrderBean.getData().getPrice(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupocn_content), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                if (!isSelect()) {
                    ContentUtil.makeToast(context, "请勾选需要留购的商品");
                    return;
                }
                if (can_use) {
                    MakeRemainInStockOrderActivity.this.coupon_id = coupon_id;
                    price();
                }
            }
        });
    }

    private void findId() {
        header_text = (TextView) findViewById(R.id.header_text);
        order_no = (TextView) findViewById(R.id.order_no);
        clothes_list = (ListView) findViewById(R.id.clothes_list);
        // Keeps the list from taking focus, so it does not grab it from the other views on the
        // page.
        clothes_list.setFocusable(false);

        // The coupon row opens the picker only when an item is checked and a priceBean exists.
        // price() nulls priceBean when it starts, so taps made while a price request is pending do
        // nothing. Request code 10001 is also the result code that onActivityResult checks.
        findViewById(R.id.favourable_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyOrderBean == null) {
                    return;
                }
                if (!isSelect()) {
                    ContentUtil.makeToast(context, "请勾选需要留购的商品");
                    return;
                }
                Eutil.makeLog("coupon_id:" + coupon_id + " price:" + buyOrderBean.getData().getPrice());
                if (priceBean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, SeleteCouponActivity.class);
                // The picker receives the product amount from the last successful pricing, and the
                // current coupon_id, both as strings.
                intent.putExtra("price", priceBean.getData().getProduct() + "");
                intent.putExtra("type", 11);
                intent.putExtra("coupon_id", coupon_id + "");
                startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Returns true when at least one item is checked; an empty item list gives false. Every item
     * is visited, since the loop does not stop at the first match.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        for (int k = 0; k < buyOrderBean.getData().getItems().size(); k++) {
            if (buyOrderBean.getData().getItems().get(k).checked) {
                isSelect = true;
            }
        }
        return isSelect;
    }

    /**
     * Submits the purchase for the checked items. It refuses with a toast when nothing is checked,
     * and it keeps the loading dialog up until the response arrives.
     */
    public void to_pay_2_3() {
        if (!isSelect()) {
            ContentUtil.makeToast(context, "请勾选需要留购的商品");
            return;
        }
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", buyOrderBean.getData().getProduct_id());
        map.put("specification_key", buyOrderBean.getData().getSpecification_key());
        // Passes the order's is_hold flag straight through to the server.
        map.put("is_hold", buyOrderBean.getData().isIs_hold());
        if (coupon_id != 0) {
            map.put("coupon_id", coupon_id);
        }
        // A comma-joined list of order_split_item_id values for the checked items, built by
        // getOrdeSplitItemIdsString.
        map.put("order_split_item_ids", getOrdeSplitItemIdsString());
        map.put("order_no", buyOrderBean.getData().getOrder_no());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_clothes_sale2(body).enqueue(new retrofit2.Callback<MakeBuyOrderBean>() {
            @Override
            public void onResponse(Call<MakeBuyOrderBean> call, Response<MakeBuyOrderBean> response) {
                Eutil.dismiss_base(dialog);
                // A non-2xx response only closes the dialog. A 2xx response whose status is not
                // "ok" also shows the server's error message before returning.
                if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                    if (response.isSuccessful()) {
                        Eutil.dismiss_base(dialog);
                        new Eutil().show_card_error(context, response.body().getError());
                    }
                    return;
                }
                Eutil.makeLog("创建订单成功");
                // When the server needs no payment and the amount is zero or less, the app goes
                // straight to the success result screen. Otherwise the new order is checked with
                // orderTesting before the payment screen opens. Both paths close this screen.
                if (!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount() <= 0) {
                    Eutil.dismiss_base(dialog);
                    Intent intent = new Intent(context, PaymentResultsActivity.class);
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("order_no", response.body().getData().getOrder_no());
                    intent.putExtra("pay_amount", Integer.valueOf(response.body().getData().getPay_amount()));
                    intent.putExtra("order_id", response.body().getData().getOrder_id());
                    intent.putExtra("name", "服装购买订单");
                    intent.putExtra("reletOrBy", 1);
                    startActivity(intent);
                    finish();
                } else {
                    NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                        @Override
                        public void onCheck(boolean is, CheckBean checkBean) {
                            Eutil.dismiss_base(dialog);
                            // If the order check fails, the user stays here with the dialog closed
                            // and can submit again.
                            if (is) {
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("type", 3);
                                intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                intent.putExtra("name", checkBean.getData().getOrder_subject());
                                intent.putExtra("type_order", true);
                                intent.putExtra("is_buy", true);
                                intent.putExtra("reletOrBy", 1);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MakeBuyOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // After a network failure, the pay button stays disabled for the rest of this
                // screen's life, because no shown code enables it again.
                findViewById(R.id.to_pay).setEnabled(false);
            }
        });
    }

    private void setListener_type_3() {
        findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay_2_3();
            }
        });
    }

    /**
     * Asks how many type-11 coupons apply to the given product amount. The coupon row then shows
     * that count in violet, or the no-coupon text in grey when there are none. A failed or
     * non-"ok" response leaves the row unchanged.
     */
    private void coupon(String price) {
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, 11, 0, null, null).enqueue(new retrofit2.Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                    return;
                }
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getAvailable_coupon_number() > 0) {
                        ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.violet3));
                        ((TextView) findViewById(R.id.coupocn_content)).setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                    } else {
                        ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
                        ((TextView) findViewById(R.id.coupocn_content)).setText("无可用优惠券");
                    }
                }

            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not requestCode. 10001 is the code the coupon
        // picker is expected to return.
        if (resultCode == MakeOrderActivity.resultCode) {

        } else if (resultCode == 10001) {
            if (data != null) {
                try {
                    // A missing, empty or non-numeric coupon_id in the result becomes 0, which
                    // means no coupon.
                    if (data.getStringExtra("coupon_id") != null && !"".equals(data.getStringExtra("coupon_id"))) {
                        coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                    } else {
                        coupon_id = 0;
                    }
                } catch (NumberFormatException e) {
                    coupon_id = 0;
                }
                // Both branches re-price. Only clearing the coupon also replaces the row text with
                // the picker's coupon_message.
                if (coupon_id == 0) {
                    ((TextView) findViewById(R.id.coupocn_content)).setText(data.getStringExtra("coupon_message") + "");
                    price();
                } else {
                    price();
                }
            }
        }
    }

    /**
     * Joins the split-item ids of the checked items with commas and no trailing comma. For
     * example, checked items with ids 5 and 9 give "5,9", and no checked items give "".
     */
    private String getOrdeSplitItemIdsString() {
        List<Integer> idList = new ArrayList<>();
        for (int n = 0; n < buyOrderBean.getData().getItems().size(); n++) {
            if (buyOrderBean.getData().getItems().get(n).checked) {
                idList.add(buyOrderBean.getData().getItems().get(n).getOrder_split_item_id());
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int n = 0; n < idList.size(); n++) {
            stringBuffer.append(idList.get(n) + (n == idList.size() - 1 ? "" : ","));
        }
        return stringBuffer.toString();
    }

    /**
     * Works the same way but joins each item's getId value. price() sends this string under the
     * product_id key.
     */
    private String getIdsString() {
        List<Integer> idList = new ArrayList<>();
        for (int n = 0; n < buyOrderBean.getData().getItems().size(); n++) {
            if (buyOrderBean.getData().getItems().get(n).checked) {
                idList.add(buyOrderBean.getData().getItems().get(n).getId());
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int n = 0; n < idList.size(); n++) {
            stringBuffer.append(idList.get(n) + (n == idList.size() - 1 ? "" : ","));
        }
        return stringBuffer.toString();
    }

    /**
     * Re-prices the current selection. priceBean is cleared first, so the coupon row stays inert
     * until an "ok" response arrives. A non-2xx response or a network failure only closes the
     * dialog and leaves priceBean null.
     */
    private void price() {
        Eutil.show_base(dialog);
        priceBean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", getIdsString());
        if (coupon_id != 0) {
            map.put("coupon_id", coupon_id);
        }
        // Every pricing request sends rent_new as 1.
        map.put("rent_new", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_clothes_sale(body).enqueue(new retrofit2.Callback<BuyPriceBean>() {
            @Override
            public void onResponse(Call<BuyPriceBean> call, Response<BuyPriceBean> response) {
                Eutil.dismiss_base(dialog);
                if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                    // A 2xx response whose status is not "ok" unchecks every item, refreshes the
                    // adapter, zeroes the four amount views and resets the coupon row to its
                    // placeholder.
                    if (response.isSuccessful()) {
                        for (int i = 0; i < buyOrderBean.getData().getItems().size(); i++) {
                            buyOrderBean.getData().getItems().get(i).checked = false;
                        }
                        adapter.updata(buyOrderBean.getData().getItems());
                        ((TextView) findViewById(R.id.product)).setText("\u00a50.00");
                        ((TextView) findViewById(R.id.coupon)).setText("-\u00a50.00");
                        ((TextView) findViewById(R.id.member)).setText("-\u00a50.00");
                        ((TextView) findViewById(R.id.total)).setText("\u00a50.00");
                        ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
                        ((TextView) findViewById(R.id.coupocn_content)).setText("请选择");
                    }
                    return;
                }

                priceBean = response.body();
                // Hands the priced product amount to rutil, which exchangeCoupon was set up with.
                rutil.price_select = response.body().getData().getProduct();
                ((TextView) findViewById(R.id.product)).setText(Eutil.fenToyuan2(response.body().getData().getProduct() + ""));
                ((TextView) findViewById(R.id.coupon)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                ((TextView) findViewById(R.id.member)).setText("-" + Eutil.fenToyuan2(response.body().getData().getMember() + ""));
                ((TextView) findViewById(R.id.total)).setText(Eutil.fenToyuan2(response.body().getData().getTotal() + ""));
                // A nonzero coupon discount is also shown on the coupon row, as a negative amount
                // in violet.
                if (response.body().getData().getCoupon() != 0) {
                    ((TextView) findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.violet3));
                    ((TextView) findViewById(R.id.coupocn_content)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                }
                // Only when no coupon is chosen does the row fall back to showing how many coupons
                // are available for the new product amount.
                if (coupon_id == 0)
                    coupon(response.body().getData().getProduct() + "");
            }

            @Override
            public void onFailure(Call<BuyPriceBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });

    }

    /**
     * Sets up the white title bar; the left back button closes the screen.
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("留购");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
