/*
 * Maps a server reply onto a BaseBean and reports every outcome as an HttpResponseEvent on the
 * default EventBus. BaseHandler calls parseBusinessData first and then hands its result to
 * onNetSuccess.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class AddToShopOrderHandler extends BaseHandler {
	/**
	 * Tag copied into every event this handler posts, so subscribers can match the event to its
	 * request.
	 */
	private int requestType;

	public AddToShopOrderHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// The fixed 200 marks success even when parseBusinessData returned null.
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
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public Object parseBusinessData(JSONObject response) {
		String responseStr = response.toString();
		Gson gson = new Gson();
		BaseBean addTosShopOrder = null;
		try {
			// Malformed JSON is caught below and leaves null, so a 200 event with a null bean is
			// still posted.
			addTosShopOrder = gson.fromJson(responseStr, BaseBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return addTosShopOrder;
	}

}
