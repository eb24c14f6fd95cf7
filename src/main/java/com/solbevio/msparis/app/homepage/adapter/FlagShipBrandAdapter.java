/*
 * Renders a brand flagship page as a list of sections. Each section is one RecyclerView row with a
 * title image, a banner image and a nested two-column product grid, which is either folded to a
 * display limit or linked to the brand details screen. The first row also carries the header: a
 * follow toggle, a see-all link and a top carousel built from flagship_banner. The last row
 * carries a footer carousel built from footer. Callers pass sections through the constructor or
 * updata, and set the banners and follow state through setters before rows are bound. The follow
 * toggle flips is_favorite and its icon at once, then follow_brands posts the change and puts both
 * back if the request fails or the server does not answer "ok".
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.bean.BrandFlagshipBean;
import com.solbevio.msparis.app.homepage.bean.CustomBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌旗舰店
 */

public class FlagShipBrandAdapter extends RecyclerView.Adapter<FlagShipBrandAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    //列表数据
    private List<BrandFlagshipBean.DataBean.SectionsBean> data;
    //下方广告
    private List<BrandFlagshipBean.DataBean.FootersBean> footer;
    //顶部广告
    private List<CustomBean> flagship_banner;
    //品牌ID，进入品牌详情页传的id
    private int brand_id;
    //是否已经关注
    private int is_favorite;

    /**
     * Keeps the given list as it is, and a null list gives zero rows through getItemCount.
     * brand_id is what the details jumps, the footer link and the follow request all use.
     */
    public FlagShipBrandAdapter(Context context, List<BrandFlagshipBean.DataBean.SectionsBean> data, int brand_id) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.brand_id = brand_id;
    }

    //列表长度
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //规定布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view is looked up once per holder here, so binding only reuses the stored
        // references.
        View view = mInflater.inflate(R.layout.item_flagship_brand, viewGroup, false);
        FlagShipBrandAdapter.ViewHolder viewHolder = new FlagShipBrandAdapter.ViewHolder(view);
        viewHolder.top = view.findViewById(R.id.top);
        viewHolder.title_image = (ImageView) view.findViewById(R.id.title_image);
        viewHolder.banner_image = (ImageView) view.findViewById(R.id.banner_image);
        viewHolder.product = (RecyclerView) view.findViewById(R.id.product);
        viewHolder.is_favorite = (ImageView) view.findViewById(R.id.is_favorite);
        viewHolder.see_all = (ImageView) view.findViewById(R.id.see_all);
        viewHolder.flagship_banner = (MSParisCarouselView) view.findViewById(R.id.flagship_banner);
        viewHolder.prod_display_more = (ImageView) view.findViewById(R.id.prod_display_more);
        viewHolder.fold = (ImageView) view.findViewById(R.id.fold);
        viewHolder.footers = (MSParisCarouselView) view.findViewById(R.id.footers);
        return viewHolder;
    }

    //数据填充
    @Override
    public void onBindViewHolder(final FlagShipBrandAdapter.ViewHolder viewHolder, final int position) {
        //顶部广告
        if (position == 0) {
            // The header shows only on row 0, and every other row hides it, because a recycled
            // holder that once showed the header could land on a later position.
            viewHolder.top.setVisibility(View.VISIBLE);
            top(viewHolder);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        //底部广告
        if (position == data.size() - 1) {
            // With a single section, row 0 is also the last row, so that one row shows both the
            // header and the footer carousel.
            viewHolder.footers.setVisibility(View.VISIBLE);
            bottom(viewHolder, position);
        } else {
            viewHolder.footers.setVisibility(View.GONE);
        }
        //适配图片大小
        LinearLayout.LayoutParams voucherParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        voucherParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // The banner is 0.4 of the screen width tall, so on a screen 1080 pixels wide it is 432
        // pixels high.
        voucherParams.height = (int) (voucherParams.width * 0.4);
        viewHolder.banner_image.setLayoutParams(voucherParams);
        LinearLayout.LayoutParams voucherParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        voucherParams2.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // The title image is one sixth of the width tall, which is 180 pixels on a screen 1080
        // pixels wide.
        voucherParams2.height = (int) (voucherParams2.width * (1 / 6.0));
        viewHolder.title_image.setLayoutParams(voucherParams2);
        //图片填充
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getTitle_image())
                .fitCenter()
                .into(viewHolder.title_image);
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getBanner_image())
                .fitCenter()
                .into(viewHolder.banner_image);
        //商品列表
        viewHolder.product.setLayoutManager(RefreshUtil.setGridLayoutManager(viewHolder.product, 2));
        viewHolder.product.setFocusable(false);
        // A new product adapter is made on every bind, so an unfolded grid folds again when its
        // row is rebound. The list passed here is replaced right after by setNewData.
        final GeneralMerchandiseAdapter adapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, data.get(position).getProduct(), context);
        viewHolder.product.setAdapter(adapter);
        // Both controls start hidden because the holder may come from a row that showed one of
        // them, and the branches below turn on only what this section needs.
        viewHolder.fold.setVisibility(View.GONE);
        viewHolder.prod_display_more.setVisibility(View.GONE);
        // There are three cases. Without display-more and within the limit, every product shows.
        // Without display-more and over the limit, only the first prod_display_limit show, with
        // the fold button. With display-more, every product shows along with the more button.
        if (!data.get(position).isProd_display_more()) {
            //如果商品数量小于限制数量显示全部
            if (data.get(position).getProduct().size() <= data.get(position).getProd_display_limit()) {
                adapter.setNewData(data.get(position).getProduct());
                adapter.setListHight(viewHolder.product, data.get(position).getProduct().size());
            } else {
                //如果商品数量大于限制数量显示折叠后的
                adapter.setNewData(data.get(position).getProduct().subList(0, data.get(position).getProd_display_limit()));
                adapter.setListHight(viewHolder.product, data.get(position).getProduct().subList(0, data.get(position).getProd_display_limit()).size());
                viewHolder.fold.setVisibility(View.VISIBLE);
                viewHolder.fold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.fold.setVisibility(View.GONE);
                        //点击旁边的<>的时候，打开所有的商品,
                        adapter.setNewData(data.get(position).getProduct());
                        adapter.setListHight(viewHolder.product, data.get(position).getProduct().size());
                    }
                });
            }
        } else {
            //如果是显示更多的
            adapter.setNewData(data.get(position).getProduct());
            adapter.setListHight(viewHolder.product, data.get(position).getProduct().size());
            viewHolder.prod_display_more.setVisibility(View.VISIBLE);
        }
        //商品点击进商品详情页
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position2) {
                if (adapter != null) {
                    // position2 indexes the section's full product list. A folded grid shows that
                    // list's first items at the same indices, so the lookup matches in both
                    // states.
                    adapter.toCommodityDetails(data.get(position).getProduct().get(position2), -1, -1);
                }
            }
        });
        // A display-more section sends both the more button and the banner image to the brand
        // details screen, with the brand id and a mode from getMode.
        if (data.get(position).isProd_display_more()) {
            viewHolder.prod_display_more.setVisibility(View.VISIBLE);
            viewHolder.prod_display_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MyApplication.getApp(), BrandDetailsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", brand_id);
                    intent.putExtra("mode", getMode(data.get(position).getDefault_prod_view_mode()));
                    MyApplication.getApp().startActivity(intent);
                }
            });
            viewHolder.banner_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyApplication.getApp(), BrandDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", brand_id);
                    intent.putExtra("mode", getMode(data.get(position).getDefault_prod_view_mode()));
                    MyApplication.getApp().startActivity(intent);
                }
            });
        } else {
            viewHolder.prod_display_more.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping the jump of a
            // display-more section it showed before.
            viewHolder.banner_image.setOnClickListener(null);
        }
    }

    //商品展示方式
    private int getMode(String default_prod_view_mode) {
        // Maps the section's view mode to the number sent as the "mode" extra, and any string not
        // listed keeps the default of 1. For example, "rent_new" gives 5 and an unlisted value
        // gives 1.
        int mode = 1;
        switch (default_prod_view_mode) {
            case "rent"://租赁专区
                mode = 1;
                break;
            case "rent_new"://租新品
                mode = 5;
                break;
            case "rent_single"://单次租赁专区
                mode = 2;
                break;
            case "buy_new"://购买全新
                mode = 3;
                break;
            case "buy_second_hand"://购买二手
                mode = 4;
                break;
        }
        return mode;
    }

    /**
     * 顶部广告数据填充
     */
    private void top(final ViewHolder viewHolder) {
        //是否关注
        if (1 == is_favorite) {
            // The icon follows the shared is_favorite field, so callers show the server's follow
            // state by calling setIs_favorite, which rebinds every row.
            viewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_1);
        } else {
            viewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_0);
        }
        //关注与否点击事件
        viewHolder.is_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs only when showLoginView returns false. The field and icon flip
                // right away, and follow_brands rolls them back if the request does not succeed.
                if (!AccountUtil.showLoginView(context)) {
                    if (1 == is_favorite) {
                        is_favorite = 0;
                        viewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_0);
                        // brand_id is sent as text, and follow_brands parses it back with
                        // Integer.valueOf for the event it posts.
                        follow_brands(brand_id + "", false, viewHolder);
                    } else {
                        is_favorite = 1;
                        viewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_1);
                        follow_brands(brand_id + "", true, viewHolder);
                    }
                }
            }
        });
        //查看全部，进入品牌详情页
        viewHolder.see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // See-all opens the details screen with the brand id only and no "mode" extra,
                // unlike the section buttons.
                Intent intent = new Intent(MyApplication.getApp(), BrandDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data", brand_id);
                MyApplication.getApp().startActivity(intent);
            }
        });
        // The carousel shows only when setFlagship_banner gave a non-empty list, and it is hidden
        // otherwise.
        if (flagship_banner != null && flagship_banner.size() != 0) {
            viewHolder.flagship_banner.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams voucherParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            voucherParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
            // The carousel is 0.8 of the width tall, which is 864 pixels on a screen 1080 pixels
            // wide.
            voucherParams.height = (int) (voucherParams.width * 0.8);
            viewHolder.flagship_banner.setLayoutParams(voucherParams);

            // This local list of image URLs shadows the sections field inside this block.
            List<String> data = new ArrayList<>();
            for (int n = 0; n < flagship_banner.size(); n++) {
                data.add(flagship_banner.get(n).getImage_src());
            }
            viewHolder.flagship_banner.setData(data);
            viewHolder.flagship_banner.startTurning(3000);
            // Looping is turned on only for two or more images, so a single image is not looped.
            if (flagship_banner.size() > 1) {
                viewHolder.flagship_banner.setCanLoop(true);
            } else {
                viewHolder.flagship_banner.setCanLoop(false);
            }
            // The click index picks the matching CustomBean. Its load type, as text, and both
            // values go to Eutil.selectType.
            viewHolder.flagship_banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //点击banner图片跳转到制定地址
                    Eutil.selectType("",
                            flagship_banner.get(position).getLoad_type() + "",
                            flagship_banner.get(position).getValue1(),
                            flagship_banner.get(position).getValue2());
                }
            });
        } else {
            viewHolder.flagship_banner.setVisibility(View.GONE);
        }
    }

    /**
     * 品牌旗舰店底部都的广告
     */
    private void bottom(final ViewHolder viewHolder, int position) {
        // Runs only when setFooter gave a non-null list. Dots are hidden, and the height is half
        // the width, 540 pixels on a screen 1080 pixels wide.
        if (footer != null) {
            viewHolder.footers.setNoDot(true);
            LinearLayout.LayoutParams voucherParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            voucherParams2.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
            voucherParams2.height = (int) (voucherParams2.width * 0.5);
            viewHolder.footers.setLayoutParams(voucherParams2);


            List<String> data = new ArrayList<>();
            for (int n = 0; n < footer.size(); n++) {
                data.add(footer.get(n).getBanner_image());
            }
            viewHolder.footers.setData(data);
            viewHolder.footers.startTurning(3000);
            if (footer.size() > 1) {
                viewHolder.footers.setCanLoop(true);
            } else {
                viewHolder.footers.setCanLoop(false);
            }
            viewHolder.footers.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //点击广告图片
                    if (footer.get(position).getBanner_link_image() != null && !"".equals(footer.get(position).getBanner_link_image())) {
                        // Only footers with a non-empty banner_link_image react to a click. The
                        // page opened is the brand history page built from brand_id, not from that
                        // link.
                        String url = GlobalConsts.H5APPV2 + "brand_history?brandId=" + brand_id;
                        Eutil.toWebViewActivity("", url, false);
                    }
                }
            });
        }
    }

    /**
     * Holds the view references looked up once in onCreateViewHolder. They are package-visible
     * fields filled in after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //头部区域
        View top;
        //标题图片
        ImageView title_image;
        //图片
        ImageView banner_image;
        //商品
        RecyclerView product;
        //是否关注
        ImageView is_favorite;
        //查看全部
        ImageView see_all;
        //顶部
        MSParisCarouselView flagship_banner;
        //下方商品加载 更多
        ImageView prod_display_more;
        //折叠 《 》的图标
        ImageView fold;
        //下方
        MSParisCarouselView footers;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 是否已关注
     *
     * @param is_favorite
     */
    public void setIs_favorite(int is_favorite) {
        // Stores the follow state and rebinds every row, which redraws the header icon on row 0.
        this.is_favorite = is_favorite;
        notifyDataSetChanged();
    }

    /**
     * 顶部的banner
     *
     * @param flagship_banner
     */
    public void setFlagship_banner(List<CustomBean> flagship_banner) {
        // Does not notify the list, so new banners appear at the next bind, for example after
        // updata or setIs_favorite.
        this.flagship_banner = flagship_banner;
    }

    /**
     * 底部的banner
     *
     * @param footer
     */
    public void setFooter(List<BrandFlagshipBean.DataBean.FootersBean> footer) {
        // Like setFlagship_banner, this takes effect only when the last row is next bound.
        this.footer = footer;
    }

    /**
     * 刷新
     *
     * @param data
     */
    public void updata(List<BrandFlagshipBean.DataBean.SectionsBean> data) {
        // Swaps in the caller's list and rebinds every row. Passing null leaves zero rows.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 品牌关注
     *
     * @param id
     * @param is_attent
     * @param finalViewHolder
     */
    public void follow_brands(final String id, final boolean is_attent, final ViewHolder finalViewHolder) {
        // Sends a JSON body with the token and the brand id. is_attent picks user_brands_0 to
        // follow or user_brands_1 to unfollow. Callers set the icon and is_favorite first, and
        // these callbacks only undo that.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
        //收藏
        if (is_attent) {
            HttpServiceClient.getInstance().user_brands_0(requestBody).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    // On a network failure the follow is undone: the icon goes back to not
                    // followed and the field to 0.
                    finalViewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_0);
                    is_favorite = 0;
                }

                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    // Success needs both an HTTP success and a status of "ok". On success it shows
                    // a toast and posts a type 9 EventBusBean with the brand id and isSubscribe
                    // true through EventBusUtils.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "收藏成功");
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 9;
                        eventBusBean.brandId = Integer.valueOf(id);
                        eventBusBean.isSubscribe = true;
                        EventBusUtils.sendMsg(eventBusBean);
                    } else {
                        finalViewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_0);
                        is_favorite = 0;
                    }
                }
            });

        } else {
            //取消收藏
            HttpServiceClient.getInstance().user_brands_1(requestBody).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    // On a network failure the unfollow is undone: the icon and field return to
                    // followed.
                    finalViewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_1);
                    is_favorite = 1;
                }

                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    // On success it posts the same type 9 event with isSubscribe false, and any
                    // other reply restores the followed state.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "取消收藏成功");
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 9;
                        eventBusBean.brandId = Integer.valueOf(id);
                        eventBusBean.isSubscribe = false;
                        EventBusUtils.sendMsg(eventBusBean);
                    } else {
                        finalViewHolder.is_favorite.setImageResource(R.mipmap.brand_list_like_1);
                        is_favorite = 1;
                    }
                }
            });
        }
    }
}
