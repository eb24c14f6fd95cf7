/*
 * Brand request without parameters of its own; create returns the inherited set untouched.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class BrandFactory extends BaseFactory {

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
