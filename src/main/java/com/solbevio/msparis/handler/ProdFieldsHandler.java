/*
 * Parses a response into a ChangeFieldsBean with Gson and publishes success, network failure and
 * business failure as HttpResponseEvents on the default EventBus. The request type comes from the
 * constructor.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.ChangeFieldsBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ProdFieldsHandler extends BaseHandler {

    /**
     * Fixed at construction and copied into each event, so one instance should serve one kind of
     * request.
     */
    private int requestType;

    public ProdFieldsHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Posts with code 200; dataBean is forwarded unchanged.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what,String msg) {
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
        // The variable is named goodsDetailsBean but holds a ChangeFieldsBean.
        ChangeFieldsBean goodsDetailsBean = null;
        try {
            // A JsonSyntaxException leaves the result null. It is printed, not rethrown.
            goodsDetailsBean = gson.fromJson(responseStr, ChangeFieldsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return goodsDetailsBean;
    }
}
