/*
 * Process-wide wrapper around one AsyncHttpClient: getInstance creates it on first use, the get,
 * post and delete methods forward to it, and the add methods set default headers that every later
 * request from that client carries. Timeout and headers are shared state, so set them before
 * sending the requests they should affect.
 */
package com.mireno.frame.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.HttpEntity;

public class TXHttpUtil {
	private static TXHttpUtil httpUtil;
	private AsyncHttpClient asyncHttpClient;

	private TXHttpUtil() {
		asyncHttpClient = new AsyncHttpClient();
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterward.
	 */
	public static TXHttpUtil getInstance() {
		if (httpUtil == null) {
			httpUtil = new TXHttpUtil();
		}
		return httpUtil;
	}

	public void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.get(url, params, responseHandler);
	}

	public void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.post(url, params, responseHandler);
	}

	public void delete(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.delete(url, params, responseHandler);
	}

	public void post(Context context, String url, HttpEntity entity,
			String contentType, AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.post(context, url, entity, contentType, responseHandler);
	}

	public AsyncHttpClient getAsyncHttpClient() {
		return asyncHttpClient;
	}

	/**
	 * Returns a new SyncHttpClient on each call, typed as AsyncHttpClient; it carries none of the
	 * headers or timeout set on the shared client.
	 */
	public AsyncHttpClient getSyncHttpClient() {
		return new SyncHttpClient();
	}

	/**
	 * Changes the shared client, so it applies to all later requests through this class.
	 */
	public void setTimout(int time) {
		asyncHttpClient.setTimeout(time);
	}

	public void addContentType(String content_type) {
		asyncHttpClient.addHeader("Content-Type", content_type);
	}

	public void addVersion(String version) {
		asyncHttpClient.addHeader("x-client-version", version);
	}

	public void addXUuid(String x_uuid) {
		asyncHttpClient.addHeader("x-uuid", x_uuid);
	}

	public void addChannelId(String x_channelId) {
		asyncHttpClient.addHeader("x-channelId", x_channelId);
	}
}
