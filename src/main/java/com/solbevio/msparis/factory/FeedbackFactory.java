/*
 * Collects a category, a content text and an order id for a feedback request; each setter fills
 * one key, and create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class FeedbackFactory extends BaseFactory {
	public void setCategory(String categroy) {
		mRequestParams.put("category", categroy);
	}

	public void setContent(String content) {
		mRequestParams.put("content", content);
	}

	/**
	 * Despite its name, setId fills the key order_canonical_id.
	 */
	public void setId(String order_canonical_id) {
		mRequestParams.put("order_canonical_id", order_canonical_id);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}
}
