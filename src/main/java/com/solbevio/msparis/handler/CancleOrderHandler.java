/*
 * Maps a reply body onto a BaseBean and posts each outcome to the default EventBus as an
 * HttpResponseEvent tagged with requestType. BaseHandler decides which of the three callbacks
 * runs, and each callback does a single post.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CancleOrderHandler extends BaseHandler {

	/**
	 * Request tag, fixed at construction and sent with every event.
	 */
	private int requestType;
	

	public CancleOrderHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// Success is always reported as 200, even when the parsed bean is null.
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType,
						200,
						dataBean));
	}

	@Override
	public void onNetFailure(int errorCode, String errorMsg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public void onBusinessFailure(int errorCode, String errorMsg) {
		// errorCode comes from the body's errcode, not from the HTTP status.
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public Object parseBusinessData(JSONObject response) {
		String responseStr = response.toString();
		TXDebug.o("responseStr----------->", responseStr);
		Gson gson = new Gson();
		BaseBean collectBean = null;
		try {
			// On JsonSyntaxException collectBean stays null and is still posted as a success.
			collectBean = gson.fromJson(responseStr, BaseBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return collectBean;
	}

}
