/*
 * Maps a reply onto a BrandBean and turns every outcome into an HttpResponseEvent on the default
 * EventBus. BaseHandler calls parseBusinessData and then onNetSuccess for accepted bodies, and it
 * calls one of the failure methods otherwise.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.BrandBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BrandHandler extends BaseHandler {
	/**
	 * Request tag sent with every posted event.
	 */
	private int requestType;

	public BrandHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// Code 200 is posted together with whatever parseBusinessData returned, including null.
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, 200, dataBean));
	}

	@Override
	public void onNetFailure(int errorCode, String errorMsg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public void onBusinessFailure(int errorCode, String errorMsg) {
		// errorCode is the errcode from the body, already converted to an int by BaseHandler.
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public Object parseBusinessData(JSONObject response) {
		String responseStr = response.toString();
		TXDebug.o("responseStr----------->", responseStr);
		Gson gson = new Gson();
		BrandBean brandBean = null;
		try {
			// Mapping errors are caught below, which makes brandBean null.
			brandBean = gson.fromJson(responseStr, BrandBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return brandBean;
	}
}
