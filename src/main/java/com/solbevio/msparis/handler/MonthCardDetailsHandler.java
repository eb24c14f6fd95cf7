/*
 * Parses a month-card details response into the same GoodsDetailsBean type that PrdDetailsHandler
 * uses, then posts each callback's outcome as an HttpResponseEvent on the default EventBus. The
 * request type comes from the constructor.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.GoodsDetailsBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MonthCardDetailsHandler extends BaseHandler {
    private int requestType;

    public MonthCardDetailsHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Posts with the fixed code 200 and the given dataBean. This handler does not inspect the
        // bean itself.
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
        // Declared as GoodsDetailsBean, so month-card and product detail replies must share one
        // JSON shape for the fields to fill.
        GoodsDetailsBean mouthCardBean = null;
        try {
            // When deserialization fails the exception is printed and null is returned.
            mouthCardBean = gson.fromJson(responseStr, GoodsDetailsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return mouthCardBean;
    }
}
