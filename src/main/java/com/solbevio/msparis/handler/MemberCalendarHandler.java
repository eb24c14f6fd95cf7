/*
 * Decodes a member calendar response into a MemberCalendarBean with Gson and sends the request's
 * success, network failure or business failure to EventBus subscribers as HttpResponseEvents. The
 * event's request type comes from the constructor's requestType.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.MemberCalendarBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MemberCalendarHandler extends BaseHandler {
    private int requestType;

    public MemberCalendarHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, msg));
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        // Business failures reuse the same event type as network failures, so subscribers tell
        // them apart only by the code and message carried.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        MemberCalendarBean bean = null;
        try {
            // A syntax error is printed and dropped, leaving bean null, so a malformed body
            // returns null instead of throwing.
            bean = gson.fromJson(responseStr, MemberCalendarBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
