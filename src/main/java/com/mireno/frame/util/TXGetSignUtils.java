/*
 * Builds a request signature from the parameters sorted by name and URL-encoded, joined with the
 * method and encoded URL, then passed through TXSHA1.encryptToSHA, TXXXTEA.encrypt with the key
 * bytes and TXBase64.encode.
 */
package com.mireno.frame.util;

import com.mireno.frame.params.TXRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class TXGetSignUtils {
	/**
	 * Orders pairs by name only; a null pair or null name compares equal to anything, and
	 * same-named pairs keep their order because Collections.sort is stable.
	 */
	private static Comparator<BasicNameValuePair> paramsCompre = new Comparator<BasicNameValuePair>() {
	    public int compare(BasicNameValuePair object1,
	                       BasicNameValuePair object2) {
	        if (object1 == null || object2 == null
	                || object1.getName() == null || object2.getName() == null) {
	            return 0;
	        }
	        return object1.getName().compareTo(object2.getName());
	    }
	};

	public static String getSign(String requestmode,String url,TXRequestParams parameter,String key)
	{
		String result;
		List<BasicNameValuePair> basicNameValuePairs = parameter.getParamsList();
		// Sorting makes the signature independent of the order in which parameters were added.
		Collections.sort(basicNameValuePairs, paramsCompre);
		String paramStr = URLEncodedUtils.format(basicNameValuePairs, HTTP.UTF_8);
		try {
			String str = TXSHA1.encryptToSHA(requestmode + "&" + URLEncoder.encode(url,"utf-8") + "&" + paramStr);
			// Both getBytes calls use the platform default charset.
			byte[] sig = TXXXTEA.encrypt(str.getBytes(), key.getBytes());
			result = TXBase64.encode(sig);
		} catch (UnsupportedEncodingException e) {
			// On failure the caller gets this fixed message string in place of a signature.
			result = "获取密文失败";
			e.printStackTrace();
		}
		return result;
	}
}
