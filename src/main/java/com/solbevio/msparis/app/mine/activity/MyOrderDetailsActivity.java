/*
 * Loads one order by the id in the "data" extra, renders it, and lets the user act on it.
 * requestData stores the reply in entity and calls setViewData, which fills every field and shows
 * the pay, cancel and confirm-receipt controls according to status. The pay listener checks the
 * order before opening PayActivity. Cancel and confirm-receipt pass through a confirmation dialog
 * into change, which posts a JSON body, broadcasts so the order lists refresh, and reloads this
 * page. The action handlers use entity, which is null until the first successful load.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderDeatilBean;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.mine.adapter.OrderInfoAdapter;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情（租赁/购买订单列表、售后详情打开，"data" 为订单 id）：user_orderDearil 取订单，
 * 显示订单号、下单时间、状态、收货人和地址、商品、支付方式、各项金额和备注，可查看物流；
 * 待支付的订单可去支付（同订单列表）或取消（cancel），已发货的可确认收货（orderSign），之后重新取订单并让订单列表刷新。
 */
public class MyOrderDetailsActivity extends BaseActivity {
    LinearLayout backBtn;
    TextView orderDetailsTitle;
    TextView timerTv;
    TextView cancel;
    TextView orderDetailsCodeTv;
    TextView orderDetailsTimesTv;
    TextView orderDetailsStatusTv;
    TextView orderDetailsCancelTv;
    TextView orderDetailsAddressTv;
    LinearLayout makeOrderAddressLl;
    TextView nameTv;
    TextView orderDetailsTimeTv;
    ListView orderDetailsLv;
    TextView orderDetailsMumberTv;
    TextView orderDetailsMumberPriceTv;
    TextView orderDetailsPriceTv;
    TextView orderDetailsPayTv;
    TextView orderDetailTotalPriceTv;
    TextView orderDetailLongPriceTv;
    RelativeLayout orderDetailLongPriceRl;
    TextView orderDetailDepositTv;
    RelativeLayout orderDetailDepositRl;
    TextView orderDetailDiscountTv;
    RelativeLayout orderDetailDiscountRl;
    TextView orderDetailVipTv;
    RelativeLayout orderDetailVipRl;
    TextView orderDetailShipTv;
    View payChooseRl;
    TextView payChooseTv;
    View buyTimeRl;
    LinearLayout orderDetailsRl;
    RelativeLayout orderDetailsCancelRl;
    RelativeLayout orderDetailsPayRl;
    TextView detailsPointTv;
    TextView detailsPriceTv01;
    TextView detailsPriceTv02;
    TextView oldPrice;
    LinearLayout detailsBottom;
    View priceRl;
    TextView hejiTv;
    View derailsLL;
    TextView logisticsTv;
    RelativeLayout logisticsRl;
    TextView eduTv;
    TextView logisticsPriceTv;
    ImageView shopIv;
    RelativeLayout tishiRl;
    View timeRl;
    LinearLayout priceLl;
    TextView infoTv;
    TextView priceTv;
    RelativeLayout expectTimeRl;
    TextView expectTimeTv;
    TextView beizhuTv;
    TextView returnTv;
    TextView buyTv;
    TextView aboutTv;
    TextView siginTv;
    View deduction_price_by_point_layout;
    View consume_point_layout;
    TextView consume_point;
    TextView deduction_price_by_point;

