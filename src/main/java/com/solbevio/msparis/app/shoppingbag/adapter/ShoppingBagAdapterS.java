/*
 * Reuses ShoppingBagAdapter's list logic but sends its page hooks to an OneShoppingBagFragmentS.
 * It passes null for the parent's two fragment arguments and overrides pageDialog, setPageBean and
 * refreshPage to use fragment_oneS instead. All three hooks dereference fragment_oneS, so the
 * fragment passed in as fragment_one must not be null.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;

import com.solbevio.msparis.app.commom.bean.DataBean.ItemsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.shoppingbag.fragment.OneShoppingBagFragmentS;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagDailyFragmentS;

import java.util.List;

/**
 * 衣袋（S 版页面 OneShoppingBagFragmentS）里的衣服列表，与 ShoppingBagAdapter 相同，
 * 只是挂在 ShoppingBagDailyFragmentS / OneShoppingBagFragmentS 上。
 */
public class ShoppingBagAdapterS extends ShoppingBagAdapter {

	ShoppingBagDailyFragmentS fragmentS;
	OneShoppingBagFragmentS fragment_oneS;

	public ShoppingBagAdapterS(Context context, List<ItemsBean> data, ShoppingPlansOneBean bean,
			ShoppingBagDailyFragmentS fragment, OneShoppingBagFragmentS fragment_one) {
		// Nulls go to the parent's fragment slots; the overridden hooks below stand in for them.
		super(context, data, bean, null, null);
		this.fragmentS = fragment;
		this.fragment_oneS = fragment_one;
	}

	@Override
	protected SweetAlertDialog pageDialog() {
		return fragment_oneS.dialog;
	}

	@Override
	protected void setPageBean(ShoppingPlansOneBean bean) {
		// Writes the new bean straight into the fragment's public field.
		fragment_oneS.bean = bean;
	}

	@Override
	protected void refreshPage() {
		// Uses the inherited bean, so bean and bean.getData() must both be non-null here.
		fragment_oneS.refresh_add_list(bean);
		fragment_oneS.setPriceText(bean.getData(), bean.getData().getPrice());
	}
}
