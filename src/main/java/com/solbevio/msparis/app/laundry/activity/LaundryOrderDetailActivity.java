/*
 * Shows one laundry order fetched from the server and offers the actions its state allows.
 * onResume calls initData, which loads the order whose id came in the launching intent and, on
 * success, stores it in dataEntity and calls setViews. setViews fills the progress bar, addresses,
 * item list, prices and payment countdown, then calls setShowBottom to wire the bottom buttons.
 * Confirming receipt and cancelling call initData again once the server answers ok, and an expired
 * countdown calls it directly, so the screen is redrawn from a freshly fetched dataEntity rather
 * than patched in place. The countdown in timer is the one piece of state that outlives a reload,
 * so it is cancelled explicitly.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.CountdownTimer;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.adapter.LaundryOrderInfoAdapter;
import com.solbevio.msparis.app.laundry.bean.LaundryDetailsBean;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the loaded order in dataEntity, which stays null until the first successful load. Handlers
 * wired in onCreate must therefore check it, while those wired in setShowBottom are only attached
 * after it is set.
 */
public class LaundryOrderDetailActivity extends BaseActivity {

    @BindView(R.id.detail_statusRl)
    RelativeLayout detailStatusRl;

    @BindView(R.id.detail_codeTv)
    TextView detailCodeTv;

    @BindView(R.id.detail_time01Tv)
    TextView detailTime01Tv;

    @BindView(R.id.detail_time02Tv)
    TextView detailTime02Tv;

    @BindView(R.id.detail_nameTv)
    TextView detailNameTv;

    @BindView(R.id.detail_phoneTv)
    TextView detailPhoneTv;

    @BindView(R.id.detail_addressTv)
    TextView detailAddressTv;

    @BindView(R.id.detail_name2Tv)
    TextView detailName2Tv;

    @BindView(R.id.detail_phone2Tv)
    TextView detailPhone2Tv;

    @BindView(R.id.detail_address2Tv)
    TextView detailAddress2Tv;

    /**
     * Item list filled by LaundryOrderInfoAdapter from the order's items.
     */
    @BindView(R.id.detail_info_lv)
    ListView detailLv;

    @BindView(R.id.detail_subtotal_tv)
    TextView detailSubtotalTv;
    /**
     * Label of the regular total row; setViews sets it only for orders whose status is not 0.
     */
    @BindView(R.id.detail_heji_tv)
    TextView hejiTv;

    /**
     * Shown instead of priceLl while status is 0, together with heji2Tv's total_sale and the
     * countdown row.
     */
    @BindView(R.id.detail_heji2_Ll)
    LinearLayout heji2Ll;

    @BindView(R.id.detail_freight_tv)
    TextView detailFreightTv;

    @BindView(R.id.detail_chajia_ll)
    LinearLayout detailChajiaLl;

    @BindView(R.id.detail_chajia_tv)
    TextView detailChajiaTv;

    @BindView(R.id.detail_coupon_tv)
    TextView detailCouponTv;

    @BindView(R.id.detail_allprice_tv)
    TextView detailAllpriceTv;

    @BindView(R.id.detail_allprice2_tv)
    TextView heji2Tv;

    @BindView(R.id.detail_allprice_Ll)
    LinearLayout priceLl;

    /**
     * Receives the mm:ss countdown from initTimer's onTick; its row payTimeLl is visible only for
     * status 0.
     */
    @BindView(R.id.detail_pzy_time_tv)
    TextView payTimeTv;

    @BindView(R.id.detail_pzy_time_Ll)
    LinearLayout payTimeLl;

    @BindView(R.id.detail_Rl01)
    RelativeLayout detailRl01;
    @BindView(R.id.detail_Rl02)
    RelativeLayout detailRl02;
    @BindView(R.id.detail_Rl03)
    RelativeLayout detailRl03;
    @BindView(R.id.detail_Rl04)
    RelativeLayout detailRl04;
    @BindView(R.id.detail_Rl05)
    RelativeLayout detailRl05;
    @BindView(R.id.detail_numTv)
    TextView detailNumTv;
    @BindView(R.id.detail_infoTv)
    TextView detailInfoTv;
    @BindView(R.id.detail_info2Tv)
    TextView detailInfo2Tv;
    @BindView(R.id.detail_info3Tv)
    TextView detailInfo3Tv;
    @BindView(R.id.detail_info4Tv)
    TextView detailInfo4Tv;
    /**
     * Text of the status row: either a red count of pending issues or a neutral link text, chosen
     * in setViews.
     */
    @BindView(R.id.detail_statusTv)
    TextView detailStatusTv;

