/*
 * Shows one membership card order, loaded by the id passed in the "data" extra, and lets the user
 * pay, cancel or copy its number. onResume calls initData, which fetches the order; on an "ok"
 * reply it stores dataEntity and calls setViews and setListeners, so every later step reads that
 * shared field. For an unpaid order, status 7 asks the server for a zhima link and opens it in
 * Alipay, while other unpaid orders go to PayCardActivity. Before Alipay opens, isFlag is set, so
 * the next onResume calls pay_done instead of reloading. pay_done polls the payment result through
 * handler_pay until it succeeds or runs out of tries.
 */
package com.solbevio.msparis.app.mine.activity;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.MyOrderVipDetailsBean;
import com.solbevio.msparis.app.commom.bean.ZhimaBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.CountdownTimer;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.NoticeAdapter;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single card order; the layout comes from activity_my_vip_details, and ButterKnife
 * binds the views below in onCreate.
 */
public class MyOrderVipDeatilsActivity extends BaseActivity {

    /**
     * Holds this activity once onCreate has run; anonymous listeners and callbacks use it as their
     * Context.
     */
    private MyOrderVipDeatilsActivity INSTANCE;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    /**
     * Label of the cancel-reason row; its text is set to "取消原因" when the order shows as timed out.
     */
    @BindView(R.id.myVipDetailsTv)
    TextView cancelTv;
    /**
     * Content area whose height setAddHeight sets, and which setViews shows or hides depending on
     * the notice and gift data.
     */
    @BindView(R.id.myVipDetails_View)
    LinearLayout myVipDetailsV;
    @BindView(R.id.myVipDetailsCodeTv)
    TextView myVipDetailsCodeTv;
    @BindView(R.id.myVipDetailsTimeTv)
    TextView myVipDetailsTimeTv;
    @BindView(R.id.myVipDetails_Timer_Tv)
    TextView myVipDetailsTimerTv;
    @BindView(R.id.myVipDetails_price)
    TextView myVipDetailsPrice;
    @BindView(R.id.myVipDetails_pay_Tv)
    TextView myVipDetailsPayTv;
    @BindView(R.id.myVipDetails_name)
    TextView myVipDetailsName;
    @BindView(R.id.myVipDetails_iv)
    ImageView myVipDetailsIv;
    @BindView(R.id.myVipDetails_priceYaTv)
    TextView getMyVipDetailsYaJinTv;
    @BindView(R.id.myVipDetails_priceYouTv)
    TextView myVipDetailsPriceYouTv;
    @BindView(R.id.myVipDetails_priceZheTv)
    TextView myVipDetailsPriceZheTv;
    @BindView(R.id.myVipDetails_priceAllTv)
    TextView myVipDetailsPriceAllTv;
    @BindView(R.id.myVipDetails_StatusRl)
    RelativeLayout myVipDetailsStatusRl;
    @BindView(R.id.myVipDetails_timePayLl)
    LinearLayout myVipDetailsTimePayLl;
    @BindView(R.id.myVipDetails_CaneclTv)
    TextView orderDetailsCancelTv;
    @BindView(R.id.myVipDetails_CaneclRl)
    RelativeLayout cancelRl;
    @BindView(R.id.myVipDetails_cancel_Tv)
    TextView myVipDetailsCancelTv;
    @BindView(R.id.myVipDetails_firstPriceRl)
    View firstPriceRl;
    @BindView(R.id.vipDetails_payRl)
    View payRl;
    @BindView(R.id.myVipDetails_firstPriceTv)
    TextView firstPriceTv;

    @BindView(R.id.myVipDetails_price_Tv)
    TextView myVipDetailsPriceTv;

    //赠品信息
    @BindView(R.id.order_detail_Rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.order_detail_lv)
    ListView lv;
    @BindView(R.id.order_detail_nameTv)
    TextView nameTv;
    @BindView(R.id.order_detail_valueTv)
    TextView valueTv;


    @BindView(R.id.order_detail_noticeTv)
    WebView noticeTv;

