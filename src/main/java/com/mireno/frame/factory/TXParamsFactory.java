/*
 * Contract for objects that build and return a RequestParams from create.
 */
package com.mireno.frame.factory;

import com.loopj.android.http.RequestParams;

public interface TXParamsFactory {
	public RequestParams create();
}
