/*
 * Shows the shopping bag's list of items to buy: it fetches the cart over HTTP, lets the user tick
 * items one by one or all at once, keeps the selected total and a free-shipping hint current, and
 * submits the selected items for order confirmation. A load starts from onResume, lazyLoad or
 * pull-to-refresh through init. On success, init runs data_select (which stores bean and shows the
 * total), then init_dtata (which builds the adapter or shows the empty view), then setListener,
 * then updataCanToMake. The adapter is handed this fragment and the same bean, so bean,
 * isSelectAll and the views are shared state between them. to_make_order posts the selected items
 * and routes the reply by its status and error code.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.salesmall.NewSalesMallActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingBuyAdapter;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.activity.AuthenticationDialogActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBagBuyFragment extends BaseFragment implements View.OnClickListener {

	private View view;

	/**
	 * Always this fragment; it is handed to the adapter and used to refresh the order button.
	 */
	ShoppingBagBuyFragment fulldressFragment;
	ShoppingBuyAdapter adapter;
	/**
	 * Latest cart reply, replaced by data_select; the click handlers read it and expect its data
	 * to be present.
	 */
	public CartMallBean bean;
	/**
	 * Set true in onCreateView and cleared when any cart reply or failure arrives, so onResume and
	 * lazyLoad load only once per created view; later loads come from pull-to-refresh or error
	 * code 15093.
	 */
	public boolean isRefresh22 = false;
	/**
	 * Tracks the select_all icon, set through setIsSelectAll and reset to false on each successful
	 * load.
	 */
	boolean isSelectAll = false;

	TextView express_tip;
	PullToRefreshLunView refresh;

	View shopping_null;

	LinearLayout cart_content;

	TextView to_make_order;

	ListView shop_list;

	ImageView select_all;

	boolean isisVisible;

	TextView yuan;
	/**
	 * Passed to Rutil().getCoupon for the 15098 and 15099 error codes.
	 */
	private boolean isMain;

	public void setMain(boolean main) {
		isMain = main;
	}

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
	                         @android.support.annotation.Nullable Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_mall_bag, null);
		fulldressFragment = this;
		// Lets the first onResume or lazyLoad fetch the cart.
		isRefresh22 = true;
		ButterKnife.bind(this, view);
		Eutil.makeLog("onCreateView");
		setViews();
		return view;
	}

	/**
	 * The order button's click listener is not set here but in setListener, so that button only
	 * responds after a cart load has succeeded.
	 */
	private void setViews() {
		express_tip = (TextView) view.findViewById(R.id.express_tip);
		select_all = (ImageView) view.findViewById(R.id.select_all);
		select_all.setOnClickListener(this);
		to_make_order = (TextView) view.findViewById(R.id.to_make_order);
		Eutil.makeLog(view + "view");
		shopping_null = (View) view.findViewById(R.id.shopping_null);
		shopping_null.setOnClickListener(this);
		refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
		shop_list = (ListView) view.findViewById(R.id.shop_list);
		yuan = (TextView) view.findViewById(R.id.yuan);
		cart_content = (LinearLayout) view.findViewById(R.id.cart_content);
		refresh.setFocusable(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both conditions must hold: a logged-in user and a load still pending for this view.
		if (MyApplication.isLogin && isRefresh22) {
			init();
		}
	}

	/**
	 * Runs after every successful load, so pull-to-refresh and the order button are wired only
	 * once a cart has arrived.
	 */
	private void setListener() {
		view.findViewById(R.id.to_make_order).setOnClickListener(this);
		shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshLunView view) {
				init();
			}
		});
	}

	/**
	 * Only changes colours; whether a tap places an order is decided in to_make_order.
	 */
	private void setCanToMakeOrder(boolean isCan) {
		if (to_make_order != null && getActivity() != null) {
			if (isCan) {
				to_make_order.setTextColor(getActivity().getResources().getColor(R.color.white));
				to_make_order.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_color));
			} else {
				to_make_order.setTextColor(getActivity().getResources().getColor(R.color.xian));
				to_make_order.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_button));
			}
		}
	}

	/**
	 * Enables the button when at least one item has isSelect set, for example items [unselected,
	 * selected] gives true; with no bean or data it returns and the button keeps its old look.
	 */
	public void updataCanToMake() {
		if (bean != null && bean.getData() != null) {
			boolean isCan = false;
			// A null item list skips the loop, so the button is shown as disabled.
			for (int s = 0; bean.getData().getItems() != null && s < bean.getData().getItems().size(); s++) {
				if (bean.getData().getItems().get(s).isSelect) {
					isCan = true;
				}
			}
			fulldressFragment.setCanToMakeOrder(isCan);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shopping_null:// 逛一逛
				startActivity(new Intent(getActivity(), NewSalesMallActivity.class));
				break;
			case R.id.to_make_order:// 去下单
				Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_FULL_DRESS_GO_CONFIRM_ORDER");
				to_make_order();
				break;
			case R.id.select_all://全选
				// Toggles: clearing unselects every item, while selecting marks only items whose
				// status is 1, so items with any other status stay unticked.
				if (isSelectAll) {
					if (bean.getData().getItems() != null) {
						for (int i = 0; i < bean.getData().getItems().size(); i++) {
							bean.getData().getItems().get(i).isSelect = false;
						}
						adapter.updata(bean.getData().getItems());
					}
					// Recomputes and shows the money total from the updated selection flags.
					data_select(bean);
					setIsSelectAll(false);

				} else {
					if (bean.getData().getItems() != null) {
						for (int i = 0; i < bean.getData().getItems().size(); i++) {
							if (1 == bean.getData().getItems().get(i).getStatus()) {
								bean.getData().getItems().get(i).isSelect = true;
							}
						}
						adapter.updata(bean.getData().getItems());
					}
					data_select(bean);
					setIsSelectAll(true);
				}
				updataCanToMake();
				// Recounts the selected items and sums their sale_price for the shipping hint,
				// e.g. two selected at 5000 and 3000 give 2 and 8000.
				int num_select = 0;
				int money = 0;
				for (int k = 0; k < bean.getData().getItems().size(); k++) {
					if (bean.getData().getItems().get(k).isSelect) {
						num_select++;
						money += bean.getData().getItems().get(k).getSale_price();
					}
				}
				setExpressTip(num_select, money);
				break;
			default:
				break;
		}
	}

	public void setIsSelectAll(boolean isSelect) {
		if (isSelect) {
			select_all.setImageResource(R.mipmap.yc_cart_select_1);
			isSelectAll = true;
		} else {
			select_all.setImageResource(R.mipmap.yc_cart_select_0);
			isSelectAll = false;
		}
	}

	/**
	 * Thresholds come from the first item's express_count and express_price. If both are met, the
	 * tip is hidden. Otherwise it says how much more is needed, e.g. thresholds 3 and 10000 with
	 * num 1 and price 4000 give "2件" plus the formatted 6000 with "¥" and ".00" stripped, followed
	 * by "元". A null bean or data is caught and leaves the tip unchanged.
	 */
	public void setExpressTip(int num, int price) {
		try {
			if (num >= bean.getData().getItems().get(0).getExpress_count() &&
					price >= bean.getData().getItems().get(0).getExpress_price()) {
				express_tip.setText("");
				express_tip.setVisibility(View.GONE);
			} else {
				express_tip.setVisibility(View.VISIBLE);
				// Each missing part is left out once its threshold is reached, so the text can
				// name only the item count, only the amount, or both.
				express_tip.setText("再购买" + (num < bean.getData().getItems().get(0).getExpress_count() ?
						(bean.getData().getItems().get(0).getExpress_count() - num) + "件" : "")
						+ (price < bean.getData().getItems().get(0).getExpress_price() ?
						(Eutil.fenToyuan2((bean.getData().getItems().get(0).getExpress_price() - price) + ""))
								.replace("¥", "").replace(".00", "") + "元" : "")
						+ "免运费");
			}
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {

		}

	}

	@Override
	protected void lazyLoad() {
		Eutil.makeLog("lazyLoad");
		if (isRefresh22) {
			init();
		}
	}

	/**
	 * Sends the product_id and specification_key of each selected item. second_mode becomes 1 if
	 * any selected item has is_second_hand equal to 1. With nothing selected, it shows a toast and
	 * sends no request.
	 */
	private void to_make_order() {
		if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
			List<Plan_item_id> list = new ArrayList<>();
			int select_num = 0;
			int second_mode = 0;
			for (int i = 0; i < bean.getData().getItems().size(); i++) {
				if (bean.getData().getItems().get(i).isSelect) {
					list.add(new Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key()));
					select_num++;
					if (1 == bean.getData().getItems().get(i).getIs_second_hand()) {
						second_mode = 1;
					}
				}
			}
			if (select_num == 0) {
				ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
				return;
			}
			Eutil.show_base(dialog);
			// The other body fields are fixed: from "cart", mode "sale_limit" and consume_point
			// -1.
			Map<String, Object> map = new HashMap<>();
			map.put("access_token", MyApplication.token);
			map.put("order_item", list);
			map.put("from", "cart");
			map.put("mode", "sale_limit");
			map.put("second_mode", second_mode);
			map.put("consume_point", -1);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
			HttpServiceClient.getInstance().order_mall_confirm(body).enqueue(new Callback<ConfirmMallBean>() {
				@Override
				public void onResponse(Call<ConfirmMallBean> call, final Response<ConfirmMallBean> response) {
					Eutil.dismiss_base(dialog);
					// The whole confirmation reply is serialized with Gson and handed to
					// MakeMallBuyOrderActivity under its intent_key.
					if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && getActivity() != null) {
						Intent intent = new Intent(getActivity(), MakeMallBuyOrderActivity.class);
						intent.putExtra(MakeMallBuyOrderActivity.intent_key, new Gson().toJson(response.body()));
						startActivity(intent);

					} else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
						// Reloads the cart and then still falls into the code checks below; 15093
						// matches none of them, so it also ends in show_card_error.
						if (response.body().getError() != null && "15093".equals(response.body().getError().getCode())) {
							init();
						}
						// A reply with no error object throws here and is swallowed, so nothing is
						// shown.
						try {
							if ("11025".equals(response.body().getError().getCode())) {
								startActivityForResult(new Intent(getActivity(), AuthenticationDialogActivity.class),
										31);
								getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
							} else if ("15098".equals(response.body().getError().getCode())) {
								new Rutil().getCoupon(getActivity(), response.body().getError().getMessage(), response.body().getError().getContent(), isMain);
							} else if ("15099".equals(response.body().getError().getCode())) {
								new Rutil().getCoupon(getActivity(), response.body().getError().getMessage(), response.body().getError().getContent(), isMain);
							} else if ("15056".equals(response.body().getError().getCode())) {//未支付跳转
								// Offers to pay an unpaid order; the confirm button checks it
								// first.
								new Eutil().showCenterDialog(getActivity(), "", "" + response.body().getError().getMessage(), "去支付", "取消", new Eutil.ButtonClickListener() {
									@Override
									public void onButtonClick(boolean is) {
										if (is) {
											// PayActivity (type 3, with the order fields from the
											// check) opens only if orderTesting reports success
											// for the order id carried in the error data.
											NetworkDataHelp.getInstance().orderTesting(getActivity(), response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
												@Override
												public void onCheck(boolean is, CheckBean bean) {
													if (!is) {
														return;
													}
													getActivity().startActivity(new Intent(getActivity(), PayActivity.class)
															.putExtra("type", 3)
															.putExtra("name", bean.getData().getOrder_subject())
															.putExtra("order_id", bean.getData().getOrder_id())
															.putExtra("pay_amount", bean.getData().getPay_amount())
															.putExtra("order_no", bean.getData().getOrder_no())
															.putExtra("order_subject", bean.getData().getOrder_subject()));
												}
											});
										}
									}
								});
							} else {
								new Eutil().show_card_error(getActivity(), response.body().getError());
							}
						} catch (NullPointerException e) {

						}
					}
				}

				@Override
				public void onFailure(Call<ConfirmMallBean> call, Throwable t) {
					// A network failure only closes the progress dialog; the user gets no message.
					Eutil.dismiss_base(dialog);
				}
			});
		}

	}

	/**
	 * One entry of the order_item list, holding the product and the chosen specification.
	 */
	static class Plan_item_id {
		public Plan_item_id(int product_id, String specification_key) {
			this.product_id = product_id;
			this.specification_key = specification_key;
		}

		int product_id;
		String specification_key;
	}

	/**
	 * Expects bean to be set already by data_select. Each non-empty load builds a new adapter,
	 * clears select-all and computes the tip from zero items and zero money.
	 */
	private void init_dtata() {

		if (bean.getData() == null || bean.getData().getItems() == null
				|| bean.getData().getItems().size() == 0) {
			shopping_null.setVisibility(View.VISIBLE);
			cart_content.setVisibility(View.GONE);
		} else {
			shopping_null.setVisibility(View.GONE);
			cart_content.setVisibility(View.VISIBLE);
			// The adapter gets this fragment and bean so it can call back into the public update
			// methods.
			adapter = new ShoppingBuyAdapter(fulldressFragment, bean.getData().getItems(), cart_content,
					shopping_null, bean);
			adapter.setYuan(yuan);
			shop_list.setAdapter(adapter);
			setExpressTip(0, 0);
			select_all.setImageResource(R.mipmap.yc_cart_select_0);
			isSelectAll = false;

		}
	}

	/**
	 * Shows the progress dialog and requests the cart; both callbacks close the dialog, clear
	 * isRefresh22 and end any pull-to-refresh.
	 */
	public void init() {
		Eutil.show_base(dialog);
		HttpServiceClient.getInstance().cart_mall(MyApplication.token, 0).enqueue(new Callback<CartMallBean>() {
			@Override
			public void onResponse(Call<CartMallBean> call, Response<CartMallBean> response) {
				Eutil.dismiss_base(dialog);
				isRefresh22 = false;
				if (refresh != null) {
					refresh.onHeaderRefreshComplete();
				}
				// The order matters: data_select stores bean before init_dtata reads it, and
				// updataCanToMake reads the selection only after the list is rebuilt.
				if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
					data_select(response.body());
					init_dtata();
					setListener();
					updataCanToMake();
				} else if (response.isSuccessful()) {
					// A non-ok reply hides the list, keeps the old bean and shows the server's
					// error message.
					shopping_null.setVisibility(View.VISIBLE);
					cart_content.setVisibility(View.GONE);
					if (bean == null || bean.getData() == null || bean.getData().getItems() == null
							|| bean.getData().getItems().size() == 0) {
						shopping_null.setVisibility(View.VISIBLE);
					}
					new Eutil().showCenterDialogOne(getActivity(), "" + response.body().getError().getMessage());
				}
			}

			@Override
			public void onFailure(Call<CartMallBean> call, Throwable t) {
				// A failure shows the empty view without any message.
				Eutil.makeLog(String.valueOf(t.getMessage()));
				Eutil.dismiss_base(dialog);
				isRefresh22 = false;
				shopping_null.setVisibility(View.VISIBLE);
				cart_content.setVisibility(View.GONE);
				if (bean == null || bean.getData() == null || bean.getData().getItems() == null
						|| bean.getData().getItems().size() == 0) {

					shopping_null.setVisibility(View.VISIBLE);
				}
				if (refresh != null) {
					refresh.onHeaderRefreshComplete();
				}

			}
		});

	}

	/**
	 * Stores the bean and sums sale_price over the selected items. For example, selected 1990 and
	 * 10 give 2000, which is shown through Eutil.fenToyuan2("2000"); a zero sum shows "¥0.00". A
	 * null or empty cart shows the empty view but does not hide the content.
	 */
	public void data_select(CartMallBean cartBean) {
		this.bean = cartBean;
		if (bean != null && bean.getData() != null && bean.getData().getItems() != null
				&& bean.getData().getItems().size() != 0) {
			if (bean.getData().getItems().size() > 0) {
				int money = 0;
				for (int k = 0; k < bean.getData().getItems().size(); k++) {
					if (bean.getData().getItems().get(k).isSelect) {
						money += bean.getData().getItems().get(k).getSale_price();
					}
				}
				if (money == 0) {
					setMoney("¥0.00", "");
				} else {
					setMoney(Eutil.fenToyuan2(money + ""), "");
				}
			}
		} else {
			shopping_null.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the first argument is displayed; fen is ignored.
	 */
	public void setMoney(String yuan, String fen) {
		if (this.yuan != null) {
			this.yuan.setText(yuan + "");
		}
	}

	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isisVisible = isVisibleToUser;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the list and the last cart to MemoryReleaseUtil when the fragment is destroyed.
		MemoryReleaseUtil.memoryRelease(shop_list, bean);
	}
}
