/*
 * Binds the user's shopping list entries into rows showing product image, designer, name, size,
 * market price and rent. setDataList supplies the entries, and getView fills recycled rows through
 * a view holder. A stored isShow flag decides whether each row offers a delete button. Delete taps
 * go to the owning fragment, which gets the row position from the button's tag.
 */
package com.solbevio.msparis.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.ShippingListProductBean;
import com.solbevio.msparis.fragment.ShippingListFragment;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

/**
 * 我的购物列表
 */
public class MyShippingListAdapter extends BaseAdapter {
    /**
     * The fragment that owns the list; its current activity supplies the inflater and it receives
     * delete taps.
     */
    private ShippingListFragment shopOrderFragment;
    private LayoutInflater inflater;
    private ArrayList<ShippingListProductBean.ShippingRoot> myProductList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;


    public MyShippingListAdapter(ShippingListFragment context) {
        this.shopOrderFragment = context;
        // Needs the fragment's mCurrentActivity to be set before the adapter is built.
        this.inflater = LayoutInflater.from(shopOrderFragment.mCurrentActivity);
        // The product logo stands in while loading, for an empty URL and on failure; images are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo)
                .showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public void setDataList(ArrayList<ShippingListProductBean.ShippingRoot> productList) {
        this.myProductList = productList;
    }

    @Override
    public int getCount() {

        return myProductList != null ? myProductList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of failing while no list has been supplied.
        return myProductList != null ? myProductList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each entry has a nested product for display fields and a fields block for the chosen
        // size and delivery date.
        final ShippingListProductBean.ShippingRoot productBean = myProductList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myorder, null);
            viewHolder.imageoProduct = (ImageView) convertView.findViewById(R.id.imageoProduct);
            viewHolder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
            viewHolder.txtProductStyle = (TextView) convertView.findViewById(R.id.txtProductStyle);
            viewHolder.txtProductSize = (TextView) convertView.findViewById(R.id.txtProductSize);
            viewHolder.txtMarketPrice = (TextView) convertView.findViewById(R.id.txtMarketPrice);
            viewHolder.txtProductRent = (TextView) convertView.findViewById(R.id.txtProductRent);
            viewHolder.txtDeliverDate = (TextView) convertView.findViewById(R.id.txtDeliverDate);
            viewHolder.deleteProduct = (ImageButton) convertView.findViewById(R.id.deleteProduct);
            viewHolder.addShopCar = (ImageButton) convertView.findViewById(R.id.addShopCar);
            // The delivery-date text is hidden once, when the row is first inflated, and recycled
            // rows keep that state.
            viewHolder.txtDeliverDate.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(productBean.product.image_src2x, viewHolder.imageoProduct, options);
        viewHolder.txtProductName.setText(productBean.product.primary_designer);
        viewHolder.txtProductStyle.setText(productBean.product.name);
        String sizeValue;
        // Every colon in the size value becomes a space, e.g. "M:165" shows as "尺码:M 165".
        if (productBean.fields.size.value.contains(":")) {
            sizeValue = productBean.fields.size.value.replace(":", " ");
        } else {
            sizeValue = productBean.fields.size.value;
        }
        viewHolder.txtProductSize.setText("尺码:" + sizeValue);
        viewHolder.txtMarketPrice.setText("市场价:￥" + productBean.product.market_price);
        viewHolder.txtProductRent.setText("租金:￥" + productBean.product.price);
        // A present, non-empty delivery date is formatted by DateUtil and followed by "到货";
        // otherwise the row shows "快速发货".
        if (productBean.fields.delivery_date != null && !TextUtils.isEmpty(productBean.fields.delivery_date.value)) {
            viewHolder.txtDeliverDate.setText(DateUtil.getStrToDate(productBean.fields.delivery_date.value) + "到货");
        } else {
            viewHolder.txtDeliverDate.setText("快速发货");
        }
        // The add-to-cart button is hidden on every row.
        viewHolder.addShopCar.setVisibility(View.GONE);
        // isShow 0, also the default when unset, shows the delete button wired to the fragment; 1
        // hides it; any other value leaves the button as the recycled row last had it.
        if (TXShareFileUtil.getInstance().getInt("isShow", 0) == 0) {
            viewHolder.deleteProduct.setVisibility(View.VISIBLE);
            viewHolder.deleteProduct.setOnClickListener(shopOrderFragment);
            // The tag is reset on every bind so a recycled row reports its current position to the
            // fragment.
            viewHolder.deleteProduct.setTag(position);
        } else if (TXShareFileUtil.getInstance().getInt("isShow", 0) == 1) {
            viewHolder.deleteProduct.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView imageoProduct;
        ImageButton deleteProduct;
        ImageButton addShopCar;
        TextView txtProductName;
        TextView txtProductStyle;
        TextView txtProductSize;
        TextView txtMarketPrice;
        TextView txtProductRent;
        TextView txtDeliverDate;
    }
}
