/*
 * Shows one unlimited-rental product in the "rent" view mode and lets the user put a chosen size
 * into the long-rent wardrobe bag. onCreate reads the product id, source and type from the intent,
 * registers a plan broadcast receiver and calls initData. initData fetches the product and then
 * the first page of recommendations; only after both arrive are the views built (initView),
 * listeners attached (setListeners), a size possibly preselected and stock checked. Size taps and
 * the add button go through checkBeforeAddPackge, which reads the `stock` result of checkStock to
 * choose between payment or full-bag dialogs and addToPackage, whose error codes open HintDialog
 * prompts. The callbacks share state through fields such as dataEntity, isSize, specId, plan_id
 * and stock.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.PackageListBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.MiddleDialog;
import com.solbevio.msparis.app.commom.selfview.MiddleForJsonDialog;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.LoadMoreUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ShareUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.bean.MyCardGetUserCardBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuNameAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuValueAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;
import com.solbevio.msparis.app.wardrobe.bean.DiscountData;
import com.solbevio.msparis.app.wardrobe.bean.LongRentProductBean;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;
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
 * 不限次商品详情
 */

public class NoLimitedProductDetailsActivity extends BaseActivity implements MyItemClickListener{

    /**
     * Sent with the product fetch, recommendation paging and coupon display, and stored in
     * preferences and MyApplication.PROD_VIEW_MODE after a successful add.
     */
    public static final String prod_view_mode = "rent";

