/*
 * Feeds a list of home-page banner rows. Each row shows either a banner image or a title/subtitle
 * header, optionally followed by a horizontal strip of that banner's products; when there is
 * neither, the row is hidden. setNewHomeBannerAdapter must supply the banners before the list asks
 * for views, because getView reads the list directly. Taps on the image or on the header both go
 * through intent(position), which picks a destination from the banner's link_type. Each tap then
 * sends a statistics record through DataStatisticsUtils.
 */
package com.solbevio.msparis.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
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
 * 首页 banner 列表
 */
public class NewHomeBannerAdapter extends BaseAdapter {
    /**
     * banners数据实体类
     */
    private List<HomeData.Banners> banners;
    /**
     * products数据
     */
    private List<HomeData.Products> products = null;

    /**
     * 适配器内部类
     */
    private class ViewHolder {
        /**
         * Title/subtitle header. It is visible only in title mode and opens the banner's target
         * when tapped.
         */
        LinearLayout bannersTitle;
        ImageView bannerImage;

        /**
         * Toggled together with bannerImage: visible in image mode, gone in title mode and in an
         * empty row.
         */
        RelativeLayout layout;
        TextView textTitle;
        TextView textTitle2;

        /**
         * Horizontal product strip. It gets a new layout manager and adapter on every bind.
         */
        RecyclerView recyclerView;
    }

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds only the inner adapter created by the most recent getView call; each bind with
     * products replaces it.
     */
    private BannerItemRecyclerViewAdapter adapter;

    /**
     * An Activity is required because intent() calls startActivity without FLAG_ACTIVITY_NEW_TASK,
     * which a non-Activity context would reject.
     */
    public NewHomeBannerAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    /**
     * 数据
     * */
    public void setNewHomeBannerAdapter(
            List<HomeData.Banners> banners) {
        // Only stores the reference. The list redraws after the caller invokes
        // notifyDataSetChanged.
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners != null ? banners.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Overwritten on every bind with the current banner's products. It must be non-null, since
        // size() is called on it below.
        products = banners.get(position).products;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_new_homelist, null);
            holder.bannersTitle = (LinearLayout) convertView.findViewById(R.id.bannersTitle);
            holder.bannerImage = (ImageView) convertView.findViewById(R.id.bannerImage);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            holder.textTitle2 = (TextView) convertView.findViewById(R.id.textTitle2);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.banneritem_horizontalListView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The row collapses completely only when there is no image to show and no products. For
        // example, display_image false with an empty product list sets all four views to GONE.
        if (!banners.get(position).display_image && products.size()<1) {

            holder.bannersTitle.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);

        } else {
            // Image mode loads img_src3x with Glide, caching the source on disk, and hides the
            // header.
            if (banners.get(position).display_image) {
                Glide.with(context)
                        .load(banners.get(position).img_src3x)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.bannerImage);
                holder.layout.setVisibility(View.VISIBLE);
                holder.bannersTitle.setVisibility(View.GONE);
                holder.bannerImage.setVisibility(View.VISIBLE);
            } else {
                // Title mode fills the header texts and hides the image and its layout.
                holder.textTitle2.setText(banners.get(position).subtitle);
                holder.textTitle.setText(banners.get(position).title);
                holder.bannersTitle.setVisibility(View.VISIBLE);
                holder.bannerImage.setVisibility(View.GONE);
                holder.layout.setVisibility(View.GONE);
            }

            // A fresh horizontal layout manager and inner adapter are built each time, because a
            // recycled row may still hold another banner's products.
            if (products.size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                adapter = new BannerItemRecyclerViewAdapter(context, banners.get(position), products);//内部适配器
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(mLayoutManager);
                holder.recyclerView.setAdapter(adapter);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }
        }


        /**点击“更多>”*/
        holder.bannersTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(position);
                /** 数据统计 */
                DcsBean dcsBean = new DcsBean();
                dcsBean.mid = "home";
                dcsBean.uiid = "homeVC";
                dcsBean.msgid = "home_proMore";
                // There is no separator after the index: position 2 with title "A" gives
                // "index2name:proIndex:A".
                dcsBean.msgval = "index" + position + "name:proIndex:" + banners.get(position).title;
                DataStatisticsUtils.returnData(dcsBean, context);
            }
        });
        /**点击头部广告页面*/
        holder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(position);
                /** 数据统计 */
                DcsBean dcsBean = new DcsBean();
                dcsBean.mid = "home";
                dcsBean.uiid = "homeVC";
                dcsBean.msgid = "home_banner";
                // Same record as the header tap, but with the msgid of the banner image.
                dcsBean.msgval = "index" + position + "name:proIndex:" + banners.get(position).title;
                DataStatisticsUtils.returnData(dcsBean, context);
            }
        });
        return convertView;
    }
    /**
     * banners点击事件
     */
    public void intent(int mPosition) {
        Intent intent;
        HomeData.Banners BannerBean = banners.get(mPosition);
        // link_params is passed as the web address.
        if (BannerBean.link_type.equals("url")) {//网址
            intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("webUrl", BannerBean.link_params);
            context.startActivity(intent);

        } else if (BannerBean.link_type.equals("product")) {//单品商品
            // link_params is passed as the product SKU.
            intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("sku", BannerBean.link_params);
            context.startActivity(intent);
        } else if (BannerBean.link_type.equals("catalog")) {//列表
            intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("link_params", BannerBean.link_params);
            context.startActivity(intent);
        } else if (BannerBean.link_type.equals("new_arrivals")) {//上新
            // Opens the product list with fixed title and attribute extras; link_params is not
            // used here.
            intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("title_prodattr_value", "本周上新");
            intent.putExtra("title_prodattr", "new");
            context.startActivity(intent);
        } else if (BannerBean.link_type.equals("brand_list")) {//品牌
            // Starts no screen itself. It stores tab index 1 in shared storage and posts the
            // integer 30 on the default EventBus for a subscriber to handle.
            TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);//品牌
            EventBus.getDefault().post(30);
        } else if (BannerBean.link_type.equals("buy_pass")) {//月卡
            // An empty stored access_rtoken sends the user to login instead of the month-card
            // list.
            if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MonthCardListActivity.class);
                // link_params is parsed as JSON, and only non-empty coupon and sku values are
                // forwarded. Gson returns null for null input, so param can be null; in that case
                // the list opens with no extras.
                HomeFragment.PassLinkParam param = new Gson().fromJson(BannerBean.link_params, HomeFragment.PassLinkParam.class);
                if (param != null) {
                    if (param.coupon != null && param.coupon.length() > 0) {
                        intent.putExtra("coupon", param.coupon);
                    }
                    if (param.sku != null && param.sku.length() > 0) {
                        intent.putExtra("sku", param.sku);
                    }
                }
                context.startActivity(intent);
            }
        }
    }
}
