/*
 * RequestParams subclass that re-declares getParamsList as public, passing straight to the parent,
 * so TXGetSignUtils can read the flattened name-value pairs.
 */
package com.mireno.frame.params;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TXRequestParams extends RequestParams{
	@Override
	public List<BasicNameValuePair> getParamsList() {
		return super.getParamsList();
	}
	private static final long serialVersionUID = 5671360502771940148L;

}