    @BindView(R.id.myVipDetailsStatusTv)
    TextView myVipDetailsStatusTv;
    @BindView(R.id.myVipDetails_views)
    View midie_view;
    @BindView(R.id.my_vip_details_desRl)
    RelativeLayout yajinRl;
    @BindView(R.id.vipDetails_desRl)
    RelativeLayout desRl;
    @BindView(R.id.vipDetails_desTv)
    TextView desTv;
    @BindView(R.id.vipDetails_payTv)
    TextView payTv;


    @BindView(R.id.order_detail_noticeLl)
    LinearLayout noticeLl;

    /**
     * 数据实体对象
     */
    private MyOrderVipDetailsBean.DataEntity dataEntity;
    /**
     * Order id taken from the launching intent; initData sends it to cardDetails on every reload.
     */
    private String id;
    /**
     * Countdown for an unpaid order; initTimer cancels any earlier one, so at most one runs, and
     * it is also cancelled after a successful cancel and in onDestroy.
     */
    CountdownTimer timer;
    /**
     * Set only after a successful zhima response, just before Alipay is launched. It makes the
     * next onResume poll the payment result instead of reloading the details.
     */
    private boolean isFlag;

    /**
     * Starts true and gates the reload in onResume; onDestroy clears it only when the app is not
     * in the foreground, and the isFlag branch of onResume sets it back to true.
     */
    public boolean isActive = true;
    /**
     * Counts pay_done requests; only the give-up branch in pay_done resets it to 0.
     */
    int num_overtime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_details);
        // Views must be bound before anything touches them, and everything below does.
        ButterKnife.bind(this);
        INSTANCE = this;
        // No request starts here; the first load happens in onResume, which follows onCreate while
        // isFlag is false and isActive is true.
        id = (getIntent().getStringExtra("data"));
        AppManager.getAppManager().addActivity(this);

    }

    /**
     * Fills the screen from dataEntity, so it may only run after initData has stored a non-null
     * entity; it runs again on each successful reload and overwrites the earlier state.
     */
    private void setViews() {
        WebSettings webSettings = noticeTv.getSettings();
        // JavaScript is enabled because the card notice is loaded into this WebView as HTML.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);


        myVipDetailsCodeTv.setText("订单编号：" + dataEntity.getCard_order_no());
        // created_at is in seconds; the L suffix makes the product a long, because an int product
        // overflows for any value above 2,147,483.
        myVipDetailsTimeTv.setText("下单时间：" + DateUtil.getSMillon(dataEntity.getCreated_at() * 1000L));

        ExclusiveUtils.loadImageUrl(this, myVipDetailsIv, dataEntity.getCover_img(),R.mipmap.car_qccupied);
        myVipDetailsName.setText(dataEntity.getCard_name());
        myVipDetailsPrice.setText(DisplayUtil.getPrice(dataEntity.getPrice() + ""));
        myVipDetailsPriceAllTv.setText(DisplayUtil.getPrice(dataEntity.getPrice() + ""));
        getMyVipDetailsYaJinTv.setText("+" + DisplayUtil.getPrice(dataEntity.getDeposit() + ""));
        myVipDetailsPriceYouTv.setText("-" + DisplayUtil.getPrice(dataEntity.getDiscount_price() + ""));
        myVipDetailsPriceZheTv.setText("-" + DisplayUtil.getPrice(dataEntity.getMembership_discount_price() + ""));
        myVipDetailsPriceTv.setText("合计： " + DisplayUtil.getPrice(dataEntity.getTotal_sale() + ""));

        // Any title other than the empty string, null included, shows the deposit description row.
        if ("".equals(dataEntity.getDeposit_title())) {
            desRl.setVisibility(View.GONE);
        } else {
            desRl.setVisibility(View.VISIBLE);
            desTv.setText(dataEntity.getDeposit_title());
        }

        // Runs after the title check, so a deferred order (is_defered 1) hides both the deposit
        // row and its description, whatever the title.
        if (1 == dataEntity.getIs_defered()) {
            yajinRl.setVisibility(View.GONE);
            desRl.setVisibility(View.GONE);
        } else {
            yajinRl.setVisibility(View.VISIBLE);
        }

        // A null method hides the row; a non-null code that matches none of the three listed codes
        // gets the Alipay label.
        if (null != dataEntity.getPay_method()) {
            payRl.setVisibility(View.VISIBLE);
            if ("wxpay".equals(dataEntity.getPay_method())) {
                payTv.setText("微信支付");
            } else if ("jdpay".equals(dataEntity.getPay_method())) {
                payTv.setText("京东支付");
            } else if ("huabeifenqi".equals(dataEntity.getPay_method())) {
                payTv.setText("花呗分期");
            } else {
                payTv.setText("支付宝支付");
            }
        } else {
            payRl.setVisibility(View.GONE);
        }

        // The first-purchase deposit row appears only for a nonzero amount.
        if (0 == dataEntity.getFirst_buy_card_deposit()) {
            firstPriceRl.setVisibility(View.GONE);
        } else {
            firstPriceRl.setVisibility(View.VISIBLE);
            firstPriceTv.setText(DisplayUtil.getPrice(dataEntity.getFirst_buy_card_deposit() + ""));
        }


        //是否显示备注信息
        if (!"".equals(dataEntity.getCard_notice())) {
            noticeLl.setVisibility(View.VISIBLE);
            noticeTv.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            // The notice is a string, not a page, so there is no base URL and the encoding is
            // given as utf-8.
            noticeTv.loadDataWithBaseURL(null, dataEntity.getCard_notice(), "text/html", "utf-8", null);
            myVipDetailsV.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            // With no notice and no gift data, the whole notice block and the content area are
            // hidden.
            if (dataEntity.getGift_data() != null) {
                noticeTv.setVisibility(View.GONE);
                myVipDetailsV.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                lv.setVisibility(View.VISIBLE);
                nameTv.setText(dataEntity.getGift_data().getTitle());
                valueTv.setText(dataEntity.getGift_data().getTotal_value());
                // The adapter is kept in a field, and a new one is built on every render from the
                // gift rows.
                adapter = new NoticeAdapter(INSTANCE, dataEntity.getGift_data().getRows());
                lv.setAdapter(adapter);
                // Sizes the list from its rows so that it shows them all inside the surrounding
                // layout.
                ListUtils.setListViewHeightBasedOnChildrens(lv);

                ContentUtil.makeLog("lzz", "----------");
            } else {
                noticeLl.setVisibility(View.GONE);
                myVipDetailsV.setVisibility(View.GONE);
            }
        }

        // Statuses 1 and 7 share the unpaid branch; any value with no case here leaves these views
        // as they were.
        switch (dataEntity.getStatusX()) {//订单状态，1/7=待支付，2=已完成，3=已取消，4=已超时，6=已关闭
            case 1://待支付
            case 7:
                myVipDetailsStatusTv.setText("待支付");
                myVipDetailsStatusTv.setBackgroundColor(getResources().getColor(R.color.violet));
                myVipDetailsPayTv.setVisibility(View.VISIBLE);
                myVipDetailsTimePayLl.setVisibility(View.VISIBLE);
                cancelRl.setVisibility(View.GONE);
                myVipDetailsStatusRl.setVisibility(View.VISIBLE);
                // An auto-renew order (auto_renew 1) hides cancel and the countdown row, and no
                // timer is started for it.
                if (1 == dataEntity.getAuto_renew()) {
                    myVipDetailsCancelTv.setVisibility(View.GONE);
                    midie_view.setVisibility(View.GONE);
                    myVipDetailsTimePayLl.setVisibility(View.GONE);
                } else {
                    myVipDetailsCancelTv.setVisibility(View.VISIBLE);
                    // remaining_time is in seconds; initTimer turns it into milliseconds.
                    initTimer(dataEntity.getRemaining_time());
                }
                // Unpaid orders give the content area 120 dp; every other status below uses 50 dp.
                setAddHeight(120);

                //去支付
                myVipDetailsPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The status is read when the button is clicked, not when the screen was
                        // drawn, so a reload in between changes which payment route is taken.
                        if (7 == dataEntity.getStatusX()) {
                            //通过支付宝完成支付
                            if (checkAliPayInstalled(INSTANCE)) {
                                Eutil.show_base(dialog);
                                // Asks the server for the zhima payment link for this order; the
                                // loading dialog stays up until the reply or failure arrives.
                                HttpServiceClient.getInstance().zhima(MyApplication.token, dataEntity.getId()).enqueue(new Callback<ZhimaBean>() {
                                    @Override
                                    public void onResponse(Call<ZhimaBean> call, Response<ZhimaBean> response) {
                                        Eutil.dismiss_base(dialog);
                                        if (response.isSuccessful()) {
                                            if ("ok".equals(response.body().getStatus())) {
                                                // Set before Alipay opens, so that returning to this
                                                // screen makes onResume poll the payment result
                                                // instead of reloading.
                                                isFlag = true;
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                StringBuilder stringBuilder = new StringBuilder();
                                                // The link from the server is URL-encoded so it
                                                // travels as a single url query value of the alipays
                                                // scheme.
                                                stringBuilder.append("alipays://platformapi/startapp?appId=20000067&url=")
                                                        .append(URLEncoder.encode(response.body().data));
                                                ContentUtil.makeLog("lzz", stringBuilder.toString());
                                                intent.setData(Uri.parse(stringBuilder.toString()));
                                                startActivity(intent);
                                            } else {
                                                // A non-"ok" reply reloads the order, which may have
                                                // changed status.
                                                initData();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ZhimaBean> call, Throwable t) {
                                        Eutil.dismiss_base(dialog);
                                    }
                                });
                            } else {
                                ContentUtil.makeToast(INSTANCE, "支付宝未安装，请安装最新版本");
                            }
                        } else {
                            // Unpaid orders other than status 7 go to PayCardActivity, with the
                            // amount, ids, image, title and order number as extras.
                            Intent intent = new Intent(INSTANCE, PayCardActivity.class);
                            //实付金额（应付金额）
                            intent.putExtra("pay_amount", dataEntity.getTotal_sale() + "");
                            //订单id
                            intent.putExtra("order_id", dataEntity.getId() + "");
                            //封面图
                            intent.putExtra("cover_img", dataEntity.getCover_img());
                            //主题字段
                            intent.putExtra("order_theme", dataEntity.getCard_name());
                            //订单编号
                            intent.putExtra("order_no", dataEntity.getCard_order_no());
                            //卡片id
                            intent.putExtra("card_id", dataEntity.getCard_id() + "");
                            intent.putExtra("is_Order", true);
                            // Maps the action type to order_type: "upgrade" and "rentnew_upgrade"
                            // both give 3; any type not listed adds no order_type extra.
                            switch (dataEntity.getCard_action_type()) {//操作按钮类型 /buy/dots/renewal/upgrade 购买/租点/ 续租/升级
                                case "buy":
                                    intent.putExtra("order_type", 1);//类型， 1 购买， 2 续租， 3 升级， 4 租点
                                    break;
                                case "renewal":
                                    intent.putExtra("order_type", 2);
                                    break;
                                case "upgrade":
                                    intent.putExtra("order_type", 3);
                                    break;
                                case "dots":
                                    intent.putExtra("order_type", 4);
                                    break;
                                case "rentnew_upgrade":
                                    intent.putExtra("order_type", 3);
                                    break;
                            }
                            startActivity(intent);
                        }
                    }
                });

                //取消订单
                myVipDetailsCancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelOrder();
                    }
                });
                break;
            // Completed orders hide every action and the status bar.
            case 2://已完成
                myVipDetailsStatusTv.setText("已完成");
                myVipDetailsStatusTv.setBackgroundColor(getResources().getColor(R.color.font28));

                myVipDetailsPayTv.setVisibility(View.GONE);
                cancelRl.setVisibility(View.GONE);
                myVipDetailsTimePayLl.setVisibility(View.GONE);
                myVipDetailsStatusRl.setVisibility(View.GONE);

                setAddHeight(50);
                break;
            // Cancelled orders show the server's cancel reason under the label from the layout.
            case 3://已取消
                myVipDetailsStatusTv.setText("已取消");
                myVipDetailsStatusTv.setBackgroundColor(getResources().getColor(R.color.font28));
                myVipDetailsPayTv.setVisibility(View.GONE);
                cancelRl.setVisibility(View.VISIBLE);
                myVipDetailsTimePayLl.setVisibility(View.GONE);
                orderDetailsCancelTv.setText(dataEntity.getCancel_reason());

                myVipDetailsStatusRl.setVisibility(View.GONE);

                setAddHeight(50);
                break;
            // Timed-out orders show the same reason row as cancelled ones, but relabel it "取消原因".
            case 4://已超时
                myVipDetailsStatusTv.setText("已超时");
                myVipDetailsStatusTv.setBackgroundColor(getResources().getColor(R.color.font28));
                myVipDetailsPayTv.setVisibility(View.GONE);
                cancelRl.setVisibility(View.VISIBLE);
                cancelTv.setText("取消原因");
                orderDetailsCancelTv.setText(dataEntity.getCancel_reason());
                myVipDetailsTimePayLl.setVisibility(View.GONE);
                myVipDetailsStatusRl.setVisibility(View.GONE);

                setAddHeight(50);
                break;
            // Closed orders hide the reason row as well as every action.
            case 6://已关闭
                myVipDetailsStatusTv.setText("已关闭");
                myVipDetailsStatusTv.setBackgroundColor(getResources().getColor(R.color.font28));
                myVipDetailsPayTv.setVisibility(View.GONE);
                cancelRl.setVisibility(View.GONE);
                myVipDetailsTimePayLl.setVisibility(View.GONE);
                myVipDetailsStatusRl.setVisibility(View.GONE);

                setAddHeight(50);
                break;
        }

    }

    /**
     * Runs after each successful load, so these listeners are replaced rather than added again.
     */
    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myVipDetailsCodeTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // Copies the whole text, including the "订单编号：" prefix that setViews adds.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, myVipDetailsCodeTv.getText().toString()));
                    ContentUtil.makeToast(INSTANCE,"复制成功");
                }
                // Returning false tells Android the long click was not consumed, so other
                // long-click handling still takes place.
                return false;
            }
        });

    }

    /**
     * Loads the order and, on "ok", renders it; a non-"ok" reply shows the server's error message,
     * and a network failure shows a toast only when the exception text contains "timeout".
     */
    private void initData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().cardDetails(MyApplication.token, id).enqueue(new Callback<MyOrderVipDetailsBean>() {
            @Override
            public void onResponse(Call<MyOrderVipDetailsBean> call, Response<MyOrderVipDetailsBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        dataEntity = response.body().getData();
                        setViews();
                        setListeners();
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyOrderVipDetailsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null){
                    if (t.toString().contains("timeout")){
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A normal resume reloads; a resume after Alipay skips this and takes the branch below.
        if (isActive && !isFlag) {
            initData();
        }
        // This branch needs isFlag true. It starts polling the payment result.
        if (isFlag) {
            // Cleared before polling starts, so a later resume reloads instead of polling again.
            isFlag = false;
            isActive = true;
            pay_done();
            Log.i("ACTIVITY", "程序从后台唤醒");
        }
    }

    /**
     * time is in seconds and ticks come every 1000 ms; for example, 900 gives a 900,000 ms
     * countdown.
     */
    private void initTimer(int time) {

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                // A zero tick is skipped, leaving the last shown value until onFinish runs.
                if (millisUntilFinished != 0) {
                    if (myVipDetailsTimerTv != null) {
                        // Formatting in GMT turns the remaining milliseconds into a duration; for
                        // example, 3,725,000 ms shows as "01小时02分钟05秒".
                        SimpleDateFormat formatter = new SimpleDateFormat("HH小时mm分钟ss秒");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                        String hms = formatter.format(millisUntilFinished);

                        myVipDetailsTimerTv.setText(hms);
                    }
                }
            }

            @Override
            public void onFinish() {
                myVipDetailsStatusTv.setText("已超时");
                myVipDetailsStatusTv.setBackgroundResource(R.drawable.gray_all_shap);

                myVipDetailsStatusRl.setVisibility(View.GONE);
                cancelRl.setVisibility(View.VISIBLE);
                orderDetailsCancelTv.setText("订单超时未付款");
                cancelTv.setText("取消原因");
                myVipDetailsTimerTv.setVisibility(View.GONE);

                setAddHeight(50);
            }
        };
        timer.start();
    }

    /**
     * 取消订单年卡
     */
    private void showCancelOrder() {

        final ArrayList<String> list = new ArrayList<>();
        list.add("我不需要了");
        list.add("其他原因");

        // 滚轮弹出框
        optionsPickerView = new OptionsPickerView.Builder(INSTANCE, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {

                ContentUtil.makeLog("lzz", list.get(options1));
                Eutil.show_base(dialog);
                // A Hashtable throws NullPointerException on a null value, so the token and order
                // id must be non-null when this runs.
                Map<String, Object> map = new Hashtable<>();
                map.put("access_token", MyApplication.token);
                // Uses the id from the loaded entity, not the id field taken from the intent.
                map.put("id", dataEntity.getId());
                map.put("cancel_reason", list.get(options1));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                HttpServiceClient.getInstance().cancelCard(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            // On success the screen changes to cancelled locally, and the running
                            // timer is stopped so that its onFinish cannot switch it to timed out.
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.onEvent(INSTANCE, "BTN_ORDERE_DETAIL_CANCEL");
                                myVipDetailsStatusTv.setText("已取消");
                                orderDetailsCancelTv.setText(list.get(options1));
                                myVipDetailsStatusTv.setBackgroundResource(R.drawable.gray_all_shap);
                                myVipDetailsStatusRl.setVisibility(View.GONE);
                                cancelRl.setVisibility(View.VISIBLE);
                                myVipDetailsTimerTv.setVisibility(View.GONE);
                                myVipDetailsTimePayLl.setVisibility(View.GONE);
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }else{
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        ContentUtil.makeToast(INSTANCE, "网络异常");
                    }
                });
            }
        }).setSubmitText("确认")
                .setCancelText("取消")
                .setTitleText("选择取消订单原因")
                .setOutSideCancelable(false)
                .setSubCalSize(18)
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(Color.parseColor("#CBB6D8"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setSelectOptions(0, 0, 0)
                .build();
        // Each call builds a new picker and stores it in optionsPickerView, replacing the previous
        // one.
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * 设置内容区域的高度（dp）
     */
    public void setAddHeight(int num) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) myVipDetailsV.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = DisplayUtil.dip2px(INSTANCE, num);// 控件的高强制设成num dp
        myVipDetailsV.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    /**
     * Builds a view intent for the alipays scheme and asks the package manager to resolve it; true
     * means some installed activity would handle it.
     */
    public boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Rebuilt on every showCancelOrder call.
     */
    public OptionsPickerView optionsPickerView;
    private NoticeAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (!isAppOnForeground()) {
            //app 进入后台
            //记录当前已是后台状态
            isActive = false;
        }
        // Removes this screen from the app-wide activity list that AppManager keeps.
        AppManager.getAppManager().finishActivity(INSTANCE);

        MemoryReleaseUtil.memoryRelease(dataEntity);
    }

    /**
     * Created with the activity, so it uses the looper of the main thread; each message it gets
     * runs one more payment poll.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            pay_done();
            return false;
        }
    });

    /**
     * Each call sends one payment_done query with type 3 and the order id. An "ok" reply shows a
     * toast and reloads; a successful but non-"ok" reply tries again after 300 ms; an HTTP error
     * or a network failure just closes the dialog and stops.
     */
    private void pay_done() {
        //查询支付结果，未成功时延时重试
        if (!dialog.isShowing()) {
            Eutil.show_base(dialog);
        }
        // Counted before the request; the 31st call is the first to find the count above 30, so
        // polling runs at most 31 queries, about 9.3 s of delays plus network time.
        num_overtime++;
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("type", 3);
        // With no loaded entity, an empty string is sent as the id.
        map.put("id", dataEntity != null ? dataEntity.getId() : "");

        Eutil.makeLog(new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().payment_done(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.dismiss_base(dialog);
                        ContentUtil.makeToast(getApplicationContext(), "购卡成功");

                        initData();
                        return;
                    }
                }

                if (response.isSuccessful()) {

                    // Only this give-up branch resets the counter, so after a success or a failure
                    // the next polling round starts from the count reached.
                    if (num_overtime > 30) {
                        num_overtime = 0;
                        Eutil.dismiss_base(dialog);

                        initData();
                        return;
                    }
                    handler_pay.sendEmptyMessageDelayed(0, 300);
                } else {
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 判断app是否在前台运行
     */
    public boolean isAppOnForeground() {

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
