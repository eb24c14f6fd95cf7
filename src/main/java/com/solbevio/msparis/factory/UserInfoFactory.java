package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;
import com.solbevio.msparis.bean.User;

/**
 * Puts a whole User object under the key data; create returns the inherited parameters.
 */
public class UserInfoFactory extends BaseFactory {

	public void setUserInfo(User userinfo){
		mRequestParams.put("data", userinfo);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
