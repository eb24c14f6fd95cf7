/*
 * Splits each reply from the TXResultHandler base into three outcomes. A body whose errcode is
 * missing, empty or "0" goes through parseBusinessData to onNetSuccess. Any other errcode goes to
 * onBusinessFailure with errmsg, and onFailure goes to onNetFailure.
 */
package com.solbevio.msparis.handler;

import com.mireno.frame.handler.TXResultHandler;

import org.json.JSONObject;

public abstract class BaseHandler extends TXResultHandler {
	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		// A null body triggers no callback at all.
		if (response != null) {
			String errcode = response.optString("errcode");
			// optString returns "" for a missing key, so such a reply counts as success. For
			// example, errcode "1001" instead calls onBusinessFailure(1001, errmsg).
			if (errcode == null || errcode.length() == 0 || "0".equals(errcode)) {
				Object rObj = parseBusinessData(response);
				onNetSuccess(rObj);
			} else {
				String errmsg = response.optString("errmsg");
				// If errcode is not numeric, Integer.parseInt throws here and no callback runs.
				onBusinessFailure(Integer.parseInt(errcode), errmsg);
			}
		}
	}

	public abstract void onNetSuccess(Object dataBean);

	public abstract Object parseBusinessData(JSONObject response);

	public abstract void onBusinessFailure(int errorCode, String errorMsg);

	public abstract void onNetFailure(int errorCode, String errorMsg);

	@Override
	public void onFailure(int statusCode, JSONObject errorResponse) {
		// errorResponse is never read; only the status code picks the message.
		String errMsg;
		if (statusCode == 401) {//未授权
			errMsg = "授权失败";
		} else {
			errMsg = "网络异常";
		}
		onNetFailure(statusCode, errMsg);
	}
}
