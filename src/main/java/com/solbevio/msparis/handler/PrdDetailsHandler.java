/*
 * Parses a product-details response into a GoodsDetailsBean with Gson and posts each callback's
 * outcome as an HttpResponseEvent on the default EventBus. The events carry the requestType passed
 * to the constructor.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.GoodsDetailsBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 类描述：商品详情 网络请求
 */

public class PrdDetailsHandler extends BaseHandler {
    private int requestType;

    public PrdDetailsHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Success is posted with code 200 and the given dataBean; the event does not check whether
        // the bean is null.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, msg));
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        // The business failure code and message pass through unchanged.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        GoodsDetailsBean goodsDetailsBean = null;
        try {
            // MonthCardDetailsHandler parses into this same GoodsDetailsBean type. A syntax error
            // here is printed and null is returned.
            goodsDetailsBean = gson.fromJson(responseStr, GoodsDetailsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return goodsDetailsBean;
    }
}
