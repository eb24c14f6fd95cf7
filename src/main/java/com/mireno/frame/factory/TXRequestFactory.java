/*
 * Abstract request factory that leaves create to subclasses but gives each instance its own fresh
 * TXRequestParams at construction.
 */
package com.mireno.frame.factory;

import com.mireno.frame.params.TXRequestParams;

/**
 * 请求参数基类
 * 
 */
@SuppressWarnings("deprecation")
public abstract class TXRequestFactory implements TXParamsFactory {

	public TXRequestParams mRequestParams;

	public TXRequestFactory() {
		mRequestParams = new TXRequestParams();
	}
}
