package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.PayInfoBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付：向后台要签名后的订单串，交给支付宝付款；结果发给页面的 handler：what 1 付款成功（还要页面向后台确认），
 * what 0 失败或取消。微信付款交给微信 SDK：没装微信、发不出去时回 0。芝麻信用的页面交给支付宝打开。
 */
public class PayHelp {
    private static PayHelp instance;

    /**
     * 支付宝付款成功的结果码
     */
    private static final String ALIPAY_SUCCESS = "9000";

    /**
     * 微信开放平台的 app id
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static synchronized PayHelp getInstance() {
        if (instance == null) {
            instance = new PayHelp();
        }
        return instance;
    }

    /**
     * 支付宝付款
     *
     * @param order_type 订单类型
     * @param order_id   订单 id
     */
    public void alipay(Activity activity, String order_type, String order_id, Handler handler) {
        sign(activity, "alipay", order_type, order_id, handler);
    }

    /**
     * 支付宝资金冻结（押金）
     */
    public void freezeCapital(Activity activity, String order_id, Handler handler) {
        sign(activity, "alipay_freeze", "deposit", order_id, handler);
    }

    /**
     * 微信付款：把订单交给微信（付款结果由微信回调）；没装微信或发不出去时回 what 0（未付款）
     */
    public void weixin_pay(Activity activity, String order_type, String order_id, Handler handler) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ContentUtil.makeToast(activity, "没有安装微信，请使用支付宝");
            send(handler, 0);
            return;
        }
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.extData = order_type + ":" + order_id;
        if (!api.sendReq(req)) {
            send(handler, 0);
        }
    }

    /**
     * 芝麻信用（免押租衣、免押金）：向后台要签好的芝麻信用页面，交给支付宝打开，在支付宝里确认（结果由页面回来时再查）
     *
     * @param order_type "rent" 租衣订单、"deposit" 押金
     */
    public void zhima(String order_type, String order_id) {
        sign(null, "zhima", order_type, order_id, null);
    }

    private void sign(final Activity activity, String pay_method, String order_type, String order_id, final Handler handler) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("pay_method", pay_method);
        map.put("order_type", order_type);
        map.put("order_id", order_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().pay_sign(body).enqueue(new Callback<PayInfoBean>() {
            @Override
            public void onResponse(Call<PayInfoBean> call, Response<PayInfoBean> response) {
                PayInfoBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null
                        && !TextUtils.isEmpty(bean.getData().getOrder_string())) {
                    if (activity == null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                                + Uri.encode(bean.getData().getOrder_string())));
                        MyApplication.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        payV2(activity, bean.getData().getOrder_string(), handler);
                    }
                } else {
                    if (bean != null && bean.getError() != null) {
                        ContentUtil.makeToast(MyApplication.getApp(), bean.getError().getMessage());
                    }
                    send(handler, 0);
                }
            }

            @Override
            public void onFailure(Call<PayInfoBean> call, Throwable t) {
                ContentUtil.makeToast(MyApplication.getApp(), "网络不给力，请稍后再试");
                send(handler, 0);
            }
        });
    }

    /**
     * 支付宝 SDK 要在子线程里调
     */
    private void payV2(final Activity activity, final String orderString, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                try {
                    result = new PayTask(activity).payV2(orderString, true);
                } catch (RuntimeException e) {
                    ContentUtil.makeLog("alipay", String.valueOf(e));
                    result = null;
                }
                send(handler, result != null && ALIPAY_SUCCESS.equals(result.get("resultStatus")) ? 1 : 0);
            }
        }).start();
    }

    private static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
