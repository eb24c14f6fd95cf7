/*
 * Pages through the shipping list by the page number; create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class MyShippingListFactory extends BaseFactory {

	public void setPage(int page) {
		mRequestParams.put("page", page);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
