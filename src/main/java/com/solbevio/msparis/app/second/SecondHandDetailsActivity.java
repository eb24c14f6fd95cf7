/*
 * Shows the detail page for one second-hand product and lets the user add it to the cart, buy it,
 * favorite it or share it. onCreate reads the product id and display options from the Intent and
 * calls initData. initData fetches the product, preselects a size and then loads the first page of
 * recommendations. Only inside that last callback do initView and setListeners run, so every view
 * and click handler may assume dataEntity and rowsBeanList are already set. The shared state is
 * dataEntity, speKey (the chosen size id), rowsBeanList and page. The cart and buy buttons both
 * pass through isStatus before posting anything.
 */
package com.solbevio.msparis.app.second;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.DescriptionEntity;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.MiddleForJsonDialog;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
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
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.adapter.DetailsItemAdpater;
import com.solbevio.msparis.app.salesmall.bean.SalesCouponBean;
import com.solbevio.msparis.app.salesmall.view.DetailDialog;
import com.solbevio.msparis.app.salesmall.view.SalesMiddleDialog;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.activity.CommentsListActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuNameAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuValueAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagsAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;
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
import retrofit2.Response;

/**
 * 二手商品详情页
 */
public class SecondHandDetailsActivity extends BaseActivity implements MyItemClickListener {
    /**
     * View-mode tag sent with the product request, the coupon lookup and every recommendation
     * load. After a successful add to cart it is also written to shared storage and to
     * MyApplication.PROD_VIEW_MODE.
     */
    public static final String prod_view_mode = "buy_second_hand";
    /**
     * Static, so every instance of this activity shares it. onCreate resets it to false each time
     * a page opens.
     */
    public static boolean isFinish = false;

