/*
 * Processes the password-setting response by parsing it into a SettingPasswordBean and
 * broadcasting results on the default EventBus. Every HttpResponseEvent carries the requestType
 * passed to the constructor. onNetSuccess pairs it with 200 and the bean, while onNetFailure and
 * onBusinessFailure pair it with the received error code and message.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.SettingPasswordBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SettingPasswordHandler extends BaseHandler {

	private int requestType;

	public SettingPasswordHandler(int requestType) {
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
		// The whole JSONObject is turned back into text so Gson can bind it, and that text is also
		// logged.
		String responseStr = response.toString();
		TXDebug.o("responseStr----------->", responseStr);
		// 解析为SettingPasswordBean对象
		Gson gson = new Gson();
		SettingPasswordBean settingtBean = null;
		try {
			settingtBean = gson.fromJson(responseStr, SettingPasswordBean.class);
		} catch (JsonSyntaxException e) {
			// A JsonSyntaxException is swallowed after printing, so the caller gets null.
			e.printStackTrace();
		}
		return settingtBean;
	}
}
