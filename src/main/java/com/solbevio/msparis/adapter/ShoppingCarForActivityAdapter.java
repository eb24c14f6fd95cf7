/*
 * Binds shopping-cart items to rows inside an activity, which is the shared listener for every
 * row's delete and collect clicks and checkbox changes. setDataList supplies the items and
 * redraws; the ListView then calls getCount and getView, where a ViewHolder stored in the view's
 * tag avoids repeat lookups on recycled rows. Each row's position is written into the tags of its
 * interactive views so the activity can find the item behind an event. The checkbox follows each
 * item's is_checked flag.
 */
package com.solbevio.msparis.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ShoppingCarActivity;

import java.util.List;

public class ShoppingCarForActivityAdapter extends BaseAdapter {

	private List<ProductCar> myProductList;
	/**
	 * Set by setCheckedDataList; getView takes the checked state from each item rather than from
	 * this list.
	 */
	private List<ProductCar> checkedProductList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ShoppingCarActivity shoppingCarActivity;
	private DisplayImageOptions options;

	public ShoppingCarForActivityAdapter(ShoppingCarActivity shoppingCarActivity) {
		this.shoppingCarActivity = shoppingCarActivity;
		inflater = LayoutInflater.from(shoppingCarActivity);
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.prod_detail_logo)
				.showImageForEmptyUri(R.drawable.prod_detail_logo).showImageOnFail(R.drawable.prod_detail_logo)
				.cacheInMemory(true).cacheOnDisc(true).displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show up on the next redraw.
	 */
	public void setDataList(List<ProductCar> productList) {
		myProductList = productList;
		this.notifyDataSetChanged();
	}

	public void setCheckedDataList(List<ProductCar> checkedProductList) {
		this.checkedProductList = checkedProductList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not called before data is set.
		return myProductList != null ? myProductList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return myProductList != null ? myProductList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Indexing without a null check relies on getCount having reported a non-null list.
		ProductCar productBean = myProductList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_myshopcar, null);
			// 商品图片
			holder.imageoProduct = (ImageView) convertView.findViewById(R.id.imageoProduct);
			// 商品名称
			holder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
			// 设计款式
			holder.txtProductStyle = (TextView) convertView.findViewById(R.id.txtProductStyle);
			// 市场价格
			holder.txtMarketPrice = (TextView) convertView.findViewById(R.id.txtMarketPrice);
			// 商品价格
			holder.txtProductRent = (TextView) convertView.findViewById(R.id.txtProductRent);
			// 商品SKU编号
			holder.txtProductSku = (TextView) convertView.findViewById(R.id.txtProductSku);
			// 商品尺寸
			holder.txtProductSize = (TextView) convertView.findViewById(R.id.txtProductSize);
			// 商品配送日期
			holder.txtDeliverDate = (TextView) convertView.findViewById(R.id.txtDeliverDate);
			// 删除
			holder.txtDelete = (TextView) convertView.findViewById(R.id.txtDelete);
			// 加入收藏
			holder.txtCollect = (TextView) convertView.findViewById(R.id.txtCollect);
			// 商品删除
			holder.deleteProduct = (ImageButton) convertView.findViewById(R.id.deleteProduct);
			// 商品选中
			holder.checkboxChoose = (CheckBox) convertView.findViewById(R.id.checkboxChoose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Called on every bind so a recycled row's image view is pointed at this item's URL.
		imageLoader.displayImage(productBean.getImage_src(), holder.imageoProduct, options);
		holder.txtProductName.setText(productBean.getDesigner());
		holder.txtProductStyle.setText(productBean.getName());
		holder.txtMarketPrice.setVisibility(View.GONE);
		// Price per rental period, e.g. price 99 and 4 days gives 租金:￥99/4天.
		holder.txtProductRent.setText("租金:￥" + productBean.getPrice() + "/"+productBean.getRental_days()+"天");
		String size = productBean.getSize();
		// Every colon becomes a space; getSize must be non-null since it is used without a check.
		if (productBean.getSize().contains(":")) {
			size = productBean.getSize().replace(":", " ");
		}
		holder.txtProductSize.setText("尺码:" + size);
		holder.txtProductSku.setText("SKU:" + productBean.getSku().toUpperCase());
		// An empty or null delivery date shows the 快速发货 label instead of a date.
		if (TextUtils.isEmpty(productBean.getDelivery_date())) {
			holder.txtDeliverDate.setText("快速发货");
		} else {
			holder.txtDeliverDate.setText("收货日期:" + productBean.getDelivery_date());
		}
		holder.txtDelete.setVisibility(View.VISIBLE);
		// 删除商品
		holder.txtDelete.setOnClickListener(shoppingCarActivity);
		// Rewritten on every bind so a recycled view reports the row it currently shows.
		holder.txtDelete.setTag(position);

		// 加入到收藏
		holder.txtCollect.setOnClickListener(shoppingCarActivity);
		holder.txtCollect.setTag(position);

		// 选中商品
		holder.checkboxChoose.setOnCheckedChangeListener(shoppingCarActivity);
		// Listener and tag are set before setChecked, so a state change caused by rebinding a
		// recycled checkbox reaches the activity with this row's position.
		holder.checkboxChoose.setTag(position);
		holder.checkboxChoose.setChecked(productBean.isIs_checked());
		return convertView;
	}

	/**
	 * Holds a row's child views, looked up once when the row is inflated.
	 */
	private class ViewHolder {
		ImageView imageoProduct;
		TextView txtProductName;
		TextView txtProductStyle;//设计款式
		TextView txtMarketPrice;
		TextView txtProductRent;
		TextView txtProductSku;
		TextView txtDeliverDate;
		TextView txtProductSize;
		TextView txtDelete;
		TextView txtCollect;
		ImageButton deleteProduct;
		CheckBox checkboxChoose;
	}
}
