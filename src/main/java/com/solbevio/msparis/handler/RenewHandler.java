/*
 * Handles a renewal response: parseBusinessData maps the JSON onto a RenewBean, and each callback
 * posts an HttpResponseEvent on the default EventBus tagged with requestType. Success uses the
 * fixed code 200 and the parsed object, and both failure paths forward the code and message they
 * receive.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.RenewBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class RenewHandler extends BaseHandler {

	private int requestType;

	public RenewHandler(int requestType) {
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
		// 解析为对象
		Gson gson = new Gson();
		RenewBean renew = null;
		try {
			renew = gson.fromJson(responseStr, RenewBean.class);
		} catch (JsonSyntaxException e) {
			// If Gson rejects the text, renew stays null and null is returned.
			e.printStackTrace();
		}
		return renew;
	}
}
