/*
 * Maps a reply onto one of two bean types chosen by requestType and posts every outcome to the
 * default EventBus as an HttpResponseEvent tagged with that type. BaseHandler calls
 * parseBusinessData first and passes its result to onNetSuccess.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.bean.ByOrderBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BuyOrderHandler extends BaseHandler {
	/**
	 * Holds the last order bean parsed. Each successful parse replaces it, and a failed parse
	 * leaves the earlier value in place.
	 */
	private ByOrderBean byOrderBean;
	/**
	 * Holds the last settlement bean parsed, kept the same way as byOrderBean.
	 */
	private SettlenmentBean settlenmentBean;
	private int requestType;

	public BuyOrderHandler(int requestType) {
		super();
		this.requestType = requestType;
	}

	@Override
	public void onNetSuccess(Object dataBean) {
		// Posts code 200 with whatever parseBusinessData returned, null included.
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
		Gson gson = new Gson();
		try {
			// request type 51 answers with a settlement, all others with an order
			if(requestType == 51){
				// For example, requestType 51 with a valid body stores a SettlenmentBean here and
				// returns it.
				settlenmentBean = gson.fromJson(responseStr, SettlenmentBean.class);
				return settlenmentBean;
			}else{
				byOrderBean = gson.fromJson(responseStr, ByOrderBean.class);
				return byOrderBean;
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Reached only when Gson throws JsonSyntaxException, so malformed JSON still ends as a 200
		// event with a null bean.
		return null;
	}

}
