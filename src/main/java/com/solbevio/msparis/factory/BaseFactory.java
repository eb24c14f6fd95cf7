/*
 * Shared base for the request factories below: defines a comparator over name-value pairs and
 * builds request URLs by appending channel, version and token query parameters read from shared
 * storage.
 */
package com.solbevio.msparis.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.mireno.frame.factory.TXRequestFactory;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseFactory extends TXRequestFactory{
	/**
	 * Orders pairs alphabetically by name; when either pair or either name is null, the two count
	 * as equal.
	 */
	private static Comparator<BasicNameValuePair> paramsCompre = new Comparator<BasicNameValuePair>() {
		@Override
		public int compare(BasicNameValuePair lhs, BasicNameValuePair rhs) {
			if (lhs != null 
					&& rhs != null 
					&& lhs.getName() != null 
					&& rhs.getName() != null) {
				return lhs.getName().compareTo(rhs.getName());
			}
			return 0;
		}
	};
	

	/**
	 * 获取带参数的URL
	 * @param url
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public String getUrlWithQueryString(String url) {
		// A null or empty url yields null. Otherwise '?' is appended unconditionally, so the url
		// must not carry its own query. Without a saved token the url ends at ver=, followed by
		// the stored versionName or nothing.
		if (!TextUtils.isEmpty(url)) {
			String version = TXShareFileUtil.getInstance().getString("versionName", "");
			url += "?channel=app.android.msparis";
			url += "&ver="+version;

			String access_rtoken = TXShareFileUtil.getInstance().getString("access_rtoken", "");
			if(!access_rtoken.equals("")){
				url += "&access_token=" + access_rtoken;
			}
			
		} else {
			url = null;
		}
		return url;
	}
	

}
