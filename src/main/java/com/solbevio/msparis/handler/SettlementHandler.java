/*
 * Handles the settlement response: the JSON body is bound to a SettlenmentBean with Gson, and
 * outcomes are broadcast on the default EventBus. Each HttpResponseEvent reuses requestType so a
 * subscriber can tell request kinds apart. Success is reported as 200 with the bean, and failures
 * with the supplied code and message.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取结算
 */
public class SettlementHandler extends BaseHandler {

    /**
     * Set once in the constructor and never changed, so one instance reports for one request kind.
     */
    private int requestType;

    public SettlementHandler(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onNetSuccess(Object dataBean) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
    }

    @Override
    public void onNetFailure(int errorCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));
    }

    @Override
    public void onBusinessFailure(int errorCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));
    }

    @Override
    public Object parseBusinessData(JSONObject response) {
        String responseStr = response.toString();
        TXDebug.o("responseStr----------->", responseStr);
        // 解析为SettlenmentBean对象
        Gson gson = new Gson();
        SettlenmentBean settlenmentBean = null;
        try {
            settlenmentBean = gson.fromJson(responseStr, SettlenmentBean.class);
        } catch (JsonSyntaxException e) {
            // A parsing failure is only logged, so settlenmentBean remains null and that null is
            // the return value.
            e.printStackTrace();
        }
        return settlenmentBean;
    }
}
