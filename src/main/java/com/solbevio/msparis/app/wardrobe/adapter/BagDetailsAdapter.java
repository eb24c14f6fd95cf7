/*
 * Shows the items of one shopping plan as image tiles in a RecyclerView and lets the user delete
 * an item from the cart. Each tile loads its image with Glide, shows a delete button only when the
 * plan is in stock and valid, and marks invalid items. A confirmed delete posts a JSON request. On
 * an ok reply with data, the adapter drops the item and pushes the reply into
 * ShoppingDetailsDialog. On an ok reply without data, it resets cart mode and closes the product
 * details dialog. Both outcomes end in a "file_plane" broadcast.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.app.wardrobe.selfview.ShoppingDetailsDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 橱窗--->详情页--->我的购物车
 */
public class BagDetailsAdapter extends RecyclerView.Adapter<BagDetailsAdapter.ViewHolder> {
	private SweetAlertDialog dialog;// 提示框
	private Context mContext;
	private ShoppingPlansOneBean bean;
	// 在购物车中的话，得带一个规格标识进来，拿去删除用
	private String key;
	private String supName;
	private int product_id;//从详情点进来的商品id

	public BagDetailsAdapter(Context mContext, ShoppingPlansOneBean bean, int product_id, String key, String supName) {
		this.mContext = mContext;
		this.bean = bean;
		this.product_id = product_id;
		this.key = key;
		this.supName = supName;
		dialog = new SweetAlertDialog(mContext);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so the item root's layout params are not resolved against the
		// RecyclerView.
		View view = View.inflate(mContext, R.layout.item_dialog_bag_h, null);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// 设置图片
		Glide.with(MyApplication.getApp())
				.load(bean.getData().getItems().get(position).getImages())
				.fitCenter()
				.placeholder(R.mipmap.placeholder_find)
				.into(holder.itemDialogBagHIv);
		// The delete button depends on plan-level flags, so every tile in the plan shows or hides
		// it together; validIv below depends on each item's own flag.
		if (bean.getData().isNo_stock() || !bean.getData().isIs_valid()) {// 有缺货 || 无效则不显示删除
			holder.itemDialogBagHCloseiv.setVisibility(View.GONE);
		} else {
			holder.itemDialogBagHCloseiv.setVisibility(View.VISIBLE);
		}
		// 判断是否失效
		if (!bean.getData().getItems().get(position).isIs_valid()) {
			holder.validIv.setVisibility(View.VISIBLE);
		} else {
			holder.validIv.setVisibility(View.GONE);
		}
		holder.itemDialogBagHIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		holder.itemDialogBagHCloseiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				new AlertDialog(mContext).builder().setMsg("您确认要删除该美衣吗?")
						.setPositiveButton("确认", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each confirmed delete gets its own loading dialog, which is
								// cancelled in both onResponse and onFailure.
								final SweetAlertDialog loadingDialog = new SweetAlertDialog(mContext);
								loadingDialog.show();
								// 从购物车中删除该商品
								Map<String, Object> map = new HashMap<>();
								map.put("access_token", MyApplication.token);
								// The plan and item ids are read from bean when the user confirms,
								// using the position captured when this tile was bound.
								map.put("plan_id", bean.getData().getPlan_id());
								map.put("plan_item_id", bean.getData().getItems().get(position).getPlan_item_id());
								map.put("product_id", product_id);
								map.put("specification_key", key);
								//转换成json传给服务器
								RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
								// Retrofit runs the request asynchronously and on Android delivers
								// the callbacks on the main thread, which lets them update views
								// and dialogs.
								Call<PackageAddBean> call = HttpServiceClient.getInstance().delete_plans(body);
								call.enqueue(new Callback<PackageAddBean>() {
									@Override
									public void onResponse(Call<PackageAddBean> _call, Response<PackageAddBean> response) {
										loadingDialog.cancel();
										// A non-2xx reply only closes the loading dialog; no
										// message is shown.
										if(response.isSuccessful()){
											if ("ok".equals(response.body().getStatus())) {
												// The size is read before the item is removed below:
												// with 3 items the cart refresh keeps the plan id,
												// while with exactly 1 item, the one being deleted,
												// it passes 0.
												if (bean.getData().getItems().size() > 1) {
													// 只要删除了商品，都刷新购物车数量
													Eutil.refreshCart(1, bean.getData().getPlan_id());
												} else if (bean.getData().getItems().size() == 1) {
													// 刷新购物车
													Eutil.refreshCart(1, 0);
												}
												// A reply with data means the plan still exists. The
												// item is removed locally. The reply is serialised
												// and parsed as a ShoppingPlansOneBean so
												// ShoppingDetailsDialog can redraw from its static
												// bean.
												if (response.body().getData() != null) {
													bean.getData().getItems().remove(position);
													final String beanString = JsonUtil.toJson(response.body());
													ShoppingPlansOneBean beans = JsonUtil.fromJson(beanString, ShoppingPlansOneBean.class);
													ShoppingDetailsDialog.bean = beans;
													ShoppingDetailsDialog.initView();
													// The adapter keeps its own bean with the item
													// removed, not the parsed reply.
													notifyDataSetChanged();// 刷新当前数据
													// 这个地方注意，删除了一个，不是删除了该品牌下的商品
													sendIntent(false, bean.getData().getPlan_id(), beans.getData().is_full(), beanString, beans.getData().isGo_chose());
												} else {// 返回的数据为空
													// A reply without data treats the plan as gone: cart
													// mode is reset, a broadcast with isCheck true and
													// plan id 0 is sent, and the details dialog is
													// dismissed if it exists.
													new Rutil().setModeCart();
													sendIntent(true, 0, false, "", true);
													if (ProductDetailsActivity.detailsDialog != null) {
														ProductDetailsActivity.detailsDialog.dismiss();
													}
												}
											} else {
												ContentUtil.makeToast(mContext, "删除失败!");
											}
										}
									}
									@Override
									public void onFailure(Call<PackageAddBean> call, Throwable t) {
										// Network failures are only logged; the user sees no
										// message.
										loadingDialog.cancel();
										ContentUtil.makeLog("lzz", "detel:"+t.toString());
									}
								});
							}
						}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
			}
		});
	}

	// 更新数据
	public void initMerge(ShoppingPlansOneBean beans) {
		// Replaces the whole data set and redraws every tile.
		bean = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// bean, its data and its items list must all be non-null, because nothing here guards
		// them.
		return bean.getData().getItems().size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_dialogBagH_cancelIv)
		ImageView validIv;
		@BindView(R.id.item_dialogBagH_iv)
		ImageView itemDialogBagHIv;
		@BindView(R.id.item_dialogBagH_Closeiv)
		RelativeLayout itemDialogBagHCloseiv;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 发广播---详情
	 */
	private void sendIntent(boolean isCheck, int plan_id, boolean isFull, String beanString, boolean isGoChoose) {
		Intent intent = new Intent();
		intent.setAction("file_plane");
		intent.putExtra("type", 2);
		intent.putExtra("isCheck", isCheck);
		intent.putExtra("plan_id", plan_id);
		intent.putExtra("isFull", isFull);
		intent.putExtra("isGoChoose", isGoChoose);
		intent.putExtra("beanString", beanString);
		mContext.sendBroadcast(intent);
	}
}
