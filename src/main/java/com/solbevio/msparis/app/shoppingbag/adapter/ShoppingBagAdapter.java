/*
 * Binds shopping-bag plan items to list rows and handles deleting them, or moving them to the
 * wishlist, from a row. getView fills each recycled row from data and wires its long-press, click
 * and delete listeners. Those listeners call delect, which confirms and then sends one of two
 * requests. A single-item delete then runs delect_refresh, which reloads the plan and pushes it
 * back through updata and into fragment_one. The data and bean fields are shared by all of these
 * steps, and fragment_one supplies the wait dialog that each request opens and closes.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.DataBean.ItemsBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.fragment.OneShoppingBagFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagDailyFragment;
import com.solbevio.msparis.app.wardrobe.selfview.EMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBagAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced as a whole by updata; getCount treats null as an empty list.
	 */
	public List<ItemsBean> data;
	/**
	 * The plan being shown: its plan_id goes into every reset and delete request, and it is
	 * replaced after a successful reload.
	 */
	ShoppingPlansOneBean bean;
	ShoppingBagDailyFragment fragment;
	/**
	 * Must be non-null before any delete runs, since pageDialog, setPageBean and refreshPage all
	 * use it.
	 */
	OneShoppingBagFragment fragment_one;

	public ShoppingBagAdapter(Context context, List<ItemsBean> data, ShoppingPlansOneBean bean,
			ShoppingBagDailyFragment fragment, OneShoppingBagFragment fragment_one) {
		this.context = context;
		this.data = data;
		this.bean = bean;
		this.fragment = fragment;
		this.fragment_one = fragment_one;
	}

	public List<ItemsBean> getData() {
		return this.data;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView never calls getView or getItem.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes data is non-null and position is below getCount, which the ListView only asks
		// for.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding is caught and ignored, so the row is returned with whatever
		// was bound before it.
		try {
			ViewHolder viewholder;
			// Inflates and tags a holder only for a new row; recycled rows reuse the holder stored
			// in their tag.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_shopbag_3_5, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			// Invalid items are dimmed, badged and deselected in the model itself, so their
			// selection is cleared every time they are drawn.
			if (!data.get(position).isIs_valid()) {
				viewholder.mengban.setAlpha(0.5f);
				viewholder.invalid.setVisibility(View.VISIBLE);
				data.get(position).isSelect = false;
			} else {
				viewholder.mengban.setAlpha(1f);
				viewholder.invalid.setVisibility(View.GONE);
			}

			// Reads isSelect after the invalid check, so an invalid item always shows the
			// unselected icon.
			if (data.get(position).isSelect) {
				viewholder.select.setImageResource(R.mipmap.select_1);
			} else {
				viewholder.select.setImageResource(R.mipmap.select_0);
			}

			// Loads through the application context, so the request is not tied to this adapter's
			// context; the suffix is appended to the image URL as given.
			Glide.with(MyApplication.getApp()).load(data.get(position).getImages() + "!plist2x").fitCenter()
					.into(viewholder.image);

			viewholder.name.setText((data.get(position)).getName());
			viewholder.brand.setText((data.get(position)).getBrand());
			viewholder.specification.setText((data.get(position)).getSpecification());
			viewholder.spu.setText((data.get(position)).spu);
			// Dots are shown twice: as the diamond image and as text, e.g. 3 dots gives "x 3".
			Eutil.showDiamonds(viewholder.zuanshi1, (data.get(position)).getDots());
			viewholder.sku_point.setText("x " + (data.get(position)).getDots());
			// Only type 2 shows the type badge; any other value hides it.
			if (2 == (data.get(position)).getType()) {
				viewholder.type.setVisibility(View.VISIBLE);
			} else {
				viewholder.type.setVisibility(View.GONE);
			}

			// 分期购价格显示&&是否显示分期购价格标识
			if (data.get(position).isIs_pay()) {
				viewholder.is_pay.setVisibility(View.VISIBLE);
				viewholder.product_price.setText(Eutil.fenToyuan2("" + data.get(position).getProduct_price()));
			} else {
				viewholder.is_pay.setVisibility(View.GONE);
				// Clearing the text stops a recycled row from keeping a price bound for an earlier
				// item.
				viewholder.product_price.setText("");
			}

			viewholder.content.setFocusable(true);
			// 长按item 事件
			viewholder.content.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Menu button 0 moves the item to the wishlist and button 1 deletes it, both
					// through delect; other values do nothing.
					new EMenuDialog(context, true, R.style.registDialog, R.layout.dialog_shop_bag,
							new EMenuDialog.ButtonClickListener() {
								@Override
								public void onButtonClick(int type) {
									if (type == 0) {
										// The wishlist add is sent only once the delete is confirmed.
										delect(position, type);
									} else if (type == 1) {
										delect(position, type);
									}
								}
							}).show();
					// Returning true consumes the long press, so the click listener below does not
					// also fire.
					return true;
				}
			});
			// Item 点击查看详情
			viewholder.content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_GO_DRESS_DETAIL");
					// The product id is sent as a string, along with the fixed arguments 1 and 10.
					Eutil.toProductDetailsActivity(1, "" + data.get(position).getProduct_id(), 10);
				}
			});
			viewholder.delect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's delete button always uses the plain delete (i == 1).
					delect(position, 1);
				}
			});
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * Replaces both list and plan, then redraws; delect_refresh calls it with the reloaded plan.
	 */
	public void updata(List<ItemsBean> list, ShoppingPlansOneBean bean) {
		this.data = list;
		this.bean = bean;
		notifyDataSetChanged();
	}

	/**
	 * i == 0 means move to wishlist and i == 1 means plain delete. On confirm, i == 0 also adds the
	 * item to the wishlist; otherwise it only changes the confirm and success wording.
	 */
	private void delect(final int postion, final int i) {
		// The cancel button has an empty listener, so it only closes the dialog.
		new AlertDialog(context).builder().setMsg(i == 0 ? "您确认要移入心愿单吗?" : "您确认要删除该美衣吗?").setPositiveButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (i == 0) {
					// The wishlist add is sent before the delete request and does not depend on
					// its result.
					Eutil.addWishList("" + data.get(postion).getProduct_id());
				}
				// Each path below dismisses this wait dialog on failure; the single-item success
				// path leaves it to delect_refresh.
				Eutil.show_base(pageDialog());
				// With exactly one item left, the whole plan is reset instead of deleting the
				// item, and the list is not reloaded here.
				if (data != null && data.size() == 1) {
					Map<String, Object> map = new HashMap<>();
					map.put("access_token", MyApplication.token);
					map.put("plan_id", bean.getData().getPlan_id());
					RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
							JsonUtil.toJson(map));
					HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
						@Override
						public void onResponse(Call<BaseBean> call, retrofit2.Response<BaseBean> response) {
							Eutil.dismiss_base(pageDialog());
							if (response.isSuccessful()) {
								// A non-ok status shows the server's error message; a failed HTTP
								// response only closes the wait dialog.
								if ("ok".equals(response.body().getStatus())) {
									// Records the deleted plan's id and a notice text in static
									// fields on ShoppingCartActivity for that screen to read.
									new Rutil().setModeCart();// 修改本地模式为购物车模式
									ShoppingCartActivity.delect_plan_id = bean.getData().getPlan_id();
									// The notice joins the formatted delivery date, the day count
									// from DateUtil.getTimeDifference between delivery and
									// send-back dates, and the region name.
									ShoppingCartActivity.delect_plan_TIP = "“" + Eutil.getStrTime8("" + bean.getData().getDelivery_date()) + "  "
											+ DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "天 "
											+ bean.getData().delivery_region_name + "”的衣袋已删除，无法返回到对应的凑单界面";
								} else {
									ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
								}
							}
						}

						@Override
						public void onFailure(Call<BaseBean> call, Throwable t) {
							Eutil.dismiss_base(pageDialog());
						}
					});
				} else {
					Map<String, Object> map = new HashMap<>();
					map.put("access_token", MyApplication.token);
					map.put("plan_id", bean.getData().getPlan_id());
					// Deleting one item needs both the plan id and that item's plan_item_id.
					map.put("plan_item_id", data.get(postion).getPlan_item_id());
					RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
							JsonUtil.toJson(map));
					HttpServiceClient.getInstance().delete_plans2(body).enqueue(new Callback<PackageAddBean>() {
						@Override
						public void onResponse(Call<PackageAddBean> call, retrofit2.Response<PackageAddBean> response) {
							// On success the wait dialog stays open until delect_refresh finishes
							// reloading.
							if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
								Eutil.refreshCart(1, bean.getData().getPlan_id());// 购物车删除衣服时，刷新购物车数量
								// Passes along whether this was a wishlist move, so the toast
								// after the reload uses matching wording.
								ShoppingBagAdapter.this.delect_refresh(i == 0);
							} else {

								Eutil.dismiss_base(pageDialog());
							}
						}

						@Override
						public void onFailure(Call<PackageAddBean> call, Throwable t) {
							Eutil.dismiss_base(pageDialog());
							ContentUtil.makeLog("lzz", "detel:" + t.toString());
						}
					});
				}

			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();

	}

	private void delect_refresh(final boolean isWish) {
		// Reloads the current plan by its id, passing two empty strings as the last arguments.
		HttpServiceClient.getInstance().plans_items2(MyApplication.token, bean.getData().getPlan_id(), "", "")
				.enqueue(new Callback<ShoppingPlansOneBean>() {
					@Override
					public void onResponse(Call<ShoppingPlansOneBean> call, retrofit2.Response<ShoppingPlansOneBean> response) {
						Eutil.dismiss_base(pageDialog());
						if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
							// The field must hold the new plan before refreshPage runs, because
							// refreshPage reads bean rather than the response.
							bean = response.body();
							// Keeps the fragment's copy of the plan in step with the adapter's.
							setPageBean(response.body());
							ContentUtil.makeToast(context, isWish ? "已移入心愿单" : "删除成功");
							updata(response.body().getData().getItems(), response.body());
							refreshPage();//更新凑单总金额

						}
					}

					@Override
					public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
						Eutil.dismiss_base(pageDialog());
					}
				});
	}

	/** 衣袋页的等待框 */
	protected SweetAlertDialog pageDialog() {
		// The wait dialog belongs to fragment_one, so the adapter shows and dismisses the same
		// dialog as the page.
		return fragment_one.dialog;
	}

	/** 衣袋页换成新取到的衣袋 */
	protected void setPageBean(ShoppingPlansOneBean bean) {
		fragment_one.bean = bean;
	}

	/** 衣袋页刷新凑单列表和总金额 */
	protected void refreshPage() {
		// Uses the bean field, so it reflects whatever plan delect_refresh stored just before.
		fragment_one.refresh_add_list(bean);
		fragment_one.setPriceText(bean.getData(),bean.getData().getPrice());
	}

	/**
	 * Caches each row's child views once per inflated row, so binding a recycled row skips
	 * findViewById.
	 */
	private class ViewHolder {
		TextView name;
		TextView brand;
		TextView specification;
		TextView spu;
		TextView sku_point;// sku积分

		RelativeLayout invalid;
		SimpleDraweeView image;
		private ImageView select;
		RelativeLayout content;
		View mengban;
		ImageView zuanshi1;
		View delect;
		ImageView type;
		View is_pay;
		TextView product_price;

		public ViewHolder(View view) {
			mengban = view.findViewById(R.id.mengban);
			invalid = (RelativeLayout) view.findViewById(R.id.invalid);
			name = (TextView) view.findViewById(R.id.name);
			brand = (TextView) view.findViewById(R.id.brand);
			specification = (TextView) view.findViewById(R.id.specification);
			image = (SimpleDraweeView) view.findViewById(R.id.image);
			select = (ImageView) view.findViewById(R.id.select);
			content = (RelativeLayout) view.findViewById(R.id.content);
			sku_point = (TextView) view.findViewById(R.id.sku_point);
			spu = (TextView) view.findViewById(R.id.spu);
			// The view with id zuanshi is held as zuanshi1 and passed to Eutil.showDiamonds.
			zuanshi1 = (ImageView) view.findViewById(R.id.zuanshi);
			delect = view.findViewById(R.id.delect);
			type = (ImageView) view.findViewById(R.id.type);
			is_pay = view.findViewById(R.id.is_pay);
			product_price = (TextView) view.findViewById(R.id.product_price);
		}
	}
}
