/*
 * Turns a collection-list response into a CollectProductBean with Gson and reports every callback
 * as an HttpResponseEvent on the default EventBus. The event carries the requestType set in the
 * constructor.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.CollectProductBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MyCollectHandler extends BaseHandler {
    private int requestType;

    public MyCollectHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // A fixed 200 marks success, so subscribers need not read a status from the bean.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        // The numeric what and the text msg pass straight into the event. The handler does not map
        // or rename them.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, msg));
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
        CollectProductBean productListBean = null;
        try {
            // Gson fills only the CollectProductBean fields whose names match the JSON keys. A
            // syntax error leaves the result null.
            productListBean = gson.fromJson(responseStr, CollectProductBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return productListBean;
    }
}
