/*
 * Feeds a horizontal strip of product tiles for one home-page banner into a RecyclerView, binding
 * an image and brand name per product. The last position is always drawn as a "more" tile that
 * follows the banner's own link. Taps on any tile first send a DcsBean event through
 * DataStatisticsUtils, then start an activity or post an event. The "more" tile chooses its target
 * from bannerBean.link_type, while ordinary tiles always open ProductDetailsActivity for that
 * product's sku.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.MonthCardListActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.activity.WebviewActivity;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.HomeData;
import com.solbevio.msparis.fragment.HomeFragment;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 秒租首页banner区域数据
 */
public class BannerItemRecyclerViewAdapter extends RecyclerView.Adapter<BannerItemRecyclerViewAdapter.ViewHolder> {
    /**
     * Holds the banner's link_type and link_params used by the "more" tile, and the products list
     * read for the statistics sku.
     */
    public HomeData.Banners bannerBean;
    private List<HomeData.Products> products;
    private Context context;

    public BannerItemRecyclerViewAdapter(Context context, HomeData.Banners bannerBean, List<HomeData.Products> homeProductsList) {
        super();
        this.context = context;
        this.bannerBean = bannerBean;
        this.products = homeProductsList;
    }


    @Override
    public int getItemCount() {
        // The count includes the slot used for the "more" tile, so a list of five products shows
        // four product tiles plus "more".
        return products.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The last index is shown as "more" no matter what product data sits there; with one
        // product the only tile is "more".
        if (position == products.size() - 1) {
            viewHolder.productItemText.setVisibility(View.INVISIBLE);
            // Cancels any image load still pending on a recycled view so it cannot overwrite the
            // "more" drawable when it finishes. INVISIBLE on the text keeps the tile's size.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.productItemImage);
            viewHolder.productItemImage.setImageResource(R.drawable.more);
            viewHolder.productItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    DcsBean dcsBean = new DcsBean();
                    dcsBean.mid = "home";
                    dcsBean.uiid = "homeVC";
                    dcsBean.msgid = "home_proList";
                    // The statistics message embeds the tile index and a sku taken from
                    // bannerBean.products at the same index.
                    dcsBean.msgval = "index" + position + ", name:, proIndex:, sku:" + bannerBean.products.get(position).sku;
                    DataStatisticsUtils.returnData(dcsBean, context);
                    // link_type must be non-null because equals is called on it; a value that
                    // matches no branch only records the statistics event.
                    if (bannerBean.link_type.equals("url")) {
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("webUrl", bannerBean.link_params);
                        context.startActivity(intent);
                    } else if (bannerBean.link_type.equals("product")) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("sku", bannerBean.link_params);
                        context.startActivity(intent);
                    } else if (bannerBean.link_type.equals("catalog")) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("link_params", bannerBean.link_params);
                        context.startActivity(intent);
                    } else if (bannerBean.link_type.equals("new_arrivals")) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("title_prodattr_value", "本周上新");
                        intent.putExtra("title_prodattr", "new");
                        context.startActivity(intent);
                    } else if (bannerBean.link_type.equals("brand_list")) {
                        // Stores tab index 1 under "homeTabPosition" and posts the integer 30 on
                        // the default EventBus instead of starting an activity.
                        TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
                        EventBus.getDefault().post(30);
                    } else if (bannerBean.link_type.equals("buy_pass")) {
                        String access_rtoken = TXShareFileUtil.getInstance().getString("access_rtoken", "");
                        // An empty or missing access_rtoken sends the user to LoginActivity;
                        // otherwise link_params is parsed as JSON into PassLinkParam.
                        if (TextUtils.isEmpty(access_rtoken)) {
                            Intent mIntent = new Intent(context, LoginActivity.class);
                            context.startActivity(mIntent);
                        }else{
                            Intent mIntent = new Intent(context, MonthCardListActivity.class);
                            HomeFragment.PassLinkParam sj = new Gson().fromJson(bannerBean.link_params, HomeFragment.PassLinkParam.class);
                            // coupon and sku extras are added only when present and non-empty, so
                            // MonthCardListActivity may receive neither.
                            if (sj != null) {
                                if (sj.coupon != null && sj.coupon.length() > 0) {
                                    mIntent.putExtra("coupon", sj.coupon);
                                }
                                if (sj.sku != null && sj.sku.length() > 0) {
                                    mIntent.putExtra("sku", sj.sku);
                                }
                            }
                            context.startActivity(mIntent);
                        }
                    }
                }
            });
        } else {
            // Shows default_pic until the image arrives and caches it in memory and on disk for
            // repeated binds.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.default_pic)
                    .cacheInMemory().cacheOnDisc().build();
            ImageLoader.getInstance().displayImage(products.get(position).image_src, viewHolder.productItemImage, options);

            // Visibility and the click listener are set again because this holder may have been
            // the "more" tile before recycling.
            viewHolder.productItemText.setVisibility(View.VISIBLE);
            viewHolder.productItemText.setText(products.get(position).brand);
            viewHolder.productItemImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DcsBean dcsBean = new DcsBean();
                    dcsBean.mid = "home";
                    dcsBean.uiid = "homeVC";
                    dcsBean.msgid = "home_proList";
                    dcsBean.msgval = "index" + position + ", name:, proIndex:, sku:" + bannerBean.products.get(position).sku;
                    DataStatisticsUtils.returnData(dcsBean, context);
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    // The sku sent to the detail screen comes from products, not from bannerBean.
                    intent.putExtra("sku", products.get(position).sku);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewHolder, int i) {
        // Inflates with no parent, so layout parameters from the root of fragment_new_homelist2
        // are not applied.
        View view = View.inflate(viewHolder.getContext(), R.layout.fragment_new_homelist2, null);
        ViewHolder newsViewHolder = new ViewHolder(view);
        return newsViewHolder;
    }


    public class ViewHolder
            extends RecyclerView.ViewHolder {
        public TextView productItemText;
        public ImageView productItemImage;

        public ViewHolder(View view) {
            super(view);
            productItemText = (TextView) view.findViewById(R.id.productItemText);
            productItemImage = (ImageView) view.findViewById(R.id.productItemImage);
        }
    }
}
