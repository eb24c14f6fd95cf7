/*
 * Holds the product_sku whose details are requested; create returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetPrdDetailsFactory extends BaseFactory {
	public void setPrdSku(String product_sku) {
		mRequestParams.put("product_sku", product_sku);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
