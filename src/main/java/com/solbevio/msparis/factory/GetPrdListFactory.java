/*
 * Builds a product list query from category, a title attribute and its value, filter selections,
 * sort order and page number. Each setter puts one key into the inherited parameters; unset keys
 * are simply absent when create returns them.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;
import com.solbevio.msparis.bean.PostFiltBean;

public class GetPrdListFactory extends BaseFactory {
	public void setCategory(String category) {
		mRequestParams.put("category", category);
	}

	public void setTitleProdattr(String title_prodattr) {
		mRequestParams.put("title_prodattr", title_prodattr);
	}

	public void setTitleProdattrValue(String title_prodattr_value) {
		mRequestParams.put("title_prodattr_value", title_prodattr_value);
	}

	/**
	 * The PostFilt object goes in as an object, not a string, under the key selections.
	 */
	public void setPostFilt(PostFiltBean.PostFilt filtBean) {
		mRequestParams.put("selections", filtBean);
	}

	/**
	 * 给排序方式传值
	 * 
	 * @param sort
	 */
	public void setSort(String sort) {
		mRequestParams.put("sort", sort);
	}

	public void setPage(int page) {
		mRequestParams.put("page", page);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}
}
