/*
 * Binds the user's collected products into list rows with image, designer, name, rental price and
 * market price. setDataList supplies the items, and getView fills each recycled row through a view
 * holder. Each row's heart icon reflects the item's liked flag. Taps on the heart go to the owning
 * fragment, which receives the row position in the icon's tag.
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
import com.solbevio.msparis.bean.CollectProductBean;
import com.solbevio.msparis.fragment.MyCollectFragment;

import java.util.ArrayList;

/**
 * 商品列表页
 */
public class MyCollectListAdapter extends BaseAdapter {
    /**
     * The fragment that owns the list; it supplies the layout inflater through its activity and
     * receives heart taps.
     */
    private MyCollectFragment productListActivity;
    private ArrayList<CollectProductBean.CollectProduct> productList = new ArrayList<>();
    private LayoutInflater inflater;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public MyCollectListAdapter(MyCollectFragment context) {
        this.productListActivity = context;
        // Requires the fragment to be attached to an activity when the adapter is built, since
        // getActivity() supplies the inflater.
        this.inflater = productListActivity.getActivity().getLayoutInflater();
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

    /**
     * Replaces the list reference; a null list makes getCount return 0.
     */
    public void setDataList(ArrayList<CollectProductBean.CollectProduct> productList) {
        this.productList = productList;
    }

    @Override
    public int getCount() {

        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {

        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CollectProductBean.CollectProduct productBean = productList.get(position);
        // A row is inflated and its views looked up once; later binds reuse the holder stored in
        // the row's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_product, null);
            viewHolder.imgProduct = (ImageView) convertView.findViewById(R.id.imgProduct);
            viewHolder.checjBoxFav = (ImageView) convertView.findViewById(R.id.checjBoxFav);
            viewHolder.tvDesigner = (TextView) convertView.findViewById(R.id.tvDesigner);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvMarketPrice = (TextView) convertView.findViewById(R.id.tvMarketPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(productBean.image_src2x, viewHolder.imgProduct, options);
        // Any user_has_liked value other than "0" counts as liked and shows the pink heart.
        if(!productBean.user_has_liked.equals("0")) {
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_pink);
        }else{
            viewHolder.checjBoxFav.setImageResource(R.drawable.icon_heart_empty);
        }
        viewHolder.tvDesigner.setText(productBean.primary_designer);
        viewHolder.tvName.setText(productBean.name);
        // Price is shown per rental period, e.g. price 99 with rental_days 4 gives "￥99/4天".
        viewHolder.tvPrice.setText("￥" + productBean.price + "/" + productBean.rental_days + "天");
        viewHolder.tvMarketPrice.setText("市场零售价￥" + productBean.market_price);

        // Listener and tag are set on every bind because recycled rows move between positions; the
        // fragment reads the tag to know which item was tapped.
        viewHolder.checjBoxFav.setOnClickListener(productListActivity);
        viewHolder.checjBoxFav.setTag(position);

        return convertView;
    }

    private class ViewHolder {
        TextView tvDesigner;
        TextView tvName;
        TextView tvPrice;
        TextView tvMarketPrice;
        ImageView imgProduct;
        ImageView checjBoxFav;
    }
}
