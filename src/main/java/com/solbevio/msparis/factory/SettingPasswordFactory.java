/*
 * Carries the old and new passwords for a password change; create returns the inherited
 * parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class SettingPasswordFactory extends BaseFactory {

	public void setOldPassword(String old_password){
		mRequestParams.put("old_password", old_password);
	}
	
	/**
	 * setPassword fills the key new_password.
	 */
	public void setPassword(String new_password){
		mRequestParams.put("new_password", new_password);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
