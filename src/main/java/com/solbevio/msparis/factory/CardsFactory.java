/*
 * Collects pass_sku, delivery_date, coupon_code and an optional _checkout flag; each setter puts
 * one key into the inherited parameters, which create returns.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class CardsFactory extends BaseFactory{

	public void setSku(String pass_sku) {
		mRequestParams.put("pass_sku", pass_sku);
	}
	
	public void setDeliveryDate(String delivery_date) {
		mRequestParams.put("delivery_date", delivery_date);
	}

	public void setCouponCode(String coupon_code) {
		mRequestParams.put("coupon_code", coupon_code);
	}
	
	/**
	 * Takes no argument; _checkout is always sent as 1.
	 */
	public void setIsCheck(){
		mRequestParams.put("_checkout", 1);
	}
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
