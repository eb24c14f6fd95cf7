/*
 * Builds a settlement request from a checkout flag, a product list, a coupon and a shipping
 * address. Coupon and address are skipped when null or empty, so those keys are then absent.
 * create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.solbevio.msparis.bean.PostProdBean;

import java.util.ArrayList;

public class SettlementFactory extends BaseFactory {

	public void setCheckout(int _checkout) {
		String checkout = String.valueOf(_checkout);
		// String.valueOf of an int is never empty, so _checkout is put on every call, 0 included.
		if (!TextUtils.isEmpty(checkout)) {
			mRequestParams.put("_checkout", _checkout);
		}
	}

	public void setPrdList(ArrayList<PostProdBean> items) {
		// Gson turns the list into a JSON element tree, which is put under items.
		Gson gson = new Gson();
		mRequestParams.put("items", gson.toJsonTree(items));
	}
	
	public void setCoupon(String coupon_code){
		if(!TextUtils.isEmpty(coupon_code)){
			mRequestParams.put("coupon_code", coupon_code);
		}
	}
	
	public void setAddress(String shipping_address){
		if(!TextUtils.isEmpty(shipping_address)){
			mRequestParams.put("shipping_address", shipping_address);
		}
		
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
