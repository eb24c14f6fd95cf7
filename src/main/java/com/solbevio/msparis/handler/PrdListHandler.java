/*
 * Turns a product-list response into a ProductListBean and relays each callback to EventBus
 * subscribers as an HttpResponseEvent tagged with the constructor's requestType.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.ProductListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PrdListHandler extends BaseHandler {
    private int requestType;

    public PrdListHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        // The fixed success code 200 sets successes apart from the codes that the failure
        // callbacks forward.
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int what,String msg) {
        // The code and message are posted as given, without translation.
        EventBus.getDefault().post(new HttpResponseEvent(requestType,what, msg));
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
        ProductListBean listBean = null;
        try {
            // Only JsonSyntaxException is caught. In that case the stack trace is printed and
            // listBean, still null, is returned.
            listBean = gson.fromJson(responseStr, ProductListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listBean;
    }
}
