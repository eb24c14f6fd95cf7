/*
 * Static helpers that send HTTP requests through the shared TXHttpUtil instance and hand the
 * response to a TXResultHandler. Before sending, each method attaches the app version ("android-"
 * plus the version name, e.g. "android-2.1"), the device serial number and the channel name, and
 * sets a 30 * 1000 timeout. The POST variants differ only in how the body is built: from a
 * JSONObject, a raw JSON string, the urlParams of a RequestParams, or a ready HttpEntity.
 */
package com.solbevio.msparis.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.mireno.frame.handler.TXResultHandler;
import com.mireno.frame.util.TXDebug;
import com.mireno.frame.util.TXHttpUtil;
import com.mireno.frame.util.TXSysInfoUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Has no fields; every method configures the object returned by TXHttpUtil.getInstance() and then
 * issues the request through it.
 */
public class RestManager {

	/**
	 * 请求获取数据
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param requestParams
	 *            请求参数
	 * @param handler
	 *            结果handler
	 */
	public static void requestRemoteData(Context context, String url, JSONObject requestParams, TXResultHandler handler) {
		// Unlike the String and RequestParams overloads, this one sets the timeout before the
		// headers and adds no content-type header, passing application/json only to post.
		TXHttpUtil.getInstance().setTimout(30 * 1000);
		// 添加应用版本，请求数据
		TXHttpUtil.getInstance().addVersion("android-" + AndroidUtil.getVersionName(context));
		// 添加设备序列号，请求数据
		TXHttpUtil.getInstance().addXUuid(TXSysInfoUtils.readTelephoneSerialNum(context));
		// 添加渠道，请求数据
		TXHttpUtil.getInstance().addChannelId(TXSysInfoUtils.getChannelName(context));
		HttpEntity entity = null;
		try {
			// toString() gives the compact JSON text, which is sent as UTF-8 bytes.
			byte[] body = requestParams.toString().getBytes("UTF-8");
			entity = new ByteArrayEntity(body);
		} catch (Exception e1) {
			// If encoding fails, entity stays null and post is still called with it.
			e1.printStackTrace();
		}
		TXHttpUtil.getInstance().post(context, url, entity, "application/json", handler);
	}

	/**
	 * 请求获取数据
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param paramJson
	 *            请求参数
	 * @param handler
	 *            结果handler
	 */
	public static void requestRemoteData(Context context, String url, String paramJson, TXResultHandler handler) {
		// Logs the url and the JSON string exactly as given, before any header setup.
		TXDebug.o("url---->", url);
		TXDebug.o("paramJson---->", paramJson);
		// 添加应用版本，请求数据
		TXHttpUtil.getInstance().addVersion("android-" + AndroidUtil.getVersionName(context));
		// 添加设备序列号，请求数据
		TXHttpUtil.getInstance().addXUuid(TXSysInfoUtils.readTelephoneSerialNum(context));
		// 添加渠道，请求数据
		TXHttpUtil.getInstance().addChannelId(TXSysInfoUtils.getChannelName(context));
		// 设置超时时长
		TXHttpUtil.getInstance().setTimout(30 * 1000);
		// 设置ContentType
		TXHttpUtil.getInstance().addContentType("application/json");
		HttpEntity entity = null;
		try {
			// The string is sent as-is without validation, so the caller must supply well-formed
			// JSON.
			byte[] body = paramJson.getBytes("UTF-8");
			entity = new ByteArrayEntity(body);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		TXHttpUtil.getInstance().post(context, url, entity, "application/json", handler);
	}

	/**
	 * 请求获取数据，以RequestParams中的urlParams作为JSON请求体
	 * 
	 * @param context
	 * @param url
	 * @param requestParams
	 * @param handler
	 */
	public static void requestRemoteData(Context context, String url, RequestParams requestParams, TXResultHandler handler) {
		// 添加应用版本，请求数据
		TXHttpUtil.getInstance().addVersion("android-" + AndroidUtil.getVersionName(context));
		// 添加设备序列号，请求数据
		TXHttpUtil.getInstance().addXUuid(TXSysInfoUtils.readTelephoneSerialNum(context));
		// 添加渠道，请求数据
		TXHttpUtil.getInstance().addChannelId(TXSysInfoUtils.getChannelName(context));
		// 设置超时时长
		TXHttpUtil.getInstance().setTimout(30 * 1000);
		// 设置ContentType
		TXHttpUtil.getInstance().addContentType("application/json");
		HttpEntity entity = null;
		try {
			// Gson serializes the RequestParams object field by field, and the body is then its
			// urlParams member read back as text; for example, params holding id=5 give
			// {"id":"5"}. If urlParams is absent, optString yields an empty string and the body is
			// empty.
			Gson gson = new Gson();
			String request = gson.toJson(requestParams);
			request = new JSONObject(request).optString("urlParams");
			TXDebug.o("requestParams_____________________>", request);
			byte[] body = request.getBytes("UTF-8");
			entity = new ByteArrayEntity(body);
		} catch (Exception e1) {
			// Any failure here, including the JSON re-read, leaves entity null while the post
			// below still runs.
			e1.printStackTrace();
		}
		TXDebug.o("url_____________________>", url);
		TXHttpUtil.getInstance().post(context, url, entity, "application/json", handler);
	}

	/**
	 * GET请求
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param handler
	 */
	public static void requestRemoteDataByGet(Context context, String url, RequestParams params, TXResultHandler handler) {
		// 添加应用版本，请求数据
		TXHttpUtil.getInstance().addVersion("android-" + AndroidUtil.getVersionName(context));
		// 添加设备序列号，请求数据
		TXHttpUtil.getInstance().addXUuid(TXSysInfoUtils.readTelephoneSerialNum(context));
		// 添加渠道，请求数据
		TXHttpUtil.getInstance().addChannelId(TXSysInfoUtils.getChannelName(context));
		// 设置超时时长
		TXHttpUtil.getInstance().setTimout(30 * 1000);
		// Dispatches the GET first, so the two log lines below run only after the request has been
		// handed off.
		TXHttpUtil.getInstance().get(url, params, handler);

		TXDebug.o("requestParams_____________________>", params.toString());
		TXDebug.o("url_____________________>", url);
	}

	/**
	 * 请求获取数据
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param entity
	 *            请求参数
	 * @param handler
	 *            结果handler
	 */
	public static void requestRemoteData(Context context, String url, HttpEntity entity, TXResultHandler handler) {
		// 添加应用版本，请求数据
		TXHttpUtil.getInstance().addVersion("android-" + AndroidUtil.getVersionName(context));
		// 添加设备序列号，请求数据
		TXHttpUtil.getInstance().addXUuid(TXSysInfoUtils.readTelephoneSerialNum(context));
		// 添加渠道，请求数据
		TXHttpUtil.getInstance().addChannelId(TXSysInfoUtils.getChannelName(context));
		// 设置超时时长
		TXHttpUtil.getInstance().setTimout(30 * 1000);
		// The caller's entity is posted unchanged, and this overload adds no content-type header.
		TXHttpUtil.getInstance().post(context, url, entity, "application/json", handler);
	}

}
