/*
 * Puts a PostFiltBean object, not a string, under the key date; create returns the inherited
 * parameters holding it.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;
import com.solbevio.msparis.bean.PostFiltBean;

public class FastSelectiveProdFacotry extends BaseFactory {

	public void setFiltsFactor(PostFiltBean filtBean) {
		mRequestParams.put("date", filtBean);
	}
	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
