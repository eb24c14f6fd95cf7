/*
 * Maps a login response to a LoginBean through Gson and publishes success, network failure and
 * business failure as HttpResponseEvents on the default EventBus. Each event is tagged with the
 * constructor's requestType.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.LoginBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginHandler extends BaseHandler {
    private int requestType;

    public LoginHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        // Network failures forward the caller's code and message as they are, so what is not
        // forced to a fixed value as success is.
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
        LoginBean bean = null;
        try {
            // The JSONObject is turned back into a string first because Gson reads text here. Bad
            // JSON yields null, not an exception.
            bean = gson.fromJson(responseStr, LoginBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
