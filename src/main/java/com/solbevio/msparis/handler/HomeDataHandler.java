/*
 * Maps a reply onto a HomeData bean and reports every outcome as an HttpResponseEvent on the
 * default EventBus. BaseHandler passes accepted bodies through parseBusinessData into
 * onNetSuccess, and it routes other replies to the failure methods.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.HomeData;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HomeDataHandler extends BaseHandler {
	/**
	 * Request tag carried by every event.
	 */
	private int requestType;

	public HomeDataHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// The code is always 200 here, whether or not a bean was parsed.
		EventBus.getDefault().post(new HttpResponseEvent(requestType, 200, dataBean));
	}

	@Override
	public void onNetFailure(int errorCode, String errorMsg) {
		EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public void onBusinessFailure(int errorCode, String errorMsg) {
		// Receives the errcode as an int, together with errmsg, from the reply body.
		EventBus.getDefault().post(new HttpResponseEvent(requestType, errorCode, errorMsg));

	}

	@Override
	public Object parseBusinessData(JSONObject response) {
		String responseStr = response.toString();
		TXDebug.o("responseStr----------->", responseStr);
		Gson gson = new Gson();
		HomeData homeDataBean = null;
		try {
			// On JsonSyntaxException homeDataBean stays null and is posted as a success.
			homeDataBean = gson.fromJson(responseStr, HomeData.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return homeDataBean;
	}

}
