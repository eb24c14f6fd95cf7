/*
 * Holds the mobile number that a verification code is requested for; create returns the inherited
 * parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetVercodeFactory extends BaseFactory {

	public void setMobile(String mobile) {
		mRequestParams.put("mobile", mobile);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
