/*
 * Shows the payment screen for an existing order and carries it from the choice of payment method
 * to a confirmed result. onCreate reads the order from Intent extras. to_pay asks NetworkDataHelp
 * to check the order, then hands it to PayHelp for the chosen method. A success message starts
 * pay_done, which polls the payment_done endpoint through handler_pay until the server answers
 * "ok" or the retry limit passes. pay_result then opens PaymentResultsActivity or shows an error,
 * and the back paths use a confirmation dialog that can raise static isFinish flags so the order
 * screens close themselves.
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

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.fulldress.activity.MakeOrderFulldressActivity;
import com.solbevio.msparis.app.fulldress.activity.MakeOrderFulldressAgreementActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.mine.activity.CertificationActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * 支付页面
 *
 * */
public class PayMallActivity extends BaseActivity {
    /**
     * Static, so it outlives any one instance; the success path, the back key and the title bar
     * each reset it to an empty string before finishing.
     */
    public static String order_subject = "";
    /**
     * Raised when the user confirms leaving the payment; onResume finishes an instance that sees
     * it, and onCreate clears it so a new instance starts fresh.
     */
    public static boolean isFinish = false;
    PayMallActivity context;
    private boolean type_order;
    private boolean is_buy;
    /**
     * Order type from the "type" extra, -1 when the extra is missing; 2 skips the leave dialog,
     * and pay_done sends 3 to the server as 1.
     */
    private int type;
    private String order_no;
    private int order_id;
    private String name;
    /**
     * Amount taken as an int straight from the extra; 0, which is also the default when the extra
     * is missing, makes onCreate finish at once.
     */
    private int pay_amount;
    private int reletOrBy;
    TextView type_name;
    ImageView select_weixin, select_zhifubao;
    /**
     * Counts pay_done requests in one polling run; 0 means the next call is the first one, so it
     * opens the progress dialog.
     */
    int num_overtime = 0;
    /**
     * Selected method: 0 for weixin, 1 for zhifubao; it starts at 1, so zhifubao is used unless
     * weixin is tapped.
     */
    private int payway = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mall);
        num_overtime = 0;
        isFinish = false;
        context = this;
        type_order = getIntent().getBooleanExtra("type_order", false);
        is_buy = getIntent().getBooleanExtra("is_buy", false);
        type = getIntent().getIntExtra("type", -1);
        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getIntExtra("order_id", -1);
        pay_amount = getIntent().getIntExtra("pay_amount", 0);
        name = getIntent().getStringExtra("name");
        // When no usable name was passed, the "order_subject" extra is shown instead, and that
        // extra may also be null.
        if (name == null || "".equals(name)) {
            String order_subject = getIntent().getStringExtra("order_subject");
            name = order_subject;
        }
        reletOrBy = getIntent().getIntExtra("reletOrBy", 0);
        // Returns before the title bar, views and click listener are set up, so with a zero amount
        // none of the views read in init are assigned.
        if (pay_amount == 0) {
            finish();
        } else {
            // order_no is later forwarded to PaymentResultsActivity, so a null becomes an empty
            // string.
            if (order_no == null) {
                order_no = "";
            }
            setTitleBar();
            init();
            setListener();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lets a leave that was confirmed while this screen was in the background close it when it
        // comes back to the foreground.
        if (isFinish) {
            finish();
        }
    }

    /**
     * 设置点击事件监听
     */
    private void setListener() {
        findViewById(R.id.topay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay(view);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void init() {
        type_name = (TextView) findViewById(R.id.type_name);
        select_weixin = (ImageView) findViewById(R.id.select_weixin);
        select_zhifubao = (ImageView) findViewById(R.id.select_zhifubao);
        Eutil.makeLog("pay_amount: " + pay_amount);
        // The int is turned into text before formatting; for example 1990 becomes "1990" and is
        // passed to Eutil.fenToyuan2 for display.
        String money = pay_amount + "";
        ((TextView) findViewById(R.id.pay_amount)).setText(Eutil.fenToyuan2(money));
        Eutil.makeLog("name:" + name + " ooo:" + order_subject);
        type_name.setText(name);
    }

    /**
     * 选择微信支付
     */
    public void weixin(View view) {
        Eutil.onEvent(context, "BTN_PAY_ORDER_SELECTOR");
        // Only the stored choice and the two indicator images change; to_pay reads payway after
        // the order check passes.
        payway = 0;
        select_weixin.setImageResource(R.mipmap.select_1);
        select_zhifubao.setImageResource(R.mipmap.select_0);
    }

    /**
     * 选择支付宝支付
     */
    public void zhifubao(View view) {
        Eutil.onEvent(context, "BTN_PAY_ORDER_SELECTOR");
        payway = 1;
        select_weixin.setImageResource(R.mipmap.select_0);
        select_zhifubao.setImageResource(R.mipmap.select_1);
    }

    /**
     * 提交支付
     */
    public void to_pay(View view) {
        Eutil.onEvent(context, "BTN_PAY_ORDER_GO_PAY_PLATFORM");
        //提交支付页面检测
        Eutil.show_base(dialog);
        NetworkDataHelp.getInstance().orderTesting(context, order_id, new NetworkDataHelp.OrderCheckListener() {
            @Override
            public void onCheck(boolean is, CheckBean checkBean) {
                // Only a passing check reaches a PayHelp call, which gets type and order_id as
                // strings.
                if (is) {
                    //查看类型
                    if (2 == type) {
                    }
                    if (payway == 0) {  //微信支付
                        PayHelp.getInstance().weixin_pay(context, type + "", order_id + "", new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                // what 1 means PayHelp reported success; num_overtime is reset so
                                // pay_done starts a fresh polling run and shows the dialog again.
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
                    } else if (payway == 1) {   //支付宝支付
                        PayHelp.getInstance().alipay(context, type + "", order_id + "", new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                // Same handling as the weixin handler, except that any what other
                                // than 0 and 1 shows the installation toast and leaves the dialog
                                // as it is.
                                if (1 == message.what) {
                                    num_overtime = 0;
                                    pay_done();
                                } else if (message.what == 0) {
                                    Eutil.makeLog("支付失败");
                                    pay_result(false);
                                    dialog.dismiss();
                                } else {
                                    ContentUtil.makeToast(context, "请检查支付宝安装情况");
                                }

                                return false;
                            }
                        }));
                    }
                } else {
                    // A failed check closes the dialog; the server's message is shown only when
                    // checkBean, its error and the message are all non-null.
                    Eutil.dismiss_base(dialog);
                    if (checkBean != null && checkBean.getError() != null && checkBean.getError().getMessage() != null) {
                        ContentUtil.makeToast(context, checkBean.getError().getMessage() + "");
                    }
                }
            }
        });

    }


    /**
     * 支付结果
     *
     * @param isSuccess 是否成功
     */
    private void pay_result(boolean isSuccess) {
        if (isSuccess) {
            // On success the order fields are copied into the PaymentResultsActivity intent with
            // is_mall set, and this screen finishes after starting it.
            NowAccompaniedFragment.isFromStart = true;
            Intent intent = new Intent(context, PaymentResultsActivity.class);
            intent.putExtra("isSuccess", isSuccess);
            intent.putExtra("order_no", order_no);
            intent.putExtra("pay_amount", pay_amount);
            intent.putExtra("order_id", order_id);
            intent.putExtra("type", type);
            intent.putExtra("name", name + "");
            intent.putExtra("reletOrBy", reletOrBy);
            intent.putExtra("is_mall", true);
            startActivity(intent);
            order_subject = "";
            finish();
        } else {
            // A failure only shows the toast; the screen stays open, so the user can try to pay
            // again.
            ToastUtil.showAnimErrorToast(context, "支付失败");
            if (2 == type) {
            }
        }
    }

    /**
     * 重新查询支付结果
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        // Created in a field initializer, so it is bound to the thread that builds the activity;
        // any message, whatever its what, calls pay_done again, which is how the 300 ms retries
        // loop.
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    /**
     * 支付完成，向服务器确认支付状态
     */
    private void pay_done() {
        // Only the first request of a run opens the dialog; the retries reuse it.
        if (num_overtime == 0) {
            Eutil.show_base(dialog);
        }
        num_overtime++;
        // Hashtable rejects null keys and values, so MyApplication.token must be set or put throws
        // NullPointerException.
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        // Type 3 is sent as 1 and other values pass through unchanged; for example 2 stays 2.
        map.put("type", type == 3 ? 1 : type);
        map.put("id", order_id);
        // A copy without the token is logged so the request can be traced.
        Map<String, Object> logMap = new Hashtable<>(map);
        logMap.remove("access_token");
        Eutil.makeLog(new Gson().toJson(logMap));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().payment_done(body).enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                dialog.dismiss();
                // Success needs both a 2xx response and a body status of "ok"; any other status
                // counts as not yet confirmed.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.dismiss_base(dialog);
                    Eutil.makeLog("支付成功");
                    ContentUtil.makeToast(context, "支付成功");
                    pay_result(true);
                    CertificationActivity.is_finish = true;
                } else if (response.isSuccessful()) {
                    // Trace: the first call makes num_overtime 1, and each non-"ok" reply
                    // schedules another call after 300 ms. The reply to the 31st request is the
                    // first with num_overtime above 30, so at most 31 requests and about 9 s of
                    // delays pass before it gives up.
                    if (num_overtime > 30) {
                        Eutil.dismiss_base(dialog);
                        pay_result(false);
                        Eutil.makeLog("支付失败");
                        new Eutil().showCenterDialogOne(context, "请求超时");
                    } else {
                        handler_pay.sendEmptyMessageDelayed(0, 300);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A transport or parsing failure ends polling at once, with no retry.
                dialog.dismiss();
                pay_result(false);
                Eutil.makeLog("支付失败");
                ContentUtil.makeToast(context, "支付失败");
            }
        });
    }

    /**
     * 捕捉返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true in both branches so the system does not finish the activity by itself; the
        // screen closes only through the explicit finish calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Type 2 leaves without asking.
            if (type == 2) {
                order_subject = "";
                finish();
            } else {
                Eutil.showCenterDialog2(context, "确认放弃付款?", "该订单30分钟后将被取消，请尽快完成支付", new Eutil.ButtonClickListener2() {
                    @Override
                    public void onButtonClick(boolean is) {
                        if (is) {
                            // -1 means no type extra arrived. For any other type except 2, the
                            // order screens are closed through Eutil.finish_order_activity and
                            // their static isFinish flags, and MyOrderActivity is opened with num
                            // 1.
                            if (type != 2 && type != -1) {
                                Eutil.finish_order_activity();
                                isFinish = true;
                                MakeOrderFulldressAgreementActivity.isFinish = true;
                                MakeOrderFulldressActivity.isFinish = true;
                                MakeOrderActivity.isFinish = true;
                                ShoppingCartActivity.isFinish = true;
                                ReletMakeOrderActivity.isFinish = true;
                                startActivity(new Intent(context, MyOrderActivity.class).putExtra("num", 1));
                            }
                            // Runs whenever the user confirms, even when the order screens were
                            // left alone, so this screen always closes after a confirmation.
                            order_subject = "";
                            finish();
                        }
                    }
                });
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("支付订单");
        // The title color comes from resources and the background is set to plain white.
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // 左侧点击
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_subject = "";
                finish();
            }
        });
        // Same leave logic as the back key in onKeyDown, and it also logs the BTN_PAY_ORDER_BACK
        // event first.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_PAY_ORDER_BACK");
                if (type == 2) {
                    order_subject = "";
                    finish();
                } else {
                    Eutil.showCenterDialog2(context, "确认放弃付款?", "该订单30分钟后将被取消，请尽快完成支付", new Eutil.ButtonClickListener2() {
                        @Override
                        public void onButtonClick(boolean is) {
                            if (is) {
                                if (type != 2 && type != -1) {
                                    Eutil.finish_order_activity();
                                    isFinish = true;
                                    MakeOrderFulldressAgreementActivity.isFinish = true;
                                    MakeOrderFulldressActivity.isFinish = true;
                                    MakeOrderActivity.isFinish = true;
                                    ShoppingCartActivity.isFinish = true;
                                    ReletMakeOrderActivity.isFinish = true;
                                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("num", 1));
                                }
                                order_subject = "";
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // type_name is handed to MemoryReleaseUtil together with the activity when the activity is
        // destroyed.
        MemoryReleaseUtil.memoryRelease(context, type_name);
    }
}
