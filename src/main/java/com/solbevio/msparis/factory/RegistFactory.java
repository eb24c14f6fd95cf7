/*
 * Gathers mobile, verify_code, password and invite_code for registration; each setter fills one
 * key, and create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class RegistFactory extends BaseFactory {
	public void setMobile(String mobile) {
		mRequestParams.put("mobile", mobile);
	}

	public void setVerCode(String verify_code) {
		mRequestParams.put("verify_code", verify_code);
	}

	public void setPassword(String password) {
		mRequestParams.put("password", password);
	}

	public void setInviteCode(String invite_code) {
		mRequestParams.put("invite_code", invite_code);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
