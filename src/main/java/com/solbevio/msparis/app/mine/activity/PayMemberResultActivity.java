/*
 * Shows the outcome of a membership card payment and lets the user pick a delivery region before
 * returning to the main tabs. onCreate binds the views and starts the asynchronous
 * first-delivery-day request in initData. It then fills the success or failure layout in initView
 * from the intent's pay_type extra, and the request's callbacks read the pay_type and order_type
 * values that initView leaves. Picking an address goes through LabelSeleteAddressActivity under
 * request code 66, and onActivityResult stores the returned cityName and key, which intentType and
 * setLocationCode send and persist. Registration with AppManager lets the back key, the title
 * arrow and payButton2 close this screen together with the rest of the flow.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.HomePageFragment;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.member.MemberFragment;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMemberResultActivity extends BaseActivity {
    private ETitleBar titleBar;

    @BindView(R.id.pay_image)
    ImageView payImage;
    @BindView(R.id.pay_result)
    TextView payResult;
    @BindView(R.id.pay_error_messgess)
    TextView payErrorMessgess;
    @BindView(R.id.pay_order_num)
    TextView payOrderNum;
    @BindView(R.id.pay_sucess_messages)
    TextView paySucessMessages;
    @BindView(R.id.pay_button2)
    TextView payButton2;
    @BindView(R.id.pay_select_address)
    TextView selectTv;
    @BindView(R.id.pay_sucess_address)
    TextView addressTv;

    /**
     * Self reference used as the Context inside anonymous listeners and Retrofit callbacks, where
     * this would name the inner object.
     */
    private PayMemberResultActivity INSTANCE;
    String token = TXShareFileUtil.getInstance().getString("access_token", null);
    /**
     * Defaults to success; initView overwrites it from the intent, and on Android Retrofit
     * delivers callbacks on the main thread, so initData's callbacks run only after onCreate has
     * finished.
     */
    private boolean pay_type = true;
    private String order_no = "";
    private String error_message = "";
    /**
     * Selects the success message: 1 first purchase, 2 renewal, 3 upgrade, 4 raised quota, as the
     * texts in initView show; it starts at 1, the first-purchase case.
     */
    private int order_type = 1;
    private String card_name = "";
    private GetUserBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_member_result);
        ButterKnife.bind(this);
        INSTANCE = this;
        setTitleBar();
        // initData runs before initView but completes asynchronously. Its callbacks then set
        // payButton2 visible on completion, except where initView hides it for a failed payment,
        // a renewal or a raised quota.
        initData();
        initView();
        setListeners();
        // Registering in both lists lets finishAllActivity (payButton2) and
        // finishAllActivityByCard (back key and title arrow) close this screen.
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().addCardActivity(this);
        MemberFragment.isRefresh = true;

        Eutil.refreshCart(1,0);
    }

    /**
     * Asks the server for the first delivery day of the current label location and shows it with
     * the location name in addressTv. Either callback then shows payButton2 for a successful
     * payment unless it is a renewal (2) or a quota raise (4), the same rule initView applies.
     */
    private void initData() {
        Eutil.show_base(dialog);
        Call<DaysBean> getBean = HttpServiceClient.getInstance().logisticsFristDay(MyApplication.label_location_code);
        getBean.enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry a status other than "ok"; in that
                    // case the server's error message is shown as a toast instead.
                    if ("ok".equals(response.body().getStatus())) {
                        String name = response.body().getData().getFirst_day_content();
                        addressTv.setText(name + " " + (MyApplication.label_location_name));
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }
                if (pay_type && order_type != 2 && order_type != 4) {
                    payButton2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (pay_type && order_type != 2 && order_type != 4) {
                    payButton2.setVisibility(View.VISIBLE);
                }
                // Only timeouts reach the user, detected by the exception text containing
                // "timeout"; other failures stay silent.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }


    public void initView() {
        // A missing extra defaults to true, so the success layout is shown.
        pay_type = getIntent().getBooleanExtra("pay_type", true);
        card_name = getIntent().getStringExtra("card_name");
        if (pay_type) {
            payImage.setBackgroundResource(R.drawable.zf_sucess);
            payResult.setText("支付成功！");
            payErrorMessgess.setVisibility(View.GONE);
            payOrderNum.setVisibility(View.GONE);
            paySucessMessages.setVisibility(View.VISIBLE);
            Eutil.onEvent(this, "All buy card Count");
            Eutil.onEvent(this, "Average sum of money");
            String mobile = TXShareFileUtil.getInstance().getString("user_mobile", "");
            if(!"".equals(mobile)){
                // Logs a same-day register-and-buy event when the timestamp stored under the
                // user's mobile number is under 24 hours (86,400,000 ms) old. A stored time 10
                // hours ago gives 36,000,000 ms and fires, while a missing entry reads as 0,
                // giving the whole current epoch time, so it does not fire.
                long buyCardTime = TXShareFileUtil.getInstance().getLong(mobile,0L);
                long newTime = System.currentTimeMillis();
                long distanceTime = newTime - buyCardTime;
                if(distanceTime < 1000L*24*3600){
                    Eutil.onEvent(this, "Reg and buy for the day");
                }
            }
            // Button visibility chosen here is applied again by initData's callbacks using the
            // same rule.
            if (order_type == 1) {
                paySucessMessages.setText("恭喜！您已经成功开通\"" + card_name + "\" \n " + "立即开启女神换装之旅 ");
                payButton2.setVisibility(View.VISIBLE);
            } else if (order_type == 2) {
                paySucessMessages.setText("恭喜！您已成功续费 \n 继续女神的换装之旅 ");
                payButton2.setVisibility(View.GONE);
                Eutil.onEvent(this, "Loan Origination Fee Count");
            } else if (order_type == 3) {
                paySucessMessages.setText("恭喜！您已经成功升级 \n 立即开启全新的女神换装之旅 ");
                payButton2.setVisibility(View.VISIBLE);
                payButton2.setText("立即去挑选美衣");
            } else if (order_type == 4) {
                paySucessMessages.setText("恭喜！您已经成功提升额度 \n 即刻租赁更多女神的美衣 ");
                payButton2.setVisibility(View.GONE);
            }
        } else {
            // Failure layout shows the error text and the order number and hides the success
            // message and the button.
            payImage.setBackgroundResource(R.drawable.zf_fail);
            payResult.setText("支付失败！");
            payErrorMessgess.setVisibility(View.GONE);
            payErrorMessgess.setText(error_message);
            payOrderNum.setText("订单号：" + order_no);
            payErrorMessgess.setVisibility(View.VISIBLE);
            payOrderNum.setVisibility(View.VISIBLE);
            paySucessMessages.setVisibility(View.GONE);
            payButton2.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // Opens the region picker; 66 is both the passed type and the request code that
        // onActivityResult matches.
        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(INSTANCE, LabelSeleteAddressActivity.class);
                intent.putExtra("type", 66);//回穿类型
                startActivityForResult(intent, 66);
            }
        });


        payButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity registered with AppManager, switches the main screen to
                // tab 3 and posts an EventBus message of type 40 with value "2" to its
                // subscribers.
                AppManager.getAppManager().finishAllActivity();
                Eutil.setMainTab(3);
                EventBusBean busBean = new EventBusBean();
                busBean.type = 40;
                busBean.value = "2";
                EventBusUtils.sendMsg(busBean);
            }
        });

    }

    /**
     * Posts the global token, the chosen region key and days 7 as JSON to empty_plan. Only on
     * status "ok" is the region saved through setLocationCode and the response passed to
     * NetworkDataHelp.toJoinctivity. key must already hold the region returned by
     * onActivityResult.
     */
    public void intentType() {//本地插入运送城市

        Eutil.show_base(dialog);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", MyApplication.token);
        params.put("delivery_region", key);
        params.put("days", 7);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));

        Call<ShoppingPlansOneBean> getBean = HttpServiceClient.getInstance().empty_plan(body);
        getBean.enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (response.body() != null) {
                            setLocationCode();
                            NetworkDataHelp.toJoinctivity(response.body(), true);
                        } else {
                            ContentUtil.makeToast(INSTANCE, "数据异常！");
                        }
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Region chosen in the picker; written by onActivityResult and read by intentType and
     * setLocationCode.
     */
    private String cityName;
    private String key;

    /**
     * Saves the region to shared storage under cityName and regionCode and copies it into the four
     * static location fields, so a later initData requests the new code. cityName must be
     * non-null, because length() is called on it.
     */
    private void setLocationCode() {
        TXShareFileUtil.getInstance().putString("cityName", cityName);
        TXShareFileUtil.getInstance().putString("regionCode", key);
        MyApplication.label_location_name = cityName;
        MyApplication.label_location_code = key;
        MyApplication.New_label_location_name = cityName;
        MyApplication.New_label_location_code = key;
        if (HomePageFragment.title != null) {
            // The home title shows at most four characters: a six-character name becomes its first
            // four plus "...", while four or fewer are shown whole.
            if (cityName.length() > 4) {
                HomePageFragment.title.setText(cityName.substring(0, 4) + "...");
            } else {
                HomePageFragment.title.setText(cityName);
            }
        }
    }

    /**
     * White bar, black title and a back arrow; the arrow closes the card flow through
     * finishAllActivityByCard, as the back key does.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("支付结果");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishAllActivityByCard();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the region picker's request is handled; a null data intent leaves the fields
        // unchanged.
        if (66 == requestCode) {
            if (data != null) {
                String name = data.getStringExtra("first_day_content");
                String cityName = data.getStringExtra("city_name");
                String key = data.getStringExtra("key");
                this.cityName = cityName;
                this.key = key;
                ContentUtil.makeLog("devlog", "first_day_content:" + name + ":name:" + cityName + ":code:" + key);
                // cityName and key are stored even when null, but the label changes only when a
                // city name comes back.
                if (cityName != null) {
                    addressTv.setText(name + " " + (cityName));
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is skipped and false returned, so the key only closes
        // the card flow through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            AppManager.getAppManager().finishAllActivityByCard();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
