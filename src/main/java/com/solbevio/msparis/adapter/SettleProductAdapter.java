/*
 * Shows a read-only list of rented products at settlement, one row per item with delivery date,
 * SKU, designer and name, size, rent, rental length, a return-by date and an image. The caller
 * hands over the list through setDataList, and the ListView then drives getCount and getView. Rows
 * are recycled through a ViewHolder kept in each view's tag, so every bound field is set again on
 * each call. The return date is computed from the delivery date string and the rental days with a
 * Calendar.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class SettleProductAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ProductCar> productList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared image options: one placeholder drawable is shown while loading, for an empty URI and
	 * on failure, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions options;

	public SettleProductAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.prod_detail_logo)
				.showImageForEmptyUri(R.drawable.prod_detail_logo)
				.showImageOnFail(R.drawable.prod_detail_logo).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new SimpleBitmapDisplayer())
				.build();
	}

	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must do
	 * that for the ListView to redraw.
	 */
	public void setDataList(ArrayList<ProductCar> productList) {
		this.productList = productList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView does not call getView before data is set.
		return productList != null ? productList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return productList != null ? productList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Indexing without a null check relies on getCount having reported a non-null list with
		// more than position items.
		final ProductCar productCar = productList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_settle_product, null);
			// 收货日期
			holder.txtStartDate = (TextView) convertView
					.findViewById(R.id.txtStartDate);
			// 商品图片
			holder.imageoProduct = (ImageView) convertView
					.findViewById(R.id.imageoProduct);
			// 商品设计名称
			holder.txtProductName = (TextView) convertView
					.findViewById(R.id.txtProductName);
			// 商品尺寸
			holder.txtProductSize = (TextView) convertView
					.findViewById(R.id.txtProductSize);
			// 商品租金
			holder.txtProductRentPrice = (TextView) convertView
					.findViewById(R.id.txtProductRentPrice);
			// 租期
			holder.txtProductRentDate = (TextView) convertView
					.findViewById(R.id.txtProductRentDate);

			holder.txtSuborderanonicalId = (TextView) convertView
					.findViewById(R.id.txtSuborderanonicalId);

			holder.txtEndDate = (TextView) convertView
					.findViewById(R.id.txtEndDate);
			
			holder.txtProductSku = (TextView) convertView.findViewById(R.id.txtProductSku);
			// Caching the holder on the view lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtSuborderanonicalId.setVisibility(View.GONE);
		holder.txtStartDate.setText("收货日期："+productCar.getDelivery_date());
		holder.txtProductSku.setText("SKU："+productCar.getSku());
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtil.str2Date(productCar.getDelivery_date(),"yyyy-MM-dd"));
		// 归还日期 = 收货日期 + 租期 - 1 天
		cal.add(Calendar.DAY_OF_YEAR,productCar.getRental_days()-1);
		// With 7 rental days the calendar moves forward 6 days, so delivery on the 1st of a month
		// gives a return date of the 7th; Calendar.add carries over month and year ends.
		holder.txtEndDate.setText("请於："+DateUtil.date2Str(cal, "yyyy-MM-dd")+"前返还");
		holder.txtProductName.setText(productCar.getDesigner() + "\n" + productCar.getName());
		// An empty or null size clears the text, since a recycled row may still show the previous
		// item's size.
		if (!TextUtils.isEmpty(productCar.getSize())) {
			String size = productCar.getSize();
			// Every colon becomes a space, e.g. a size of A:B is shown as 尺码：A B.
			if (productCar.getSize().contains(":")) {
				size = productCar.getSize().replace(":", " ");
			}
			holder.txtProductSize.setText("尺码："+size);
		} else {
			holder.txtProductSize.setText("");
		}
		holder.txtProductRentPrice.setText("商品租金：￥" + productCar.getPrice());
		holder.txtProductRentDate.setText("租期(天)：" + productCar.getRental_days());
		// Called on every bind, recycled rows included, so the image view is pointed at this
		// item's URL and not the one it showed before.
		imageLoader.displayImage(productCar.getImage_src(),
				holder.imageoProduct, options);
		return convertView;
	}

	/**
	 * Holds a row's child views, looked up once when the row is inflated.
	 */
	private class ViewHolder {
		TextView txtStartDate;
		ImageView imageoProduct;
		TextView txtProductName;
		TextView txtProductSize;
		TextView txtProductRentPrice;
		TextView txtProductRentDate;
		TextView txtSuborderanonicalId;
		TextView txtEndDate;
		TextView txtProductSku;
	}
}
