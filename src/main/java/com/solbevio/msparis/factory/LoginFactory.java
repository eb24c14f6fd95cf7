/*
 * Gathers mobile, verify_code and password for a login; each setter fills one key, and create
 * returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class LoginFactory extends BaseFactory {

	public void setMobile(String mobile) {
		mRequestParams.put("mobile", mobile);
	}

	public void setVerifyCode(String verify_code) {
		mRequestParams.put("verify_code", verify_code);
	}

	public void setPassword(String password) {
		mRequestParams.put("password", password); 
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
