/*
 * Maps a reply body onto a BaseBean and posts each result to the default EventBus as an
 * HttpResponseEvent tagged with requestType. BaseHandler decides whether a parse, a business
 * failure or a network failure happens; each of those ends in one post.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class AppFeedbackHandler extends BaseHandler {

	/**
	 * Set once in the constructor and sent with every event, whatever the outcome.
	 */
	private int requestType;

	public AppFeedbackHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		EventBus.getDefault().post(
				new HttpResponseEvent(requestType,
						200,
						dataBean));
	}

	@Override
	public void onNetFailure(int errorCode, String errorMsg) {
		// Here errorCode is the HTTP status; onBusinessFailure passes the server's errcode through
		// the same constructor.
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
		TXDebug.o("responseStr----------->", responseStr);
		Gson gson = new Gson();
		BaseBean collectBean = null;
		try {
			// On JsonSyntaxException collectBean stays null, and BaseHandler still posts it with
			// code 200.
			collectBean = gson.fromJson(responseStr, BaseBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return collectBean;
	}
}
