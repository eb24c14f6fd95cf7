/*
 * Feeds a two-column list of recently browsed products to an AdapterView, with one row view per
 * bean in the public data list. getView reuses rows through a ViewHolder kept as the view's tag.
 * It then sets border lines by position, price views by mode id, and the heart icon from
 * is_favorite. Tapping the heart records zan_position, calls dianzan, flips is_favorite at once
 * and redraws. A failed or non-ok reply flips the flag back. updata swaps the list, and callbacks
 * index into whatever list data holds when they run.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.BrowseRecordBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 浏览记录适配器
 */
public class BrowseRecordSkuAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and to log the analytics event when a cover is tapped.
	 */
	private Context context;
	/**
	 * Public and replaced by updata; getCount treats null as empty, but getItem and getView assume
	 * a non-null list.
	 */
	public List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> data;
	/**
	 * Index of the row whose heart was last tapped, or -1 before any tap; it is never cleared, so
	 * each later rebind of that row replays the animation.
	 */
	private int zan_position = -1;

	public BrowseRecordSkuAdapter(Context context,
			List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an item's id changes when the list changes.
		return position;
	}

	/**
	 * ImageView.setAlpha(int), used below, is deprecated, and this annotation silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder = null;

		// A fresh row is inflated without a parent and gets a ViewHolder as its tag, while a
		// recycled row reads its holder back; every branch below must therefore set each view it
		// may have changed for another item.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_product_brand,
					null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		/*******************************
		 * ****控制左右条目的显示************************************
		 ***********************************************************************/
		// 奇数条时最后一条不显示边框
		if (data.size() == position + 1 && data.size() % 2 == 1) {
			// Together this branch and the next hide all four borders on the last item for either
			// parity of the count. Example with 4 items: position 3 hides all, position 2 (size -
			// 2) shows only the top-right line, position 0 shows the top line and bottom-left, and
			// position 1 shows only bottom-right. With 2 items, position 0 matches the size - 2
			// case first, so it gets no top line.
			viewholder.getTopRightView.setVisibility(View.GONE);
			viewholder.TopView.setVisibility(View.GONE);
			viewholder.getBottomRightView.setVisibility(View.GONE);
			viewholder.getGetBottomLeftView.setVisibility(View.GONE);
		}
		// 偶数条时最后一条不显示边框
		else if (data.size() % 2 == 0 && data.size() == position + 1) {
			viewholder.getTopRightView.setVisibility(View.GONE);
			viewholder.TopView.setVisibility(View.GONE);
			viewholder.getBottomRightView.setVisibility(View.GONE);
			viewholder.getGetBottomLeftView.setVisibility(View.GONE);
		}

		// 最后一条前面那条显示右边边框
		else if (data.size() % 2 == 0 && position == data.size() - 2) {
			// Reached only for an even count, and it takes precedence over the even-position
			// branch, so this item shows neither the top line nor the bottom-left one.
			viewholder.getTopRightView.setVisibility(View.VISIBLE);
			viewholder.TopView.setVisibility(View.GONE);
			viewholder.getBottomRightView.setVisibility(View.GONE);
			viewholder.getGetBottomLeftView.setVisibility(View.GONE);
		}

		// 左边全部显示右边边框
		else if (position % 2 == 0) {
			// Only position 0 shows the top line; other even positions show the top-right line
			// instead. Example with 5 items: position 2 gets top-right and bottom-left, while
			// position 4 is last and gets none.
			if (position == 0) {
				// 显示顶部的边框
				viewholder.getTopRightView.setVisibility(View.GONE);
				viewholder.TopView.setVisibility(View.VISIBLE);
			} else {
				viewholder.getTopRightView.setVisibility(View.VISIBLE);
				viewholder.TopView.setVisibility(View.GONE);
			}
			viewholder.getBottomRightView.setVisibility(View.GONE);
			viewholder.getGetBottomLeftView.setVisibility(View.VISIBLE);
		}
		// 右边全部都显示左边边框
		else {
			// Odd positions that are neither last nor second to last show only the bottom-right
			// line.
			viewholder.getTopRightView.setVisibility(View.GONE);
			viewholder.TopView.setVisibility(View.GONE);
			viewholder.getBottomRightView.setVisibility(View.VISIBLE);
			viewholder.getGetBottomLeftView.setVisibility(View.GONE);
		}

		if (data.get(position).getLimit_tag() != null
				&& !"".equals(data.get(position).getLimit_tag())) {
			viewholder.limit_tag_layout.setVisibility(View.VISIBLE);
			// The tag is broken into lines of two characters, so a six-character tag becomes three
			// lines. Any length other than 2, 4 or 6 leaves the text empty while the layout stays
			// visible.
			String string = "";
			int length = data.get(position).getLimit_tag().length();
			String msg = data.get(position).getLimit_tag();
			ContentUtil.makeLog("lzz", "length:" + length);
			if (length == 2) {
				string = msg;
			} else if (length == 4) {
				string = msg.substring(0, 2) + "\n" + msg.substring(2, 4);
			} else if (length == 6) {
				string = msg.substring(0, 2) + "\n" + msg.substring(2, 4)
						+ "\n" + msg.substring(4, 6);
			}
			viewholder.limit_tag.setText(string);
		} else {
			viewholder.limit_tag_layout.setVisibility(View.GONE);
		}

		// Mode 1 shows the diamonds and "x" plus the dots count, with the market price blank for
		// type id 1. Mode 2 shows the rental price followed by "/" and the day count. Prices go to
		// Eutil.fenToyuan as strings of the stored value. Other mode ids touch none of these
		// views, so a recycled row keeps the previous item's price text.
		if (1 == data.get(position).getMode_id()) {
			viewholder.type_richang.setVisibility(View.VISIBLE);
			viewholder.type_lifu.setVisibility(View.GONE);
			Eutil.showDiamonds(viewholder.zuanshi,
					data.get(position).getDots());
			viewholder.dots.setText("x" + data.get(position).getDots());
			viewholder.market_price
					.setText(data.get(position).getType_id() == 1 ? ""
							: "参考价:"
									+ Eutil.fenToyuan(""
											+ data.get(position)
													.getMarket_price()));
		} else if (2 == data.get(position).getMode_id()) {
			viewholder.type_richang.setVisibility(View.GONE);
			viewholder.type_lifu.setVisibility(View.VISIBLE);
			viewholder.rental_price.setText(Eutil.fenToyuan(""
					+ data.get(position).getRental_price())
					+ "/"
					+ data.get(position).getRental_limit_days() + "天");
			viewholder.market_price.setText("参考价:"
					+ Eutil.fenToyuan(""
							+ data.get(position).getMarket_price()));
		}

		// The view held in brand receives the item name, and the view held in name receives the
		// brand.
		viewholder.brand.setText(data.get(position).getName());
		viewholder.name.setText(data.get(position).getBrand());
		viewholder.size.setText(data.get(position).getShow_specifications());

		// setAlpha(int) takes 0 to 255, so 55 dims a disabled item's cover and 220 shows it nearly
		// opaque. Enabled values other than 0 and 1 leave both views as the recycled row had them.
		if (data.get(position).getEnabled() == 0) {
			viewholder.enabled.setVisibility(View.VISIBLE);
			viewholder.sku_img.setAlpha(55);
		} else if (data.get(position).getEnabled() == 1) {
			viewholder.enabled.setVisibility(View.GONE);
			viewholder.sku_img.setAlpha(220);
		}

		// Hidden first so a recycled row cannot keep it shown; only type id 2 in mode 1 shows it.
		viewholder.type_id.setVisibility(View.GONE);
		if (data.get(position).getType_id() == 1) {
			viewholder.type_id.setVisibility(View.GONE);
		} else if (data.get(position).getType_id() == 2) {
			if (1 == data.get(position).getMode_id()) {
				viewholder.type_id.setVisibility(View.VISIBLE);
			}
		}

		// Any value other than 0 counts as favorited here.
		if (data.get(position).is_favorite == 0) {
			viewholder.zan.setImageResource(R.mipmap.icon_no);
		} else {
			viewholder.zan.setImageResource(R.mipmap.icon_yes);
		}

		// After a tap, notifyDataSetChanged rebinds every visible row, and only the tapped one
		// animates.
		if (zan_position == position) {
			Eutil.toBigThenSmallAnimation(viewholder.zan);
		}

		viewholder.zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zan_position = position;
				// dianzan must run before the flip below, because it reads is_favorite to choose
				// between adding and removing, and its callbacks flip the flag back on failure.
				// The redraw then shows the new icon before the server answers.
				dianzan(position,
						data.get(position).getId() + "");
				if (1 == data.get(position).is_favorite) {
					data.get(position).is_favorite = 0;

				} else {
					data.get(position).is_favorite = 1;

				}
				notifyDataSetChanged();
			}
		});

		// 设置商品封面,利用facebook
		ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position)
				.getCover_image(), -1);

		viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the analytics event, then opens product details with the mode, the id as a
				// string and the constant 17.
				Eutil.onEvent(context,
						"BTN_MY_RECENTLY_VIEWED_GO_DRESS_DETAIL");
				Eutil.toProductDetailsActivity(data.get(position).getMode_id(),
						data.get(position).getId() + "", 17);
			}
		});

		return convertView;
	}

	/**
	 * Holds each row's subviews, looked up once at inflation. Of the four border fields,
	 * getTopRightView maps to item_sku_RightView and TopView to item_sku_RightTopView.
	 */
	private class ViewHolder {
		View getTopRightView;// 右边
		View TopView;// 右边
		View getBottomRightView;// 左边
		View getGetBottomLeftView;// 底部

		TextView brand;
		private SimpleDraweeView sku_img;
		ImageView zan;
		TextView name;
		TextView size;
		ImageView enabled;
		ImageView type_id;
		TextView limit_tag;
		RelativeLayout limit_tag_layout;

		View type_richang;
		View type_lifu;
		TextView rental_price;
		TextView market_price;
		TextView dots;
		ImageView zuanshi;

		public ViewHolder(View view) {
			brand = (TextView) view.findViewById(R.id.brand);
			sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
			zan = (ImageView) view.findViewById(R.id.zan);
			name = (TextView) view.findViewById(R.id.name);
			size = (TextView) view.findViewById(R.id.size);
			enabled = (ImageView) view.findViewById(R.id.enabled);
			type_id = (ImageView) view.findViewById(R.id.type_id);
			limit_tag = (TextView) view.findViewById(R.id.limit_tag);
			limit_tag_layout = (RelativeLayout) view
					.findViewById(R.id.limit_tag_layout);

			getGetBottomLeftView = view
					.findViewById(R.id.item_sku_BottomLeftView);
			getBottomRightView = view
					.findViewById(R.id.item_sku_BottomRightView);
			getTopRightView = view.findViewById(R.id.item_sku_RightView);
			TopView = view.findViewById(R.id.item_sku_RightTopView);

			// 价格
			type_richang = view.findViewById(R.id.type_richang);
			type_lifu = view.findViewById(R.id.type_lifu);
			rental_price = (TextView) view.findViewById(R.id.rental_price);
			market_price = (TextView) view.findViewById(R.id.market_price);
			dots = (TextView) view.findViewById(R.id.dots);
			zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
		}
	}

	/**
	 * 点赞操作
	 */
	private void dianzan(int position, final String id) {
		// 赞
		Map<String, String> map = new Hashtable<String, String>();
		// Hashtable rejects null values, so a null MyApplication.token throws NullPointerException
		// here before any request is sent. Gson then serializes the two entries into a JSON object
		// body.
		map.put("access_token", MyApplication.token);
		map.put("id", id);
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				new Gson().toJson(map));
		// is_favorite still holds the value from before the tap, so 0 selects the add request and
		// anything else selects the remove request.
		if (data.get(position).is_favorite == 0) {
			HttpServiceClient.getInstance().to_wish(body)
					.enqueue(new Callback<BaseBean>() {
						@Override
						public void onResponse(Call<BaseBean> call,
								Response<BaseBean> response) {
							// The short-circuit reads body() only for a successful response. An
							// HTTP error or a status other than "ok" restores the flag by flipping
							// it again. The callback looks up data.get(position) when it runs, so
							// it acts on whatever item sits at that index at that time.
							if (!response.isSuccessful()
									|| !"ok".equals(response.body()
											.getStatus())) {
								if (1 == data.get(position).is_favorite) {
									data.get(position).is_favorite = 0;
								} else {
									data.get(position).is_favorite = 1;
								}
								notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(Call<BaseBean> call, Throwable t) {
							// A network or conversion failure reverts the flag the same way.
							if (1 == data.get(position).is_favorite) {
								data.get(position).is_favorite = 0;
							} else {
								data.get(position).is_favorite = 1;
							}
							notifyDataSetChanged();
						}
					});
		} else {
			HttpServiceClient.getInstance().to_no_wish(body)
					.enqueue(new Callback<BaseBean>() {
						@Override
						public void onResponse(Call<BaseBean> call,
								Response<BaseBean> response) {
							// Same rollback as the add request: an ok reply leaves the item
							// unfavorited, and any other reply flips it back.
							if (!response.isSuccessful()
									|| !"ok".equals(response.body()
											.getStatus())) {
								if (1 == data.get(position).is_favorite) {
									data.get(position).is_favorite = 0;
								} else {
									data.get(position).is_favorite = 1;
								}
								notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(Call<BaseBean> call, Throwable t) {
							if (1 == data.get(position).is_favorite) {
								data.get(position).is_favorite = 0;
							} else {
								data.get(position).is_favorite = 1;
							}
							notifyDataSetChanged();
						}
					});
		}
	}

	/**
	 * Stores the given list reference as is and redraws; requests still in flight will index into
	 * the new list.
	 */
	public void updata(List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

}
