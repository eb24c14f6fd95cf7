/*
 * Handles the user-size response by binding the JSON to a UserSizeBean and broadcasting results on
 * the default EventBus. Every HttpResponseEvent carries requestType: success adds status 200 and
 * the parsed object, and failures add the incoming code and message.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.UserSizeBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取用户尺寸数据
 *
 */
public class UserSizeHandler extends BaseHandler {
    private int requestType;

    public UserSizeHandler(int requestType) {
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
        // 解析为UserSizeBean对象
        Gson gson = new Gson();
        // Starts from an empty bean rather than null, so if Gson throws, this empty instance is
        // what gets returned.
        UserSizeBean userSize = new UserSizeBean();
        try {
            // A successful parse replaces the empty default with Gson's result.
            userSize = gson.fromJson(responseStr,UserSizeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return userSize;
    }
}
