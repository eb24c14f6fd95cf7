/*
 * Shows a horizontally paged banner of images and sends a tap on any banner to the screen its
 * slider entry points at. setBannerList stores the slider list and builds one center-cropped
 * ImageView for each entry. The pager then asks instantiateItem for each page, which attaches that
 * prepared view, loads its image and sets a click handler. On a tap, the handler records a
 * statistics event and an analytics event, then picks a destination from the slider's link_type.
 * The handler reads the slider list when the tap happens, not when the page was built.
 */
package com.solbevio.msparis.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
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
import com.mireno.frame.util.TXSysInfoUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    /**
     * Backing data for the pages; page i shows and routes by sliders.get(i), and getCount is its
     * size.
     */
    private List<HomeData.Sliders> sliders;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Prepared page views, matched to sliders by index; each view is also the key object the pager
     * uses for its page.
     */
    private ArrayList<ImageView> viewList;
    private FrameLayout.LayoutParams layoutParams;

    public HomeBannerAdapter(Activity context) {
        this.sliders = new ArrayList<>();
        this.viewList = new ArrayList<>();
        this.context = context;
        int width = TXSysInfoUtils.getDisplayMetrics(context).widthPixels;
        // Height is 58/108 of the screen width in integer math, e.g. a 1080 px wide screen gives
        // 1080 * 58 / 108 = 580 px.
        layoutParams = new FrameLayout.LayoutParams(width, width * 58 / 108);
    }

    /**
     * Builds the page views ahead of time so instantiateItem and destroyItem only add and remove
     * them; every view shares the same layout params.
     */
    public void setBannerList(List<HomeData.Sliders> sliders) {
        this.sliders = sliders;
        for (int i = 0; i < sliders.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(layoutParams);
            viewList.add(view);
        }
    }

    @Override
    public int getCount() {
        // With no list set yet, the pager sees zero pages.
        return sliders == null ? 0 : sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewList so the same view is added back when the
        // page is instantiated again.
        container.removeView(viewList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer is POSITION_UNCHANGED, so a data change does not make the pager drop
        // or rebuild pages it already holds.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(viewList.get(position));
        ImageView view = viewList.get(position);
        String url = sliders.get(position).img_src2x;
        // The default icon stands in while loading, for an empty URL and on failure; images are
        // cached on disk only, not in memory.
        ImageLoader.getInstance().displayImage(url, view, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer()).build());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statistics record for the tap; msgval is the zero-based page index as text, e.g.
                // the third banner sends "2".
                DcsBean dcsBean = new DcsBean();
                dcsBean.mid = "home";
                dcsBean.uiid = "homeVC";
                dcsBean.msgid = "home_slider";
                dcsBean.msgval = position + "";
                DataStatisticsUtils.returnData(dcsBean, context);
                MobclickAgent.onEvent(context, "bannerClick");
                // Routing by link_type: url, catalog, product and new_arrivals open a screen;
                // brand_list and buy_pass are handled below; any other type does nothing beyond
                // the events already sent.
                if (sliders.get(position).link_type.equals("url")) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("webUrl", sliders.get(position).link_params);
                    context.startActivity(intent);
                } else if (sliders.get(position).link_type.equals("catalog")) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("link_params", sliders.get(position).link_params.toString());
                    context.startActivity(intent);
                } else if (sliders.get(position).link_type.equals("product")) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("sku", sliders.get(position).link_params.toString());
                    context.startActivity(intent);
                } else if (sliders.get(position).link_type.equals("new_arrivals")) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    context.startActivity(intent);
                } else if (sliders.get(position).link_type.equals("brand_list")) {
                    // Stores tab position 1 and posts the integer 30 on the default EventBus; what
                    // happens next is up to its subscribers.
                    TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
                    EventBus.getDefault().post(30);
                } else if (sliders.get(position).link_type.equals("buy_pass")) {
                    // An empty stored access_rtoken means no login, so the user goes to the login
                    // screen instead of the card list.
                    if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MonthCardListActivity.class);
                        // link_params is parsed as JSON to get an optional coupon and sku for the
                        // card list.
                        HomeFragment.PassLinkParam passLinkParam = new Gson().fromJson(sliders.get(position).link_params, HomeFragment.PassLinkParam.class);
                        // Gson returns null for null or empty input, so in that case the card list
                        // still opens, just without extras.
                        if (passLinkParam != null) {
                            // Only non-empty values are passed on, so the card list never receives
                            // an empty coupon or sku.
                            if (passLinkParam.coupon != null && passLinkParam.coupon.length() > 0) {
                                intent.putExtra("coupon", passLinkParam.coupon);
                            }
                            if (passLinkParam.sku != null && passLinkParam.sku.length() > 0) {
                                intent.putExtra("sku", passLinkParam.sku);
                            }
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

}
