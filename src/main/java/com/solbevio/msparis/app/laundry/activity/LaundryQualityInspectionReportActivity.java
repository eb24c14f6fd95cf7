/*
 * Shows the laundry quality-inspection report for the order passed in the intent and lets the user
 * pick how each listed item is handled before confirming. initView reads order_id, attaches the
 * two list adapters and calls requestData. requestData stores the reply in reportBean and renders
 * it through setViewData. Each change of choice in the product adapter writes the items back into
 * reportBean and calls requestData again. The confirm button calls requestBuy, which posts the
 * same id and choices and then opens payment, shows a refund notice or opens the result screen. An
 * unread-count listener is registered in onCreate and removed in onDestroy, and it drives the
 * header badge.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.adapter.LaundryQualityAdapter;
import com.solbevio.msparis.app.laundry.adapter.LaundryQualityProductAdapter;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBuyBean;
import com.solbevio.msparis.app.laundry.bean.QualityInspectionReportBean;
import com.solbevio.msparis.app.laundry.bean.ReportConfirmPostBean;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaundryQualityInspectionReportActivity extends BaseActivity {
    /**
     * Set to this in onCreate. It serves as the Context for the adapters, intents, dialogs and
     * resource lookups.
     */
    public Activity INSTANCE;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.xiaoxi_tv)
    TextView xiaoxiTv;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.quality_desc)
    TextView qualityDesc;
    @BindView(R.id.quality_confirm_data)
    TextView qualityConfirmData;
    @BindView(R.id.quality_list)
    AllListView qualityList;
    @BindView(R.id.quality_product_list)
    AllListView qualityProductList;
    @BindView(R.id.quality_price_text)
    TextView qualityPriceText;
    @BindView(R.id.quality_price)
    TextView qualityPrice;
    @BindView(R.id.quality_button)
    TextView qualityButton;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.quality_title)
    TextView qualityTitle;
    @BindView(R.id.quality_confirm_data_layout)
    LinearLayout qualityConfirmDataLayout;
    @BindView(R.id.quality_button_layout)
    LinearLayout qualityButtonLayout;
    /**
     * The order being inspected. It stays 0 if the launching intent has no order_id extra, and it
     * is sent as id on both requests.
     */
    public int order_id = 0;
    /**
     * Reused by the right-layout click through setClass. requestBuy replaces it with a new Intent
     * before starting the payment or result screen.
     */
    Intent intent = new Intent();
    LaundryQualityAdapter qualityAdapter;
    QualityInspectionReportBean reportBean;
    ConfirmationOfOrderBuyBean buyBean;
    LaundryQualityProductAdapter productAdapter;
    /**
     * Scratch list built from each item's id and confirm value. Both requests clear it first, so
     * it never carries entries from an earlier call into the JSON.
     */
    List<ReportConfirmPostBean> postBeanList = new ArrayList<>();
    /**
     * True only when every item's confirm value is 4 or 5. It is recomputed in setViewData and
     * must be true for a button click to reach requestBuy.
     */
    boolean check_status = true;
    UnreadCountChangeListener listener;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_quality_inspection_report_laundry);
        // Binding must happen before initView, because initView sets adapters on the bound list
        // views.
        ButterKnife.bind(this);
        INSTANCE = this;
        initView();
        // Shows the count on the header badge when it is above zero and hides the badge otherwise.
        // INVISIBLE keeps the badge's space, so the header does not shift.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // 处理新消息未读数变化事件
                if (count > 0) {
                    if (xiaoxiTv != null) {
                        xiaoxiTv.setVisibility(View.VISIBLE);
                        xiaoxiTv.setText(count + "");
                    }
                } else {
                    if (xiaoxiTv != null) {
                        xiaoxiTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        // Passing true registers the listener. onDestroy passes the same listener object with
        // false to undo the registration.
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    @Override
    protected void onDestroy() {
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    private void initView() {

        order_id = getIntent().getIntExtra("order_id", 0);
        qualityAdapter = new LaundryQualityAdapter(INSTANCE);
        qualityList.setAdapter(qualityAdapter);
        qualityList.setDividerHeight(0);
        productAdapter = new LaundryQualityProductAdapter(INSTANCE);
        qualityProductList.setAdapter(productAdapter);
        qualityProductList.setDividerHeight(0);
        // Starts the first fetch. reportBean is still null here, so this request carries no item
        // list.
        requestData();
    }

    private void setViewData() {
        qualityTitle.setText(reportBean.getData().getDescript().getTitle());
        qualityDesc.setText(reportBean.getData().getDescript().getDesc());
        qualityConfirmData.setText(reportBean.getData().getDescript().getConfirm_title());
        qualityAdapter.setData(reportBean.getData().getDescript().getConfirm_data());
        // The choice section and the button bar appear only when the report has at least one item.
        if (reportBean.getData().getItems() != null && reportBean.getData().getItems().size() > 0) {
            productAdapter.setData(reportBean.getData().getItems(), reportBean.getData().getStatusX());
            qualityConfirmDataLayout.setVisibility(View.VISIBLE);
            qualityButtonLayout.setVisibility(View.VISIBLE);
        } else {
            qualityConfirmDataLayout.setVisibility(View.GONE);
            qualityButtonLayout.setVisibility(View.GONE);
        }
        // Sets the adapter's listener again on every render. When the user changes a choice, the
        // adapter's item list becomes reportBean's items and the report is fetched again with
        // those choices, so the totals and status shown come from the new reply.
        productAdapter.setListener(new LaundryQualityProductAdapter.OnClickListener() {
            @Override
            public void returnListener(List<QualityInspectionReportBean.DataBean.ItemsBean> confirmPostBeans) {
                reportBean.getData().setItems(confirmPostBeans);
                requestData();
            }
        });
        qualityPriceText.setText(reportBean.getData().getTotal_show_text() + "：");
        // The sign comes from the total_sale_negative flag, not from total_sale itself. A flagged
        // total is shown as "- ¥" followed by the formatted amount, and an unflagged one as "¥"
        // followed by the amount.
        if (reportBean.getData().isTotal_sale_negative()) {
            qualityPrice.setText("- ¥" + AndroidUtil.getIntPriceToZero(reportBean.getData().getTotal_sale()));
        } else {
            qualityPrice.setText("¥" + AndroidUtil.getIntPriceToZero(reportBean.getData().getTotal_sale()));
        }
        // Reset before the scan, so a report that failed the check on an earlier render can pass
        // now.
        check_status = true;
        if (reportBean != null
                && reportBean.getData() != null
                && reportBean.getData().getItems() != null
                && reportBean.getData().getItems().size() > 0) {
            // For confirm values [4, 5, 4] the flag stays true and the button takes violet3. For
            // [4, 2] the second item sets it false and the button takes member_dddddd.
            for (int i = 0; i < reportBean.getData().getItems().size(); i++) {
                if (reportBean.getData().getItems().get(i).getConfirm() == 4
                        || reportBean.getData().getItems().get(i).getConfirm() == 5) {

                } else {
                    check_status = false;
                }
            }
            // The color is updated only when items exist. With no items the button keeps its
            // previous background, but its bar is hidden anyway.
            qualityButton.setBackgroundColor(check_status ?
                    INSTANCE.getResources().getColor(R.color.violet3) : INSTANCE.getResources().getColor(R.color.member_dddddd));
        }
        // Button visibility depends only on the report's status being 6. check_status decides only
        // the button's color and whether a click goes on to requestBuy.
        if (reportBean.getData().getStatusX() == 6) {
            qualityButton.setVisibility(View.VISIBLE);
        } else {
            qualityButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.left_layout, R.id.right_layout, R.id.quality_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_layout:
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.quality_button:
                // Until every item has a confirm value of 4 or 5, a click only shows a toast
                // asking the user to choose a handling option.
                if (check_status) {
                    if (reportBean.getData().getTotal_sale() < 0) {
                        requestBuy();
                    } else if (reportBean.getData().getTotal_sale() >= 0) {
                        requestBuy();
                    }
                } else {
                    ToastUtil.showMessage("请选择处理方式");
                }
                break;
        }
    }

    /**
     * Posts the order id and each item's chosen confirm value to wash_reportConfirm. The shared
     * progress dialog stays up until a reply or a failure arrives.
     */
    public void requestBuy() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", order_id);
        postBeanList.clear();
        // Builds the item list from reportBean as last rendered, so it carries the choices made in
        // the product adapter.
        if (reportBean != null && reportBean.getData().getItems().size() > 0) {
            for (int i = 0; i < reportBean.getData().getItems().size(); i++) {
                ReportConfirmPostBean postBean = new ReportConfirmPostBean();
                postBean.id = reportBean.getData().getItems().get(i).getId();
                postBean.confirm = reportBean.getData().getItems().get(i).getConfirm();
                postBeanList.add(postBean);
            }
            map.put("item", postBeanList);
        }
        // The map is serialized to JSON and sent as the raw request body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(map));
        HttpServiceClient.getInstance().wash_reportConfirm(body).enqueue(new Callback<ConfirmationOfOrderBuyBean>() {
            @Override
            public void onResponse(Call<ConfirmationOfOrderBuyBean> call, Response<ConfirmationOfOrderBuyBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    buyBean = response.body();
                    if ("ok".equals(buyBean.getStatus())) {
                        // When payment is required, PayActivity receives the order id, number,
                        // amount and subject from this reply, plus type 9 and is_need_pay set to
                        // true.
                        if (buyBean.getData().isIs_need_pay()) {
                            intent = new Intent(INSTANCE, PayActivity.class);
                            intent.putExtra("order_id", buyBean.getData().getOrder_id());
                            intent.putExtra("type", 9);
                            intent.putExtra("order_no", buyBean.getData().getOrder_no());
                            intent.putExtra("pay_amount", buyBean.getData().getPay_amount());
                            intent.putExtra("order_subject", buyBean.getData().getOrder_subject());
                            intent.putExtra("is_need_pay", true);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        } else {
                            // With no payment due, a negative total_sale brings up a notice that
                            // cannot be canceled, and its button reloads the report. A zero or
                            // positive total opens LaundryPayResultActivity with isQuality and
                            // payStatus set to true.
                            if (reportBean.getData().getTotal_sale() < 0) {
                                new AlertDialog(INSTANCE).builder().setTitle("退款提示").setHasTitleMsg("您的退款将原路返回，请注意查收").setCancelable(false)
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        })
                                        .show();
                            } else {
                                intent = new Intent(INSTANCE, LaundryPayResultActivity.class);
                                intent.putExtra("isQuality", true);
                                intent.putExtra("payStatus", true);
                                intent.putExtra("order_id", buyBean.getData().getOrder_id());
                                startActivity(intent);
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }
                    } else {
                        // A reply whose status is not "ok" shows the server's error message
                        // instead.
                        ToastUtil.showMessage(buyBean.getError().getMessage());
                    }
                } else {
                    // Non-2xx HTTP replies and transport failures show the same toast. In every
                    // path the dialog is dismissed first, so it never stays on screen.
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<ConfirmationOfOrderBuyBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("数据解析异常");
            }
        });
    }

    /**
     * Fetches the report from wash_report. Once a report is loaded, it also sends the current
     * choices, so the server sees edits made in the product adapter.
     */
    public void requestData() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", order_id);
        postBeanList.clear();
        if (reportBean != null && reportBean.getData().getItems().size() > 0) {
            for (int i = 0; i < reportBean.getData().getItems().size(); i++) {
                ReportConfirmPostBean postBean = new ReportConfirmPostBean();
                postBean.id = reportBean.getData().getItems().get(i).getId();
                postBean.confirm = reportBean.getData().getItems().get(i).getConfirm();
                postBeanList.add(postBean);
            }
            map.put("item", postBeanList);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(map));
        HttpServiceClient.getInstance().wash_report(body).enqueue(new Callback<QualityInspectionReportBean>() {
            @Override
            public void onResponse(Call<QualityInspectionReportBean> call, Response<QualityInspectionReportBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    QualityInspectionReportBean bean = response.body();
                    // Only an "ok" reply replaces reportBean. After an error, the previous report
                    // and its choices stay in place for the next request.
                    if ("ok".equals(bean.getStatus())) {
                        reportBean = bean;
                        setViewData();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<QualityInspectionReportBean> call, Throwable t) {
                // Failure handling matches requestBuy: the dialog is dismissed, a toast is shown,
                // and reportBean is left unchanged.
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("数据解析异常");
            }
        });
    }
}
