/*
 * Gathers a mobile number and a content text under the keys mobile and content; create returns
 * those inherited parameters unchanged.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class AppFeedbackFactory extends BaseFactory {

	public void setMobile(String mobile){
		mRequestParams.put("mobile", mobile);
	}
	
	public void setContent(String content){
		mRequestParams.put("content", content);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
