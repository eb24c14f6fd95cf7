/*
 * Parses an occasion-list response into an OccasionListBean and relays success, network failure
 * and business failure to EventBus subscribers as HttpResponseEvents. The events carry the
 * requestType supplied at construction.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.OccasionListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OccasionListHandler extends BaseHandler {
    private int requestType;

    public OccasionListHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Posts synchronously on the default EventBus with the fixed success code 200.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        // Network errors keep the caller's code, for example a timeout code passed as what,
        // instead of 200.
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
        OccasionListBean listBean = null;
        try {
            // On malformed JSON the JsonSyntaxException is caught and printed, and listBean stays
            // null.
            listBean = gson.fromJson(responseStr, OccasionListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listBean;
    }
}
