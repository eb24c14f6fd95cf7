/*
 * Holds the product_sku of the shipping-list entry to delete; create returns the inherited
 * parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class DeleteMyShippingListFactory extends BaseFactory {

	public void setProductSku(String sku) {
		mRequestParams.put("product_sku", sku);
	}
	@Override
	public RequestParams create() {
		return mRequestParams;
	}
}
