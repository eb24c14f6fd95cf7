/*
 * Holds the order_canonical_id whose details are requested; create returns the inherited
 * parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetOrderDetailsFactory extends BaseFactory {
	public void setOrderCanonicalId(String order_canonical_id) {
		mRequestParams.put("order_canonical_id", order_canonical_id);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}
}
