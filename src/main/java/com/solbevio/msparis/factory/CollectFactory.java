/*
 * Holds the product_sku for a collect request; create returns the inherited parameters with it.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class CollectFactory extends BaseFactory {
	
	public void setProductSku(String sku) {
		mRequestParams.put("product_sku", sku);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
