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
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情（租赁/购买订单列表、售后详情打开，"data" 为订单 id）：user_orderDearil 取订单，
 * 显示订单号、下单时间、状态、收货人和地址、支付方式、各项金额和备注，可查看物流。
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
    private String id;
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
                if (entity != null) {
                    Intent intent = new Intent(INSTANCE, LogisticsActivity.class);
                    intent.putExtra("data", entity.getId());
                    startActivity(intent);
                }
            }
        });
        requestData();
    }

    public void requestData() {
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
                if (!"ok".equals(bean.getStatus()) || bean.getData() == null) {
                    ToastUtil.showMessage(bean.getError() != null ? bean.getError().getMessage() : "订单不存在");
                    return;
                }
                entity = bean.getData();
                setViewData();
            }

            @Override
            public void onFailure(Call<OrderDeatilBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    public void setViewData() {
        orderDetailsCodeTv.setText("订单号：" + entity.getOrder_no());
        orderDetailsTimesTv.setText("下单时间：" + DateUtil.getSMillon2(entity.getCreated_at() * 1000L));
        orderDetailsStatusTv.setText(statusText(entity.getStatus()));
        nameTv.setText(entity.getShipping_name() + "  " + entity.getShipping_mobile());
        orderDetailsAddressTv.setText(entity.getShipping_region_name() + " " + (entity.getShipping_address() == null ? "" : entity.getShipping_address()));
        payChooseTv.setText(payMethod(entity.getPay_method()));
        orderDetailTotalPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_price())));
        orderDetailsPriceTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getTotal_sale())));
        orderDetailDepositTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_deposit())));
        orderDetailDiscountTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getDiscount_price())));
        orderDetailVipTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getMembership_discount_price())));
        orderDetailShipTv.setText(Eutil.fenToyuan2(String.valueOf(entity.getAmount_shipping())));
        beizhuTv.setText(entity.getRemark() == null ? "" : entity.getRemark());
        logisticsTv.setText(entity.getShipping_company() == null ? "" : entity.getShipping_company());
        logisticsRl.setVisibility(entity.getShow_logistics() == 1 ? View.VISIBLE : View.GONE);
        orderDetailsCancelRl.setVisibility(entity.getStatus() == 0 && entity.getCancel_reason() != null ? View.VISIBLE : View.GONE);
        orderDetailsCancelTv.setText(entity.getCancel_reason() == null ? "" : entity.getCancel_reason());
    }

    /**
     * 订单状态：0 已取消，1 待付款，2 待发货，3 待收货，4 已完成（其余按服务端给的）
     */
    public static String statusText(int status) {
        switch (status) {
            case 0:
                return "已取消";
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已完成";
            default:
                return "";
        }
    }

    private static String payMethod(String pay) {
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
