/*
 * Builds a query for a product's fields from sku, size, rental_days and delivery_date, plus an
 * _add flag. Each setter puts into the inherited parameters, which create returns.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetFieldsFactory extends BaseFactory {
	
	public void setPrdSku(String sku){
		// Also puts _add as 0; the parameters keep one value per key, so a set_add call must come
		// after this one to send another value.
		mRequestParams.put("product_sku", sku);
		mRequestParams.put("_add", 0);
	}
	public void setSize(String size){
		mRequestParams.put("size", size);
	}
	public void setRentalDays(int rental_days){
		mRequestParams.put("rental_days", rental_days);
	}
	public void setDeliveryDate(String delivery_date){
		mRequestParams.put("delivery_date", delivery_date);
	}
	public void set_add(String _add){
		mRequestParams.put("_add",_add);
	}
	
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
