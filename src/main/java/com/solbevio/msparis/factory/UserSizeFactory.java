package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

/**
 * Carries height and weight as ints under those keys; create returns the inherited parameters.
 */
public class UserSizeFactory extends BaseFactory {

	public void setUserHeight(int height){
		mRequestParams.put("height", height);
	}
	
	public void setUserWeight(int weight){
		mRequestParams.put("weight", weight);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}
	
}
