/*
 * Builds a try-on request from a fixed category and a caller-supplied content text; create returns
 * the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class MakeTryOnFactory extends BaseFactory {

	/**
	 * Takes no argument and always puts the same fixed category string.
	 */
	public void setCategory() {
		mRequestParams.put("category", "shangmen");
	}

	public void setContnen(String content) {
		mRequestParams.put("content", content);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}
}
