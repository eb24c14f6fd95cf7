/*
 * Handles the payment requests, posting each callback's outcome as an HttpResponseEvent on the
 * default EventBus tagged with requestType. It is the only handler here whose parsing depends on
 * requestType: one value selects WxPayParamBean and every other value selects AlipayInfoBean.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.solbevio.msparis.bean.AlipayInfoBean;
import com.solbevio.msparis.bean.WxPayParamBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 支付  相关网络请求回调
 */

public class OrderPayHandler extends BaseHandler {
    /**
     * Besides tagging events, this value picks the bean type in parseBusinessData, so the wrong
     * value would parse the body into the wrong class.
     */
    private int requestType;

    public OrderPayHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));//网络请求成功
    }

    @Override
    public void onNetFailure(int what, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, msg));//网络请求失败
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));//接口返回失败
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();//解析网络请求返回数据
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        // Only the exact value 37 takes this branch. Any other value, for example 38, falls to the
        // AlipayInfoBean branch, even for requests that are not payments.
        if (requestType == 37) {//解析微信支付参数
            WxPayParamBean result = null;
            try {
                // Catches every Exception, not only JsonSyntaxException, so any Gson failure
                // returns null.
                result = gson.fromJson(responseStr, WxPayParamBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {//解析支付宝支付参数
            AlipayInfoBean alipayBean = null;
            try {
                // Same broad catch as above. On failure alipayBean stays null and null is
                // returned.
                alipayBean = gson.fromJson(responseStr, AlipayInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return alipayBean;
        }
    }
}
