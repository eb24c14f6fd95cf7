/*
 * Deserializes a user's month-card response into a MyMonthCardBean via Gson. Each of the three
 * callbacks publishes an HttpResponseEvent on the default EventBus under the requestType passed to
 * the constructor.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.MyMonthCardBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MyMonthCardHandler extends BaseHandler {
    private int requestType;

    public MyMonthCardHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // Success always uses code 200; the bean is forwarded as received.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, what, msg));
    }

    @Override
    public void onBusinessFailure(int failureCode, String failureMsg) {
        // Business failure codes share the event's status slot with network codes and with 200, so
        // the event type cannot tell them apart.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, failureCode, failureMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject jsonObj) {
        String responseStr = jsonObj.toString();
        TXDebug.o("responseStr----------->", responseStr);
        Gson gson = new Gson();
        MyMonthCardBean mouthCardBean = null;
        try {
            // If the body is not valid for MyMonthCardBean, the JsonSyntaxException is printed and
            // the method returns null.
            mouthCardBean = gson.fromJson(responseStr, MyMonthCardBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return mouthCardBean;
    }
}
