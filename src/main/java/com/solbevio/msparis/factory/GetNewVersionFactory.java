/*
 * Version check request without parameters of its own; create returns the inherited set.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetNewVersionFactory extends BaseFactory {

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
