/*
 * Parses an order-details response into an OrderDetailsBean with Gson and posts each callback as
 * an HttpResponseEvent on the default EventBus, tagged with the constructor's requestType. Unlike
 * the other handlers, its network-failure callback also writes the code and message to the Android
 * log.
 */
package com.solbevio.msparis.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.OrderDetailsBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OrderDetailsHandler extends BaseHandler {
    private int requestType;

    public OrderDetailsHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object object) {
        // Success always carries code 200 together with the given object.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, object));
    }

    @Override
    public void onNetFailure(int what, String message) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, message));
        // Logs only after the event has been posted, so the log line appears even if no subscriber
        // handles it.
        Log.i("kevin", "errorCode" + what + "   errorMsg" + message);
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        // Starts as an empty OrderDetailsBean instead of null, so a parse failure returns that
        // empty bean, unlike the handlers that return null.
        OrderDetailsBean orderDetails = new OrderDetailsBean();
        try {
            // A JsonSyntaxException skips this assignment and the empty bean is kept.
            orderDetails = gson.fromJson(responseStr, OrderDetailsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return orderDetails;
    }
}
