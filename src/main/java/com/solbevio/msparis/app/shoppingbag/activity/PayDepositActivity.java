/*
 * Pays an order's deposit and confirms it with the server. The order id, amount, name and picture
 * come from the Intent. The user picks a payment path (payway), and to_pay hands the payment to
 * PayHelp. When PayHelp reports success, pay_done polls the payment_done endpoint, re-arming
 * itself through handler_pay, until the server answers "ok" or the retry limit is hit.
 * num_overtime is shared by these calls and counts requests in the current poll run. Success opens
 * DepositResultActivity with type "cash" and closes this screen; a failure shows an error toast
 * and leaves the screen open.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.CertificationActivity;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PayDepositActivity extends BaseActivity {
    PayDepositActivity context;
    TextView type_name;
    ImageView cover_img;
    ImageView select_weixin;
    ImageView select_zhifubao;

    private int order_id;
    private String pic;
    private int deposit;
    private String name;

    /**
     * Counts pay_done requests in the current poll run; 0 marks the first call, which is the one
     * that shows the dialog.
     */
    int num_overtime = 0;
    // 支付的方式 0:微信，1:支付宝
    private int payway = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        num_overtime = 0;
        context = this;

        // Defaults to -1 when absent; the value is sent unchanged to PayHelp and to the server.
        order_id = getIntent().getIntExtra("order_id", -1);         // 从上级页面传参  订单号
        deposit = getIntent().getIntExtra("deposit", 0);         // 从上级页面传参  押金
        name = getIntent().getStringExtra("name");
        pic = getIntent().getStringExtra("pic");
        // An empty or missing name falls back to the order_subject extra.
        if (name == null || "".equals(name)) {
            name = getIntent().getStringExtra("order_subject");
        }

        // A missing or zero deposit closes the screen before any view or listener is set up.
        if (deposit == 0) {
            finish();
        } else {
            setTitleBar();

            init();
            setListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setListener() {
        findViewById(R.id.topay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay(view);
            }
        });
    }

    private void init() {
        type_name = (TextView) findViewById(R.id.type_name);
        cover_img = (ImageView) findViewById(R.id.cover_img);
        select_weixin = (ImageView) findViewById(R.id.select_weixin);
        select_zhifubao = (ImageView) findViewById(R.id.select_zhifubao);

        TextView pay_amount = (TextView) findViewById(R.id.pay_amount);
        // The int amount is passed to Eutil.fenToyuan2 in string form, e.g. 9900 becomes "9900".
        pay_amount.setText(Eutil.fenToyuan2(deposit + ""));
        type_name.setText(name);
        // Loads through the application context, so the request is not bound to this activity; the
        // placeholder shows until the image arrives.
        Glide.with(MyApplication.getApp()).load(pic).placeholder(R.mipmap.item_member_image).into(cover_img);
    }

    //支付方式选择微信支付
    public void weixin(View view) {
        Eutil.onEvent(context,"BTN_PAY_ORDER_SELECTOR");
        // Stores the choice read by to_pay and swaps the two selection icons so that only the
        // chosen one is marked.
        payway = 0;
        select_weixin.setImageResource(R.mipmap.select_1);
        select_zhifubao.setImageResource(R.mipmap.select_0);
    }

    public void zhifubao(View view) {
        Eutil.onEvent(context,"BTN_PAY_ORDER_SELECTOR");
        payway = 1;
        select_weixin.setImageResource(R.mipmap.select_0);
        select_zhifubao.setImageResource(R.mipmap.select_1);
    }

    public void to_pay(View view) {
        Eutil.onEvent(context,"BTN_PAY_ORDER_GO_PAY_PLATFORM");
        // The dialog shown here is dismissed on the failure branches, or later by pay_done's
        // response handling.
        Eutil.show_base(dialog);
        if (payway == 0) {
            // "6" is the same product type that pay_done sends as "type"; the order id is
            // converted to a string.
            PayHelp.getInstance().weixin_pay(context, "6", order_id + "", new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // what 1 resets the counter so the poll starts fresh; what 0 reports failure;
                    // any other value is ignored on this path.
                    if (1 == message.what) {
                        num_overtime = 0;
                        pay_done();
                    } else if (message.what == 0) {
                        Eutil.makeLog("支付失败");
                        pay_result(false);
                        dialog.dismiss();
                    }
                    return false;
                }
            }));
        } else if (payway == 1) {
            PayHelp.getInstance().alipay(context, "6", order_id + "", new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    if (1 == message.what) {
                        num_overtime = 0;
                        pay_done();
                    } else if (message.what == 0) {
                        Eutil.makeLog("支付失败");
                        pay_result(false);
                        dialog.dismiss();
                    } else {
                        // On this path only, codes other than 0 and 1 produce a toast asking the
                        // user to check the app installation.
                        ContentUtil.makeToast(context, "请检查支付宝安装情况");
                    }
                    return false;
                }
            }));
        }
    }

    /*
    * 支付结果提示
    * */
    private void pay_result(boolean isSuccess) {
        // Only success navigates away; the result screen gets the fixed type "cash", and this
        // activity finishes so back does not return to it.
        if (isSuccess) {
            Intent intent = new Intent(context, DepositResultActivity.class);
            intent.putExtra("isSuccess",isSuccess);
            intent.putExtra("deposit_type","cash");
            startActivity(intent);
            finish();
        }else {
            ToastUtil.showAnimErrorToast(context,"支付失败");
        }
    }

    //调用支付完成接口
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    //支付处理，调用接口
    private void pay_done() {
        // Only the first request of a run shows the dialog, so retries do not re-show it.
        if (num_overtime == 0) {
            Eutil.show_base(dialog);
        }
        num_overtime++;
        Map<String, Object> paraMap = new Hashtable<>();
        paraMap.put("access_token", MyApplication.token);
        paraMap.put("type", 6);     //type 是产品类型
        paraMap.put("id", order_id);    //id是订单id
        Eutil.makeLog(new Gson().toJson(paraMap));

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , JsonUtil.toJson(paraMap));
        Call<BaseBean> call = HttpServiceClient.getInstance().payment_done(body);
        call.enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                dialog.dismiss();
                // An "ok" status ends polling; the static flag on CertificationActivity is set
                // after the result screen has been started.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.dismiss_base(dialog);
                    Eutil.makeLog("支付成功");
                    ContentUtil.makeToast(context, "支付成功");
                    pay_result(true);
                    CertificationActivity.is_finish = true;
                } else if (response.isSuccessful()) {
                    // The counter is incremented before each request, so the 31st request brings
                    // it to 31; its non-ok reply ends polling, giving at most 31 requests.
                    if (num_overtime > 30) {
                        Eutil.dismiss_base(dialog);
                        pay_result(false);
                        Eutil.makeLog("支付失败");
                        new Eutil().showCenterDialogOne(context, "请求超时");
                    } else {
                        // Retries after 300 ms through handler_pay, keeping the same counter.
                        handler_pay.sendEmptyMessageDelayed(0, 300);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dialog.dismiss();
                pay_result(false);
                Eutil.makeLog("支付失败");
                ContentUtil.makeToast(context, "支付失败");
            }
        });
    }

    /**
     * 监听keydown 返回键直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly and consumes the event, so the default handling in
            // super is skipped.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("支付订单");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes type_name to MemoryReleaseUtil on destroy.
        MemoryReleaseUtil.memoryRelease(context, type_name);
    }

}
