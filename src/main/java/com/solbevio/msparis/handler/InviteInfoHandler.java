/*
 * Parses an invite-info response into an InviteInfoBean with Gson and reports each outcome as an
 * HttpResponseEvent on the default EventBus. All three callbacks tag their event with the
 * requestType given at construction, so one subscriber can tell which request an event answers.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.InviteInfoBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class InviteInfoHandler extends BaseHandler {
    /**
     * Set once in the constructor; it is the only state and is copied into every event this
     * handler posts.
     */
    private int requestType;

    public InviteInfoHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Success always carries the fixed code 200, and dataBean is handed on unchanged.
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
        InviteInfoBean productListBean = null;
        try {
            // If the text does not fit InviteInfoBean, Gson throws JsonSyntaxException, which is
            // printed and swallowed, so the method returns null.
            productListBean = gson.fromJson(responseStr, InviteInfoBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return productListBean;
    }
}
