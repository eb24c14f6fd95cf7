/*
 * Fills the result list of SearchActivity with one row per product: image, favourite heart,
 * designer, name, price per rental period and retail price. Data arrives through setDataList, and
 * heart clicks go to the activity, which reads the row position from the heart's tag. Unlike the
 * product list adapter, every bind reloads the image and there is no favourites-only refresh mode.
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
import com.solbevio.msparis.activity.SearchActivity;
import com.solbevio.msparis.bean.ProductBean;

import java.util.ArrayList;

public class SearchProductListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so the adapter shows zero rows before any data is set.
     */
    private ArrayList<ProductBean> productList = new ArrayList<ProductBean>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private SearchActivity productListActivity;

    public SearchProductListAdapter(SearchActivity productListActivity) {
        this.productListActivity = productListActivity;
        inflater = productListActivity.getLayoutInflater();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo)
                .showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Stores the caller's list directly; a later null makes getCount return 0, and redrawing needs
     * notifyDataSetChanged.
     */
    public void setDataList(ArrayList<ProductBean> productList) {
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int i) {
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
            // Uses the item_product layout, inflated without a parent, and caches its child views
            // in a holder kept in the view's tag.
            view = inflater.inflate(R.layout.item_product, null);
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
        // Runs on every bind, including recycled rows, so the row first shows the logo placeholder
        // and then the loaded image.
        imageLoader.displayImage(productBean.image_src2x, viewHolder.imgProduct, options);

        // Only the exact string "0" shows the empty heart; any other value shows the pink one.
        if (!productBean.user_has_liked.equals("0"))   // 0为未收藏
        {
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_pink);
        } else {
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_empty);
        }
        viewHolder.tvDesigner.setText(productBean.primary_designer);
        viewHolder.tvName.setText(productBean.name);
        // With a price of 199 and 3 rental days, this gives "￥199/3" plus the day unit, without
        // the rent prefix used by the product list adapter.
        viewHolder.tvPrice.setText("￥" + productBean.price + "/"+productBean.rental_days+"天");
        viewHolder.tvMarketPrice.setText("市场零售价￥"+productBean.market_price);
        // The activity handles every heart click and reads the tag set next, which is the row
        // position, to find the product.
        viewHolder.checjBoxFav.setOnClickListener(productListActivity);
        viewHolder.checjBoxFav.setTag(pos);

        return view;
    }

    private class ViewHolder {
        ImageView imgProduct, checjBoxFav;
        TextView tvDesigner, tvName, tvPrice, tvMarketPrice;
    }
}
