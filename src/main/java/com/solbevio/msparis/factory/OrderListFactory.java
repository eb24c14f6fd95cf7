/*
 * Builds an order list query from page, state and type; create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class OrderListFactory extends BaseFactory {

	/**
	 * Every setPage call also adds include_sale_order as 1.
	 */
	public void setPage(int page) {
		mRequestParams.put("page", page);
		mRequestParams.put("include_sale_order", 1);
	}

	/**
	 * The argument named start fills the key state.
	 */
	public void setState(String start) {
		mRequestParams.put("state", start);
	}
	
	public void setType(String type){
		mRequestParams.put("type", type);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
