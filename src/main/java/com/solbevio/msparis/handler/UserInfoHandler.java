/*
 * Handles the user-info response: it writes the raw JSON to a local cache file, then binds it to a
 * UserBean with Gson. Results go out on the default EventBus as HttpResponseEvents tagged with
 * requestType, with 200 for success and the received code and message for either failure.
 */
package com.solbevio.msparis.handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.bean.UserBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.mireno.frame.util.TXDebug;
import com.mireno.frame.util.TXFileUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class UserInfoHandler extends BaseHandler {
	
	private int requestType;
	
	public UserInfoHandler(int requestType){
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
		// 本地每次请求都保存一份数据到SD卡，掉用时根据ID
		TXFileUtils.saveStrToSD(Constants.CACHE_DIR, "-10010001", false, responseStr);
		Gson gson = new Gson();
		UserBean userBean = null;
		try {
			userBean = gson.fromJson(responseStr, UserBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return userBean;
	}
}
