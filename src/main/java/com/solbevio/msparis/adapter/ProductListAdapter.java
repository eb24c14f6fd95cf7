/*
 * Fills a product grid or list for ProductListActivity: one product image, a favourite heart,
 * designer, name, rental price and market price per row. The activity supplies data with
 * setDataList and handles heart clicks itself, because the adapter sets the activity as the click
 * listener and stores the row position in the heart's tag. updateFavStatus sets a flag that makes
 * later binds skip reloading images while still updating the heart and texts.
 */
package com.solbevio.msparis.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.bean.ProductBean;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
    private ArrayList<ProductBean> productList = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private ProductListActivity productListActivity;
    /**
     * When true, getView leaves the current bitmap in place and redraws only the heart and texts;
     * it stays set until updateFavStatus(false) is called.
     */
    private boolean isOnlyRefreshFavStatus = false;

    public ProductListAdapter(ProductListActivity productListActivity) {
        this.productListActivity = productListActivity;
        inflater = productListActivity.getLayoutInflater();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo)
                .showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Keeps the given list reference; a null list gives a count of 0, and the caller must call
     * notifyDataSetChanged to redraw.
     */
    public void setDataList(ArrayList<ProductBean> productList) {
        this.productList = productList;
    }

    /**
     * Changes only the flag; it does not refresh the list, so the caller typically follows it with
     * notifyDataSetChanged.
     */
    public void updateFavStatus(boolean isOnlyRefreshFavStatus) {
        this.isOnlyRefreshFavStatus = isOnlyRefreshFavStatus;
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not check for null, so it needs a list to have been set.
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ProductBean productBean = productList.get(pos);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_product2, null);
            viewHolder.imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
            viewHolder.checjBoxFav = (ImageView) view.findViewById(R.id.checjBoxFav);
            viewHolder.tvDesigner = (TextView) view.findViewById(R.id.tvDesigner);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvMarketPrice = (TextView) view.findViewById(R.id.tvMarketPrice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (!isOnlyRefreshFavStatus) {
            // Skipped while only favourites are refreshed. In that mode a recycled row keeps the
            // image it already holds.
            imageLoader.displayImage(productBean.image_src2x, viewHolder.imgProduct, options);
        }

        // Any value other than "0", including values such as "1" or "2", counts as liked and shows
        // the pink heart.
        if (!productBean.user_has_liked.equals("0"))   // 0为未收藏
        {
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_pink);
        } else {
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_empty);
        }

        viewHolder.tvDesigner.setText(productBean.primary_designer);
        viewHolder.tvName.setText(productBean.name);
        // For a price of 299 and 4 rental days, this prints the rent label followed by "￥299/4"
        // and the day unit.
        viewHolder.tvPrice.setText("租金 "+"￥" + productBean.price + "/"+productBean.rental_days+"天");
        viewHolder.tvMarketPrice.setText("市场价￥"+productBean.market_price);
        // The same activity instance handles every heart click. The tag set next holds the row
        // position, so the activity can find which product was tapped.
        viewHolder.checjBoxFav.setOnClickListener(productListActivity);
        viewHolder.checjBoxFav.setTag(pos);

        return view;
    }

    private class ViewHolder {
        ImageView imgProduct, checjBoxFav;
        TextView tvDesigner, tvName, tvPrice, tvMarketPrice;
    }
}
