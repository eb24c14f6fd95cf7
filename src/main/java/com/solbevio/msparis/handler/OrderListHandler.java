/*
 * Maps an order-list response to an OrderListBean with Gson and sends each callback's outcome to
 * EventBus subscribers as an HttpResponseEvent carrying the constructor's requestType.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OrderListHandler extends BaseHandler {
    private int requestType;

    public OrderListHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object object) {
        // A fixed 200 marks success. The object is passed on unchanged.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, object));
    }

    @Override
    public void onNetFailure(int what, String message) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, message));
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        // Business failures use the same event type as network failures, so subscribers branch on
        // the code.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        OrderListBean orderBean = null;
        try {
            // Bad JSON makes Gson throw JsonSyntaxException, which is printed, and null is
            // returned, so callers must check for null.
            orderBean = gson.fromJson(responseStr, OrderListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return orderBean;
    }
}