    /**
     * Bottom action buttons; setShowBottom picks their text, colour, visibility and click handler
     * from the order's flags and status. Using INVISIBLE rather than GONE for an unused middle
     * button keeps its space in the layout.
     */
    @BindView(R.id.detail_middle_rl)
    RelativeLayout detailMiddleRl;
    @BindView(R.id.detail_right_rl)
    RelativeLayout detailRightRl;
    @BindView(R.id.detail_middle_tv)
    TextView detailMiddleTv;
    @BindView(R.id.detail_right_tv)
    TextView detailRightTv;

    /**
     * Payment method label; its row paymethodRl is hidden when pay_method is null.
     */
    @BindView(R.id.detail_paymethod_tv)
    TextView detailPaymethodTv;
    @BindView(R.id.detail_paymethod_Rl)
    RelativeLayout paymethodRl;

    /**
     * Five step icons of the progress bar; setIconStatus swaps each one between its coloured
     * resource and its _gray resource.
     */
    @BindView(R.id.detail_step01_iv)
    ImageView detailStep01Iv;
    @BindView(R.id.detail_step02_iv)
    ImageView detailStep02Iv;
    @BindView(R.id.detail_step03_iv)
    ImageView detailStep03Iv;
    @BindView(R.id.detail_step04_iv)
    ImageView detailStep04Iv;
    @BindView(R.id.detail_step05_iv)
    ImageView detailStep05Iv;
    /**
     * Four connectors between the steps; laundry_line marks a passed link and laundry_point a
     * pending one.
     */
    @BindView(R.id.detail_line01_iv)
    ImageView detailLine01Iv;
    @BindView(R.id.detail_line02_iv)
    ImageView detailLine02Iv;
    @BindView(R.id.detail_line03_iv)
    ImageView detailLine03Iv;
    @BindView(R.id.detail_line04_iv)
    ImageView detailLine04Iv;
    /**
     * Step labels; reached steps use colour font34 and pending ones use font47.
     */
    @BindView(R.id.detail_step01_tv)
    TextView detailStep01Tv;
    @BindView(R.id.detail_step02_tv)
    TextView detailStep02Tv;
    @BindView(R.id.detail_step03_tv)
    TextView detailStep03Tv;
    @BindView(R.id.detail_step04_tv)
    TextView detailStep04Tv;
    @BindView(R.id.detail_step05_tv)
    TextView detailStep05Tv;
    /**
     * Divider next to the status row, hidden together with detailStatusRl.
     */
    @BindView(R.id.detail_statusView)
    View view;

    /**
     * Whole progress bar; it is hidden when the status matches none of the groups in
     * setIconStatus.
     */
    @BindView(R.id.detail_status_ll)
    View statusView;
    /**
     * Covers the content until a load succeeds; initData hides it only when dataEntity is
     * non-null.
     */
    @BindView(R.id.pro_loadingView)
    View loadingView;
    @BindView(R.id.detail_paymethod02_tv)
    TextView detailPaymethod02Tv;
    /**
     * Rows for the send and return addresses; setAddressInfo shows each one only when that address
     * is present.
     */
    @BindView(R.id.detail_send_rl)
    RelativeLayout sendRl;
    @BindView(R.id.detail_return_rl)
    RelativeLayout returnRl;


