/*
 * Carries an item id and a date for a renewal; create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class RenewFactory extends BaseFactory {

	/**
	 * Despite its name, setOrderId fills the key item_id.
	 */
	public void setOrderId(int item_id) {
		mRequestParams.put("item_id", item_id);
	}
	
	public void setDate(String date){
		mRequestParams.put("date", date);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