    /**
     * This row and proRl02 hold the normal price area; initView hides both when the product has a
     * deposit and shows the deposit block instead.
     */
    @BindView(R.id.buy_sku_Rl)
    View proRl01;
    @BindView(R.id.pro_rl02)
    View proRl02;
    /**
     * Only written when mode_id is not 1, as the rental price followed by a per-3-days suffix.
     */
    @BindView(R.id.pullDress_price)
    TextView priceTv;
    @BindView(R.id.buy_sku_spuTv)
    TextView spuTv;
    @BindView(R.id.pro_tv_sizeTv)
    TextView proTvSizeTv;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.pro_tv_size)
    TextView sizeTv;
    @BindView(R.id.pro_tv_celiangTv)
    TextView celiangTv;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_iv_promptRl)
    RelativeLayout proIvPrompt;
    @BindView(R.id.product_rl)
    RelativeLayout rl;
    @BindView(R.id.pro_hs_sv)
    NestedScrollView scrollView;
    /**
     * The reference-price text is always set, but it and its divider priceView are hidden together
     * when the market price is 0.
     */
    @BindView(R.id.pro_tv_priceTv)
    TextView priceCanTv;
    @BindView(R.id.view)
    View priceView;
    /**
     * Made visible by isUp when the product's enabled flag is 0 or 2, with an icon that depends on
     * mode_id.
     */
    @BindView(R.id.pro_status_Tv)
    ImageView statusIv;
    @BindView(R.id.proNameTv)
    TextView nameTv;
    @BindView(R.id.product_details_carouse)
    CarouselView productDetailsCarouse;
    /**
     * Image counter shown as "current/total"; initView sets it to 1/N and the carousel page
     * listener updates it.
     */
    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.brandImageTv)
    TextView brandImageTv;
    /**
     * Tapping it opens the customer service screen; the icon inside it is the kefu view below.
     */
    @BindView(R.id.product_kefu_Rl)
    View kefuIv;
    /**
     * The unread listener swaps this icon between a red and a plain image, looking it up again if
     * the binding is null.
     */
    @BindView(R.id.product_kefu_Iv)
    ImageView kefu;
    /**
     * Both discount views are handed to Rutil.initDetailCoupon once the product loads.
     */
    @BindView(R.id.limited_discountRl)
    View discountRl;
    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;

    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    /**
     * The recommendation header and its container are shown only when the first recommendation
     * page is non-empty.
     */
    @BindView(R.id.pro_tv_recommend_Ll)
    LinearLayout recommend;
    @BindView(R.id.pro_hs_rl)
    RelativeLayout recommendRl;
    //设计师评语
    @BindView(R.id.designerLl)
    LinearLayout designerLl;
    @BindView(R.id.designer_image)
    CircleImageView designerImage;
    @BindView(R.id.designer_title)
    TextView designerTitle;
    @BindView(R.id.designer_subtitle)
    TextView designerSubtitle;
    @BindView(R.id.designer_comment)
    TextView designerComment;

    @BindView(R.id.product_details_pinlun_ll)
    View pinglun;
    /**
     * Hidden in both mode branches of initView; for mode 1 eduNumTv still receives the product's
     * dots value.
     */
    @BindView(R.id.sku_eduRl)
    RelativeLayout eduRl;
    @BindView(R.id.sku_edunumTv)
    TextView eduNumTv;
    @BindView(R.id.sku_pointIv)
    ImageView pointIv;



    @BindView(R.id.pro_brandIv)
    ImageView brandIv;
    @BindView(R.id.product_ll)
    LinearLayout line;
    /**
     * Shown only when size_suggestion is neither null nor empty.
     */
    @BindView(R.id.sizeLl)
    RelativeLayout proSizeLl;
    /**
     * The measurement text row, shown only when there is no size-description table; celiangLl2
     * holds the table built by setPingPuView.
     */
    @BindView(R.id.celiangLl)
    RelativeLayout celiangLv;
    @BindView(R.id.celiangLl2)
    LinearLayout celiangLl2;
    //评语,评论
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    /**
     * Its height is forced to the sum of its children by ListUtils so that the comments fit inside
     * the outer scroll view.
     */
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    /**
     * Visible only when the comment total is above 10; tapping it opens the full comments list.
     */
    @BindView(R.id.product_more_tv)
    TextView more_tv;
    /**
     * Horizontal list of size chips for the first specification; taps arrive in onItemClick
     * through this activity as MyItemClickListener.
     */
    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;//尺码
    /**
     * Set to checked mode 1 in initView; a tag selection opens the tag results screen for the
     * option at that position.
     */
    @BindView(R.id.ipro_Tag)
    FlowTagLayout tagLayout;

    @BindView(R.id.pro_tagLl)
    View tagView;

    //适用标签
    @BindView(R.id.pro_goldCard)
    ImageView goldIv;//金卡
    @BindView(R.id.pro_vip_Tv)
    TextView vipTv;//S卡
    @BindView(R.id.buy_sku_disTv)
    TextView xiandingTv;//限定金卡
    @BindView(R.id.pro_otherTv)
    TextView otherTv;//季节卡
    //搭配
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    //随机搭配
    @BindView(R.id.pro_hs_recycler)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh is disabled in initData, so this layout is used only for loading more
     * recommendations.
     */
    @BindView(R.id.pro_hs_fresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.pro_hs_sizeLl)
    View sizeLl;
    /**
     * Shows the brand; five taps within one second open a dialog with the raw product and
     * recommendation JSON.
     */
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    /**
     * Covers the page until the first product and recommendation load completes; failure paths
     * leave it visible.
     */
    @BindView(R.id.pro_loadingView)
    View loadingView;
    @BindView(R.id.pro_SpuTv)
    TextView spuNameTv;


    /**
     * Cart icon: the filled image when any bag count is non-zero, the empty one otherwise; tapping
     * it opens the cart for a result.
     */
    @BindView(R.id.product_collect_iv)
    ImageView productCollectIv;

    //----------------------------
    @BindView(R.id.details_recy01)
    RecyclerView recy01;
    /**
     * recy01 holds the row titles and recy02 the value grid of the size-description table built by
     * setPingPuView.
     */
    @BindView(R.id.details_recy02)
    RecyclerView recy02;
    /**
     * The add row starts the full pre-add check; addToPackage is its label, set to proAddTv01 or
     * proAddTv04 from stock and add responses.
     */
    @BindView(R.id.buyClothesDeatils_intoRl)
    RelativeLayout addToPackageRl;
    @BindView(R.id.add_to_package)
    TextView addToPackage;

    /**
     * Timestamps of the last five title taps in a sliding window; the JSON dialog opens when the
     * oldest of the five is no more than 1000 ms old.
     */
    private long[] mHints = new long[5];
    /**
     * Intent extra "source", 0 when absent; sent with the product fetch and in the add request
     * body.
     */
    private int source = 0;
    private LoadMoreUtil loadMoreUtil;
    /**
     * Set by the product response in initData; most listeners and dialogs dereference it and rely
     * on the product having loaded.
     */
    private ProductsBean.DataEntity dataEntity;
    /**
     * Makes onYMEvent log its event at most once per activity instance.
     */
    private boolean isEvent;//yingmeng统计
    /**
     * Image URLs for the carousel and the large-image viewer; replaced by the product's images
     * only when that list is non-empty.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Request code for the cart and wardrobe screens; onActivityResult compares the returned
     * result code against this same value.
     */
    private static int ShoppingBagRequestCode =31;
    /**
     * The product's specifications; only index 0 is used, and its options are the selectable
     * sizes.
     */
    private List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>();

    /**
     * True once a size is chosen, by a tap or by the single-size preselection;
     * checkBeforeAddPackge refuses to add while it is false.
     */
    private boolean isSize = false;
    /**
     * Option id of the chosen size as a string, sent as specification_key to the stock, add and
     * plan lookup calls; set to "" when the preselection is ambiguous.
     */
    private String specId = "0";
    /**
     * Size label built by initSizeName from the first specification and the chosen option.
     */
    private String speName = "0";

    private WardRobeProductAdapter adapter;
    /**
     * Recommendation rows: replaced by the first page, appended by mergeData, and the id of its
     * last row is the cursor for the next page.
     */
    private List<RowsBean> rowsBeanList = new ArrayList<>();

    private ProductSizeAdapter productOrAdapter;
    /**
     * Tag options flattened across all tag categories, so a position in tagLayout indexes straight
     * into this list.
     */
    private List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> optionsEntityXList;
    private TagsAdapter tagsAdapter;
    /**
     * Product id from the "data" extra; parsed with Integer.valueOf for the stock and add calls,
     * and checkStock skips its request while it is null.
     */
    private String id;
    /**
     * Intent extra "type", -1 when absent; setEvent uses it to choose an analytics event.
     */
    private int type;
    /**
     * Recommendation page number; starts at 1 for the first load and is incremented before each
     * load-more request.
     */
    private int page = 1;
    private CommentsAdapter commentsAdapter;

    private UnreadCountChangeListener listener;
    private MyPlanesBroadcastReceiver broadcastReceiver;
    /**
     * This activity, used as the Context inside anonymous callbacks and registered with
     * AppManager.
     */
    private NoLimitedProductDetailsActivity INSTANCE;

    /**
     * Defaults to 1 until the product arrives; then copied from it and used for recommendations
     * and the buy-card screen.
     */
    private int mode_id = 1;
    /**
     * use_limit_days stays 0 and date stays empty here; both are passed unchanged to the product
     * and recommendation requests.
     */
    private int use_limit_days = 0;
    private String date = "";
    private List<DiscountData> discountDataList;
    /**
     * Starts as "0"; set from a successful add response or a plan broadcast, reset to "0" by a
     * type-1 broadcast, and passed to the cart screen.
     */
    private String plan_id = "0";
    /**
     * Last result of checkStock; it is null while a check is running or after one fails, and in
     * that case an add skips the payment dialogs.
     */
    private LongRentProductBean.DataBean stock = null;//无限次套餐剩余情况



    //----------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initData, because initData immediately configures
        // refreshLayout and shows the loading dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_limited_product_details);
        ButterKnife.bind(this);
        INSTANCE = NoLimitedProductDetailsActivity.this;
        // The product id arrives as a string extra; a missing extra leaves id null, which
        // checkStock guards against.
        id = getIntent().getStringExtra("data");
        source = getIntent().getIntExtra("source", 0);
        type = getIntent().getIntExtra("type", -1);
        // The receiver is registered before loading starts, so plan changes broadcast during the
        // load still update plan_id.
        initBroadcastReceiver();
        initData();


        // Swaps the service icon by unread count: any count above 0 shows the red image, 0 shows
        // the plain one.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // Falls back to a direct lookup when the bound field is null.
                if (kefu == null) {
                    kefu = (ImageView) findViewById(R.id.product_kefu_Iv);
                }
                // For example, a count of 3 gives the red icon and a count of 0 gives the plain
                // one.
                if (count > 0) {
                    kefu.setImageResource(R.mipmap.kefu_new_red);
                } else {
                    kefu.setImageResource(R.mipmap.kefu_white_new);
                }
            }
        };
        // Registered with true here; onDestroy passes the same listener with false so that it is
        // removed.
        Unicorn.addUnreadCountChangeListener(listener, true);


        // The activity goes into both AppManager lists; onDestroy calls finishActivity for it.
        AppManager.getAppManager().addActivity(INSTANCE);//获取当前activity放入栈中
        AppManager.getAppManager().addCardActivity(INSTANCE);//放入所有的套餐activity
    }


    /**
     * Teardown mirrors onCreate: it unregisters the receiver and the unread listener, releases the
     * data lists and removes the activity from AppManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that an activity whose receiver was never created does not unregister
        // anything.
        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
        }

        if (listener != null) {
            Unicorn.addUnreadCountChangeListener(listener, false);
        }

        // 清除内存
        MemoryReleaseUtil.memoryRelease(sizeBeanList, dataEntity, optionsEntityXList, rowsBeanList);
        // Hands this activity back to AppManager after the lists have been released.
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    /**
     * Refreshes the cart icon each time the screen returns to the foreground, for example after
     * coming back from the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Delegates the icon update for the cart button to Rutil.
        Rutil.isHaveMallClothes(productCollectIv);
    }


    /**
     * 注册广播
     */
    private void initBroadcastReceiver() {
        // Listens only for the "file_plane" action; MyPlanesBroadcastReceiver updates plan_id and
        // reloads the bag counts.
        broadcastReceiver = new MyPlanesBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("file_plane");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 获取主页面-添加至衣橱 点亮显示
     */
    private void initPackageSize() {
        // Fetches the bag counts and sets the cart icon; a failed request leaves the icon as it
        // was.
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (call != null)
                    call.cancel();
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // The response can arrive after the views are unbound, so the method returns
                    // without touching them.
                    if (productCollectIv == null) {
                        return;
                    }
                    PackageSizeBean.DataEntity data = response.body().getData();
                    if (data != null) {
                        // All four counts at 0 gives the empty icon; for example, one cart item
                        // and zero in the other three gives the filled icon. Null data also gives
                        // the empty icon.
                        if (data.getPackage_long_rent_amount() == 0 && data.getCart_item_amount() == 0
                                && data.getPackage_amount() == 0 && data.getSale_item_amount() == 0) {
                            productCollectIv.setImageResource(R.mipmap.full_gwc1);
                        } else {
                            productCollectIv.setImageResource(R.mipmap.full_gwc);
                        }
                    } else {
                        productCollectIv.setImageResource(R.mipmap.full_gwc1);
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
            }
        });
    }



    /**
     * 初始化数据
     */
    public void initData() {
        // The loading dialog stays up from here until the recommendation callback, or an error
        // path, dismisses it.
        RefreshUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableRefresh(false);
        Eutil.show_base(dialog);
        // Created before the first request; onLoadMore reuses this instance for later pages.
        loadMoreUtil = new LoadMoreUtil();


        // Joins the app-wide size filters with commas and cuts the trailing comma: ["S","M"] gives
        // "S,M," and then "S,M"; an empty list sends "".
        String sizeValue = "";
        for (int i = 0; i < MyApplication.sizeValue.size(); i++) {
            ContentUtil.makeLog(MyApplication.sizeValue.get(i));
            sizeValue += MyApplication.sizeValue.get(i) + ",";
        }
        if (!"".equals(sizeValue)) {
            sizeValue = sizeValue.substring(0, sizeValue.length() - 1);
        }

        // Product request with the token, id, empty limit values, joined sizes, source and the
        // "rent" view mode.
        HttpServiceClient.getInstance().product(MyApplication.token, id, "", use_limit_days, date, sizeValue,source,prod_view_mode).enqueue(new Callback<ProductsBean>() {
            @Override
            public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                if (call != null)
                    call.cancel();
                if (response.isSuccessful()) {
                    // A one-element array lets the nested anonymous callback assign the
                    // preselected option id.
                    final int[] specification_key = {0};
                    if ("ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                        ContentUtil.makeLog(getClass().getSimpleName(), "dataEntity=" + dataEntity);
                        // Replaces any previously loaded product; every later step reads this
                        // field.
                        dataEntity = response.body().getData();
                        if (dataEntity != null) {
                            //商品详情加载成功后的埋点
                            mode_id = dataEntity.getMode_id();
                            // setEvent logs the entry point before the recommendation request
                            // starts.
                            setEvent(dataEntity.getSpu());
                            //回显优惠券
                            Rutil.getInstance().initDetailCoupon(INSTANCE, dataEntity, prod_view_mode, discountRl, discountRecycler);

                            // Requests the first recommendation page with cursor 0; views and
                            // listeners are built only inside finish, after both responses are in.
                            loadMoreUtil.loadMore(id, String.valueOf(use_limit_days), date, "", 0, mode_id, dataEntity.getIs_second_hand(), dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                                @Override
                                public void finish(List<RowsBean> list) {
                                    // Both lists are assigned before initView, because initView
                                    // builds its adapters from these fields.
                                    rowsBeanList = list;
                                    sizeBeanList = dataEntity.getSpecifications();
                                    initView();
                                    setListeners();

                                    // Marks the product as sold out before any size is
                                    // preselected.
                                    isUp(mode_id);
                                    // When exactly one size filter was carried in, the loop looks
                                    // for an in-stock option of the first specification whose
                                    // value equals it. For example, with filter ["M"] and options
                                    // S and M both in stock, count is 1, M is selected and specId
                                    // becomes M's id.
                                    if (MyApplication.sizeName.size() == 1) {//如果只有一个尺码进入,那就需要回调得到有库存的尺码尺码,并显示出来
                                        if (sizeBeanList.size() > 0) {
                                            int count = 0;
                                            for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                                for (String name : MyApplication.sizeName) {
                                                    // A filter name containing "/" clears isSize and
                                                    // ends the inner loop for that option.
                                                    if (name.contains("/")) {
                                                        isSize = false;
                                                        break;
                                                    }
                                                    // Both conditions are required: the option value
                                                    // must match the filter exactly and has_stock must
                                                    // be 1.
                                                    if (sizeBeanList.get(0).getOptions().get(i).getValue().equals(name) && sizeBeanList.get(0).getOptions().get(i).getHas_stock() == 1) {
                                                        count++;
                                                        isSize = true;
                                                        specId = String.valueOf(sizeBeanList.get(0).getOptions().get(i).getId());
                                                        initSizeName(sizeBeanList, i);
                                                        specification_key[0] = sizeBeanList.get(0).getOptions().get(i).getId();
                                                        sizeBeanList.get(0).getOptions().get(i).select = true;
                                                    }
                                                }
                                            }
                                            //如果有不同尺寸有库存的,那只能一个也不显示
                                            if (count >= 2) {
                                                // With one filter name, count reaches 2 only when
                                                // several stocked options share that value; every
                                                // option is then deselected and specId becomes "",
                                                // so the user must pick.
                                                for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                                    sizeBeanList.get(0).getOptions().get(i).select = false;
                                                }
                                                isSize = false;
                                                specId = "";
                                            }
                                        }
                                    }
                                    // Runs after any preselection, so a preselected size triggers
                                    // a stock check; with no size only the button state is
                                    // updated.
                                    checkBeforeAddPackge(true);//检查当前的状态，是否是已经被占用等
                                    Eutil.dismiss_base(dialog);
                                    loadingView.setVisibility(View.GONE);
                                }
                            });

                        }
                    } else {
                        // A response that is not "ok" dismisses the dialog and toasts the server
                        // message; the loading cover stays visible.
                        Eutil.dismiss_base(dialog);
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    // A non-2xx HTTP response is logged and reported with a generic load-failed
                    // toast.
                    Log.i("lzz", response.toString());
                    if (call != null)
                        call.cancel();
                    Eutil.dismiss_base(dialog);
                    ContentUtil.makeToast(INSTANCE, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<ProductsBean> call, Throwable t) {
                // Network failures toast only for timeouts; other errors just dismiss the dialog.
                ContentUtil.makeLog("lzz", t.toString());
                if (call != null)
                    call.cancel();
                // Matches on the exception's string form, so any throwable whose text contains
                // "timeout" gets the busy toast.
                if (t != null && t.toString().contains("timeout"))
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                Eutil.dismiss_base(dialog);

            }
        });
    }

    /**
     * Types 1 to 6 each map to one analytics event name; any other type, including the default -1,
     * logs nothing.
     */
    private void setEvent(String spu) {
        if (1 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB1_DETAIL_CLICK", spu);
        } else if (2 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB2_DETAIL_CLICK", spu);
        } else if (3 == type) {//衣橱界面-衣物推荐-----点击事件
            Eutil.onEvent(INSTANCE, "SHOPPING_DETAIL_RECOM_CLICK", spu);
        } else if (4 == type) {//商城首页-推荐
            Eutil.onEvent(INSTANCE, "UNLIMITED_DETAIL_RECOM_CLICK", spu);
        } else if (5 == type) {//无限次搜索进入的
            Eutil.onEvent(INSTANCE, "SEARCH_UNLIMITED_DETAIL_CLICK", spu);
        } else if (6 == type) {//单次搜索进入的
            Eutil.onEvent(INSTANCE, "SEARCH_DRESS_DETAIL_CLICK", spu);
        }
    }


    /**
     * 判断评价尺码尺寸参考是否显示
     */
    private void setPingPuView() {
        // size_description is a list of rows whose first cell is the row title. The method
        // collects the titles, removes the first cell of each row in place and appends the rest
        // row by row. For example, [[Bust,80,84],[Waist,60,64]] gives titles [Bust,Waist], values
        // [80,84,60,64] and count 2.
        if (dataEntity != null && dataEntity.getSize_description() != null && dataEntity.getSize_description().size() != 0) {

            // The column count comes from the first row's length minus its title cell; every row
            // is assumed to have that same length.
            int count = dataEntity.getSize_description().get(0).size() - 1;
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            // Titles must be read before the next loop removes each row's first cell.
            for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
                titles.add(dataEntity.getSize_description().get(i).get(0));
            }
            // The removal changes the product's own lists, so running this twice on the same
            // product would drop another cell from each row.
            for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
                dataEntity.getSize_description().get(i).remove(0);
                for (int j = 0; j < dataEntity.getSize_description().get(i).size(); j++) {
                    values.add(dataEntity.getSize_description().get(i).get(j));
                }
            }
            // The value grid gets count columns, so each row of values lines up with its title in
            // recy01.
            RefreshUtil.setLinearLayout(recy01);
            RefreshUtil.setGridLayoutManager(recy02, count);

            DetailPingPuNameAdapter adapter = new DetailPingPuNameAdapter();
            recy01.setAdapter(adapter);
            adapter.setData(titles);
            // Nested scrolling is turned off on both lists so that they scroll with the outer
            // NestedScrollView.
            recy01.setHasFixedSize(true);
            recy01.setNestedScrollingEnabled(false);

            DetailPingPuValueAdapter adapter02 = new DetailPingPuValueAdapter(count);
            recy02.setAdapter(adapter02);
            adapter02.setData(values);
            recy02.setHasFixedSize(true);
            recy02.setNestedScrollingEnabled(false);

        }
    }

    /**
     * 初始化
     */
    public void initView() {


        // Runs first so the table exists before the size-description branch below shows its
        // container.
        setPingPuView();


        // -------------------------服装搭配------------------------------
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            // The outfit list is shown horizontally only when the product has collocations.
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter adapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 1);
            listView.setAdapter(adapter);
        } else {
            dapeiLl.setVisibility(View.GONE);
        }

        //----------------------商品信息--------------------------------

        titleTv.setText(dataEntity.getBrand());
        // Without images, urls keeps its earlier value (empty on first load) and the counter text
        // is not set.
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            urls = dataEntity.getImage();
            numTv.setText("1/" + dataEntity.getImage().size());
        }


        // A new width-matching layout is used so that only the height needs to be derived from the
        // screen.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is (screen width − 30dp) × 1.5. For example, 1080 px at density 3 gives (1080 −
        // 90) × 1.5 = 1485 px.
        lp.height = (int) ((DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext()) - DisplayUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 30)) * 1.5);
        productDetailsCarouse.setLayoutParams(lp);
        productDetailsCarouse.setPointViewVisible(false);
        productDetailsCarouse.setData(urls);


        //商品标签
        if (dataEntity.getLimit_tag_ids() != null && dataEntity.getLimit_tag_ids().size() > 0) {
            // Each tag id from 0 to 4 fills one name slot; a later tag with the same id overwrites
            // the earlier one, and other ids are ignored.
            tagView.setVisibility(View.VISIBLE);
            String t_name = "";//金卡
            String t_name1 = "";//年卡
            String t_name2 = "";//VIP
            String t_name3 = "";//限定金卡
            String t_name4 = "";//季节
            // The tag name is kept in the slot matching its id and decides below which badge is
            // shown.
            for (int i = 0; i < dataEntity.getLimit_tag_ids().size(); i++) {
                int id_ = dataEntity.getLimit_tag_ids().get(i).getId();
                switch (id_) {
                    case 0:
                        t_name2 = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 1:
                        t_name1 = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 2:
                        t_name = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 3:
                        t_name3 = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 4:
                        t_name4 = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    default:
                        break;
                }
            }

            // The VIP text shows slot 0 and slot 1 joined; for example, names "VIP" and "" show
            // "VIP". It is hidden only when both are empty.
            if ("".equals(t_name2) && "".equals(t_name1)) {
                vipTv.setVisibility(View.GONE);
            } else {
                vipTv.setVisibility(View.VISIBLE);
                vipTv.setText(t_name2 + t_name1);
            }

            // The gold badge is an image, so slot 2 only decides visibility and its text is not
            // shown.
            if ("".equals(t_name)) {
                goldIv.setVisibility(View.GONE);
            } else {
                goldIv.setVisibility(View.VISIBLE);
            }

            // Slots 3 and 4 each drive their own text badge and are hidden when empty.
            if (!"".equals(t_name3)) {
                xiandingTv.setVisibility(View.VISIBLE);
                xiandingTv.setText(t_name3);
            } else {
                xiandingTv.setVisibility(View.GONE);
            }

            if (!"".equals(t_name4)) {
                otherTv.setVisibility(View.VISIBLE);
                otherTv.setText(t_name4);
            } else {
                otherTv.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }


        // Favourite 0 shows the plain heart and any other value the red one.
        if (dataEntity.getIs_favorite() == 0) {
            collection.setImageResource(R.mipmap.like_new);
        } else {
            collection.setImageResource(R.mipmap.like_new_red);
        }

        // Mode 1 keeps the price area as laid out and only fills the dots count; the rental price
        // is written only for other modes.
        if ("1".equals("" + dataEntity.getMode_id())) {
            eduRl.setVisibility(View.GONE);
            eduNumTv.setText(String.valueOf(dataEntity.getDots()));
        } else {
            // For example, a rental price formatted as 199 is shown as 199 with the per-3-days
            // suffix.
            eduRl.setVisibility(View.GONE);
            priceTv.setTextColor(getResources().getColor(R.color.font19));
            String rent_3_price = DisplayUtil.getPriceOr(dataEntity.getRental_price() + "");
            priceTv.setText(rent_3_price + "/3天");
        }


        // Text is set before the visibility check, so a zero price is formatted but stays hidden.
        priceCanTv.setText("参考价 " + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
        if (dataEntity.getMarket_price() == 0) {
            priceCanTv.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        } else {
            priceCanTv.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
        }


        proTvProductName.setText(dataEntity.getName());
        spuTv.setText(dataEntity.getSpu());

        // Rebuilt on every initView so that positions match the tag layout exactly.
        optionsEntityXList = new ArrayList<>();
        // Mode 1 on this flow layout makes a tap report a single selected tag.
        tagLayout.setTagCheckedMode(1);

        // Flattens every option of every tag category in order, carrying the category id along.
        // For example, tags A{a1,a2} and B{b1} give [a1,a2,b1], and position 2 maps to b1 in
        // category B.
        if (dataEntity.getTags() != null) {
            for (int i = 0; i < dataEntity.getTags().size(); i++) {
                for (int j = 0; j < dataEntity.getTags().get(i).getOptions().size(); j++) {
                    ProductsBean.DataEntity.TagsEntity.OptionsEntityX entityX = new ProductsBean.DataEntity.TagsEntity.OptionsEntityX();
                    entityX.category_id = dataEntity.getTags().get(i).getId();
                    entityX.setId(dataEntity.getTags().get(i).getOptions().get(j).getId());
                    entityX.setName(dataEntity.getTags().get(i).getOptions().get(j).getName());
                    optionsEntityXList.add(entityX);
                }
            }
        }

        // The adapter receives the list in its constructor and again through onlyAddAll.
        tagsAdapter = new TagsAdapter(INSTANCE, optionsEntityXList);
        tagLayout.setAdapter(tagsAdapter);
        tagsAdapter.onlyAddAll(optionsEntityXList);

        // Size chips scroll horizontally in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(linearLayoutManager);

        // Falls back to an empty specification when the product has none, so the adapter never
        // receives null; clicks route to this activity.
        productOrAdapter = new ProductSizeAdapter(INSTANCE, sizeBeanList.size() > 0 ? sizeBeanList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(), proHsSize, 2);
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);


        //---------------设计师评语-----------------
        if (!TextUtils.isEmpty(dataEntity.getDesigner_comment()) && dataEntity.getBuyer_Info() != null) {
            // The designer section needs both a comment and buyer info; the avatar falls back to
            // the default head image.
            designerLl.setVisibility(View.VISIBLE);
            ExclusiveUtils.loadImageUrl(this, designerImage, dataEntity.getBuyer_Info().getAvatar(), R.mipmap.head_iv);
            designerTitle.setText(dataEntity.getBuyer_Info().getNickname());
            designerSubtitle.setText("女神派时尚买手");
            designerComment.setText(dataEntity.getDesigner_comment());
        } else {
            designerLl.setVisibility(View.GONE);
        }


        //---------------尺寸参考-----------------
        if (!"".equals(dataEntity.getSize_suggestion()) && dataEntity.getSize_suggestion() != null) {
            // The empty-string check comes first, but "".equals(null) is false, so a null value
            // still reaches the null check and is hidden.
            proSizeLl.setVisibility(View.VISIBLE);
            proTvSizeTv.setText(dataEntity.getSize_suggestion());
        } else {
            proSizeLl.setVisibility(View.GONE);
        }


        //-----------------尺码评语----------------------
        if (dataEntity.getSize_description() != null && dataEntity.getSize_description().size() > 0) {
            // When a size table exists it replaces the measurement row completely.
            celiangLl2.setVisibility(View.VISIBLE);
            celiangLv.setVisibility(View.GONE);
        } else {
            // Without a table, the measurement text is shown only when it is neither null nor
            // empty.
            celiangLl2.setVisibility(View.GONE);

            //--------------实测尺码----------------
            if (!"".equals(dataEntity.getMeasurement()) && dataEntity.getMeasurement() != null) {
                // The raw measurement string is shown as-is.
                celiangLv.setVisibility(View.VISIBLE);
                celiangTv.setText(dataEntity.getMeasurement());
            } else {
                celiangLv.setVisibility(View.GONE);
            }
        }

        //------------服装面料-------------------
        if (dataEntity.getFabric() == null && dataEntity.getThickness() == null) {
            // The row is hidden only when both fabric and thickness are null.
            sizeLl.setVisibility(View.GONE);
        } else {
            // Builds "fabric (thickness)": "Silk" and "thin" give "Silk (thin)", and thickness
            // alone gives " (thin)".
            sizeLl.setVisibility(View.VISIBLE);
            String fab = "";
            if (dataEntity.getFabric() != null) {
                fab = dataEntity.getFabric();
            }
            String th = "";
            if (dataEntity.getThickness() != null) {
                th = " (" + dataEntity.getThickness() + ")";
            }
            sizeTv.setText(fab + th);
        }

        //-------------评论---------------------
        setPinglun();

        // A non-empty logo URL shows the image; otherwise the brand name is shown as text in its
        // place.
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

        //品牌简介
        if (dataEntity.getBrand_desc() != null && !"".equals(dataEntity.getBrand_desc())) {
            // The brand description row appears only for a non-null, non-empty description.
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        } else {
            proHsBrandTv.setVisibility(View.GONE);
        }

        // -------------------随机搭配------------------------
        StaggeredGridLayoutManager staggeredGridLayoutManager = RefreshUtil.getStaggeredManager(recyclerView, 2);
        // Auto-measure lets the two-column staggered grid size itself inside the scroll view.
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // The adapter shares the rowsBeanList reference, and mergeData later appends to that same
        // list before updating.
        adapter = new WardRobeProductAdapter(INSTANCE, rowsBeanList);
        adapter.setType(4);
        recyclerView.setAdapter(adapter);

        // Load-more is enabled only when the first page returned rows, because the next page uses
        // the last row's id as its cursor.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);

        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }


        // --------------------判断是否为押金，是-------------------------
        if (dataEntity.getProduct_deposit() != null && !"".equals(dataEntity.getProduct_deposit())) {
            // A non-empty deposit hides both normal price rows and fills the deposit block
            // instead.
            proRl01.setVisibility(View.GONE);
            proRl02.setVisibility(View.GONE);
            depositView.setVisibility(View.VISIBLE);
            nameTv.setText(dataEntity.getName());
            spuNameTv.setText(dataEntity.getSpu());
            depositTv.setText(dataEntity.getProduct_deposit());
            // Shows the free_days value alongside the deposit amount.
            depositValueTv.setText(dataEntity.getFree_days());
            if (dataEntity.getMarket_price() == 0) {
                cankaoTv.setVisibility(View.GONE);
            } else {
                cankaoTv.setVisibility(View.VISIBLE);
                cankaoTv.setText("参考价" + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
            }
        } else {
            // Without a deposit the normal price rows return and the deposit block is hidden.
            proRl01.setVisibility(View.VISIBLE);
            proRl02.setVisibility(View.VISIBLE);
            depositView.setVisibility(View.GONE);
        }


    }


    /**
     * Fills the comments section from the product's embedded comments; it needs dataEntity to be
     * loaded.
     */
    private void setPinglun() {
        // The list is shown only when the total is above 0; otherwise the comment area, list and
        // empty-state view are all hidden.
        if (dataEntity.getComments() != null && dataEntity.getComments().getTotal() > 0) {
            pingjiaLl.setVisibility(View.VISIBLE);
            Nocomments.setVisibility(View.GONE);
            commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
            productCommentsLv.setAdapter(commentsAdapter);
            // Must run after setAdapter, because the height is measured from the adapter's
            // children.
            ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
            // The product carries at most the shown rows, so the "more" link appears once the
            // total passes 10.
            more_tv.setVisibility(dataEntity.getComments().getTotal() > 10 ? View.VISIBLE : View.GONE);
        } else {
            // With no comments even the empty-state view stays hidden.
            pinglunLl.setVisibility(View.GONE);
            pingjiaLl.setVisibility(View.GONE);
            Nocomments.setVisibility(View.GONE);
        }
    }

    /**
     * Favourite heart; its image follows is_favorite and is flipped ahead of the request in the
     * click handler.
     */
    @BindView(R.id.pro_zan)
    ImageView collection;

    /**
     * Deposit amount, free-days value and reference price shown when the product has a deposit.
     */
    @BindView(R.id.pro_depositTv)
    TextView depositTv;
    @BindView(R.id.pro_depositValueTv)
    TextView depositValueTv;
    @BindView(R.id.pro_cankaoTv)
    TextView cankaoTv;

    /**
     * The deposit block that replaces proRl01 and proRl02 in initView.
     */
    @BindView(R.id.pro_depositLl)
    View depositView;


    /**
     * Returns false and shows the sold-out badge when enabled is 0 or 2; any other value returns
     * true. Callers use the result to ignore size taps on unavailable products.
     */
    private boolean isUp(int mode_id) {
        // Starts as available and is cleared only by the disabled branch.
        boolean ishave = true;
        //判断是不是已下架
        if (dataEntity.getEnabled() == 0 || 2 == dataEntity.getEnabled()) {
            // Mode 1 uses the round sold-out image and every other mode the buy-over image.
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(1 == mode_id ? R.mipmap.yc_sell_out_cricle : R.mipmap.buy_over);
            enableAddButton(false);
            ishave = false;
        }
        return ishave;
    }



    /**
     * Builds speName from the first specification's name and the option at postion, which must be
     * a valid index into its options.
     */
    private void initSizeName(List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList,int postion){
        // A specification named "中码" gives "中码" plus the option value; a "均码" value gives "中码均码".
        if ("中码".equals(sizeBeanList.get(0).getName())) {
            if ("均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue())) {
                speName = "中码均码";
            } else {
                speName = "中码" + sizeBeanList.get(0).getOptions().get(postion).getValue();
            }
        } else {
            // For other names, "均码" gives name plus "均码"; for example, a name "X", option name
            // "38" and value "M" give "X38号(中码M)".
            if ("均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue())) {
                speName = sizeBeanList.get(0).getName() + "均码";
            } else {
                speName = sizeBeanList.get(0).getName() + sizeBeanList.get(0).getOptions().get(postion).getName() + "号" + "(中码" + sizeBeanList.get(0).getOptions().get(postion).getValue() + ")";
            }
        }
    }

    /**
     * Only enable=true changes anything, resetting the label to proAddTv01; with false the current
     * text stays, and callers that need the taken label set proAddTv04 afterwards.
     */
    private void enableAddButton(boolean enable){
        if (enable){
            addToPackage.setText(R.string.proAddTv01);
        }
    }

    /**
     * 尺码选择监听事件
     *
     * @param view    RecyclerView Item的View
     * @param postion 点中item的position
     */
    @Override
    public void onItemClick(View view, int postion) {
        // The first interaction with the product logs the one-time valid-view event.
        if (dataEntity != null) {
            onYMEvent(dataEntity.getSpu());
        }
        // A sold-out product ignores the tap, leaving isSize and specId as they were.
        if (isUp(dataEntity.getMode_id())) {
            isSize = true;
            specId = String.valueOf(sizeBeanList.get(0).getOptions().get(postion).getId());
            initSizeName(sizeBeanList,postion);
            // Only mode 1 rechecks stock after a size change; for other modes stock keeps its
            // earlier value.
            if (1 == dataEntity.getMode_id()) {
                checkBeforeAddPackge(true);//检查当前的状态，是否是已经被占用等
            }
        }
    }

    private void setListeners() {
        // Adds elevation to the header once the page is scrolled and removes it at the top.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // setElevation needs API 21, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        rl.setElevation(scrollY == 0 ? 0 : 15F);
                    }
                } catch (Exception e) {

                }
            }
        });

        //返回
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            // Logs the back event before closing the screen.
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });

        //连续点击标题显示商品数据
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shifts the window left and stores the newest tap last. Taps at 0, 200, 400, 600
                // and 800 ms satisfy 800 − 0 ≤ 1000 and open the dialog; the array starts at zero,
                // so the first four taps cannot trigger it.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // The current uptime is compared with the oldest of the five stored taps.
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    String r1 = "暂无数据";
                    String r2 = "暂无数据";
                    if (dataEntity != null) {
                        r1 = JsonUtil.toJson(dataEntity);
                    }
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        r2 = JsonUtil.toJson(rowsBeanList);
                    }
                    // The dialog shows the product JSON and the recommendation JSON, or a no-data
                    // text for whichever is missing.
                    new MiddleForJsonDialog(INSTANCE, r1, r2);
                }
            }
        });
        //客服
        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_ONLINE_SERVICE");
                Intent intent = new Intent();
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
            }
        });
        // The cart opens for a result; the mode id goes as a string extra.
        productCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // showLoginView returns true when it has shown the login flow, and then nothing
                // else happens.
                if (AccountUtil.showLoginView(INSTANCE)) {

                } else {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity",dataEntity.getMode_id() + "");
                    startActivityForResult(intent, ShoppingBagRequestCode);
                }
            }
        });
        // Opens the large-image viewer at the tapped position with a size entry for every URL.
        productDetailsCarouse.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                        Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_VIEW_LARGE");
                        // Each image is given the screen width and 1.5 times that width, with the
                        // decimal part cut at ".": 1080 gives "1620.0" and then "1620".
                        ArrayList<String> urls_with = new ArrayList<>();
                        ArrayList<String> urls_height = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            String width = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE));
                            urls_with.add(width);
                            // String.valueOf of a double always contains "." for screen-sized
                            // values, so the substring cut is safe here.
                            String height = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5);
                            urls_height.add(height.substring(0, height.indexOf(".")));
                        }
                        // The viewer needs an ArrayList, so urls is cast; it holds the list the
                        // product response returned.
                        ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, position, urls_with, urls_height);

            }
        });
        // Logged-in taps log events, flip the heart at once and send the favourite request.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(INSTANCE)) {

                } else {
                    if (dataEntity != null) {
                        onYMEvent(dataEntity.getSpu());
                    }
                    Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_FAV");
                    // The icon is flipped before the request; collect restores the previous state
                    // if the request fails.
                    collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new_red : R.mipmap.like_new);
                    // collect chooses between adding and removing from the current is_favorite
                    // value, which this handler has not changed.
                    collect(dataEntity.getId() + "");
                }
            }
        });
        // Sharing logs the events and then opens the share sheet.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataEntity != null) {
                    onYMEvent(dataEntity.getSpu());
                }
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SHARE");
                ShareUtil shareUtil = new ShareUtil();
                // The share card uses the first image, or "" when the product has no image.
                shareUtil.share(INSTANCE, line, dataEntity.getName(), dataEntity.getImage() != null && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : "", GlobalConsts.H5APP + "share/detail/" + dataEntity.getId(), 1);
                // Only a successful share reports back to the server, through SuccessCallBack.
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean flag) {
                        if (flag)
                            SuccessCallBack();
                    }
                });
            }
        });
        // Opens the tag results screen for the tapped tag option.
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean status, int postion) {
                //标签跳转
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_TAG");
                Intent intent = new Intent(INSTANCE, TagInfo2Activity.class);
                // Position indexes optionsEntityXList; the extras are the option name as title and
                // [option id, category id, mode id] as data.
                intent.putExtra("title", optionsEntityXList.get(postion).getName());
                intent.putExtra("data", new String[]{optionsEntityXList.get(postion).getId() + "", optionsEntityXList.get(postion).category_id,dataEntity.getMode_id()+""});
                startActivity(intent);
            }
        });

        // Opens the size guide as a web page on the H5 base address.
        proIvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SIZE_INFORMATION");
                Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                intent.putExtra("title", "尺码详情");
                intent.putExtra("data", GlobalConsts.H5APP + "product/size?platform=app");
                startActivity(intent);
            }
        });
        // The full comments list is keyed by the product master id, not by the product id.
        more_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent intent = new Intent(INSTANCE, CommentsListActivity.class);
                intent.putExtra("data", dataEntity.getProduct_master_id() + "");
                startActivity(intent);
            }
        });

        // The brand screen gets the brand id and the mode id.
        brandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_BRAND_DETAIL");
                Intent intent = new Intent(INSTANCE, BrandDetailsActivity.class);
                intent.putExtra("data", dataEntity.getBrand_id());
                intent.putExtra("mode", dataEntity.getMode_id());
                startActivity(intent);
            }
        });

        // Only onLoadMore does work; the pull callbacks are empty because pull-to-refresh is
        // disabled.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //加载更多
                int last_product_id = 0;
                // The cursor is the id of the last loaded row, or 0 when the list is empty.
                if (rowsBeanList.size() > 0) {
                    last_product_id = rowsBeanList.get(rowsBeanList.size() - 1).getId();
                    ContentUtil.makeLog("lzz", last_product_id + "--------------");
                }
                // For example, rows ending with id 5012 on page 1 request page 2 with cursor 5012.
                page++;
                // Uses the product's current mode and flags, so dataEntity must be loaded before
                // load-more runs.
                loadMoreUtil.loadMore(id, use_limit_days + "", date, "", last_product_id, dataEntity.getMode_id(), dataEntity.getIs_second_hand(), dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                    @Override
                    public void finish(List<RowsBean> list) {
                        // A non-empty page is merged; an empty page ends loading and disables
                        // further load-more for this screen.
                        if (list.size() > 0) {
                            mergeData(list);
                            refreshLayout.finishLoadmore();
                        } else {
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



        // The add row requires login and then runs the full check.
        addToPackageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(INSTANCE)) {
                    return;
                }
                // false means size, payment and full-bag dialogs may appear before the add
                // request.
                checkBeforeAddPackge(false);
            }
        });

        // Keeps the counter in step with the carousel page.
        productDetailsCarouse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 4 shows "1/4".
                numTv.setText((position + 1) + "/" + dataEntity.getImage().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Sends a JSON body of token and product id; the current is_favorite decides between the add
     * and remove endpoints. Each callback sets the flag and icon to match the outcome.
     */
    private void collect(String id) {
        // Hashtable rejects null keys and values, so the token and id must be non-null here.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // Favourite 0 means the product is being added to the wish list.
        if (dataEntity.getIs_favorite() == 0) {//处于未收藏的状态，要收藏
            HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null)
                        call.cancel();
                    // On success the flag becomes 1, the Rutil dialog receives the product's
                    // wait_back, and Eutil is told the id.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(1);
                        }
                        collection.setImageResource(R.mipmap.like_new_red);
                        // Runs only after the favourite has been saved.
                        Rutil.getInstance().showDialog(INSTANCE, dataEntity.getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(0);
                        }
                        collection.setImageResource(R.mipmap.like_new);
                    }
                }

                // A failed add restores the unfavourited state.
                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null)
                        call.cancel();
                    if (dataEntity != null) {
                        dataEntity.setIs_favorite(0);
                    }
                    collection.setImageResource(R.mipmap.like_new);
                }
            });
        } else {

            /**
             * 要取消收藏的
             */
            HttpServiceClient.getInstance().to_no_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null)
                        call.cancel();
                    // A successful removal sets the flag to 0 and notifies Eutil; a non-ok reply
                    // restores the favourited state.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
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
                }

                // A failed removal restores the favourited state.
                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null)
                        call.cancel();
                    if (dataEntity != null) {
                        dataEntity.setIs_favorite(1);
                    }
                    collection.setImageResource(R.mipmap.like_new_red);
                }
            });

        }
    }

    /**
     * Share button; its listener is attached in setListeners.
     */
    @BindView(R.id.pro_iv_share)
    ImageView share;

    /**
     * Reports a completed share; the reply is ignored apart from cancelling the call.
     */
    public void SuccessCallBack() {
        // The token is read from shared preferences here rather than from MyApplication.token.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().share_success(token).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (call != null)
                    call.cancel();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
            }
        });
    }

    /**
     * Appends the new page to the shared list and hands it back to the adapter; an empty page just
     * refreshes the adapter.
     */
    private void mergeData(List<RowsBean> list) {
        if (list.size() > 0) {
            rowsBeanList.addAll(list);
            adapter.updateData(rowsBeanList);
        } else {
            adapter.updateData(rowsBeanList);
        }
    }



    /**
     * Logs the valid-view event on the first call only, guarded by isEvent.
     */
    private void onYMEvent(String spu) {
        if (!isEvent) {
            isEvent = true;
            Eutil.onEvent(INSTANCE, "DETAIL_RECOMORSEARCH_VALID", spu);
        }
    }

    /**
     * 添加至衣橱前检查是否已占用，是否已选size
     *
     * @param onlyCheckStock 是否只检查库存，是则改变添加至衣橱按钮状态；否则提示被占用/截单/删除某个单品或者进行下一步操作
     */
    private void checkBeforeAddPackge(boolean onlyCheckStock) {
        // With onlyCheckStock true it only updates the button, through a stock check when a size
        // is chosen. With false, a missing size gives a toast, and a chosen size goes on to the
        // payment or full-bag dialogs or the add request.
        if (!isSize) {
            if (onlyCheckStock) {
                enableAddButton(false);
            } else {
                ContentUtil.makeToast(INSTANCE, "请选择尺码");
            }
        } else {
            // The passive path used after loading and after mode-1 size taps.
            if (onlyCheckStock) {
                checkStock();
            } else {
                // stock is whatever the last checkStock stored; when it is null or is_pay_grid is
                // false, the add goes straight through.
                if (stock != null && stock.isIs_pay_grid()) {//用户没有选用套餐内的美衣
                    // A non-empty pay tips text shows the priced dialog with the plan price and
                    // its original price; confirming adds.
                    if (stock.getPay_tips_content() != null && !"".equals(stock.getPay_tips_content()) ) {//当没有免费可以使用时
                        //金额大于0
                        DotsDialog dialog = new DotsDialog(INSTANCE, stock.getPay_tips_content(), "",0,0, stock.getPlan_product_price(),  stock.getPlan_product_original_price(),new DotsDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                addToPackage();
                            }
                        });
                        dialog.show();
                    } else if (stock != null && stock.isIs_full()) {
                        // With no pay tips and a full bag, the dialog offers to settle in the cart
                        // for the current plan_id.
                        new HintDialog(INSTANCE, "该衣袋已放满美衣，是否现在就去结算？", "", "去结算", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                                intent.putExtra("plan_id", plan_id);
                                intent.putExtra("ShoppingCartActivity", "1");
                                startActivity(intent);
                            }
                        }).show();
                    } else {//金额都等于0的时候使用套餐内免费格子
                        // Otherwise the dots dialog shows the usable dots, the product's dots and
                        // the dots prices; confirming adds.
                        DotsDialog dialog = new DotsDialog(INSTANCE, "当前衣袋免费美衣件数已用尽，现在付", "费即可增加美衣",stock.getCan_use_dots(),dataEntity.getDots(), stock.getDots_price(), stock.getDots_origin_price(),new DotsDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                addToPackage();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // This path covers stock being null, either because it has not loaded yet or
                    // because the check failed.
                    addToPackage();//调用接口加入衣橱（如果这个衣橱已经满了或者即将满，会自动弹出按钮提示框）
                }
            }
        }
    }


    /**
     * Asks the server about the chosen size and stores the answer in stock for
     * checkBeforeAddPackge.
     */
    private void checkStock() {
        // Cleared first, so a failed or non-ok check leaves stock null.
        stock = null;
        // Skipped entirely when the intent carried no id.
        if (id != null) {
            Eutil.show_base(dialog);
            // Integer.valueOf throws if id is not numeric; specId and the delivery region code go
            // along with it.
            HttpServiceClient.getInstance().longrent_stock(MyApplication.token, Integer.valueOf(id), specId, MyApplication.label_location_code).enqueue(new Callback<LongRentProductBean>() {
                @Override
                public void onResponse(Call<LongRentProductBean> call, Response<LongRentProductBean> response) {
                    if (call != null)
                        call.cancel();
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                            LongRentProductBean.DataBean bean = response.body().getData();
                            Eutil.dismiss_base(dialog);
                            // A product already in the bag gets the proAddTv04 label; otherwise
                            // the label resets to proAddTv01.
                            if (bean.isProduct_exist()) {
                                enableAddButton(false);
                                addToPackage.setText(R.string.proAddTv04);
                            } else {
                                enableAddButton(true);
                            }
                            // An out-of-stock size only toasts; the result is still stored and the
                            // add button is not blocked here.
                            if (bean.isNo_stock()) {
                                ContentUtil.makeToast(INSTANCE, "该尺码已抢完");
                            }
                            // Stored last, after the button has been updated.
                            stock = bean;
                        } else {
                            // A non-ok status resets the label and leaves stock null.
                            Eutil.dismiss_base(dialog);
                            enableAddButton(true);
                        }
                    } else {
                        if (call != null)
                            call.cancel();
                        // A non-2xx response only closes the dialog, and stock stays null.
                        Eutil.dismiss_base(dialog);
                    }
                }
                @Override
                public void onFailure(Call<LongRentProductBean> call, Throwable t) {
                    if (call != null)
                        call.cancel();
                    if (t != null && t.toString().contains("timeout"))
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * Sends the add request; success updates plan_id and the cart state, and each known error code
     * opens its own prompt.
     */
    private void addToPackage() {
        Eutil.show_base(dialog);
        // The body carries the token, numeric product id, specId as specification_key, source and
        // delivery region code.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", Integer.valueOf(id));
        map.put("specification_key", specId);
        map.put("source", source);
        map.put("delivery_region",MyApplication.label_location_code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().longrent_product(requestBody).enqueue(new Callback<LongRentProductBean>() {
            @Override
            public void onResponse(Call<LongRentProductBean> call, Response<LongRentProductBean> response) {
                if (call != null)
                    call.cancel();
                if (response.isSuccessful()) {
                    // The dialog closes before any branch, so the error prompts appear without it.
                    Eutil.dismiss_base(dialog);
                    if ("ok".equals(response.body().getStatus()) && response.body().getData() != null) {//加入购物车成功
                        ContentUtil.makeToast(INSTANCE, "添加成功");
                        // plan_id comes from the response and is later sent to the cart screen and
                        // refreshCart.
                        plan_id = String.valueOf(response.body().getData().getPlan_id());
                        Eutil.refreshCart(1, 0);
                        // The rent view mode is saved both in preferences and in the global field.
                        TXShareFileUtil.getInstance().putString("prod_view_mode", prod_view_mode);//保存衣橱状态类型
                        MyApplication.PROD_VIEW_MODE = prod_view_mode;//保存衣橱状态类型
                        // A product that is now in the bag gets the proAddTv04 label.
                        boolean ishave = response.body().getData().isProduct_exist();
                        if (ishave) {
                            enableAddButton(false);
                            addToPackage.setText(R.string.proAddTv04);
                        }
                        // showSettleDialog refreshes the cart and offers settling if the bag is
                        // full.
                        showSettleDialog(response.body());
                    } else if ("18016".equals(response.body().getError().code)||"18021".equals(response.body().getError().code)) {//尚未开通包月
                        // For these two codes, a logged-in user goes to renewal_package once the
                        // login check passes; otherwise the buy-card screen opens.
                        new HintDialog(INSTANCE, response.body().getError().message, "", "去续费", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // The global login flag decides between renewing and buying a
                                // card.
                                if (MyApplication.isLogin) {
                                    if (AccountUtil.showLoginView(INSTANCE)) {

                                    } else {
                                        renewal_package();
                                    }
                                } else {
                                    // The buy path logs its event before opening
                                    // NewBuyCardActivity.
                                    Eutil.onEvent(INSTANCE, "BTN_GO_BUY_MEMBERSHIP_CARD");
                                    Intent intent = new Intent();
                                    intent.setClass(INSTANCE, NewBuyCardActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).show();
                    } else if ("18017".equals(response.body().getError().code)) {//你的套餐等级太低
                        // The fixed VIP upgrade message; confirming, after the login check, calls
                        // updateCard.
                        new HintDialog(INSTANCE, "VIP商品仅限VIP会员专享，请升级后再添加", "", "立即升级", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // showLoginView returning true means the login flow was shown and
                                // the upgrade does not run.
                                if (AccountUtil.showLoginView(INSTANCE)) {

                                } else {
                                    updateCard();
                                }
                            }
                        }).show();
                    } else if ("18018".equals(response.body().getError().code)) {//该衣服当前仅可放入衣柜。
                        // Shows the server message and opens the wardrobe for a result with the
                        // shared request code.
                        new HintDialog(INSTANCE, response.body().getError().message, "", "我的衣橱", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Eutil.onEvent(INSTANCE, "BTN_GO_MY_WARDROBE");
                                if (AccountUtil.showLoginView(INSTANCE)) {
                                } else {
                                    startActivityForResult(new Intent(INSTANCE, MyWardrobeActivity.class),ShoppingBagRequestCode);
                                }
                            }
                        }).show();
                    } else if ("18019".equals(response.body().getError().code)) {//有其它品牌的订单，请先完成再购买新的品牌
                        // Shows the server message and opens the order list after the login check.
                        new HintDialog(INSTANCE, response.body().getError().message, "", "查看订单", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                if (AccountUtil.showLoginView(INSTANCE)) {
                                } else {
                                    Intent intent = new Intent(INSTANCE, MyOrderActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).show();

                    } else if ("18020".equals(response.body().getError().code)) {//该衣服已包含在您的收藏单内
                        // The only prompt with a visible left button; confirming runs the
                        // getPlane, deletePlane and addWish chain.
                        new HintDialog(INSTANCE, response.body().getError().message, "再想想", "删除并移入心愿单", false, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                getPlane();
                            }
                        }).show();
                    } else if ("18010".equals(response.body().getError().code)) {//体验版本(当衣袋满时)
                        // The login check comes first, and a logged-out user sees no full-bag
                        // prompt.
                        if (AccountUtil.showLoginView(INSTANCE)) {
                            return;
                        }
                        new HintDialog(INSTANCE, "该衣袋已放满美衣，是否现在就去结算？", "", "去结算", true, new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                                intent.putExtra("plan_id", plan_id);
                                intent.putExtra("ShoppingCartActivity", "1");
                                startActivity(intent);
                            }
                        }).show();

                    } else if ("17003".equals(response.body().getError().code) || "17004".equals(response.body().getError().code)|| "17026".equals(response.body().getError().code)) {//"该品牌月内租赁次数过多","您暂无有效的包月服务"
                        // Confirming opens the buy-card screen with the current mode_id; the other
                        // button opens the FAQ page.
                        new MiddleDialog(NoLimitedProductDetailsActivity.this, new MiddleDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(INSTANCE, NewBuyCardActivity.class);
                                intent.putExtra("Type_id", mode_id);
                                INSTANCE.startActivity(intent);
                            }

                            @Override
                            public void onUnClick() {
                                Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                                intent.putExtra("data", GlobalConsts.QUESTION);
                                INSTANCE.startActivity(intent);
                            }
                        }).show();
                    } else {//其它的错误
                        // Any other error code is shown by ErrorDialog.
                        new ErrorDialog(INSTANCE, response.body().getError());
                    }
                } else {
                    if (call != null)
                        call.cancel();
                    // A non-2xx response gets the generic load-failed toast.
                    Eutil.dismiss_base(dialog);
                    ContentUtil.makeToast(INSTANCE, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<LongRentProductBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                // As in the other requests, only a timeout produces a toast.
                if (t != null && t.toString().contains("timeout"))
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                Eutil.dismiss_base(dialog);
            }
        });
    }



    /**
     * 添加至衣橱成功后刷新衣袋状态，衣袋已放满时提示去结算
     */
    private void showSettleDialog(LongRentProductBean bean) {
        // Runs after a successful add: it logs the event, refreshes the cart and offers checkout
        // when the bag is full.
        if (dataEntity != null) {
            Eutil.onEvent(INSTANCE, "DETAIL_UNLIMITED_RECOMORSEARCH_SUCCESS", dataEntity.getSpu());
        }
        // plan_id "" becomes 0; otherwise it holds the number set from the response.
        Eutil.refreshCart(1, "".equals(plan_id) ? 0 : Integer.valueOf(plan_id));

        // The direct image set below marks the cart as filled straight away, since an item was
        // just added.
        Rutil.isHaveMallClothes(productCollectIv);
        if (productCollectIv != null) {
            productCollectIv.setImageResource(R.mipmap.full_gwc);
        }

        // The checkout offer opens the cart for a result, so returning with code 31 closes this
        // screen as well.
        if (bean.getData().isIs_full()) {//提示去结算
            new HintDialog(INSTANCE, "该衣袋已放满美衣，是否现在就去结算？", "", "去结算", true, new HintDialog.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("plan_id", plan_id);
                    intent.putExtra("ShoppingCartActivity", "1");
                    INSTANCE.startActivityForResult(intent,ShoppingBagRequestCode);
                }
            }).show();
        }

    }


    /**
     * 老用户续费弹出框
     */
    private void renewal_package() {
        // Shows the dialog directly and fetches renewal data; "ok" opens the renewal screen, and
        // anything else shows the error in an alert.
        dialog.show();
        // The token comes from shared preferences, as in SuccessCallBack.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().renewal_package_v2(token, "", 0L).enqueue(new Callback<RenewCardBean>() {
            @Override
            public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && response.body() != null) {
                    RenewCardBean bean = response.body();
                    // A non-ok status shows the server message in a non-cancelable alert whose
                    // button only closes it.
                    if ("ok".equals(bean.getStatus())) {
                        Intent intent = new Intent();
                        intent.setClass(INSTANCE, RenewCardActivity.class);
                        startActivity(intent);
                    } else {
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg(bean.getError().getMessage()).setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                } else {
                    // A non-2xx response or a null body shows a network-error toast.
                    ToastUtil.showAnimToast("网络异常");

                }
            }

            @Override
            public void onFailure(Call<RenewCardBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }




    /**
     * 提升套餐
     */
    private void updateCard() {
        // Fetches the user's card; "ok" switches to the membership module at index 0, and non-ok
        // shows the server message.
        HttpServiceClient.getInstance().get_user_card(MyApplication.token).enqueue(new Callback<MyCardGetUserCardBean>() {
            @Override
            public void onResponse(Call<MyCardGetUserCardBean> call, Response<MyCardGetUserCardBean> response) {
                // Dismisses the loading dialog whether or not it is showing.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && response.body() != null) {
                    // A non-2xx response does nothing beyond closing the dialog.
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.toMembershipModuleFragment(0);
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<MyCardGetUserCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ContentUtil.makeToast(INSTANCE, "网络错误");
            }
        });

    }

    /**
     * 获取包含当前商品的衣袋，清空后把其中的单品移入心愿单
     */
    private void getPlane() {
        // Finds the bags holding this product and size, then hands their plan ids and item product
        // ids to deletePlane.
        Eutil.show_base(dialog);
        // Uses dataEntity's id and the current specId, so a size must be chosen.
        HttpServiceClient.getInstance().all_plan(MyApplication.token, dataEntity.getId(), specId).enqueue(new Callback<PackageListBean>() {
            @Override
            public void onResponse(Call<PackageListBean> call, Response<PackageListBean> response) {
                if (call != null)
                    call.cancel();
                if (response.isSuccessful() && response.body() != null) {
                    PackageListBean bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        // Joins with commas and cuts the trailing comma: plans 7{11,12} and 9{13}
                        // give "7,9" and "11,12,13".
                        StringBuffer plans = new StringBuffer("");
                        StringBuffer products = new StringBuffer("");
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (PackageListBean.DataEntity entity : bean.getData()) {
                                plans.append(entity.getPlan_id() + ",");
                                for (PackageListBean.DataEntity.ItemsEntity ent : entity.getItems()) {
                                    products.append(ent.getProduct_id() + ",");
                                }
                            }
                        }
                        // Proceeds only when at least one item was found; otherwise the dialog
                        // just closes.
                        if (products.length() > 0) {
                            deletePlane(plans.substring(0, plans.length() - 1), products.substring(0, products.length() - 1));
                        } else {
                            Eutil.dismiss_base(dialog);
                        }
                    } else {
                        // A non-ok status closes the dialog and shows the error.
                        Eutil.dismiss_base(dialog);
                        new ErrorDialog(INSTANCE, bean.getError());
                    }
                } else {
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<PackageListBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Resets the listed plans; on success it refreshes the cart icon and passes the product ids on
     * to addWish, keeping the dialog up until addWish finishes.
     */
    private void deletePlane(String plans, final String products) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", plans);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().reset_plans(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (call != null)
                    call.cancel();
                // Success is judged by the body's status alone, without checking the HTTP code.
                if (response.body() != null && "ok".equals(response.body().getStatus())) {
                    Rutil.isHaveMallClothes(productCollectIv);
                    addWish(products);
                } else {
                    Eutil.dismiss_base(dialog);
                    if (response.body() != null) {
                        new ErrorDialog(INSTANCE, response.body().getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 加入心愿单
     */
    private void addWish(String products) {
        // Adds the comma-joined product ids to the wish list in one request; the body is built the
        // same way as in collect.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", products);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Closes the dialog that getPlane opened.
                Eutil.dismiss_base(dialog);
                if (call != null)
                    call.cancel();
                // Only an explicit "error" status opens a dialog; other replies are silent.
                if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                    new ErrorDialog(INSTANCE, response.body().getError());
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Closes this screen when a child screen returns a result code equal to
     * ShoppingBagRequestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mode 1 passes back 31 and mode 2 passes back 32; other modes finish without setting a
        // result.
        if(resultCode==ShoppingBagRequestCode){
            if (1 == dataEntity.getMode_id()) {
                setResult(31);
            } else if (2 == dataEntity.getMode_id()) {
                setResult(32);
            }
            finish();
        }
    }



    /**
     * Reacts to "file_plane" broadcasts. Type 1, which is also the default, resets plan_id to "0".
     * Other types update plan_id unless the bag is full or an item was deleted, and then reload
     * the cart counts.
     */
    private class MyPlanesBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing type extra counts as 1, which means the plan was removed.
                int type = intent.getIntExtra("type", 1);
                boolean isCheck = intent.getBooleanExtra("isCheck", false);
                boolean isFull = intent.getBooleanExtra("isFull", false);
                boolean isGoChoose = intent.getBooleanExtra("isGoChoose", false);
                boolean isDetele = intent.getBooleanExtra("isDetele", false);
                int planId = intent.getIntExtra("plan_id", 0);
                // Removing the plan returns plan_id to its starting value.
                if (1 == type) {//删除plan，改为0
                    plan_id = "0";
                } else {
                    // A full bag that is not going to choose parses the bean; plan_id is left
                    // unchanged in this branch.
                    if (isFull && !isGoChoose) {//衣袋放满
                        final String beanString = intent.getStringExtra("beanString");
                        PackageAddBean packageAddBean = JsonUtil.fromJson(beanString, PackageAddBean.class);
                        String deliveryRegionName = packageAddBean.getData().delivery_region_name;
                        String replace = DateUtil.getDay(packageAddBean.getData().getDelivery_date());
                        String timeDifference = String.valueOf(DateUtil.getTimeDifference(packageAddBean.getData().getDelivery_date(), packageAddBean.getData().getSend_back_date()));
                    } else {
                        // An ordinary update adopts the broadcast plan id unless the item was
                        // deleted.
                        if (!isDetele) {
                            plan_id = planId + "";
                        }
                    }
                    //加载用户衣橱状态
                    initPackageSize();
                }
            }
        }
    }


    /**
     * 提示框
     */
    public static class HintDialog extends Dialog {
        /**
         * Builds and shows itself: a non-cancelable dialog with a summary, a close control that
         * only dismisses, and a right button that dismisses and then calls the listener.
         * leftDismiss hides the left button and restyles the right one.
         */
        public HintDialog(Context context, String summary, String leftStr, String rightStr, boolean leftDismiss, OnClickListener listener) {
            super(context, R.style.registDialog);
            View view = View.inflate(context, R.layout.dialog_no_limited_product, null);
            setContentView(view);
            // Cannot be cancelled with back or outside taps, so one of the buttons must be used.
            setCancelable(false);
            TextView tv = (TextView) view.findViewById(R.id.summary);
            tv.setText(summary);
            TextView tv1 = (TextView) view.findViewById(R.id.left_button);
            tv1.setText(leftStr);
            TextView tv2 = (TextView) view.findViewById(R.id.right_button);
            tv2.setText(rightStr);
            // The close control dismisses without calling the listener.
            view.findViewById(R.id.dialog_join_closeRl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            View lb = view.findViewById(R.id.left_button);
            // When shown, the left button only dismisses, acting as the cancel choice.
            if (leftDismiss) {//隐藏左按钮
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
            // A single remaining button gets the rounded violet background.
            if(leftDismiss){
                rb.setBackgroundResource(R.drawable.violet_round_shap5);
            }
            // The listener is called without a null check, so callers must supply one.
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick();
                }
            });
            show();
        }

        /**
         * One callback, run after the dialog has been dismissed by the right button.
         */
        public interface OnClickListener {
            void onClick();
        }
    }

}