    public MyOrderDetailsActivity INSTANCE;
    /**
     * Order id from the "data" extra, reused by every requestData call, including the reloads
     * after change.
     */
    private String id;
    /**
     * Latest loaded order; null until the first successful reply and replaced on each reload.
     */
    private OrderDeatilBean.DataEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        id = getIntent().getStringExtra("data");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orderDetailsTitle.setText("订单详情");
        logisticsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps before the order has loaded; the logistics screen gets the order id
                // under "data".
                if (entity != null) {
                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                    intent.putExtra("data", entity.getId());
                    startActivity(intent);
                }
            }
        });
        // Cancelling needs a second tap on the dialog's confirm button; the negative button's
        // listener does nothing itself.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog(INSTANCE).builder().setMsg("确认取消订单？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false selects the cancel request in change.
                        change(false);
                    }
                }).show();
            }
        });
        // 待支付的订单：支付方式一行和底部的去支付，同订单列表的去支付（先 orderCheck，通过后进支付页）
        View.OnClickListener pay = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 1, awaiting payment, can pay; the same listener serves both pay
                // controls, so both share this guard.
                if (entity == null || entity.getStatus() != 1) {
                    return;
                }
                Eutil.onEvent(INSTANCE, "BTN_MY_ORDER_ALL_GO_PAY_ORDER");
                NetworkDataHelp.getInstance().orderTesting(INSTANCE, entity.getId(), new NetworkDataHelp.OrderCheckListener() {
                    @Override
                    public void onCheck(boolean is, CheckBean checkBean) {
                        // PayActivity opens only when the check passes, with the order id, the
                        // order number, total_sale as the amount, the subject from the check
                        // reply, and type 3.
                        if (is) {
                            Intent intent = new Intent(INSTANCE, PayActivity.class);
                            intent.putExtra("order_id", entity.getId());
                            intent.putExtra("order_no", entity.getOrder_no());
                            intent.putExtra("pay_amount", entity.getTotal_sale());
                            intent.putExtra("name", checkBean.getData().getOrder_subject());
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        payChooseRl.setOnClickListener(pay);
        orderDetailsPayTv.setOnClickListener(pay);
        siginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog(INSTANCE).builder().setMsg("确认收货？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // true selects the confirm-receipt request in change.
                        change(true);
                    }
                }).show();
            }
        });
        requestData();
    }

    /** 取消订单（sign false）或确认收货（true），成功后重新取订单，订单列表收到 lease_data / buy_data 刷新。 */
    private void change(boolean sign) {
        // Both requests carry the token and order id; confirm-receipt adds the split order id,
        // while cancel adds a fixed reason text instead.
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", entity.getId());
        if (sign) {
            map.put("order_split_id", entity.getSplit_order_id());
        } else {
            map.put("reason", "我不想买了");
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        (sign ? HttpServiceClient.getInstance().orderSign(body) : HttpServiceClient.getInstance().cancel(body)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if ("ok".equals(response.body().getStatus())) {
                        // Type 2 orders notify the buy list via "buy_data"; every other type
                        // notifies the lease list via "lease_data". The reload then redraws the
                        // status and the controls.
                        sendBroadcast(new Intent(entity.getType() == 2 ? "buy_data" : "lease_data"));
                        requestData();
                    } else {
                        // Falls back to 操作失败 when the error reply has no error object.
                        ToastUtil.showMessage(response.body().getError() != null ? response.body().getError().getMessage() : "操作失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    public void requestData() {
        // Called on create and after each successful change; every reply or failure path below
        // closes the dialog opened here.
        dialog.show();
        HttpServiceClient.getInstance().user_orderDearil(MyApplication.token, id).enqueue(new Callback<OrderDeatilBean>() {
            @Override
            public void onResponse(Call<OrderDeatilBean> call, Response<OrderDeatilBean> response) {
                Eutil.dismiss_base(dialog);
                OrderDeatilBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                // An ok reply without data is treated as an error; with no error object the toast
                // says 订单不存在.
                if (!"ok".equals(bean.getStatus()) || bean.getData() == null) {
                    ToastUtil.showMessage(bean.getError() != null ? bean.getError().getMessage() : "订单不存在");
                    return;
                }
                // entity is set before setViewData runs, because setViewData reads it throughout.
                entity = bean.getData();
                setViewData();
            }

            @Override
            public void onFailure(Call<OrderDeatilBean> call, Throwable t) {
                // A transport failure only closes the dialog; entity keeps its previous value, so
                // a failed reload leaves the old order on screen.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    public void setViewData() {
        orderDetailsCodeTv.setText("订单号：" + entity.getOrder_no());
        // created_at is multiplied by 1000L to get milliseconds as a long before formatting.
        orderDetailsTimesTv.setText("下单时间：" + DateUtil.getSMillon2(entity.getCreated_at() * 1000L));
        orderDetailsStatusTv.setText(statusText(entity.getStatus()));
        nameTv.setText(entity.getShipping_name() + "  " + entity.getShipping_mobile());
        // A null detail address is dropped, so the text does not contain "null".
        orderDetailsAddressTv.setText(entity.getShipping_region_name() + " " + (entity.getShipping_address() == null ? "" : entity.getShipping_address()));
        // While the order is unpaid this row acts as a pay button; afterwards it shows the payment
        // method name.
        payChooseTv.setText(entity.getStatus() == 1 ? "去支付 >" : payMethod(entity.getPay_method()));
        // Each amount is passed to Eutil.fenToyuan2 as its decimal string for display.
        orderDetailTotalPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_price())));
        orderDetailsPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getTotal_sale())));
        orderDetailDepositTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_deposit())));
        orderDetailDiscountTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getDiscount_price())));
        orderDetailVipTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getMembership_discount_price())));
        orderDetailShipTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_shipping())));
        beizhuTv.setText(entity.getRemark() == null ? "" : entity.getRemark());
        logisticsTv.setText(entity.getShipping_company() == null ? "" : entity.getShipping_company());
        // Logistics is shown only when show_logistics is exactly 1.
        logisticsRl.setVisibility(entity.getShow_logistics() == 1 ? View.VISIBLE : View.GONE);
        // The cancel-reason row shows whenever a reason is present, whatever the status.
        orderDetailsCancelRl.setVisibility(entity.getCancel_reason() != null ? View.VISIBLE : View.GONE);
        orderDetailsCancelTv.setText(entity.getCancel_reason() == null ? "" : entity.getCancel_reason());
        // The adapter is rebuilt on each load, so a reload after change shows the fresh lines.
        orderDetailsLv.setAdapter(new OrderInfoAdapter(INSTANCE, entity.getOrder_detail(), entity.getType(), entity.getId(), 0, 0));
        // Runs after setAdapter so it sees the new rows.
        ListUtils.setListViewHeightBasedOnChildrens(orderDetailsLv);
        // Cancel and pay appear only at status 1, and confirm-receipt only at status 3 or 4; any
        // other status hides all three.
        cancel.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
        orderDetailsPayTv.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
        siginTv.setVisibility(entity.getStatus() == 3 || entity.getStatus() == 4 ? View.VISIBLE : View.GONE);
        // The footer total repeats total_sale, the same value shown in orderDetailsPriceTv.
        hejiTv.setText("合计 " + Eutil.fenToyuan2(String.valueOf(entity.getTotal_sale())));
    }

    /**
     * 订单状态（与订单列表相同）：1 待支付 2 待发货 3 部分发货 4 已发货 5 待归还 6 部分归还 7 已完成
     * 8 已超时 9 已取消 10 部分退货 11 整单退货 12 已关闭 13 已收货 14 已逾期
     */
    public static String statusText(int status) {
        // The index equals the status code, with an empty entry at 0, so status 4 maps to
        // names[4], 已发货.
        String[] names = {"", "待支付", "待发货", "部分发货", "已发货", "待归还", "部分归还", "已完成",
                "已超时", "已取消", "部分退货", "整单退货", "已关闭", "已收货", "已逾期"};
        // 0, negatives and codes above 14 yield an empty string rather than an index error.
        return status > 0 && status < names.length ? names[status] : "";
    }

    private static String payMethod(String pay) {
        // null or empty gives an empty string; known codes map to display names, and anything else
        // is shown as-is, e.g. "card" stays "card".
        if (pay == null || pay.length() == 0) {
            return "";
        }
        if ("wxpay".equals(pay)) {
            return "微信支付";
        }
        if ("alipay".equals(pay)) {
            return "支付宝";
        }
        if ("deposit_account".equals(pay)) {
            return "余额支付";
        }
        return pay;
    }
}