    /**
     * Self reference used as the Context inside anonymous listeners and callbacks, where this
     * would mean the inner class.
     */
    private LaundryOrderDetailActivity activity;
    /**
     * Order id taken from the launching intent's "data" extra. It is 0 when the extra is missing
     * and is sent to wash_order_detail unchanged.
     */
    private int id;
    /**
     * Last order loaded by initData; null before the first success and replaced as a whole on each
     * reload.
     */
    private LaundryDetailsBean.DataEntity dataEntity;
    /**
     * Payment countdown for unpaid orders. It is kept across reloads so that initTimer, cancel and
     * onDestroy can stop it.
     */
    private CountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laundry_order_detail);
        ButterKnife.bind(this);
        activity = this;
        AppManager.getAppManager().addActivity(activity);
        // No fetch starts here. onResume always follows onCreate and calls initData, so the first
        // load and every return from PayActivity or LogisticsActivity take the same path.
        id = getIntent().getIntExtra("data", 0);
        // Only views that need no order data get listeners here; the bottom buttons are wired
        // later for each order in setShowBottom.
        setListeners();

    }

    /**
     * Fills every section from dataEntity. Callers must set dataEntity to a non-null value first,
     * because nearly every line dereferences it.
     */
    private void setViews() {
        setIconStatus();
        detailCodeTv.setText("订单编号：" + dataEntity.getOrder_no());
        // Server times are in seconds. The long literal makes the multiplication 64-bit:
        // 1,600,000,000 s times 1000 is 1.6e12 ms, far past the int limit of about 2.1e9.
        detailTime01Tv.setText("取件时间：" + DateUtil.getSMillon3(dataEntity.getAppointment_starttime() * 1000L));
        detailTime02Tv.setText("下单时间：" + DateUtil.getSMillon3(dataEntity.getCreated_at() * 1000L));
        setAddressInfo();
        // With check_report_show at 1 the row stays, and its text depends on pending_confirm: 3
        // gives a red message containing the count 3, while 0 gives a neutral text. Any other flag
        // value hides the row and its divider.
        if (1 == dataEntity.getCheck_report_show()) {
            if (dataEntity.getPending_confirm() > 0) {
                detailStatusTv.setText("有" + dataEntity.getPending_confirm() + "个问题");
                detailStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.ff3333));
            } else {
                detailStatusTv.setText("查看处理结果");
                detailStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            }
        } else {
            detailStatusRl.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        // The item count comes from cnt_items, not from the size of the items list.
        detailNumTv.setText("共" + dataEntity.getCnt_items() + "件");
        LaundryOrderInfoAdapter adapter = new LaundryOrderInfoAdapter(activity, dataEntity.getItems());
        detailLv.setAdapter(adapter);
        ListUtils.setListViewHeightBasedOnChildrens(detailLv);
        // Amounts go to Eutil.fenToyuan2 as decimal strings of the raw server values.
        detailSubtotalTv.setText(Eutil.fenToyuan2(String.valueOf(dataEntity.getAmount_price())));
        detailFreightTv.setText(Eutil.fenToyuan2(String.valueOf(dataEntity.getExpress_price())));
        // pay_method decides two things: null hides the row, and any value other than "wxpay" gets
        // the second label.
        paymethodRl.setVisibility(dataEntity.getPay_method() != null ? View.VISIBLE : View.GONE);
        detailPaymethodTv.setText("wxpay".equals(dataEntity.getPay_method()) ? "微信支付" : "支付宝支付");
        // Status 0 is the unpaid state: its total goes into heji2Tv and the countdown row is
        // shown. Every other status shows total_sale in the regular total row instead.
        if (dataEntity.getStatusX() == 0) {
            heji2Ll.setVisibility(View.VISIBLE);
            payTimeLl.setVisibility(View.VISIBLE);
            priceLl.setVisibility(View.GONE);
            heji2Tv.setText(Eutil.fenToyuan2(String.valueOf(dataEntity.getTotal_sale())));
            // remaining_time is in seconds; a value of 0 starts no countdown.
            if (dataEntity.getRemaining_time() != 0) {
                initTimer(dataEntity.getRemaining_time());
            }
        } else {
            hejiTv.setText("合计：");
            detailAllpriceTv.setText(Eutil.fenToyuan2(String.valueOf(dataEntity.getTotal_sale())));
            heji2Ll.setVisibility(View.GONE);
            payTimeLl.setVisibility(View.GONE);
            priceLl.setVisibility(View.VISIBLE);

        }
        setShowBottom();
    }

    /**
     * Only the back button and the status row get listeners here. The status row handler checks
     * dataEntity because the row can be tapped before the first load finishes.
     */
    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        detailStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataEntity != null) {
                    Intent intent = new Intent(activity, LaundryQualityInspectionReportActivity.class);
                    intent.putExtra("order_id", dataEntity.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the order using the current token and id. An ok body stores the data and redraws; an
     * ok body without data and a non-ok body both show a toast, while a non-2xx HTTP response
     * leaves the screen unchanged. The base dialog shown first is dismissed in both callbacks.
     */
    private void initData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().wash_order_detail(MyApplication.token, id).enqueue(new Callback<LaundryDetailsBean>() {
            @Override
            public void onResponse(Call<LaundryDetailsBean> call, Response<LaundryDetailsBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // response.body() is dereferenced here, so a 2xx reply must carry a parsed
                    // body.
                    if ("ok".equals(response.body().getStatus())) {
                        dataEntity = response.body().getData();
                        if (dataEntity != null) {
                            loadingView.setVisibility(View.GONE);
                            setViews();
                        } else {
                            ContentUtil.makeToast("系统太忙啦，等等再试哦");
                        }
                    } else {
                        ContentUtil.makeToast(activity, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LaundryDetailsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose string form contains "timeout" produce a message. Other
                // network errors are silent, and the loading view stays up if no load has
                // succeeded yet.
                if (t != null) {
                    if (t.toString().contains("timeout")) {//判断超时
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }


    /**
     * Chooses the bottom buttons through a fixed order of tests. The show_logistics and
     * is_receiving pairs (1,1), (1,0) and (0,1) come first, then status 0 or 14, then the report
     * flag. Example: status 14 with show_logistics 1 and is_receiving 0 stops at the second test
     * and never reaches the 0/14 payment branch. Handlers are reassigned on every reload and read
     * the dataEntity field when clicked, so a click always uses the latest load.
     */
    private void setShowBottom() {

        // Both flags are 1: the middle button opens logistics and the right one confirms receipt
        // through Sign.
        if (1 == dataEntity.getShow_logistics() && 1 == dataEntity.getIs_receiving()) {  //显示物流  显示确认收货
            detailMiddleRl.setVisibility(View.VISIBLE);
            detailRightRl.setVisibility(View.VISIBLE);
            detailMiddleTv.setText("查看物流");
            detailRightTv.setText("确认收货");

            detailMiddleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LogisticsActivity.class);
                    intent.putExtra("data", dataEntity.getId());
                    // Every logistics button in this method passes the order id with type 1 to
                    // LogisticsActivity.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });

            detailRightRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sign();
                }
            });
        } else if (1 == dataEntity.getShow_logistics() && dataEntity.getIs_receiving() == 0) {   //显示物流  不显示确认收货

            // Status 14 with logistics shown: the right button pays supplementary_price under type
            // 9. This differs from the full total_sale paid under type 8 below for status 0.
            if (14 == dataEntity.getStatusX()) {
                detailMiddleRl.setVisibility(View.VISIBLE);
                detailRightRl.setVisibility(View.VISIBLE);
                // The right button takes ff3333, the colour the pay and confirm buttons use
                // elsewhere in this method, and the middle button takes font44.
                detailRightRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.ff3333));
                detailMiddleRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.font44));
                detailMiddleTv.setText("查看物流");
                detailRightTv.setText("继续支付");
                detailMiddleRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, LogisticsActivity.class);
                        intent.putExtra("data", dataEntity.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
                detailRightRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, PayActivity.class);
                        intent.putExtra("send_type", dataEntity.getSend_type());
                        intent.putExtra("order_id", dataEntity.getId());
                        intent.putExtra("type", 9);
                        intent.putExtra("order_no", dataEntity.getOrder_no());
                        intent.putExtra("pay_amount", dataEntity.getSupplementary_price());
                        intent.putExtra("order_subject", dataEntity.getOrder_subject());
                        intent.putExtra("is_need_pay", true);
                        startActivity(intent);
                    }
                });
            }else{
                // Logistics only: the single action sits on the right button and the middle one is
                // kept invisible.
                detailMiddleRl.setVisibility(View.INVISIBLE);
                detailRightRl.setVisibility(View.VISIBLE);
                detailRightRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.font44));
                detailRightTv.setText("查看物流");
                detailRightRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, LogisticsActivity.class);
                        intent.putExtra("data", dataEntity.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
            }

        } else if (dataEntity.getShow_logistics() == 0 && 1 == dataEntity.getIs_receiving()) { //不显示物流   显示确认收货

            // Receipt confirmation without logistics; the right button carries the confirm action
            // in ff3333.
            detailMiddleRl.setVisibility(View.INVISIBLE);
            detailRightRl.setVisibility(View.VISIBLE);
            detailRightRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.ff3333));
            detailRightTv.setText("确认收货");

            detailRightRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sign();
                }
            });
        } else if (0 == dataEntity.getStatusX() || 14 == dataEntity.getStatusX()) {   //不显示物流  不显示确认收货

            // In this branch neither logistics nor receipt applies. Status 0 also offers
            // cancellation behind a confirmation dialog, while status 14 offers payment only.
            if (dataEntity.getStatusX() == 0) {
                detailMiddleRl.setVisibility(View.VISIBLE);
                detailMiddleTv.setText("取消订单");
                detailMiddleRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The negative button has an empty handler; only the positive one calls
                        // cancel().
                        new AlertDialog(activity).builder()
                                .setMsg("您是否取消订单？")
                                .setNegativeButton("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cancel();

                                    }
                                }).show();
                    }
                });

            } else {
                detailMiddleRl.setVisibility(View.INVISIBLE);
            }

            detailRightRl.setVisibility(View.VISIBLE);
            detailRightRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.ff3333));
            detailRightTv.setText("去支付");

            detailRightRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PayActivity receives the amount and the type together, and every payment
                    // intent in this method sets is_need_pay to true.
                    Intent intent = new Intent(activity, PayActivity.class);
                    intent.putExtra("send_type", dataEntity.getSend_type());
                    intent.putExtra("order_id", dataEntity.getId());
                    // Full-order payment passes total_sale with type 8; status 14 pays only
                    // supplementary_price with type 9.
                    if (14 == dataEntity.getStatusX()) {
                        intent.putExtra("type", 9);
                        intent.putExtra("pay_amount", dataEntity.getSupplementary_price());
                    } else {
                        intent.putExtra("type", 8);
                        intent.putExtra("pay_amount", dataEntity.getTotal_sale());
                    }
                    intent.putExtra("order_no", dataEntity.getOrder_no());
                    intent.putExtra("order_subject", dataEntity.getOrder_subject());
                    intent.putExtra("is_need_pay", true);
                    startActivity(intent);
                }
            });
        } else {

            // For the remaining cases, the report button appears only when check_report_btn_show
            // is 1; otherwise both buttons become invisible.
            if (1 == dataEntity.getCheck_report_btn_show()) { //显示查看质检异议报告
                detailMiddleRl.setVisibility(View.INVISIBLE);
                detailRightRl.setVisibility(View.VISIBLE);
                detailRightRl.setBackgroundColor(ContextCompat.getColor(activity, R.color.ff3333));
                detailRightTv.setText("查看质检异议");

                detailRightRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, LaundryQualityInspectionReportActivity.class);
                        intent.putExtra("order_id", dataEntity.getId());
                        startActivity(intent);
                    }
                });
            }else{
                detailMiddleRl.setVisibility(View.INVISIBLE);
                detailRightRl.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Puts the return address in the first block (detailNameTv, detailPhoneTv, detailAddressTv)
     * and the send address in the "2" block, showing only rows whose address exists. Example: with
     * send present and returnX null, returnRl is hidden and only the second block is filled. Each
     * address line joins the region name and the detail with a single space.
     */
    private void setAddressInfo() {
        if (dataEntity.getUser_address() != null) {
            if (dataEntity.getUser_address().getReturnX() != null && dataEntity.getUser_address().getSend() != null) {
                returnRl.setVisibility(View.VISIBLE);
                sendRl.setVisibility(View.VISIBLE);
                detailNameTv.setText(dataEntity.getUser_address().getReturnX().getContact_name());
                detailPhoneTv.setText(dataEntity.getUser_address().getReturnX().getContact_mobile());
                detailAddressTv.setText(dataEntity.getUser_address().getReturnX().getRegion_name() + " " + dataEntity.getUser_address().getReturnX().getAddress_detail());
                detailName2Tv.setText(dataEntity.getUser_address().getSend().getContact_name());
                detailPhone2Tv.setText(dataEntity.getUser_address().getSend().getContact_mobile());
                detailAddress2Tv.setText(dataEntity.getUser_address().getSend().getRegion_name() + " " + dataEntity.getUser_address().getSend().getAddress_detail());
            } else if (dataEntity.getUser_address().getReturnX() != null) {
                returnRl.setVisibility(View.VISIBLE);
                sendRl.setVisibility(View.GONE);
                detailNameTv.setText(dataEntity.getUser_address().getReturnX().getContact_name());
                detailPhoneTv.setText(dataEntity.getUser_address().getReturnX().getContact_mobile());
                detailAddressTv.setText(dataEntity.getUser_address().getReturnX().getRegion_name() + " " + dataEntity.getUser_address().getReturnX().getAddress_detail());
            } else if (dataEntity.getUser_address().getSend() != null) {
                returnRl.setVisibility(View.GONE);
                sendRl.setVisibility(View.VISIBLE);
                detailName2Tv.setText(dataEntity.getUser_address().getSend().getContact_name());
                detailPhone2Tv.setText(dataEntity.getUser_address().getSend().getContact_mobile());
                detailAddress2Tv.setText(dataEntity.getUser_address().getSend().getRegion_name() + " " + dataEntity.getUser_address().getSend().getAddress_detail());
            } else {
                returnRl.setVisibility(View.GONE);
                sendRl.setVisibility(View.GONE);
            }

        } else {
            returnRl.setVisibility(View.GONE);
            sendRl.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the five-step progress bar from statusX. Each status group marks the steps up to its
     * current one as reached: 0 and 1 reach step 1, 2 to 4 reach step 2, 5 to 7 and 14 reach step
     * 3, 8 reaches step 4, and 9, 10, 17 and 18 reach all five. Any other status hides the bar.
     * Every drawing branch sets all five icons, all four connectors and all five label texts and
     * colours, so a reload into another group leaves nothing from the previous drawing.
     */
    private void setIconStatus() {
        if (dataEntity.getStatusX() == 0 || 1 == dataEntity.getStatusX()) {  //待支付 已支付
            statusView.setVisibility(View.VISIBLE);
            detailStep01Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep02Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep03Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep04Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep05Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailLine01Iv.setImageResource(R.mipmap.laundry_point);
            detailLine02Iv.setImageResource(R.mipmap.laundry_point);
            detailLine03Iv.setImageResource(R.mipmap.laundry_point);
            detailLine04Iv.setImageResource(R.mipmap.laundry_point);

            detailStep01Iv.setImageResource(R.mipmap.step01);
            detailStep02Iv.setImageResource(R.mipmap.step02_gray);
            detailStep03Iv.setImageResource(R.mipmap.step03_gray);
            detailStep04Iv.setImageResource(R.mipmap.step04_gray);
            detailStep05Iv.setImageResource(R.mipmap.step05_gray);


            // Only step 1's label differs between statuses 0 and 1; the later labels are fixed in
            // both.
            if (dataEntity.getStatusX() == 0) {
                detailStep01Tv.setText("待支付");
            } else if (1 == dataEntity.getStatusX()) {
                detailStep01Tv.setText("已支付");
            }
            detailStep02Tv.setText("待取件");
            detailStep03Tv.setText("质检中");
            detailStep04Tv.setText("清洗中");
            detailStep05Tv.setText("待出库");
        } else if (2 == dataEntity.getStatusX() || 3 == dataEntity.getStatusX() || 4 == dataEntity.getStatusX()) { //待取件, 运输中, 已入库
            statusView.setVisibility(View.VISIBLE);
            detailStep01Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep02Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep03Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep04Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep05Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailLine01Iv.setImageResource(R.mipmap.laundry_line);
            detailLine02Iv.setImageResource(R.mipmap.laundry_point);
            detailLine03Iv.setImageResource(R.mipmap.laundry_point);
            detailLine04Iv.setImageResource(R.mipmap.laundry_point);

            detailStep01Iv.setImageResource(R.mipmap.step01);
            detailStep02Iv.setImageResource(R.mipmap.step02);
            detailStep03Iv.setImageResource(R.mipmap.step03_gray);
            detailStep04Iv.setImageResource(R.mipmap.step04_gray);
            detailStep05Iv.setImageResource(R.mipmap.step05_gray);


            detailStep01Tv.setText("已支付");
            // Step 2's label names the exact status: 3, then 2, and 4 through the final else.
            if (3 == dataEntity.getStatusX()) {
                detailStep02Tv.setText("运输中");
            } else if (2 == dataEntity.getStatusX()) {
                detailStep02Tv.setText("待取件");
            } else {
                detailStep02Tv.setText("已入库");
            }
            detailStep03Tv.setText("质检中");
            detailStep04Tv.setText("清洗中");
            detailStep05Tv.setText("待出库");
        } else if (5 == dataEntity.getStatusX() || 6 == dataEntity.getStatusX() || 7 == dataEntity.getStatusX() || 14 == dataEntity.getStatusX()) {  //质检中, 质检完成, 补差价
            statusView.setVisibility(View.VISIBLE);
            detailStep01Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep02Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep03Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep04Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailStep05Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailLine01Iv.setImageResource(R.mipmap.laundry_line);
            detailLine02Iv.setImageResource(R.mipmap.laundry_line);
            detailLine03Iv.setImageResource(R.mipmap.laundry_point);
            detailLine04Iv.setImageResource(R.mipmap.laundry_point);

            detailStep01Iv.setImageResource(R.mipmap.step01);
            detailStep02Iv.setImageResource(R.mipmap.step02);
            detailStep03Iv.setImageResource(R.mipmap.step03);
            detailStep04Iv.setImageResource(R.mipmap.step04_gray);
            detailStep05Iv.setImageResource(R.mipmap.step05_gray);

            // Status 7 reaches the final else and gets the same label as 6; status 14 gets its own
            // label.
            if (5 == dataEntity.getStatusX()) {
                detailStep03Tv.setText("质检中");
            } else if (6 == dataEntity.getStatusX()) {
                detailStep03Tv.setText("质检完成");
            } else if (14 == dataEntity.getStatusX()) {
                detailStep03Tv.setText("补差价 ");
            } else {
                detailStep03Tv.setText("质检完成");
            }

            detailStep01Tv.setText("已支付");
            detailStep02Tv.setText("已入库");
            detailStep04Tv.setText("清洗中");
            detailStep05Tv.setText("待出库");
        } else if (8 == dataEntity.getStatusX()) {  //清洗中
            statusView.setVisibility(View.VISIBLE);
            detailStep01Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep02Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep03Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep04Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep05Tv.setTextColor(ContextCompat.getColor(activity, R.color.font47));
            detailLine01Iv.setImageResource(R.mipmap.laundry_line);
            detailLine02Iv.setImageResource(R.mipmap.laundry_line);
            detailLine03Iv.setImageResource(R.mipmap.laundry_line);
            detailLine04Iv.setImageResource(R.mipmap.laundry_point);

            detailStep01Iv.setImageResource(R.mipmap.step01);
            detailStep02Iv.setImageResource(R.mipmap.step02);
            detailStep03Iv.setImageResource(R.mipmap.step03);
            detailStep04Iv.setImageResource(R.mipmap.step04);
            detailStep05Iv.setImageResource(R.mipmap.step05_gray);


            detailStep01Tv.setText("已支付");
            detailStep02Tv.setText("已入库");
            detailStep03Tv.setText("质检完成");
            detailStep04Tv.setText("清洗中");
            detailStep05Tv.setText("待出库");
        } else if (9 == dataEntity.getStatusX() || 10 == dataEntity.getStatusX() || 17 == dataEntity.getStatusX() || 18 == dataEntity.getStatusX()) { //待出库, 已出库, 已完成
            statusView.setVisibility(View.VISIBLE);

            detailStep01Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep02Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep03Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep04Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailStep05Tv.setTextColor(ContextCompat.getColor(activity, R.color.font34));
            detailLine01Iv.setImageResource(R.mipmap.laundry_line);
            detailLine02Iv.setImageResource(R.mipmap.laundry_line);
            detailLine03Iv.setImageResource(R.mipmap.laundry_line);
            detailLine04Iv.setImageResource(R.mipmap.laundry_line);

            detailStep01Iv.setImageResource(R.mipmap.step01);
            detailStep02Iv.setImageResource(R.mipmap.step02);
            detailStep03Iv.setImageResource(R.mipmap.step03);
            detailStep04Iv.setImageResource(R.mipmap.step04);
            detailStep05Iv.setImageResource(R.mipmap.step05);

            // Only step 5's label varies here; status 18 reaches the final else and shares the
            // label of 17.
            if (9 == dataEntity.getStatusX()) {
                detailStep05Tv.setText("待出库");
            } else if (10 == dataEntity.getStatusX()) {
                detailStep05Tv.setText("已出库");
            } else if (17 == dataEntity.getStatusX()) {
                detailStep05Tv.setText("已完成");
            } else {
                detailStep05Tv.setText("已完成");
            }
            detailStep01Tv.setText("已支付");
            detailStep02Tv.setText("已入库");
            detailStep03Tv.setText("质检完成");
            detailStep04Tv.setText("清洗完成");
        } else {
            statusView.setVisibility(View.GONE);
        }
    }


    /**
     * Starts a countdown of time seconds with one tick per second, replacing any countdown already
     * running. Example: time 125 gives 125000 ms, and a tick at that value formats as 02:05.
     */
    private void initTimer(int time) {
        // a reload restarts the countdown, so drop the previous one
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTimer(time * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished, final int percent) {
                // A tick with 0 remaining writes nothing; onFinish handles the end.
                if (0 != millisUntilFinished) {
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    // Formatting the remaining milliseconds as a UTC time keeps the local zone
                    // offset out of the result; in a zone at +05:30 the minutes would otherwise be
                    // off by 30.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String ms = format.format(millisUntilFinished);
                    if (payTimeTv != null)
                        payTimeTv.setText(ms);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the order is fetched again, so the screen is rebuilt
                // from whatever status the server now reports.
                initData();
            }
        };
        timer.start();

    }

    /**
     * Confirms receipt with a JSON body. The order id fills both order_id and order_split_id, and
     * type is fixed at 1. An ok reply reloads the order, error bodies are shown as a toast, and on
     * failure only timeouts are reported.
     */
    private void Sign() {
        // Hashtable throws NullPointerException for a null value, so MyApplication.token must be
        // set before this runs; the same holds in cancel().
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", dataEntity.getId());
        map.put("order_split_id", dataEntity.getId());
        map.put("type", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().orderSign(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        initData();
                    } else {
                        ContentUtil.makeToast(activity, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (t != null) {
                    if (t.toString().contains("timeout")) {//判断超时
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });

    }

    /**
     * Cancels the unpaid order by id after the user confirms in the dialog built by setShowBottom.
     */
    private void cancel() {
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", dataEntity.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().wash_cancel(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // The timer is stopped before reloading because the reloaded order need
                        // not come back with status 0. Only status 0 reaches initTimer, so
                        // otherwise the old countdown would keep ticking and trigger another
                        // reload when it finishes.
                        if (timer != null) {
                            timer.cancel();
                        }
                        initData();
                    } else {
                        ContentUtil.makeToast(activity, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (t != null) {
                    if (t.toString().contains("timeout")) {//判断超时
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only for a logged-in user; otherwise nothing is fetched and dataEntity stays as it
        // was.
        if (MyApplication.isLogin) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its ticks and its onFinish reload from running after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