    /**
     * Points at this activity so the anonymous listeners and Retrofit callbacks below can pass it
     * as a Context, because inside them `this` means the listener object.
     */
    private SecondHandDetailsActivity INSTANCE;

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are only usable after
     * setContentView has run.
     */
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;
    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    @BindView(R.id.loaddingView)
    View loaddingView;
    @BindView(R.id.product_more_tv)
    TextView more_tv;
    @BindView(R.id.buyClothesDeatils_ColletionRl)
    RelativeLayout colletionRl;
    @BindView(R.id.product_kefu_Iv)
    ImageView kefu;
    @BindView(R.id.buyClothesDeatils_View)
    View detailView;
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    @BindView(R.id.product_details_pinlun_ll)
    View pinglun;
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    @BindView(R.id.pro_hs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.pro_hs_detail)
    View detail;
    @BindView(R.id.pro_iv_promptRl)
    RelativeLayout proIvPrompt;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.buy_sku_spuTv)
    TextView spuTv;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_brandIv)
    ImageView brandIv;
    @BindView(R.id.brandImageTv)
    TextView brandImageTv;
    @BindView(R.id.pro_tv_designerHeadTv)
    CircleImageView head_iv;
    @BindView(R.id.pro_status_Tv)
    ImageView statusIv;
    @BindView(R.id.pro_status_View)
    View statusView;
    @BindView(R.id.pro_tv_celiangTv)
    TextView celiangTv;
    @BindView(R.id.ipro_Tag)
    FlowTagLayout tagLayout;
    @BindView(R.id.buyClothesDeatils_shareRl)
    RelativeLayout share;
    @BindView(R.id.pro_zan)
    ImageView collectionIv;
    @BindView(R.id.buy_sku_secTv)
    TextView secondTv;
    @BindView(R.id.buy_sku_disTv)
    TextView zheTv;
    @BindView(R.id.product_kefu_Rl)
    View kefuIv;
    @BindView(R.id.buy_sku_numberTv)
    TextView numberTv;
    @BindView(R.id.pro_tv_designerNameTv)
    TextView designerNameTv;
    @BindView(R.id.pro_tv_designerTv)
    TextView designerTv;
    @BindView(R.id.buyClothesDeatils_intoRl)
    RelativeLayout intoBagRl;
    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.buyClothesDeatils_intoTv)
    TextView intoTv;
    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    @BindView(R.id.celiangLl)
    View celiangLv;
    @BindView(R.id.celiangLl2)
    LinearLayout celiangLl2;
    @BindView(R.id.pro_hs_itemLv)
    ListView itemLv;
    @BindView(R.id.designerLl)
    View designerLl;
    @BindView(R.id.sizeLl)
    View proSizeLl;
    @BindView(R.id.pro_hs_sizeLl)
    View sizeLl;
    @BindView(R.id.pro_tv_size)
    TextView sizeTv;
    @BindView(R.id.sale_details_xiandingRl)
    View xianding;
    @BindView(R.id.sale_details_xianding_Tv)
    TextView xiandingTv;
    @BindView(R.id.pro_tv_recommend_Ll)
    View recommend;
    @BindView(R.id.pro_hs_rl)
    View recommendRl;
    @BindView(R.id.pro_tv_sizeTv)
    TextView proTvSizeTv;
    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;
    @BindView(R.id.product_rl)
    RelativeLayout rl;
    @BindView(R.id.details_recy01)
    RecyclerView recy01;
    @BindView(R.id.details_recy02)
    RecyclerView recy02;
    @BindView(R.id.product_ll)
    LinearLayout line;
    @BindView(R.id.buy_sku_price01_Tv)
    TextView priceTv;
    @BindView(R.id.buy_sku_price02_Tv)
    TextView priceCanTv;
    /**
     * Not bound by ButterKnife; onCreate looks it up by id. It shows the big product images and
     * drives the "n/N" counter in numTv.
     */
    CarouselView productDetailsCarouse;
    @BindView(R.id.pro_hs_sv)
    NestedScrollView scrollView;
    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;
    @BindView(R.id.limited_discountRl)
    View discountRl;
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    @BindView(R.id.buyClothesDeatils_BuyRl)
    RelativeLayout buyRl;
    @BindView(R.id.buyClothesDeatils_BuyTv)
    TextView buyTv;


    @BindView(R.id.pro_hs_refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Recommendation grid adapter. initView creates it over rowsBeanList, and mergeData feeds it
     * each later page.
     */
    private BuyProductAdapter adapter;
    /**
     * Cart shortcut icon, looked up by id in onCreate. It switches to the full-cart image after a
     * successful add, and onResume hands it to Rutil.isHaveMallClothes.
     */
    private ImageView productCollectIv;// 购物车按钮
    /**
     * Product id taken from the "data" Intent extra. It is sent with the product request, the
     * add-to-cart request and every recommendation load.
     */
    public String id;
    /**
     * Comes from the "second_mode" extra, which defaults to 2, and is passed to the product
     * request. The buy-now request sends its own fixed second_mode of 1 instead.
     */
    private int second_mode;
    private CommentsAdapter commentsAdapter;
    private ProductSizeAdapter productOrAdapter;
    private TagsAdapter tagsAdapter;
    /**
     * Flat list of every option of every tag. Each entry carries its parent tag id in category_id,
     * and the list feeds tagLayout.
     */
    private List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> optionsEntityXList;
    /**
     * Nothing in this class reassigns it, so 0 is sent both to the product request and, as "0", to
     * the recommendation loads.
     */
    private int use_limit_days = 0;
    /**
     * Replaced by the server's specifications on each load. Only index 0, the first specification
     * group, is used for size choice and for the size strip.
     */
    public List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>();
    /**
     * Stays null until the first "ok" product response. initView, isStatus and most click handlers
     * call methods on it directly, so they must only run after a load has set it.
     */
    private ProductsBean.DataEntity dataEntity;
    /**
     * Overwritten in onCreate from the "source" extra, which defaults to -1, and then forwarded to
     * the product request.
     */
    private int source = 0;

    /**
     * Image URLs for the carousel and for the full-screen viewer. When the product has images this
     * is the product's own image list, not a copy.
     */
    List<String> urls;// 详情大图
    /**
     * Id of the chosen size option. "0" means no size is chosen, and isStatus then blocks add to
     * cart and buy.
     */
    private String speKey = "0";// sku的尺码id

    /**
     * Timestamps of the last five taps on the title, oldest first. The title click handler uses
     * them to detect five quick taps.
     */
    long[] mHints = new long[5];//初始全部为0
    /**
     * Set by the first call to onYMEvent, so that analytics event is sent at most once per page
     * instance.
     */
    private boolean isEvent;
    /**
     * Recreated in each initData, and shared by the first recommendation load and all later
     * load-more calls.
     */
    private LoadMoreUtil loadMoreUtil;
    /**
     * Page number for recommendations. initData resets it to 1, and each load-more increments it
     * before requesting.
     */
    private int page = 1;
    private List<RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * Size value passed in through the "size" extra. When it matches an option of the first
     * specification group, initData preselects that option.
     */
    private String sizeString;

    /**
     * Fresco is initialized before setContentView, and ButterKnife binds after it; both steps need
     * this order. The extras are read before initData because the request needs them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinish = false;
        // Fresco has to be initialized before the layout is inflated, because inflating any Fresco
        // drawee view in the layout would otherwise fail.
        Fresco.initialize(this);
        setContentView(R.layout.activity_second_details);
        // Must follow setContentView, since the @BindView fields are resolved against the inflated
        // layout.
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        INSTANCE = this;

        Eutil.onEvent(INSTANCE, "SHOPPING_DETAIL");
        productCollectIv = (ImageView) findViewById(R.id.product_collect_iv);
        productDetailsCarouse = (CarouselView) findViewById(R.id.product_details_carouse);
        // Reads four extras: "data" (product id), "source" (default -1), "second_mode" (default 2)
        // and "size" (may be null).
        id = getIntent().getStringExtra("data");
        source = getIntent().getIntExtra("source", -1);
        second_mode = getIntent().getIntExtra("second_mode", 2);
        sizeString = getIntent().getStringExtra("size");
        ContentUtil.makeLog("lzz", "sizeString:" + sizeString);
        // Pull-to-refresh is switched off, so the layout is used only for the pull-up load-more
        // wired in setListeners.
        RefreshUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableRefresh(false);

        // Starts the asynchronous load. The page's views and handlers are filled in only when its
        // callbacks finish.
        initData();

        //设置未读消息监听
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // Looks the icon up again when the bound field is null, so that setImageResource
                // below has a view to act on.
                if (kefu == null) {
                    kefu = (ImageView) findViewById(R.id.product_kefu_Iv);
                }
                if (count > 0) {
                    kefu.setImageResource(R.mipmap.kefu_new_red);
                } else {
                    kefu.setImageResource(R.mipmap.kefu_white_new);
                }
            }
        };
        // Registers the listener with true; onDestroy passes the same listener with false.
        Unicorn.addUnreadCountChangeListener(listener, true);

        // Records the page with AppManager; onDestroy later hands the same instance to
        // finishActivity.
        AppManager.getAppManager().addActivity(INSTANCE);
    }


    /**
     * Called once per successful load, from the recommendation callback in initData. It expects
     * dataEntity, sizeBeanList and rowsBeanList to be set already, and each block below shows or
     * hides one section based on the response.
     */
    public void initView() {
        // Runs first because it strips the name column out of each size_description row. The check
        // further down only looks at the outer list size, so it is not affected.
        setPingPuView();

        // 设置搭配
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter daPeiAdapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 4);
            listView.setAdapter(daPeiAdapter);
        } else {
            dapeiLl.setVisibility(View.GONE);
        }

        // Two-column staggered grid. Auto-measure is turned on so the grid can size itself inside
        // the scroll view.
        StaggeredGridLayoutManager manager = RefreshUtil.getStaggeredManager(recyclerView, 2);
        manager.setAutoMeasureEnabled(true);
        adapter = new BuyProductAdapter(INSTANCE, rowsBeanList);
        adapter.setType(1);
        adapter.setSecound(true);
        recyclerView.setAdapter(adapter);

        // When the first recommendation page is empty, the section is hidden and load-more is
        // disabled, so the pull-up listener never runs for this load.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }


        // 详情大图
        urls = new ArrayList<>();
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            urls = dataEntity.getImage();
            numTv.setText("1/" + dataEntity.getImage().size());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Carousel height is 1.5 times the screen width minus 30dp. On a 1080 px screen where 30dp
        // comes to 90 px, that is (1080 - 90) * 1.5 = 1485 px.
        params.height = (int) ((DisplayUtil
                .getDisplayWidthPixels(MyApplication.getInstance()
                        .getApplicationContext()) - DisplayUtil.dip2px(
                MyApplication.getInstance().getApplicationContext(), 30)) * 1.5);
        productDetailsCarouse.setLayoutParams(params);
        productDetailsCarouse.setPointViewVisible(false);
        productDetailsCarouse.setData(urls);

        // 尺码选项
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(linearLayoutManager);
        // Gets the first specification group, or an empty entity when there is none. This activity
        // is its click listener, so a tap on a size lands in onItemClick and updates speKey.
        productOrAdapter = new ProductSizeAdapter(INSTANCE, sizeBeanList.size() > 0 ? sizeBeanList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(), proHsSize, 2);
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);

        // 标签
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


        titleTv.setText(dataEntity.getBrand());
        // Fixed label shown for every second-hand item.
        secondTv.setText("闲置");
        proTvProductName.setText(dataEntity.getName());
        spuTv.setText(dataEntity.getSpu());
        brandTv.setText(dataEntity.getBrand());
        // Shows the logo image when a non-empty logo URL is present; otherwise a text view shows
        // the brand name instead.
        if (!"".equals(dataEntity.getBrand_logo()) && dataEntity.getBrand_logo() != null) {
            brandIv.setVisibility(View.VISIBLE);
            brandImageTv.setVisibility(View.GONE);
            Glide.with(MyApplication.getApp()).load(dataEntity.getBrand_logo()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandIv);
        } else {
            brandIv.setVisibility(View.GONE);
            brandImageTv.setVisibility(View.VISIBLE);
            brandImageTv.setText(dataEntity.getBrand());
        }

        // A market price of 0 hides the struck-through original price.
        if (dataEntity.getMarket_price() == 0) {
            priceCanTv.setVisibility(View.GONE);
        } else {
            priceCanTv.setVisibility(View.VISIBLE);
            priceCanTv.setText(DisplayUtil.getPriceOr("" + dataEntity.getMarket_price()));
            // setFlags replaces every paint flag with strike-through alone. That is why
            // anti-aliasing is switched back on in the next line.
            priceCanTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
            priceCanTv.getPaint().setAntiAlias(true);// 抗锯齿
        }
        priceTv.setText(DisplayUtil.getPriceOr2("" + dataEntity.getSecond_sale_price()));
        // The discount badge is hidden when the value is null or empty, or when it is "10", which
        // is full price in the 折 notation the badge uses.
        if (dataEntity.getSecond_hand_discount() != null && !"".equals(dataEntity.getSecond_hand_discount()) && !"10".equals(dataEntity.getSecond_hand_discount())) {
            zheTv.setVisibility(View.VISIBLE);
            zheTv.setText(dataEntity.getSecond_hand_discount() + "折");
        } else {
            zheTv.setVisibility(View.GONE);
        }

        // The "only N left" hint appears only for stock from 1 to 5. A stock of 3 reads 只剩3件,
        // while 0 or 6 hides it.
        if (dataEntity.getSale_stock() > 0 && dataEntity.getSale_stock() <= 5) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText("只剩" + dataEntity.getSale_stock() + "件");
        } else {
            numberTv.setVisibility(View.GONE);
        }

        // Breaks the limit tag into two-character lines. "ABCDEF" becomes "AB\nCD\nEF". Any length
        // other than 2, 4 or 6 leaves the text empty while the badge stays visible.
        if (dataEntity.getLimit_tag() != null && !"".equals(dataEntity.getLimit_tag())) {
            xianding.setVisibility(View.VISIBLE);
            String tagValue = "";
            int length = dataEntity.getLimit_tag().length();
            String value = dataEntity.getLimit_tag();
            if (length == 2) {
                tagValue = value;
            } else if (length == 4) {
                tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4);
            } else if (length == 6) {
                tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
            }
            xiandingTv.setText(tagValue);
        } else {
            xianding.setVisibility(View.GONE);
        }

        // Both branches enable the bottom buttons; only the off-sale marker differs. A product
        // that is not enabled is refused at click time by isStatus.
        if (1 != dataEntity.getEnabled()) {
            statusIv.setVisibility(View.VISIBLE);
            showBottom();
        } else {
            statusIv.setVisibility(View.GONE);
            showBottom();
        }


        // Joins fabric and thickness. "Cotton" with "Thin" gives "Cotton (Thin)", and thickness
        // alone gives " (Thin)". The row is hidden only when both are null.
        if (dataEntity.getFabric() == null && dataEntity.getThickness() == null) {
            sizeLl.setVisibility(View.GONE);
        } else {
            sizeLl.setVisibility(View.VISIBLE);
            String fabric = "";
            String thickness = "";
            if (dataEntity.getFabric() != null) {
                fabric = dataEntity.getFabric();
            }
            if (dataEntity.getThickness() != null) {
                thickness = " (" + dataEntity.getThickness() + ")";
            }


            sizeTv.setText(fabric + thickness);
        }

        // An is_favorite of 0 shows the empty heart and any other value shows the red one. The
        // favorite click handler and collect keep this in step with the flag.
        collectionIv.setImageResource(
                dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new : R.mipmap.like_new_red
        );
        // The comment block also reads the avatar and nickname from getBuyer_Info, so that object
        // has to be present whenever a designer comment is non-empty.
        if (!"".equals(dataEntity.getDesigner_comment()) && dataEntity.getDesigner_comment() != null) {
            designerLl.setVisibility(View.VISIBLE);
            designerTv.setText(dataEntity.getDesigner_comment());
            ExclusiveUtils.loadImageUrl(this, head_iv, dataEntity.getBuyer_Info().getAvatar(), R.mipmap.head_iv);
            designerNameTv.setText(dataEntity.getBuyer_Info().getNickname());
        } else {
            designerLl.setVisibility(View.GONE);
        }

        if (!"".equals(dataEntity.getSize_suggestion()) && dataEntity.getSize_suggestion() != null) {
            proSizeLl.setVisibility(View.VISIBLE);
            proTvSizeTv.setText(dataEntity.getSize_suggestion());
        } else {
            proSizeLl.setVisibility(View.GONE);
        }


        if (dataEntity.getBrand_desc() != null && !"".equals(dataEntity.getBrand_desc())) {
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        } else {
            proHsBrandTv.setVisibility(View.GONE);
        }


        // A size table, already drawn by setPingPuView, takes the place of the plain measurement
        // text. The text row appears only when there is no table and the measurement is non-empty.
        if (dataEntity.getSize_description() != null && dataEntity.getSize_description().size() > 0) {
            celiangLl2.setVisibility(View.VISIBLE);
            celiangLv.setVisibility(View.GONE);
        } else {
            celiangLl2.setVisibility(View.GONE);
            if (!"".equals(dataEntity.getMeasurement()) && dataEntity.getMeasurement() != null) {
                celiangLv.setVisibility(View.VISIBLE);
                celiangTv.setText(dataEntity.getMeasurement());
            } else {
                celiangLv.setVisibility(View.GONE);
            }
        }

        // An empty list only hides the section. getOther_description must still be non-null, since
        // its size is read here and it is given to the adapter.
        if (dataEntity.getOther_description().size() == 0) {
            detail.setVisibility(View.GONE);
        }
        DetailsItemAdpater itemAdpater = new DetailsItemAdpater(INSTANCE, dataEntity.getOther_description());
        itemLv.setAdapter(itemAdpater);
        // The list sits inside a scroll view, so its height is set from its children to show every
        // row.
        ListUtils.setListViewHeightBasedOnChildrens(itemLv);


        // Comments come last and depend only on dataEntity.getComments().
        setPinglun();
    }

    /**
     * Sends the recommendation/search-valid event with the product's spu. Later calls do nothing
     * once isEvent is set.
     */
    private void onYMEvent(String spu){
        if (!isEvent){
            isEvent = true;
            Eutil.onEvent(INSTANCE, "DETAIL_RECOMORSEARCH_VALID", spu);
        }
    }

    /**
     * The rating and comment block shows only when total > 0, and the "more" link only when total
     * > 10 (12 shows it, 10 hides it). Nocomments ends up hidden in every branch.
     */
    private void setPinglun() {
        if (dataEntity.getComments() != null) {
            if(dataEntity.getComments().getTotal()>0){
                pingjiaLl.setVisibility(View.VISIBLE);
                pinglunLl.setVisibility(View.VISIBLE);
                Nocomments.setVisibility(View.GONE);
                // 评论的adapter
                commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
                productCommentsLv.setAdapter(commentsAdapter);
                ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
                more_tv.setVisibility(dataEntity.getComments().getTotal()>10?View.VISIBLE:View.GONE);
            }else {
                pingjiaLl.setVisibility(View.GONE);
                Nocomments.setVisibility(View.GONE);
                pinglunLl.setVisibility(View.GONE);
            }

        } else {
            pingjiaLl.setVisibility(View.GONE);
            Nocomments.setVisibility(View.GONE);
            pinglunLl.setVisibility(View.GONE);
        }
    }

    // 尺寸信息视图渲染
    private void setPingPuView() {
        // Returns early for a missing or empty table, so both recyclers stay unset and the text
        // fallback in initView takes over.
        if (dataEntity == null || dataEntity.getSize_description() == null || dataEntity.getSize_description().size() == 0) {
            return;
        }

        // Column count comes from the first row, taken before any removal, so it still includes
        // the name column.
        int count = dataEntity.getSize_description().get(0).size();

        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
            names.add(dataEntity.getSize_description().get(i).get(0));
        }

        // Removes the first cell from each row of dataEntity's own lists, so running this twice on
        // the same response would remove a second column.
        for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
            dataEntity.getSize_description().get(i).remove(0);
            for (int j = 0; j < dataEntity.getSize_description().get(i).size(); j++) {
                values.add(dataEntity.getSize_description().get(i).get(j));
            }
        }

        RefreshUtil.setLinearLayout(recy01);
        // The pre-decrement hands the value-column count to the grid, and the same reduced count
        // goes to the value adapter below.
        RefreshUtil.setGridLayoutManager(recy02, --count);

        DetailPingPuNameAdapter adapter = new DetailPingPuNameAdapter();
        recy01.setAdapter(adapter);
        adapter.setData(names);
        recy01.setHasFixedSize(true);
        // Nested scrolling is turned off on both tables so the outer scroll view handles all
        // scrolling.
        recy01.setNestedScrollingEnabled(false);


        DetailPingPuValueAdapter adapter2 = new DetailPingPuValueAdapter(count);
        recy02.setAdapter(adapter2);
        adapter2.setData(values);
        recy02.setHasFixedSize(true);
        recy02.setNestedScrollingEnabled(false);
    }

    /**
     * Unread-message listener created in onCreate and handed back to Unicorn with false in
     * onDestroy.
     */
    UnreadCountChangeListener listener;

    /**
     * Runs from onCreate and again when the cart or buy request returns error code 14027 or 14028.
     * Each run resets the load-more helper and the page, then chains a product request, size
     * preselection and the first recommendation load.
     */
    public void initData() {
        RefreshUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableRefresh(false);

        Eutil.show_base(dialog);
        loadMoreUtil = new LoadMoreUtil();
        page = 1;

        // Joins the app-wide size filter with commas and drops the trailing comma. ["S","M"] gives
        // "S,M", and an empty filter stays "".
        String buyShopSizeValue = "";
        for (int i = 0; i < MyApplication.buyShopSizeValue.size(); i++) {
            buyShopSizeValue += MyApplication.buyShopSizeValue.get(i) + ",";
        }

        if (!"".equals(buyShopSizeValue)) {
            buyShopSizeValue = buyShopSizeValue.substring(0, buyShopSizeValue.length() - 1);
        }

        Eutil.show_base(dialog);
        // The product request sends the token, id, use_limit_days, the joined sizes, second_mode,
        // source and the view mode. The two empty strings are passed as they are.
        HttpServiceClient.getInstance()
                .product(MyApplication.token, id, "", use_limit_days
                        , "", buyShopSizeValue,second_mode,source,prod_view_mode)
                .enqueue(new retrofit2.Callback<ProductsBean>() {
                    @Override
                    public void onResponse(Call<ProductsBean> call,
                                           Response<ProductsBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            // Only an "ok" status fills dataEntity. Any other status shows the
                            // server's error message.
                            if ("ok".equals(response.body().getStatus())) {
                                dataEntity = response.body().getData();

                                if (dataEntity != null) {
                                    // Fetches the coupons that can be claimed for this product
                                    // into the discount section.
                                    Rutil.getInstance().initDetailCoupon(INSTANCE, dataEntity,
                                            prod_view_mode, discountRl, discountRecycler);// 获取可领优惠券信息

                                    // Cleared before preselection so a size chosen during an
                                    // earlier load does not carry over to the new response.
                                    speKey = "0";
                                    sizeBeanList = dataEntity.getSpecifications();
                                    // Runs only when the app-wide filter holds exactly one size.
                                    // The option whose value equals it is marked selected and its
                                    // id becomes speKey.
                                    if (MyApplication.buyShopSize.size() == 1 && sizeBeanList.size() > 0) {
                                        for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                            for (String key : MyApplication.buyShopSize) {
                                                ContentUtil.makeLog("lzz", "key:" + key);
                                                ContentUtil.makeLog("lzz", "key1:" + sizeBeanList.get(0).getOptions().get(i).getValue());
                                                if (key.equals(sizeBeanList.get(0).getOptions().get(i).getValue())) {
                                                    speKey = sizeBeanList.get(0).getOptions().get(i).getId() + "";
                                                    sizeBeanList.get(0).getOptions().get(i).select = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Checked after the filter match, so a size passed through the
                                    // Intent wins whenever both match. If neither matches, speKey
                                    // stays "0" and the user must pick a size.
                                    if (sizeString != null && !"".equals(sizeString)) {
                                        if (sizeBeanList.size() > 0) {
                                            for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                                if (sizeString.equals(sizeBeanList.get(0).getOptions().get(i).getValue())) {
                                                    speKey = sizeBeanList.get(0).getOptions().get(i).getId() + "";
                                                    sizeBeanList.get(0).getOptions().get(i).select = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // First recommendation page, with last-product id 0 and page
                                    // 1. Its callback stores the rows and only then builds the
                                    // views and wires the listeners.
                                    loadMoreUtil.loadMore(id, use_limit_days + "", "", ""
                                            , 0, dataEntity.getMode_id(), dataEntity.getIs_second_hand(),dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                                                @Override
                                                public void finish(List<RowsBean> list) {
                                                    rowsBeanList = list;
                                                    initView();
                                                    setListeners();
                                                    loaddingView.setVisibility(View.GONE);
                                                    Eutil.dismiss_base(dialog);
                                                }

                                    });

                                }


                            } else {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, response
                                        .body().getError().getMessage());
                            }
                        } else {
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(INSTANCE, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsBean> call,
                                          Throwable t) {
                        // Only failures whose text contains "timeout" show the busy toast. Every
                        // failure dismisses the dialog.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                        if (call != null) {
                            call.cancel();
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });

    }

    /**
     * Wires every click handler, the scroll effect, load-more and the carousel page counter. It
     * runs after each successful load; each setter replaces the handler set on the previous run.
     */
    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });

        // The header lifts with elevation 15 once content scrolls and drops back to 0 at the top.
        // The runtime check keeps the call to API 21 and up.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        rl.setElevation(scrollY == 0 ? 0 : 15);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Add-to-cart goes through the login check and isStatus, then posts product id,
        // is_second_hand "1", speKey and source "5" as JSON.
        intoBagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AccountUtil.showLoginView(INSTANCE))
                    return;
                if(dataEntity!=null){
                    onYMEvent(dataEntity.getSpu());
                }
                // Stops here when the product is off sale or no size is chosen; isStatus shows the
                // reason.
                if (!isStatus()) return;
                Eutil.show_base(dialog);
                // 添加到购物车
                Map<String, String> map = new Hashtable<>();
                map.put("access_token", MyApplication.token);
                map.put("product_id", id);
                map.put("is_second_hand", "1");
                map.put("specification_key", speKey);
                map.put("source","5");
                RequestBody body = RequestBody.create(MediaType
                                .parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
                HttpServiceClient.getInstance().add_cart_mall_test(body)
                        .enqueue(new retrofit2.Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean>
                                                           call, Response<BaseBean> response) {
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        ToastUtil.showAnimToast("添加成功");
                                        // The view mode is saved both in shared storage and in the
                                        // static field, so other screens can read it after a
                                        // successful add.
                                        TXShareFileUtil.getInstance().putString("prod_view_mode",prod_view_mode);
                                        MyApplication.PROD_VIEW_MODE = prod_view_mode;
                                        Eutil.onEvent(INSTANCE, "SHOPPING_ADDTOCART_SUCCESS");
                                        if(dataEntity!=null){
                                            Eutil.onEvent(INSTANCE,"DETAIL_SHOPPING_RECOMORSEARCH_SUCCESS",dataEntity.getSpu());
                                        }
                                        // Switches the cart shortcut to its full-cart image.
                                        productCollectIv.setImageResource(R.mipmap.full_gwc);
                                        Eutil.refreshCart(3, 0);
                                    } else {
                                        // Codes 14027 and 14028 show the message and reload the
                                        // whole product through initData. Other codes only show
                                        // the message.
                                        if ("14027".equals(response.body().getError().getCode())) {
                                            ContentUtil.makeToast(response.body().getError().getMessage());
                                            initData();
                                        } else if ("14028".equals(response.body().getError().getCode())) {
                                            ContentUtil.makeToast(response.body().getError().getMessage());
                                            initData();
                                        } else {
                                            ContentUtil.makeToast(response.body().getError().getMessage());
                                        }
                                    }

                                } else {
                                    ContentUtil.makeToast(INSTANCE, "网络错误");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call,
                                                  Throwable t) {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeLog("lzz", t.toString());
                                ContentUtil.makeToast(INSTANCE, "网络错误");
                            }
                        });
            }
        });

        // Buy-now sends one order item and asks the server to confirm the order. A successful
        // confirmation opens the order screen; error codes lead to a payment prompt, a reload or a
        // coupon popup.
        buyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.showLoginView(INSTANCE))
                    return;
                if(dataEntity!=null){
                    Eutil.onEvent(INSTANCE,"DETAIL_SHOPPING_RECOMORSEARCH_SUCCESS",dataEntity.getSpu());
                }
                if (!isStatus()) return;
                Eutil.show_base(dialog);
                List<Plan_item_id> list = new ArrayList<>();
                // Built from dataEntity's id rather than the Intent id, with the chosen size and a
                // fixed third value of 1.
                list.add(new Plan_item_id(dataEntity.getId(), speKey ,1));
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", MyApplication.token);
                map.put("order_item", list);
                map.put("from", "detail");
                map.put("mode", "sale_limit");
                map.put("second_mode",1);
                RequestBody body = RequestBody.create(MediaType
                                .parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
                HttpServiceClient.getInstance().order_mall_confirm(body)
                        .enqueue(new retrofit2.Callback<ConfirmMallBean>() {
                            @Override
                            public void onResponse(Call<ConfirmMallBean>
                                                           call, final Response<ConfirmMallBean> response) {
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        // The whole confirmation response is serialized back to
                                        // JSON and passed to the order screen under its
                                        // intent_key.
                                        Intent intent = new Intent(INSTANCE,
                                                MakeMallBuyOrderActivity.class);
                                        intent.putExtra(MakeMallBuyOrderActivity.intent_key,
                                                new Gson().toJson(response.body()));
                                        startActivity(intent);
                                    } else {
                                        // For code 15056 a dialog offers to pay. Tapping the
                                        // positive button checks the order id from the error
                                        // payload, then opens PayActivity with type 3 and the
                                        // order fields taken from the check result.
                                        if ("15056".equals(response.body().getError().getCode())) {
                                            new Eutil().showCenterDialog(INSTANCE,"",""+ response.body().getError().getMessage(), "去支付","取消",  new Eutil.ButtonClickListener() {
                                                @Override
                                                public void onButtonClick(boolean isPositive) {
                                                    if (isPositive) {
                                                        NetworkDataHelp.getInstance().orderTesting(INSTANCE, response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                            @Override
                                                            public void onCheck(boolean isOrder, CheckBean checkBean) {
                                                                startActivity(new Intent(INSTANCE, PayActivity.class)
                                                                        .putExtra("type", 3)
                                                                        .putExtra("name", checkBean.getData().getOrder_subject())
                                                                        .putExtra("order_id", checkBean.getData().getOrder_id())
                                                                        .putExtra
                                                                                ("pay_amount", checkBean.getData().getPay_amount())
                                                                        .putExtra("order_no", checkBean.getData().getOrder_no())
                                                                        .putExtra("order_subject", checkBean.getData().getOrder_subject()));
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }else if ("14027".equals(response.body().getError().getCode())) {
                                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                                            initData();
                                        }else if ("14028".equals(response.body().getError().getCode())) {
                                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                                            initData();
                                        }else if ("15098".equals(response.body().getError().getCode())) {
                                            getCoupon(response.body().getError().getMessage(),response.body().getError()
                                                    .getContent());
                                        }else if ("15099".equals(response.body().getError().getCode())) {
                                            getCoupon(response.body().getError().getMessage(),response.body().getError()
                                                    .getContent());
                                        } else {
                                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                                        }
                                    }

                                } else {
                                    ContentUtil.makeToast(INSTANCE, "网络错误");
                                }
                            }

                            @Override
                            public void onFailure(Call<ConfirmMallBean> call,
                                                  Throwable t) {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, "网络错误");
                            }
                        });
            }
        });

        // Opens the cart only when the user is already logged in, using request code 31 and the
        // "3" extra.
        productCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");// 跳转到购物车
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivityForResult(intent, 31);
                }
            }
        });

        // A share reported as successful triggers SuccessCallBack, which tells the server about
        // the share.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SHARE");
                if (dataEntity != null) {
                    onYMEvent(dataEntity.getSpu());
                }
                ShareUtil shareUtil = new ShareUtil();
                // A null or empty image list shares an empty image URL. The share link is built
                // from the product id.
                shareUtil.share(INSTANCE, line, dataEntity.getName(), dataEntity.getImage() != null && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : ""
                        , GlobalConsts.H5APP + "share/detail/" + dataEntity.getId(), 2);
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean is) {
                        if (is) {
                            SuccessCallBack();
                        }
                    }
                });
            }
        });

        // Builds one width and one height string per image, all for the same screen size. For a
        // 1080 px screen, 1080 * 1.5 gives "1620.0", and cutting at the dot leaves "1620".
        productDetailsCarouse
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_VIEW_LARGE");
                        ArrayList<String> urls_with = new ArrayList<>();
                        ArrayList<String> urls_height = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {

                            String with = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE));
                            urls_with.add(with);
                            String height = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5);
                            urls_height.add(height.substring(0, height.indexOf(".")));

                        }


                        ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, position, urls_with, urls_height);
                    }
                });

        // Opens the full comment list using the product master id, not the product id.
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent intent = new Intent(INSTANCE, CommentsListActivity.class);

                intent.putExtra("data", dataEntity.getProduct_master_id() + "");
                startActivity(intent);
            }
        });

        // Opens the size guide page from the H5 base URL in a web view.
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

        // The heart flips at once, before the request. collect reads the still-unchanged
        // is_favorite to choose between adding and removing, and puts the icon back if the request
        // fails.
        colletionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_FAV");
                if (!AccountUtil.showLoginView(INSTANCE)){
                    if(dataEntity!=null){
                        onYMEvent(dataEntity.getSpu());
                    }
                    collectionIv.setImageResource(
                            dataEntity.getIs_favorite()==0?R.mipmap.like_new_red:R.mipmap.like_new
                    );
                    collect(dataEntity.getId() + "");
                }
            }
        });

        // Opens the brand page for this product's brand with mode 4.
        brandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_BRAND_DETAIL");
                Intent intent = new Intent(INSTANCE, BrandDetailsActivity.class);
                intent.putExtra("data", dataEntity.getBrand_id());
                intent.putExtra("mode" , 4);
                startActivity(intent);
            }
        });

        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(INSTANCE,NewCustomerServiceActivity.class);
                startActivity(intent);
            }
        });

        // A "pop" entry opens an image dialog with "?imageslim" added to the URL and the given
        // width and height. An "html" entry opens the URL in a web view, and any other type is
        // only logged.
        itemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DescriptionEntity entity = dataEntity.getOther_description().get(i);
                if (entity != null) {
                    if ("pop".equals(entity.getDetail().getType())) {
                        DetailDialog detailDialog = new DetailDialog(INSTANCE);
                        detailDialog.setImg_url(entity.getDetail().getUrl() + "?imageslim", entity.getDetail().getWidth(), entity.getDetail().getHight());
                        if (detailDialog != null) {
                            detailDialog.show();
                        }
                    } else if ("html".equals(entity.getDetail().getType())) {
                        Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                        intent.putExtra("data", entity.getDetail().getUrl());
                        startActivity(intent);
                    } else {
                        ContentUtil.makeLog("lzz", "3333333");
                    }
                }
            }
        });


        // Load-more sends the id of the last loaded recommendation and the next page number. Page
        // 1 with five rows whose last id is 88 requests page 2 after 88. An empty page stops
        // further loading.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(
                    final TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                int last_product_id = 0;
                if (rowsBeanList.size() > 0) {
                    last_product_id = rowsBeanList.get(rowsBeanList.size() - 1).getId();
                }
                // The page is incremented before the call and never rolled back, so the next
                // attempt asks for the page after it.
                page++;
                loadMoreUtil.loadMore(id, use_limit_days + "", "", "", last_product_id
                        , dataEntity.getMode_id(), dataEntity.getIs_second_hand(), dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                    @Override
                    public void finish(List<RowsBean> list) {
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
        });

        // Five taps within 1000 ms open a dialog that shows the product and the recommendations as
        // JSON. Each tap shifts the timestamps left and adds the current time at the end.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // Taps at 0, 200, 400, 600 and 800 ms give 800 - 0 = 800, which is within 1000, so
                // the dialog opens. A slower fifth tap at 1200 gives 1200 and does not.
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    // Placeholder text shown for any part that has no data yet.
                    String productJson = "暂无数据";
                    String recommendJson = "暂无数据";
                    if (dataEntity != null) {
                        productJson = JsonUtil.toJson
                                (dataEntity);
                    }
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        recommendJson = JsonUtil.toJson
                                (rowsBeanList);
                    }
                    new MiddleForJsonDialog(INSTANCE, productJson, recommendJson);
                }
            }
        });

        productDetailsCarouse.setOnPageChangeListener(new ViewPager
                .OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. Selecting index 2 of 5 images shows "3/5".
                numTv.setText(position + 1 + "/" + dataEntity.getImage().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Appends a later page to the shared list and pushes the whole list to the adapter. An empty
     * page only pushes the list again.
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
     * Coupon popup from the latest getCoupon call; each call replaces it.
     */
    private SalesMiddleDialog salesMiddleDialog;

    /**
     * Fetches the user's issued coupons and shows them with the server's message and content. A
     * non-ok status shows the error, and HTTP errors and failures show nothing.
     */
    private void getCoupon(final String message, final String content) {
        HttpServiceClient.getInstance().issued(MyApplication.token).enqueue(new retrofit2.Callback<SalesCouponBean>() {
            @Override
            public void onResponse(Call<SalesCouponBean> call, Response<SalesCouponBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        salesMiddleDialog = new SalesMiddleDialog(INSTANCE, message, content, response.body(), 1);
                        salesMiddleDialog.show();
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SalesCouponBean> call, Throwable t) {
            }
        });
    }

    /**
     * Chooses to_wish when is_favorite is 0 and to_no_wish otherwise. Success saves the new flag
     * and icon; a non-ok status, an HTTP error or a failure restores the old ones. The id
     * parameter hides the field of the same name and must be numeric for Integer.valueOf.
     */
    private void collect(final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        if (dataEntity.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new retrofit2.Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            if (dataEntity != null) {
                                dataEntity.setIs_favorite(1);
                            }
                            collectionIv.setImageResource(R.mipmap.like_new_red);
                            // After a successful add, a dialog is shown using the product's
                            // wait_back value.
                            Rutil.getInstance().showDialog(INSTANCE,dataEntity.getWait_back());
                            // 成功之后收藏的id提交到global里面
                            Eutil.to_zan(Integer.valueOf(id));
                        } else {
                            if (dataEntity != null) {
                                dataEntity.setIs_favorite(0);
                            }
                            collectionIv.setImageResource(R.mipmap.like_new);
                        }
                    } else {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(0);
                        }
                        collectionIv.setImageResource(R.mipmap.like_new);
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
                    collectionIv.setImageResource(R.mipmap.like_new);
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new retrofit2.Callback<BaseBean>() {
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
                            collectionIv.setImageResource(R.mipmap.like_new);
                            // 成功之后取消收藏的id提交到global里面
                            Eutil.to_no_zan(Integer.valueOf(id));
                        } else {
                            if (dataEntity != null) {
                                dataEntity.setIs_favorite(1);
                            }
                            collectionIv.setImageResource(R.mipmap.like_new_red);
                        }
                    } else {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(1);
                        }
                        collectionIv.setImageResource(R.mipmap.like_new_red);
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
                    collectionIv.setImageResource(R.mipmap.like_new_red);
                }
            });
        }
    }

    /**
     * Off-sale is checked first, so a product that is not enabled reports that even when no size
     * is chosen. It returns true only for an enabled product with a size other than "0".
     */
    private boolean isStatus() {
        boolean isStatus = false;
        if (1 != dataEntity.getEnabled()) {
            ToastUtil.showAnimToast("美衣已下架");
            isStatus = false;
        } else if ("0".equals(speKey)) {
            ToastUtil.showAnimToast("请选择尺码");
            isStatus = false;
        } else {
            isStatus = true;
        }
        return isStatus;
    }

    /**
     * Greys out and disables both bottom buttons, hides the stock hint and tints the status
     * overlay.
     */
    private void showBottomUn() {
        intoTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        intoBagRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.name_selector_color));
        intoBagRl.setEnabled(false);

        buyRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.name_selector_color));
        buyTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        buyRl.setEnabled(false);

        numberTv.setVisibility(View.GONE);
        statusView.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.white_touming));
    }

    /**
     * Restores the active colors, enables both bottom buttons and hides detailView. initView calls
     * it for both enabled and disabled products.
     */
    private void showBottom() {
        intoTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        intoBagRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font30));
        intoBagRl.setEnabled(true);

        detailView.setVisibility(View.GONE);
        buyRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font55));
        buyTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        buyRl.setEnabled(true);
    }


    /**
     * Unregisters the unread listener by passing false, and hands this instance to
     * AppManager.finishActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            Unicorn.addUnreadCountChangeListener(listener, false);
        }

        AppManager.getAppManager().finishActivity(INSTANCE);
    }


    /**
     * Runs on every resume, including the return from the cart screen, and passes the cart
     * shortcut icon to Rutil.isHaveMallClothes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Rutil.isHaveMallClothes(productCollectIv);
    }

    /**
     * Callback from the size strip. The position indexes the first specification group's options,
     * and that option's id becomes speKey for the next cart or buy request.
     */
    @Override
    public void onItemClick(View view, int postion) {
        if (dataEntity != null) {
            onYMEvent(dataEntity.getSpu());
        }
        speKey = sizeBeanList.get(0).getOptions().get(postion).getId() + "";
    }

    /**
     * One line of the buy-now order_item list. JsonUtil turns its fields into the product_id,
     * specification_key and is_second_hand keys of the request.
     */
    class Plan_item_id {
        int product_id;
        String specification_key;
        int is_second_hand;

        public Plan_item_id(int product_id, String specification_key, int is_second_hand) {
            this.product_id = product_id;
            this.specification_key = specification_key;
            this.is_second_hand = is_second_hand;
        }
    }


    /**
     * Reports a finished share using the token from shared storage, not MyApplication.token. The
     * response is not checked.
     */
    public void SuccessCallBack() {
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().share_success(token)
                .enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call,
                                           Response<BaseBean> response) {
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


}
