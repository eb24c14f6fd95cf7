/*
 * Handles a request whose reply needs only the fields of the shared BaseBean. It parses the body
 * with Gson and posts every result as an HttpResponseEvent tagged with requestType.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MakeTryOnHandler extends BaseHandler {
    private int requestType;

    public MakeTryOnHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Subscribers see 200 as the success code. Failures use the code passed to the failure
        // callbacks.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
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
        // Starts as null and stays null if fromJson throws, so callers of parseBusinessData must
        // handle a null result.
        BaseBean bean = null;
        try {
            // Only JsonSyntaxException is caught here; any other runtime exception from Gson
            // leaves this method.
            bean = gson.fromJson(responseStr, BaseBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
