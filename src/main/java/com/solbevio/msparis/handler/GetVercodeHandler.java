/*
 * Maps a reply onto a VercodeBean and reports each outcome as an HttpResponseEvent on the default
 * EventBus, tagged with requestType. BaseHandler calls parseBusinessData and then onNetSuccess for
 * accepted bodies, and it calls a failure method otherwise.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.VercodeBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取验证码
 *
 */
public class GetVercodeHandler extends BaseHandler {
	/**
	 * Request tag, fixed at construction and sent with every event.
	 */
	private int requestType;

	public GetVercodeHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// Code 200 is posted even when parsing returned null.
		EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
	}

	@Override
	public void onNetFailure(int errorCode, String errorMsg) {
		EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public void onBusinessFailure(int errorCode, String errorMsg) {
		// errorCode comes from the errcode field, not from the HTTP status.
		EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public Object parseBusinessData(JSONObject response) {
		String responseStr = response.toString();
		TXDebug.o("responseStr----------->", responseStr);
		Gson gson = new Gson();
		VercodeBean vercodeBean = null;
		try {
			// Malformed JSON is caught below, and the resulting null is still posted as a success.
			vercodeBean = gson.fromJson(responseStr, VercodeBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return vercodeBean;
	}

}
