/*
 * Pages through coupons: setPage and setType fill page and type, and create returns the inherited
 * parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetCouponFactory extends BaseFactory {

	public void setPage(int page) {
		mRequestParams.put("page", page);
	}
	
	public void setType(String type) {
		mRequestParams.put("type", type);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
