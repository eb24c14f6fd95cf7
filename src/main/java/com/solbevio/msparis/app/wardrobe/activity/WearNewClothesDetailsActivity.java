/*
 * Shows one rental product. It reads a product id from the launching intent and fetches the
 * product along with the user's saved size values. It then fetches the first page of recommended
 * products, and only once both replies arrive does it build every section of the page and attach
 * its listeners. The chosen size lives in two shared fields, isSize and specId, filled either by
 * automatic matching against the saved size name or by a tap in the size list; add-to-cart only
 * proceeds once isSize is true. Favorite, share, cart and load-more actions each post their own
 * request and update icons or lists from the reply, and a result code of 31 from any child screen
 * is passed up as this screen's own result before it closes.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.MiddleDialog;
import com.solbevio.msparis.app.commom.selfview.MiddleForJsonDialog;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.LoadMoreUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ShareUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuNameAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuValueAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.OnTagSelectListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MyItemClickListener so the size list adapter can report taps back through
 * onItemClick.
 */
public class WearNewClothesDetailsActivity extends BaseActivity implements MyItemClickListener {
    /**
     * Holds this activity so anonymous callbacks can pass it as the Context; it is set in onCreate
     * before initData runs.
     */
    private WearNewClothesDetailsActivity INSTANCE;
    /**
     * Uptime timestamps of the last five taps on the title, oldest first; they start at zero, and
     * because uptimeMillis counts from boot those zeros lie far in the past, so the first four
     * taps cannot pass the one-second check.
     */
    private long[] mHints = new long[5];
    @BindView(R.id.product_more_tv)
    TextView more_tv;
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.pro_hs_fresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.pro_tv_priceTv)
    TextView priceCanTv;
    private CommentsAdapter commentsAdapter;
    @BindView(R.id.pro_rl02)
    View proRl02;
    @BindView(R.id.pullDress_price)
    TextView priceTv;
    @BindView(R.id.view)
    View priceView;
    @BindView(R.id.sku_pointIv)
    ImageView pointIv;
    /**
     * Hidden by both mode branches in initView, so the dots count written to eduNumTv is not shown
     * on this screen.
     */
    @BindView(R.id.sku_eduRl)
    RelativeLayout eduRl;
    @BindView(R.id.product_details_pinlun_ll)
    View pinglun;
    @BindView(R.id.details_recy01)
    RecyclerView recy01;
    @BindView(R.id.details_recy02)
    RecyclerView recy02;
    @BindView(R.id.product_kefu_Iv)
    ImageView kefu;
    /**
     * The tap target for customer service, while kefu is the icon inside it whose image follows
     * the unread count.
     */
    @BindView(R.id.product_kefu_Rl)
    View kefuIv;
    @BindView(R.id.product_rl)
    RelativeLayout rl;
    @BindView(R.id.pro_hs_sizeLl)
    View sizeLl;
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    @BindView(R.id.limited_discountRl)
    View discountRl;
    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;
    @BindView(R.id.product_collect_iv)
    ImageView productCollectIv;
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    @BindView(R.id.pro_iv_promptRl)
    RelativeLayout proIvPrompt;
    @BindView(R.id.sizeLl)
    RelativeLayout proSizeLl;
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    @BindView(R.id.pro_depositLl)
    View depositView;
    /**
     * Hidden only in the first recommendation callback, after the page has been built.
     */
    @BindView(R.id.pro_loadingView)
    View loadingView;
    @BindView(R.id.pro_otherTv)
    TextView otherTv;
    @BindView(R.id.pro_tv_celiangTv)
    TextView celiangTv;
    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    @BindView(R.id.product_details_carouse)
    CarouselView productDetailsCarouse;
    @BindView(R.id.product_ll)
    LinearLayout line;
    @BindView(R.id.pro_iv_share)
    ImageView share;
    @BindView(R.id.pro_tagLl)
    View tagView;
    @BindView(R.id.pro_hs_sv)
    NestedScrollView scrollView;
    @BindView(R.id.ipro_Tag)
    FlowTagLayout tagLayout;
    @BindView(R.id.pro_tv_size)
    TextView sizeTv;
    @BindView(R.id.pro_cankaoTv)
    TextView cankaoTv;
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    @BindView(R.id.celiangLl)
    RelativeLayout celiangLv;
    @BindView(R.id.celiangLl2)
    LinearLayout celiangLl2;
    @BindView(R.id.designer_title)
    TextView designerTitle;
    @BindView(R.id.designer_subtitle)
    TextView designerSubtitle;
    @BindView(R.id.designer_comment)
    TextView designerComment;
    @BindView(R.id.designer_image)
    CircleImageView designerImage;
    @BindView(R.id.designerLl)
    LinearLayout designerLl;
    @BindView(R.id.pro_goldCard)
    ImageView goldIv;
    @BindView(R.id.buyClothesDeatils_intoRl)
    RelativeLayout addToPackageRl;

    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.pro_brandIv)
    ImageView brandIv;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_status_Tv)
    ImageView statusIv;
    @BindView(R.id.pro_depositValueTv)
    TextView depositValueTv;
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    @BindView(R.id.pro_tv_recommend_Ll)
    LinearLayout recommend;
    @BindView(R.id.pro_hs_rl)
    RelativeLayout recommendRl;
    @BindView(R.id.brandImageTv)
    TextView brandImageTv;
    @BindView(R.id.proNameTv)
    TextView nameTv;
    @BindView(R.id.sku_edunumTv)
    TextView eduNumTv;
    @BindView(R.id.buy_sku_spuTv)
    TextView spuTv;
    @BindView(R.id.pro_SpuTv)
    TextView spuNameTv;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.add_to_package)
    TextView addToPackage;
    @BindView(R.id.buy_sku_Rl)
    View proRl01;
    @BindView(R.id.pro_tv_sizeTv)
    TextView proTvSizeTv;
    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;
    @BindView(R.id.pro_hs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.buy_sku_disTv)
    TextView xiandingTv;
    @BindView(R.id.pro_vip_Tv)
    TextView vipTv;
    @BindView(R.id.pro_zan)
    ImageView collection;
    @BindView(R.id.pro_depositTv)
    TextView depositTv;
    /**
     * Origin code taken from the intent extra "source", 0 when absent; it is sent with the product
     * request and again when adding to the cart.
     */
    private int source = 0;
    /**
     * Product id as a string from the intent extra "data"; addToPackage parses it with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException there.
     */
    private String id;
    /**
     * Kept so onDestroy can remove the same unread-count listener object that onCreate registered.
     */
    private UnreadCountChangeListener listener;
    /**
     * Entry-point code from the intent extra "type", -1 when absent; only setEvent reads it.
     */
    private int type;
    /**
     * Carousel image URLs; replaced by the product's image list when that list is non-empty,
     * otherwise it stays the initial empty list.
     */
    private List<String> urls = new ArrayList<>();
    private WardRobeProductAdapter adapter;
    /**
     * Specifications of the product; only element 0 is used, as the size options shown in
     * proHsSize and indexed by onItemClick.
     */
    private List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>();
    /**
     * All tag options of all tag groups in one list, in the same order as the tag layout, so a
     * tapped tag position indexes straight into it.
     */
    private List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> optionsEntityXList;
    /**
     * The loaded product, null until the product request succeeds; the listeners that read it
     * without a check are attached only after it is set.
     */
    private ProductsBean.DataEntity dataEntity;
    private TagsAdapter tagsAdapter;
    private ProductSizeAdapter productOrAdapter;
    /**
     * isSize and specId travel together: the cart button calls addToPackage only while isSize is
     * true, and addToPackage sends specId as specification_key.
     */
    private boolean isSize = false;
    private String specId = "0";
    /**
     * Recommended products; the first page replaces this list, mergeData appends later pages, and
     * the id of its last element is the cursor for the next page.
     */
    private List<RowsBean> rowsBeanList = new ArrayList<>();
    private LoadMoreUtil loadMoreUtil;
    /**
     * Recommendation page number; the first request sends 1 and each load-more increments it
     * before asking.
     */
    private int page = 1;
    /**
     * Set once the DETAIL_RECOMORSEARCH_VALID event has been sent, so onYMEvent reports at most
     * once per screen instance.
     */
    private boolean isEvent;
    /**
     * View mode sent with the product, coupon and recommendation requests, and stored in two
     * places after a successful add to cart.
     */
    private static final String prod_view_mode = "rent_new";
    /**
     * Starts at 1 and is overwritten with the product's mode id on load; it goes to the first
     * recommendation request and to NewBuyCardActivity from the card dialog.
     */
    private int mode_id = 1;
    /**
     * Both keep their initial 0 and "" here and are sent unchanged with the product and
     * recommendation requests.
     */
    private int use_limit_days = 0;
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before initData because the product request needs id and
        // source; initData returns as soon as the request is queued, and the views are filled
        // later in its callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_limited_product_details);
        ButterKnife.bind(this);
        INSTANCE = WearNewClothesDetailsActivity.this;
        id = getIntent().getStringExtra("data");
        source = getIntent().getIntExtra("source", 0);
        type = getIntent().getIntExtra("type", -1);
        initData();
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // Falls back to findViewById when the bound field is null, so the icon can still
                // be switched.
                if (kefu == null) {
                    kefu = (ImageView) findViewById(R.id.product_kefu_Iv);
                }
                // Any positive unread count shows the red icon; zero shows the white one.
                if (count > 0) {
                    kefu.setImageResource(R.mipmap.kefu_new_red);
                } else {
                    kefu.setImageResource(R.mipmap.kefu_white_new);
                }
            }
        };
        // Registered with true here; onDestroy passes false with this same object to undo it.
        Unicorn.addUnreadCountChangeListener(listener, true);

        // Puts this instance into two AppManager lists; onDestroy hands the same instance to
        // finishActivity.
        AppManager.getAppManager().addActivity(INSTANCE);
        AppManager.getAppManager().addCardActivity(INSTANCE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            // Passes false with the listener object created in onCreate, reversing the
            // registration made there.
            Unicorn.addUnreadCountChangeListener(listener, false);
        }
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, passing the cart icon to
        // Rutil.isHaveMallClothes; addToPackage also sets this icon to full_gwc after a successful
        // add.
        Rutil.isHaveMallClothes(productCollectIv);
    }

    /**
     * 网络请求得到商品信息
     */
    public void initData() {
        RefreshUtil.setRefresh(refreshLayout);
        // Pull-down refresh is turned off, which leaves only load-more; initView enables that only
        // when the first recommendation page is non-empty.
        refreshLayout.setEnableRefresh(false);
        Eutil.show_base(dialog);
        // Created before any request because the first recommendation page and every later
        // load-more all go through this one instance.
        loadMoreUtil = new LoadMoreUtil();
        String spec = "";
        // Joins the saved size values with commas and strips the trailing one, so ["S","M"]
        // becomes "S,M," and then "S,M". With no saved values spec stays "" and the substring is
        // skipped, since taking length minus one on an empty string would throw.
        for (int z = 0; z < MyApplication.sizeValue.size(); z++) {
            spec += MyApplication.sizeValue.get(z) + ",";
        }
        if (!"".equals(spec)) {
            spec = spec.substring(0, spec.length() - 1);
        }
        // Requests this product with the login token, the id, the joined sizes, the source and the
        // view mode; everything after this happens in the callback.
        HttpServiceClient.getInstance().product(MyApplication.token, id, "", use_limit_days, date, spec, source, prod_view_mode)
                .enqueue(new Callback<ProductsBean>() {
                    @Override
                    public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                        // Each callback in this class cancels its call first, whatever the
                        // outcome.
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            // One-element array so the anonymous callback below can write to it;
                            // it receives the id of an automatically matched size option.
                            final int[] specification_key = {0};
                            // Only an "ok" status carrying data continues; any other status shows
                            // the server's error message, which requires getError() to be non-null
                            // in that case.
                            if ("ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                                dataEntity = response.body().getData();
                                if (dataEntity != null) {
                                    // mode_id is copied before the recommendation request below,
                                    // which sends it.
                                    mode_id = dataEntity.getMode_id();
                                    setEvent(dataEntity.getSpu());
                                    // Fills the discount row and its list from the product,
                                    // independently of the recommendation request that follows.
                                    Rutil.getInstance().initDetailCoupon(INSTANCE, dataEntity, prod_view_mode, discountRl, discountRecycler);
                                    // Asks for the first recommendation page with last product id
                                    // 0; the page is built only inside finish, so the loading
                                    // dialog stays up until both requests have answered.
                                    loadMoreUtil.loadMore(id, use_limit_days + "", date, "", 0, mode_id, dataEntity.getIs_second_hand(), dataEntity.getRent_new(), prod_view_mode, page, new LoadMoreUtil.onLoadMore() {
                                        @Override
                                        public void finish(List<RowsBean> refrechData) {
                                            // Both lists are set before initView because initView
                                            // reads rowsBeanList and sizeBeanList.
                                            rowsBeanList = refrechData;
                                            sizeBeanList = dataEntity.getSpecifications();
                                            // initView comes first because setListeners reads the
                                            // adapters, urls and dataEntity it sets up, and isUp
                                            // runs after it so its sold-out image replaces the
                                            // status icon initView chose.
                                            initView();
                                            setListeners();
                                            isUp(mode_id);
                                            // Auto-selects a size only when exactly one saved size
                                            // name exists. Each option of the first specification
                                            // is compared with it, and an in-stock exact match is
                                            // marked selected and sets specId and isSize; a name
                                            // containing "/" counts as no match and clears isSize.
                                            // With saved name "M" and options S, M, L where M is
                                            // in stock, c ends at 1 and M is chosen.
                                            if (MyApplication.sizeName.size() == 1) {
                                                if (sizeBeanList.size() > 0) {
                                                    int c = 0;
                                                    for (int p = 0; p < sizeBeanList.get(0).getOptions().size(); p++) {
                                                        for (String key : MyApplication.sizeName) {
                                                            if (key.contains("/")) {
                                                                isSize = false;
                                                                break;
                                                            }
                                                            if (sizeBeanList.get(0).getOptions().get(p).getValue().equals(key) && sizeBeanList.get(0).getOptions().get(p).getHas_stock() == 1) {
                                                                c++;
                                                                isSize = true;
                                                                specId = sizeBeanList.get(0).getOptions().get(p).getId() + "";
                                                                specification_key[0] = sizeBeanList.get(0).getOptions().get(p).getId();
                                                                sizeBeanList.get(0).getOptions().get(p).select = true;
                                                            }
                                                        }
                                                    }
                                                    // Two or more in-stock options with the same value
                                                    // are ambiguous, so all options are unselected,
                                                    // isSize is cleared and specId is emptied, leaving
                                                    // the choice to the user.
                                                    if (c >= 2) {
                                                        for (int p = 0; p < sizeBeanList.get(0).getOptions().size(); p++) {
                                                            sizeBeanList.get(0).getOptions().get(p).select = false;
                                                        }
                                                        isSize = false;
                                                        specId = "";
                                                    }
                                                }
                                            }
                                            // Only at this point, with the page built, are the
                                            // loading dialog and the loading view hidden.
                                            Eutil.dismiss_base(dialog);
                                            loadingView.setVisibility(View.GONE);
                                        }
                                    });
                                }

                            } else {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        } else {
                            // HTTP-level failure: the response is logged, the dialog is hidden and
                            // a load-failed toast is shown.
                            Log.i("lzz", response.toString());
                            if (call != null) {
                                call.cancel();
                            }
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(INSTANCE, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsBean> call, Throwable t) {
                        ContentUtil.makeLog("lzz", t.toString());
                        if (call != null) {
                            call.cancel();
                        }
                        // A toast appears only when the exception text contains "timeout"; other
                        // failures just close the dialog.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });
    }

    private void setEvent(String spu) {
        // Maps the entry type to an analytics event carrying the SPU; types outside 1 to 6,
        // including the default -1, send nothing.
        if (1 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB1_DETAIL_CLICK", spu);
        } else if (2 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB2_DETAIL_CLICK", spu);
        } else if (3 == type) {
            Eutil.onEvent(INSTANCE, "SHOPPING_DETAIL_RECOM_CLICK", spu);
        } else if (4 == type) {
            Eutil.onEvent(INSTANCE, "UNLIMITED_DETAIL_RECOM_CLICK", spu);
        } else if (5 == type) {
            Eutil.onEvent(INSTANCE, "SEARCH_UNLIMITED_DETAIL_CLICK", spu);
        } else if (6 == type) {
            Eutil.onEvent(INSTANCE, "SEARCH_DRESS_DETAIL_CLICK", spu);
        }
    }

    /**
     * Splits the size table. The first cell of each row becomes a row title in recy01, and the
     * remaining cells fill a grid in recy02 with c columns. Rows
     * [["Size","S","M"],["Bust","80","84"]] give titles Size and Bust, values S, M, 80, 84, and c
     * = 2.
     */
    private void setPingPuView() {
        if (dataEntity == null) {
            return;
        }
        if (dataEntity.getSize_description() == null || dataEntity.getSize_description().size() == 0) {
            return;
        }
        // c is taken from row 0 before the removal below, while the title cell is still in it; the
        // grid lays values out c per row, so every row is expected to match row 0's length.
        int c = dataEntity.getSize_description().get(0).size() - 1;
        List<String> detailTitlesData = new ArrayList<>();
        List<String> detailValuesData = new ArrayList<>();
        for (int j = 0; j < dataEntity.getSize_description().size(); j++) {
            detailTitlesData.add(dataEntity.getSize_description().get(j).get(0));
        }
        for (int j = 0; j < dataEntity.getSize_description().size(); j++) {
            // remove(0) edits the product's own lists in place, so afterwards the size description
            // holds only values; a second run on the same product would strip the next column as
            // titles.
            dataEntity.getSize_description().get(j).remove(0);
            for (int i = 0; i < dataEntity.getSize_description().get(j).size(); i++) {
                detailValuesData.add(dataEntity.getSize_description().get(j).get(i));
            }
        }
        RefreshUtil.setLinearLayout(recy01);
        RefreshUtil.setGridLayoutManager(recy02, c);
        DetailPingPuNameAdapter linearLayoutAdapter = new DetailPingPuNameAdapter();
        recy01.setAdapter(linearLayoutAdapter);
        linearLayoutAdapter.setData(detailTitlesData);
        // Fixed size and disabled nested scrolling let both lists sit inside the page's
        // NestedScrollView and scroll with it.
        recy01.setHasFixedSize(true);
        recy01.setNestedScrollingEnabled(false);

        DetailPingPuValueAdapter gridLayoutAdapter = new DetailPingPuValueAdapter(c);
        recy02.setAdapter(gridLayoutAdapter);
        gridLayoutAdapter.setData(detailValuesData);
        recy02.setHasFixedSize(true);
        recy02.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化视图
     */
    public void initView() {
        /** 尺码表 */
        setPingPuView();
        /** 搭配 */
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            // The outfit section shows only when the product has collocation items; DaPeiAdapter
            // receives them with a mode argument of 1.
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter adapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 1);
            listView.setAdapter(adapter);
        } else {
            dapeiLl.setVisibility(View.GONE);
        }
        /** 商品标题 */
        titleTv.setText(dataEntity.getBrand());
        /** 轮播图 */
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            // When images exist, the counter starts at 1 of their count; with none, urls and the
            // counter keep their previous values.
            urls = dataEntity.getImage();
            numTv.setText("1/" + dataEntity.getImage().size());
        }
        RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Carousel height is 1.5 times the screen width less 30dp. On a 1080 px wide screen at
        // density 3, 30dp is 90 px, giving (1080 - 90) * 1.5 = 1485 px.
        laParams.height = (int) ((DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext()) - DisplayUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 30)) * 1.5);
        productDetailsCarouse.setLayoutParams(laParams);
        productDetailsCarouse.setPointViewVisible(false);
        productDetailsCarouse.setData(urls);

        // The status icon shows for a product that is not enabled, or for an enabled one with no
        // sale stock; isUp may later replace its image.
        if (1 == dataEntity.getEnabled()) {
            if (dataEntity.getSale_stock() == 0) {
                statusIv.setVisibility(View.VISIBLE);
            } else {
                statusIv.setVisibility(View.GONE);
            }
        } else {
            statusIv.setVisibility(View.VISIBLE);
        }

        // Each tag id decides which badge text it fills. Ids 0 and 5 both write sVipTag, so the
        // later one in the list wins, and ids outside 0 to 5 are ignored.
        if (dataEntity.getLimit_tag_ids() != null && dataEntity.getLimit_tag_ids().size() > 0) {
            tagView.setVisibility(View.VISIBLE);
            String sVipTag = "";
            String yearTag = "";
            String goldTag = "";
            String seasonTag = "";
            String qinsheTag = "";
            for (int j = 0; j < dataEntity.getLimit_tag_ids().size(); j++) {
                switch (dataEntity.getLimit_tag_ids().get(j).getId()) {
                    case 0:
                        sVipTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                    case 1:
                        yearTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                    case 2:
                        goldTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                    case 3:
                        qinsheTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                    case 4:
                        seasonTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                    case 5:
                        sVipTag = dataEntity.getLimit_tag_ids().get(j).getName();
                        break;
                }
            }
            // The VIP badge shows the two texts joined, so "A" and "B" read "AB"; it is hidden
            // only when both are empty.
            if ("".equals(sVipTag) && "".equals(yearTag)) {
                vipTv.setVisibility(View.GONE);
            } else {
                vipTv.setVisibility(View.VISIBLE);
                vipTv.setText(sVipTag + yearTag);
            }
            // The gold badge is an image only, so its tag name decides visibility but is not
            // displayed.
            if ("".equals(goldTag)) {
                goldIv.setVisibility(View.GONE);
            } else {
                goldIv.setVisibility(View.VISIBLE);
            }
            if (!"".equals(qinsheTag)) {
                xiandingTv.setVisibility(View.VISIBLE);
                xiandingTv.setText(qinsheTag);
            } else {
                xiandingTv.setVisibility(View.GONE);
            }
            if (!"".equals(seasonTag)) {
                otherTv.setVisibility(View.VISIBLE);
                otherTv.setText(seasonTag);
            } else {
                otherTv.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
        /** 收藏 */
        collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new : R.mipmap.like_new_red);

        // Compares the mode id as text, so only the value 1 takes the first branch. Both branches
        // hide eduRl; the second also shows the rental price with the "/3天" suffix in color
        // font19.
        if ("1".equals(dataEntity.getMode_id() + "")) {
            eduRl.setVisibility(View.GONE);
            eduNumTv.setText(String.valueOf(dataEntity.getDots()));
        } else {
            eduRl.setVisibility(View.GONE);
            priceTv.setTextColor(getResources().getColor(R.color.font19));
            priceTv.setText(DisplayUtil.getPriceOr(dataEntity.getRental_price() + "") + "/3天");
        }

        // The text is set in every case, but the reference price and its divider are hidden when
        // the market price is 0.
        priceCanTv.setText("参考价 " + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
        if (dataEntity.getMarket_price() == 0) {
            priceCanTv.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        } else {
            priceCanTv.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
        }
        /** 商品名称 */
        proTvProductName.setText(dataEntity.getName());
        /** spu */
        spuTv.setText(dataEntity.getSpu());
        /** 标签信息 */
        optionsEntityXList = new ArrayList<>();
        tagLayout.setTagCheckedMode(1);
        if (dataEntity.getTags() != null) {
            for (int i = 0; i < dataEntity.getTags().size(); i++) {
                for (int j = 0; j < dataEntity.getTags().get(i).getOptions().size(); j++) {
                    ProductsBean.DataEntity.TagsEntity.OptionsEntityX optionsEntityX = new ProductsBean.DataEntity.TagsEntity.OptionsEntityX();
                    optionsEntityX.category_id = dataEntity.getTags().get(i).getId();
                    optionsEntityX.setId(dataEntity.getTags().get(i).getOptions().get(j).getId());
                    optionsEntityX.setName(dataEntity.getTags().get(i).getOptions().get(j).getName());
                    optionsEntityXList.add(optionsEntityX);
                }
            }
        }
        tagsAdapter = new TagsAdapter(INSTANCE, optionsEntityXList);
        tagLayout.setAdapter(tagsAdapter);
        tagsAdapter.onlyAddAll(optionsEntityXList);
        LinearLayoutManager manager = new LinearLayoutManager(INSTANCE);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(manager);
        // Shows the options of the first specification, or an empty specification when there is
        // none, so the list is then blank; taps come back through onItemClick.
        productOrAdapter = new ProductSizeAdapter(INSTANCE, sizeBeanList.size() > 0 ? sizeBeanList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(), proHsSize, 2);
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);
        /** 设计师评论信息 */
        if (!TextUtils.isEmpty(dataEntity.getDesigner_comment()) && dataEntity.getBuyer_Info() != null) {
            designerLl.setVisibility(View.VISIBLE);
            ExclusiveUtils.loadImageUrl(this, designerImage, dataEntity.getBuyer_Info().getAvatar(), R.mipmap.head_iv);
            designerTitle.setText(dataEntity.getBuyer_Info().getNickname());
            designerSubtitle.setText("女神派时尚买手");
            designerComment.setText(dataEntity.getDesigner_comment());
        } else {
            designerLl.setVisibility(View.GONE);
        }
        /** 尺码建议和测量描述 */
        if (dataEntity.getSize_suggestion() != null && !"".equals(dataEntity.getSize_suggestion())) {
            proSizeLl.setVisibility(View.VISIBLE);
            proTvSizeTv.setText(dataEntity.getSize_suggestion());
        } else {
            proSizeLl.setVisibility(View.GONE);
        }
        // A size table, when present, replaces the plain measurement text; that text appears only
        // when there is no table and the measurement is non-empty.
        if (dataEntity.getSize_description() != null && dataEntity.getSize_description().size() > 0) {
            celiangLl2.setVisibility(View.VISIBLE);
            celiangLv.setVisibility(View.GONE);
        } else {
            celiangLl2.setVisibility(View.GONE);
            if (dataEntity.getMeasurement() != null && !"".equals(dataEntity.getMeasurement())) {
                celiangLv.setVisibility(View.VISIBLE);
                celiangTv.setText(dataEntity.getMeasurement());
            } else {
                celiangLv.setVisibility(View.GONE);
            }
        }


        // Shown if either value is non-null: fabric "Cotton" with thickness "Thin" reads "Cotton
        // (Thin)", thickness alone reads " (Thin)", and an empty fabric string still shows the
        // row.
        if (dataEntity.getFabric() != null || dataEntity.getThickness() != null) {
            sizeLl.setVisibility(View.VISIBLE);
            String fabric = dataEntity.getFabric() != null ? dataEntity.getFabric() : "";
            String thick = dataEntity.getThickness() != null ? " (" + dataEntity.getThickness() + ")" : "";
            sizeTv.setText(fabric + thick);
        } else {
            sizeLl.setVisibility(View.GONE);
        }
        /** 评论 */
        setPinglun();

        /** 品牌logo */
        if (!"".equals(dataEntity.getBrand_logo()) && dataEntity.getBrand_logo() != null) {
            brandIv.setVisibility(View.VISIBLE);
            brandImageTv.setVisibility(View.GONE);
            Glide.with(MyApplication.getApp()).load(dataEntity.getBrand_logo()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandIv);
        } else {
            brandIv.setVisibility(View.GONE);
            brandImageTv.setVisibility(View.VISIBLE);
            brandImageTv.setText(dataEntity.getBrand());
        }
        brandTv.setText(dataEntity.getBrand());
        if (dataEntity.getBrand_desc() != null && !"".equals(dataEntity.getBrand_desc())) {
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        } else {
            proHsBrandTv.setVisibility(View.GONE);
        }
        /** 为您推荐 */
        StaggeredGridLayoutManager statger = RefreshUtil.getStaggeredManager(recyclerView, 2);
        statger.setAutoMeasureEnabled(true);
        adapter = new WardRobeProductAdapter(INSTANCE, rowsBeanList);
        adapter.setType(6);
        recyclerView.setAdapter(adapter);
        // Load-more is enabled only when the first page had items; nothing else on this screen
        // turns it back on.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }

        /** 押金 */
        if (dataEntity.getProduct_deposit() != null && !"".equals(dataEntity.getProduct_deposit())) {
            proRl01.setVisibility(View.GONE);
            proRl02.setVisibility(View.GONE);
            depositView.setVisibility(View.VISIBLE);
            nameTv.setText(dataEntity.getName());
            spuNameTv.setText(dataEntity.getSpu());
            depositTv.setText(dataEntity.getProduct_deposit());
            depositValueTv.setText(dataEntity.getFree_days());
            if (dataEntity.getMarket_price() == 0) {
                cankaoTv.setVisibility(View.GONE);
            } else {
                cankaoTv.setVisibility(View.VISIBLE);
                cankaoTv.setText("参考价" + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
            }

        } else {
            proRl01.setVisibility(View.VISIBLE);
            proRl02.setVisibility(View.VISIBLE);
            depositView.setVisibility(View.GONE);
        }
    }

    private void setPinglun() {
        // Comments show when the total is above zero. The list height is computed from its
        // children so it can sit inside the scroll view, and the all-comments link appears only
        // when the total exceeds 10. With no comments, all three comment areas are hidden.
        if (dataEntity.getComments() != null && dataEntity.getComments().getTotal() > 0) {
            pingjiaLl.setVisibility(View.VISIBLE);
            Nocomments.setVisibility(View.GONE);
            commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
            productCommentsLv.setAdapter(commentsAdapter);
            ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
            more_tv.setVisibility(dataEntity.getComments().getTotal() > 10 ? View.VISIBLE : View.GONE);
        } else {
            pinglunLl.setVisibility(View.GONE);
            pingjiaLl.setVisibility(View.GONE);
            Nocomments.setVisibility(View.GONE);
        }
    }

    /**
     * 商品是否可以下单
     */
    private boolean isUp(int mode) {
        // Enabled values 0 and 2 make the product not orderable: the status icon is shown with the
        // sold-out image for mode 1 and buy_over for any other mode, and false is returned. Any
        // other value returns true and leaves the icon alone.
        if (dataEntity.getEnabled() == 0 || 2 == dataEntity.getEnabled()) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(1 == mode ? R.mipmap.yc_sell_out_cricle : R.mipmap.buy_over);
            return false;
        }
        return true;
    }


    @Override
    public void onItemClick(View view, int postion) {
        if (dataEntity != null) {
            onYMEvent(dataEntity.getSpu());
        }
        isSize = true;
        specId = sizeBeanList.get(0).getOptions().get(postion).getId() + "";
    }

    private void setListeners() {
        // Gives the top bar an elevation of 15 once the page is scrolled away from the top and 0
        // at the top; the version check keeps setElevation off devices below API 21.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        rl.setElevation(scrollY == 0 ? 0f : 15f);
                    }
                } catch (Exception e) {
                }
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });
        // Shifts the tap times one slot left and stores the newest at the end; if the oldest of
        // the five is within 1000 ms of now, five taps fell inside one second. Taps at 0, 200,
        // 400, 600 and 800 ms give 800 - 0 = 800, which opens the dialog with the product and
        // recommendation JSON, or "暂无数据" for whichever is missing.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    String dataEntityInfo = "暂无数据";
                    String recommendInfo = "暂无数据";
                    if (dataEntity != null) {
                        dataEntityInfo = JsonUtil.toJson(dataEntity);
                    }
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        recommendInfo = JsonUtil.toJson(rowsBeanList);
                    }
                    MiddleForJsonDialog middleForJsonDialog = new MiddleForJsonDialog(INSTANCE, dataEntityInfo, recommendInfo);
                }
            }
        });
        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_ONLINE_SERVICE");
                Intent it = new Intent();
                it.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(it);
            }
        });
        // Opens the cart only when showLoginView returns false, passing the mode id as text; it is
        // started for result with request 31, and onActivityResult reacts to result code 31.
        productCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intentTocar = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intentTocar.putExtra("isRentNew", true);
                    intentTocar.putExtra("ShoppingCartActivity", dataEntity.getMode_id() + "");
                    startActivityForResult(intentTocar, 31);
                }
            }
        });
        // Builds one width and one height string per image: the screen width, and that width times
        // 1.5 cut at the decimal point, so 1080 gives "1620.0" and then "1620".
        productDetailsCarouse.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_VIEW_LARGE");
                ArrayList<String> urls_with = new ArrayList<>();
                ArrayList<String> urls_height = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    String with = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE));
                    urls_with.add(with);
                    String height = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5);
                    int index = height.indexOf(".");
                    String shjg = height.substring(0, index);
                    urls_height.add(shjg);
                }
                ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, position, urls_with, urls_height);
            }
        });

        // The icon is flipped from the current flag before the request; collect then sets the flag
        // from the reply and restores the icon if the call does not succeed.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (dataEntity != null) {
                        onYMEvent(dataEntity.getSpu());
                    }
                    Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_FAV");
                    collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new_red : R.mipmap.like_new);
                    collect(dataEntity.getId() + "");
                }
            }
        });
        // When the share reports success, SuccessCallBack tells the server.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataEntity != null) {
                    onYMEvent(dataEntity.getSpu());
                }
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SHARE");
                ShareUtil shareUtil = new ShareUtil();
                // The first image is shared, or "" when the image list is null or empty.
                shareUtil.share(INSTANCE, line, dataEntity.getName(), dataEntity.getImage() != null && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : "", GlobalConsts.H5APP + "share/detail/" + dataEntity.getId(), 1);
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean success) {
                        if (success) {
                            SuccessCallBack();
                        }
                    }
                });
            }
        });

        // The position indexes optionsEntityXList, which was built in tag order; the tag screen
        // receives the option id, its group id and the mode id as a string array.
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean status, int postion) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_TAG");
                Intent it = new Intent(INSTANCE, TagInfo2Activity.class);
                it.putExtra("title", optionsEntityXList.get(postion).getName());
                it.putExtra("data", new String[]{optionsEntityXList.get(postion).getId() + "", optionsEntityXList.get(postion).category_id, dataEntity.getMode_id() + ""});
                startActivity(it);
            }
        });

        // Opens the size guide page from GlobalConsts.H5APP in the in-app web view.
        proIvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SIZE_INFORMATION");
                Intent it = new Intent(INSTANCE, WebViewActivity.class);
                it.putExtra("title", "尺码详情");
                it.putExtra("data", GlobalConsts.H5APP + "product/size?platform=app");
                startActivity(it);
            }
        });

        // Opens the full comment list using the product master id, not the product id.
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent b = new Intent(INSTANCE, CommentsListActivity.class);
                b.putExtra("data", dataEntity.getProduct_master_id() + "");
                startActivity(b);
            }
        });

        // Opens the brand page with the brand id and a mode of 5.
        brandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_BRAND_DETAIL");
                Intent i = new Intent(INSTANCE, BrandDetailsActivity.class);
                i.putExtra("data", dataEntity.getBrand_id());
                i.putExtra("mode", 5);
                startActivity(i);
            }
        });

        // Uses the id of the last recommendation as the cursor, or 0 when the list is empty,
        // together with the next page number; an empty page ends loading and turns load-more off
        // for the rest of this screen's life.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                int last_product_id = 0;
                if (rowsBeanList.size() > 0) {
                    int index = rowsBeanList.size() - 1;
                    last_product_id = rowsBeanList.get(index).getId();
                    ContentUtil.makeLog("lzz", last_product_id + "--------------");
                }
                page++;
                loadMoreUtil.loadMore(id, use_limit_days + "", date, "", last_product_id, dataEntity.getMode_id(), dataEntity.getIs_second_hand(), dataEntity.getRent_new(), prod_view_mode, page, new LoadMoreUtil.onLoadMore() {
                    @Override
                    public void finish(List<RowsBean> mData) {
                        if (mData.size() > 0) {
                            mergeData(mData);
                            refreshLayout.finishLoadmore();
                        } else {
                            /** 暂无更多 */
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                });
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            }
        });

        // Requires a login and a chosen size; without a size only a toast is shown.
        addToPackageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (isSize) {
                        addToPackage();
                    } else {
                        ContentUtil.makeToast("请选择尺码");
                    }
                }
            }
        });

        // Keeps the counter at position plus one over the image count, so the third of five images
        // reads 3/5.
        productDetailsCarouse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                numTv.setText((position + 1) + "/" + dataEntity.getImage().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Calls add-to-wishlist when the stored flag is 0 and remove otherwise, so the flag must still
     * hold its value from before the tap; the click handler changes only the icon. Hashtable
     * refuses null values, so a null token throws NullPointerException at put.
     */
    private void collect(final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (dataEntity.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(requestBody)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (call != null) {
                                call.cancel();
                            }
                            // An "ok" reply stores flag 1, shows the red heart, opens Rutil's
                            // dialog with the product's wait_back value and reports the id; any
                            // other reply or failure restores flag 0 and the empty heart.
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    if (dataEntity != null) {
                                        dataEntity.setIs_favorite(1);
                                    }
                                    collection.setImageResource(R.mipmap.like_new_red);
                                    Rutil.getInstance().showDialog(INSTANCE, dataEntity.getWait_back());
                                    Eutil.to_zan(Integer.valueOf(id));
                                } else {
                                    if (dataEntity != null) {
                                        dataEntity.setIs_favorite(0);
                                    }
                                    collection.setImageResource(R.mipmap.like_new);
                                }
                            } else {
                                if (dataEntity != null) {
                                    dataEntity.setIs_favorite(0);
                                }
                                collection.setImageResource(R.mipmap.like_new);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            if (call != null) {
                                call.cancel();
                            }
                            if (dataEntity != null) {
                                dataEntity.setIs_favorite(0);
                            }
                            collection.setImageResource(R.mipmap.like_new);
                        }
                    });
        } else {
            // Mirror of the add branch: an "ok" reply stores flag 0 and reports the id, and every
            // other outcome puts back flag 1 and the red heart.
            HttpServiceClient.getInstance().to_no_wish(requestBody)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (call != null) {
                                call.cancel();
                            }
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    if (dataEntity != null) {
                                        dataEntity.setIs_favorite(0);
                                    }
                                    collection.setImageResource(R.mipmap.like_new);
                                    Eutil.to_no_zan(Integer.valueOf(id));
                                } else {
                                    if (dataEntity != null) {
                                        dataEntity.setIs_favorite(1);
                                    }
                                    collection.setImageResource(R.mipmap.like_new_red);
                                }
                            } else {
                                if (dataEntity != null) {
                                    dataEntity.setIs_favorite(1);
                                }
                                collection.setImageResource(R.mipmap.like_new_red);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            if (call != null) {
                                call.cancel();
                            }
                            if (dataEntity != null) {
                                dataEntity.setIs_favorite(1);
                            }
                            collection.setImageResource(R.mipmap.like_new_red);
                        }
                    });
        }
    }

    /**
     * Reports a finished share using the token stored under "access_token" in TXShareFileUtil
     * rather than MyApplication.token; the reply body is not read.
     */
    public void SuccessCallBack() {
        String token = null;
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().share_success(token).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
            }
        });
    }

    /**
     * Appends a page to rowsBeanList and hands the whole list back to the adapter; an empty page
     * just refreshes the adapter with the unchanged list.
     */
    private void mergeData(List<RowsBean> data) {
        if (data.size() > 0) {
            rowsBeanList.addAll(data);
            adapter.updateData(rowsBeanList);
        } else {
            adapter.updateData(rowsBeanList);
        }
    }


    /**
     * The first call on this screen sends the event with the SPU; later calls from size, favorite
     * or share taps do nothing.
     */
    private void onYMEvent(String spu) {
        if (!isEvent) {
            isEvent = true;
            Eutil.onEvent(INSTANCE, "DETAIL_RECOMORSEARCH_VALID", spu);
        }
    }

    /**
     * Posts the product id, the chosen specId, the source, a fixed rent_new of 1 and the delivery
     * region as JSON. Integer.valueOf(id) throws for a non-numeric id before any request is made.
     */
    private void addToPackage() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", Integer.valueOf(id));
        map.put("specification_key", specId);
        map.put("source", source);
        map.put("rent_new", 1);
        map.put("delivery_region", MyApplication.label_location_code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().add_cart_mall_test(requestBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            Eutil.dismiss_base(dialog);
                            // On "ok", the view mode is saved in both TXShareFileUtil and
                            // MyApplication, the cart icon changes to full_gwc, and
                            // Eutil.refreshCart(4, 0) is called.
                            if ("ok".equals(response.body().getStatus())) {
                                if (response.body() != null) {
                                    ContentUtil.makeToast(INSTANCE, "添加成功");
                                    TXShareFileUtil.getInstance().putString("prod_view_mode", prod_view_mode);
                                    MyApplication.PROD_VIEW_MODE = prod_view_mode;
                                    productCollectIv.setImageResource(R.mipmap.full_gwc);
                                    Eutil.refreshCart(4, 0);
                                }
                            } else {
                                // The error code picks the follow-up: 18018 offers
                                // MyWardrobeActivity, 18019 MyOrderActivity, 18010 the cart, 17003
                                // and 17004 MiddleDialog, and any other code goes to ErrorDialog
                                // with the error object; every branch needs getError() to be
                                // non-null.
                                if ("18018".equals(response.body().getError().code)) {
                                    HintDialog hintDialog = new HintDialog(INSTANCE, response.body().getError().message, "", "我的衣橱", true, new HintDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            Eutil.onEvent(INSTANCE, "BTN_GO_MY_WARDROBE");
                                            if (!AccountUtil.showLoginView(INSTANCE)) {
                                                // Started with request 31, so a result of 31 from
                                                // the wardrobe also closes this screen through
                                                // onActivityResult.
                                                startActivityForResult(new Intent(INSTANCE, MyWardrobeActivity.class), 31);
                                            }
                                        }
                                    });
                                    hintDialog.show();
                                } else if ("18019".equals(response.body().getError().code)) {
                                    HintDialog hintDialog = new HintDialog(INSTANCE, response.body().getError().message, "", "查看订单", true, new HintDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            if (!AccountUtil.showLoginView(INSTANCE)) {
                                                Intent it = new Intent(INSTANCE, MyOrderActivity.class);
                                                startActivity(it);
                                            }
                                        }
                                    });
                                    hintDialog.show();
                                } else if ("18010".equals(response.body().getError().code)) {
                                    // This dialog appears only after the login check passes; its
                                    // button opens the cart with "1" as the ShoppingCartActivity
                                    // extra.
                                    if (!AccountUtil.showLoginView(INSTANCE)) {
                                        HintDialog hintDialog = new HintDialog(INSTANCE, "该购物车已放满美衣，是否现在就去结算？", "", "去结算", true, new HintDialog.OnClickListener() {
                                            @Override
                                            public void onClick() {
                                                Intent it = new Intent(INSTANCE, ShoppingCartActivity.class);
                                                it.putExtra("ShoppingCartActivity", "1");
                                                startActivity(it);
                                            }
                                        });
                                        hintDialog.show();
                                    }
                                } else if ("17003".equals(response.body().getError().code) || "17004".equals(response.body().getError().code)) {
                                    // The confirm action opens NewBuyCardActivity with mode_id as
                                    // Type_id, and the other action opens GlobalConsts.QUESTION in
                                    // the web view.
                                    MiddleDialog middleDialog = new MiddleDialog(INSTANCE, new MiddleDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            Intent it = new Intent(INSTANCE, NewBuyCardActivity.class);
                                            it.putExtra("Type_id", mode_id);
                                            INSTANCE.startActivity(it);
                                        }

                                        @Override
                                        public void onUnClick() {
                                            Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                                            intent.putExtra("data", GlobalConsts.QUESTION);
                                            INSTANCE.startActivity(intent);
                                        }
                                    });
                                    middleDialog.show();
                                } else {
                                    ErrorDialog errorDialog = new ErrorDialog(INSTANCE, response.body().getError());
                                }
                            }
                        } else {
                            if (call != null) {
                                call.cancel();
                            }
                            // HTTP-level failure hides the dialog and shows a load-failed toast.
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(INSTANCE, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        // As with the product request, only a timeout message gets a toast, and
                        // the dialog is hidden in every case.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });
    }

    /**
     * A modal dialog with one or two buttons that shows itself from the constructor; because
     * setCancelable(false) is set, only the close area and the buttons dismiss it.
     */
    public static class HintDialog extends Dialog {
        public HintDialog(Context context, String summary, String leftButtonText, String rightButtonText, boolean isRightOne, final HintDialog.OnClickListener atoListener) {
            super(context, R.style.registDialog);
            View view = View.inflate(context, R.layout.dialog_no_limited_product, null);
            setContentView(view);
            setCancelable(false);
            TextView tv = (TextView) view.findViewById(R.id.summary);
            tv.setText(summary);
            TextView ltv = (TextView) view.findViewById(R.id.left_button);
            ltv.setText(leftButtonText);
            TextView rtv = (TextView) view.findViewById(R.id.right_button);
            rtv.setText(rightButtonText);
            view.findViewById(R.id.dialog_join_closeRl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            View lb = view.findViewById(R.id.left_button);
            // isRightOne hides the left button and restyles the right one, so the left text is set
            // on a hidden view; every caller in this class passes true.
            if (isRightOne) {
                lb.setVisibility(View.GONE);
            } else {
                lb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            View rb = view.findViewById(R.id.right_button);
            if (isRightOne) {
                rb.setBackgroundResource(R.drawable.violet_round_shap5);
            }
            // The right button dismisses first and then runs the caller's action, so atoListener
            // must be non-null.
            rb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    atoListener.onClick();
                }
            });
            show();
        }

        public interface OnClickListener {
            void onClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning result code 31, whatever the request code, makes this screen return
        // 31 for mode 1 or 32 for mode 2 and finish; other modes finish without setting a result.
        // dataEntity must already be loaded at this point.
        if (resultCode == 31) {
            if (1 == dataEntity.getMode_id()) {
                setResult(31);
            } else if (2 == dataEntity.getMode_id()) {
                setResult(32);
            }
            finish();
        }
    }
}
