/*
 * Converts a shipping-list response into a ShippingListProductBean with Gson and posts each
 * callback's result as an HttpResponseEvent on the default EventBus. The events are tagged with
 * the constructor's requestType, which is never changed after construction.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.ShippingListProductBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MyShippingListHandler extends BaseHandler {
    private int requestType;

    public MyShippingListHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // The code is 200 here regardless of the bean's content; business errors arrive through
        // onBusinessFailure instead.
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
        // Remains null unless fromJson succeeds.
        ShippingListProductBean productListBean = null;
        try {
            // Gson reads the re-serialized JSONObject text. A syntax error is logged by
            // printStackTrace and swallowed, so null comes back.
            productListBean = gson.fromJson(responseStr, ShippingListProductBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return productListBean;
    }
}
