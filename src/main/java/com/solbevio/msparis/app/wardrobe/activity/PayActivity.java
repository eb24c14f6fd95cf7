/*
 * Shows an order's name and amount, lets the user pick WeChat Pay or Alipay, and hands the order
 * to PayHelp with a Handler that receives the platform's result. When PayHelp reports success, the
 * page asks the server through payment_done whether the payment is recorded, and it repeats the
 * request every 300 ms while the server answers without "ok". A confirmed payment opens
 * PaymentResultsActivity and finishes this page. Any failure shows a toast and leaves the page
 * open for another try. The static order_subject serves callers as a fallback name and is cleared
 * when the page is left through success or through giving up.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.ToastUtil;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付页面（租衣、续租、留购、洗衣、礼服等订单）：显示订单名称和应付金额，选微信或支付宝后去支付；
 * 支付平台回报成功后再向服务器确认（payment_done），确认成功进支付结果页，失败留在本页可重试。
 * Extras：type（3 日租…）、order_id（int）、order_no、pay_amount（分）、name 或 order_subject、reletOrBy。
 */
public class PayActivity extends BaseActivity {
    /** 订单名称，可由调用方直接设置（name / order_subject 都没有时用它）；离开本页时清空。 */
    public static String order_subject = "";
    PayActivity context;
    private int type;
    private int order_id;
    private String order_no;
    private String name;
    private int pay_amount;
    private int reletOrBy;
    private boolean isNotLimited;
    TextView type_name;
    ImageView select_weixin, select_zhifubao;
    /**
     * Counts payment_done requests in the current confirmation run; 0 marks a new run, which shows
     * the dialog, and it is reset only when the payment platform reports success.
     */
    int num_overtime = 0;
    /** 1 支付宝（默认），0 微信 */
    private int payway = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        context = this;
        num_overtime = 0;
        type = getIntent().getIntExtra("type", -1);
        order_id = getIntent().getIntExtra("order_id", -1);
        order_no = getIntent().getStringExtra("order_no");
        // Amount in fen; 0 when the extra is absent.
        pay_amount = getIntent().getIntExtra("pay_amount", 0);
        reletOrBy = getIntent().getIntExtra("reletOrBy", 0);
        isNotLimited = getIntent().getBooleanExtra("isNotLimited", false);
        name = getIntent().getStringExtra("name");
        // Name resolution order is the "name" extra, then the "order_subject" extra, then the
        // static order_subject; an empty string counts as missing at each step.
        if (name == null || "".equals(name)) {
            name = getIntent().getStringExtra("order_subject");
        }
        if ((name == null || "".equals(name)) && order_subject != null) {
            name = order_subject;
        }
        // A missing order number becomes "" so the result page is never handed null.
        if (order_no == null) {
            order_no = "";
        }
        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.pay_title)).setText("支付订单");
        type_name = (TextView) findViewById(R.id.type_name);
        select_weixin = (ImageView) findViewById(R.id.select_weixin);
        select_zhifubao = (ImageView) findViewById(R.id.select_zhifubao);
        type_name.setText(name);
        ((TextView) findViewById(R.id.pay_amount)).setText("¥" + fenToYuan(pay_amount));
        // The back arrow and the back key both go through giveUp, so leaving unpaid always shows
        // the cancellation warning.
        findViewById(R.id.pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveUp();
            }
        });
        findViewById(R.id.pay_weixin_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin(v);
            }
        });
        findViewById(R.id.pay_zhifubao_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifubao(v);
            }
        });
        findViewById(R.id.topay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                to_pay(v);
            }
        });
    }

    /** 分 → 元，如 12345 → "123.45"，12300 → "123" */
    static String fenToYuan(int fen) {
        // Whole yuan drop the decimals, so 12300 gives "123"; otherwise integer division gives
        // yuan and the remainder, padded to two digits, gives fen, so 105 gives "1.05" and 12345
        // gives "123.45".
        if (fen % 100 == 0) {
            return String.valueOf(fen / 100);
        }
        return String.format(java.util.Locale.CHINA, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /** 选择微信支付 */
    public void weixin(View view) {
        // payway decides which PayHelp call to_pay makes; the two icons only mirror it.
        payway = 0;
        select_weixin.setImageResource(R.mipmap.select_1);
        select_zhifubao.setImageResource(R.mipmap.select_0);
    }

    /** 选择支付宝支付 */
    public void zhifubao(View view) {
        payway = 1;
        select_weixin.setImageResource(R.mipmap.select_0);
        select_zhifubao.setImageResource(R.mipmap.select_1);
    }

    /** 提交支付：交给支付平台，平台回报成功（what 1）后向服务器确认 */
    public void to_pay(View view) {
        // A new Handler is built on each tap on the UI thread; what 1 means the platform reported
        // success, 0 means failure, and any other value shows the installation toast.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (1 == message.what) {
                    // Starts a fresh confirmation run, so the retry limit and the
                    // show-dialog-on-first-request check both count from zero again.
                    num_overtime = 0;
                    pay_done();
                } else if (0 == message.what) {
                    pay_result(false);
                } else {
                    ContentUtil.makeToast(context, "请检查支付宝安装情况");
                }
                return false;
            }
        });
        if (payway == 0) {
            // type and order_id are passed to PayHelp as strings.
            PayHelp.getInstance().weixin_pay(context, type + "", order_id + "", handler);
        } else {
            PayHelp.getInstance().alipay(context, type + "", order_id + "", handler);
        }
    }

    /** 支付结果：成功进结果页并关闭本页；失败提示，留在本页 */
    private void pay_result(boolean isSuccess) {
        if (isSuccess) {
            Intent intent = new Intent(context, PaymentResultsActivity.class);
            intent.putExtra("isSuccess", true);
            intent.putExtra("order_no", order_no);
            intent.putExtra("pay_amount", pay_amount);
            intent.putExtra("order_id", order_id);
            intent.putExtra("type", type);
            intent.putExtra("name", name + "");
            intent.putExtra("reletOrBy", reletOrBy);
            intent.putExtra("isNotLimited", isNotLimited);
            startActivity(intent);
            // Clears the shared fallback name so the next PayActivity does not show this order's
            // name.
            order_subject = "";
            // Finishing after starting the result page means back from the results does not return
            // to an already paid order.
            finish();
        } else {
            ToastUtil.showAnimErrorToast(context, "支付失败");
        }
    }

    /**
     * Runs pay_done again on the main thread when a delayed retry message arrives; onDestroy
     * removes pending messages so no retry fires after the page is gone.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    /** 向服务器确认支付状态；未确认时每 300ms 再问，最多 30 次 */
    private void pay_done() {
        // The dialog is shown only on the first request of a run; retries keep it open, and it is
        // closed on the final outcome.
        if (num_overtime == 0 && dialog != null) {
            dialog.show();
        }
        num_overtime++;
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        // Type 3 is sent to the server as 1; every other type is sent unchanged.
        map.put("type", type == 3 ? 1 : type);
        map.put("id", order_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().payment_done(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Confirmation needs both an HTTP success and a body status of "ok".
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    dismissDialog();
                    pay_result(true);
                } else if (response.isSuccessful() && num_overtime <= 30) {
                    handler_pay.sendEmptyMessageDelayed(0, 300);
                } else {
                    dismissDialog();
                    pay_result(false);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure ends the run at once, without retrying.
                dismissDialog();
                pay_result(false);
            }
        });
    }

    private void dismissDialog() {
        // Avoids dismissing when there is no dialog or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** 放弃付款：订单 30 分钟后取消 */
    private void giveUp() {
        // Clears the shared name before finishing, so it does not leak into a later order.
        order_subject = "";
        ContentUtil.makeToast(context, "该订单30分钟后将被取消，请尽快完成支付");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            giveUp();
            // Returning true consumes the key, so the default back handling does not run after
            // giveUp.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending retry message.
        handler_pay.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
