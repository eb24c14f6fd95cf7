/*
 * Shows one product's detail page in the "buy_new" view mode and lets the user pick a size, add it
 * to the cart, buy it at once, favorite it, share it, and page through recommended products.
 * onCreate reads the product id and source from the intent and calls initData. initData fetches
 * the product into dataEntity and sizeBeanList, then fetches the first page of recommendations;
 * only when that page returns does it call initView to fill the views and setListeners to wire the
 * buttons. The chosen size lives in speKey, where "0" means none, and isStatus checks it before
 * any cart or buy request. The favorite flag on dataEntity is updated by collect once the server
 * answers.
 */
package com.solbevio.msparis.app.salesmall.activity;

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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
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
import com.solbevio.msparis.app.salesmall.adapter.DetailAdapter;
import com.solbevio.msparis.app.salesmall.bean.SalesCouponBean;
import com.solbevio.msparis.app.salesmall.view.SalesMiddleDialog;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.activity.CommentsListActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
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
 * Implements MyItemClickListener so the size adapter can report taps back through onItemClick,
 * which records the chosen option in speKey.
 */
public class PointDetailsActivity extends BaseActivity implements MyItemClickListener {
    /**
     * The view mode sent with the product request, the coupon setup, every recommendation page and
     * the buy flow; it is also saved globally after a successful cart add.
     */
    public static final String prod_view_mode = "buy_new";
    /**
     * Static flag shared by all instances; onCreate resets it to false.
     */
    public static boolean isFinish = false;
    /**
     * Set to this in onCreate and used as the Context for intents, dialogs, adapters and tracking
     * calls, including from inside the anonymous callbacks.
     */
    private PointDetailsActivity INSTANCE;
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;
    @BindView(R.id.pro_status_View)
    View statusView;
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.product_more_tv)
    TextView more_tv;
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.pro_tv_recommend_Ll)
    View recommend;
    @BindView(R.id.pro_hs_rl)
    View recommendRl;
    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById, so it is null until then.
     */
    CarouselView productDetailsCarouse;
    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    @BindView(R.id.buyClothesDeatils_shareRl)
    RelativeLayout share;
    @BindView(R.id.buyClothesDeatils_intoRl)
    RelativeLayout intoBagRl;
    @BindView(R.id.buyClothesDeatils_ColletionRl)
    RelativeLayout colletionRl;
    @BindView(R.id.buyClothesDeatils_BuyRl)
    RelativeLayout buyRl;
    @BindView(R.id.buyClothesDeatils_intoTv)
    TextView intoTv;
    @BindView(R.id.buyClothesDeatils_BuyTv)
    TextView buyTv;
    @BindView(R.id.buyClothesDeatils_View)
    View detailView;
    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    @BindView(R.id.pro_status_Tv)
    ImageView statusIv;
    @BindView(R.id.limited_discountRl)
    View discountRl;
    @BindView(R.id.product_ll)
    LinearLayout line;
    @BindView(R.id.pro_zan)
    ImageView collectionIv;
    @BindView(R.id.pro_hs_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.pro_hs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.pro_hs_sv)
    NestedScrollView scrollView;
    @BindView(R.id.buy_sku_disTv)
    TextView zheTv;
    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.buy_sku_numberTv)
    TextView numberTv;
    @BindView(R.id.buy_sku_point_price_Tv)
    TextView pointPriceTv;
    @BindView(R.id.buy_sku_price02_Tv)
    TextView priceCanTv;
    @BindView(R.id.buy_sku_price01_Tv)
    TextView priceTv;
    @BindView(R.id.buy_sku_secTv)
    TextView secondTv;
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    @BindView(R.id.pro_tv_description)
    TextView descriptionTv;
    @BindView(R.id.buy_sku_spuTv)
    TextView spuTv;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;
    @BindView(R.id.pro_tv_designerTv)
    TextView designerTv;
    @BindView(R.id.pro_tv_designerNameTv)
    TextView designerNameTv;
    @BindView(R.id.pro_tv_designerHeadTv)
    CircleImageView head_iv;
    @BindView(R.id.product_rl)
    RelativeLayout rl;
    @BindView(R.id.product_kefu_Iv)
    ImageView kefu;
    @BindView(R.id.detaisLl)
    View detailLl;
    @BindView(R.id.loaddingView)
    View loaddingView;
    @BindView(R.id.detailLl)
    View detailListLl;
    @BindView(R.id.designerLl)
    View designerLl;
    @BindView(R.id.brandImageTv)
    TextView brandImageTv;
    @BindView(R.id.detailLv)
    RecyclerView detailLv;
    @BindView(R.id.shichnagjiaRl)
    View shichangjiaRl;
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    @BindView(R.id.product_kefu_Rl)
    View kefuIv;
    @BindView(R.id.pro_brandIv)
    ImageView brandIv;
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    /**
     * Replaced by the product response's specifications on every load; only the first group (index
     * 0) feeds the size adapter and onItemClick.
     */
    public List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>();
    /**
     * Null until the product request succeeds; initView and setListeners run only after it is set,
     * so the handlers they install can read it.
     */
    private ProductsBean.DataEntity dataEntity;
    /**
     * Product id taken from the intent extra "data"; sent with the product, cart and
     * recommendation requests.
     */
    public String id;
    /**
     * Timestamps of the last five taps on the title, oldest first; used to detect five quick taps.
     */
    long[] mHints = new long[5];
    private SalesMiddleDialog salesMiddleDialog;
    private ProductSizeAdapter productOrAdapter;
    private CommentsAdapter commentsAdapter;
    private ImageView productCollectIv;
    List<String> urls;
    /**
     * Stays 0 here; passed to the product request as a number and to every recommendation page as
     * a string.
     */
    private int use_limit_days = 0;
    /**
     * Specification option id for the chosen size, as a string; "0" means nothing is chosen yet,
     * and isStatus blocks cart and buy in that case.
     */
    private String speKey = "0";
    /**
     * Intent extra "source", default 0, passed through to the product request.
     */
    private int source = 0;
    UnreadCountChangeListener listener;
    /**
     * Intent extra "size"; here it is only written to the log.
     */
    private String sizeString;
    /**
     * Recommendation page number; initData resets it to 1 and each load-more adds one before the
     * request.
     */
    private int page = 1;
    /**
     * Recommended products: replaced by the first page when the product loads, then grown by
     * mergeData as later pages arrive.
     */
    private List<RowsBean> rowsBeanList = new ArrayList<>();
    private BuyProductAdapter adapter;
    private LoadMoreUtil loadMoreUtil;
    /**
     * Set the first time onYMEvent fires, so the valid-visit event is sent at most once per
     * screen.
     */
    private boolean isEvent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fresco is initialized before setContentView so any of its views in the layout can be
        // inflated; ButterKnife binding must follow setContentView, or every @BindView field stays
        // null.
        super.onCreate(savedInstanceState);
        // Each new detail screen starts with the shared flag cleared.
        isFinish = false;
        Fresco.initialize(this);
        setContentView(R.layout.activity_point_details);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        INSTANCE = PointDetailsActivity.this;
        // Records a view of the product detail screen as soon as it opens, before any data has
        // loaded.
        Eutil.onEvent(INSTANCE, "SHOPPING_DETAIL");
        productCollectIv = (ImageView) findViewById(R.id.product_collect_iv);
        productDetailsCarouse = (CarouselView) findViewById(R.id.product_details_carouse);
        // All three extras must be read before initData, which sends id and source with the
        // product request.
        id = getIntent().getStringExtra("data");
        source = getIntent().getIntExtra("source", 0);
        sizeString = getIntent().getStringExtra("size");
        ContentUtil.makeLog("lzz", "sizeString:" + sizeString);
        // Starts the load; the views are filled in later on the network callback, not here.
        initData();
        // Unread-message listener for the customer-service icon: a count above zero shows the red
        // icon, zero shows the plain one.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int i) {
                // Falls back to a direct lookup if the bound field is still null when the callback
                // fires.
                if (kefu == null) {
                    kefu = (ImageView) findViewById(R.id.product_kefu_Iv);
                }
                if (i > 0) {
                    kefu.setImageResource(R.mipmap.kefu_new_red);
                } else {
                    kefu.setImageResource(R.mipmap.kefu_white_new);
                }
            }
        };
        // Registered with true here; onDestroy passes the same listener with false to remove it,
        // so the field must keep this instance.
        Unicorn.addUnreadCountChangeListener(listener, true);
        // Added to AppManager here and removed in onDestroy with finishActivity.
        AppManager.getAppManager().addActivity(INSTANCE);
    }

    /**
     * One order line for the buy-now request: the product id and the chosen specification key,
     * placed in the order_item list that is turned into JSON.
     */
    class Plan_item_id {
        int product_id;
        String specification_key;

        public Plan_item_id(int product_id, String specification_key) {
            this.product_id = product_id;
            this.specification_key = specification_key;
        }
    }

    /**
     * Fills every view from dataEntity and rowsBeanList, so it must run only after both are set;
     * initData's first-page callback is the only caller, and it runs again after every reload.
     */
    public void initView() {
        //设置瀑布流布局管理器，2列,调用工具类
        StaggeredGridLayoutManager manager = RefreshUtil.getStaggeredManager(recyclerView, 2);
        // Lets the two-column grid measure itself from its children so it can size to its content
        // inside the scroll view.
        manager.setAutoMeasureEnabled(true);
        adapter = new BuyProductAdapter(INSTANCE, rowsBeanList);
        adapter.setType(1);
        recyclerView.setAdapter(adapter);
        // Load-more is switched on only when the first page had items; an empty or null first page
        // hides the whole recommendation block.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }
        // The outfit section is shown only when the collocation list is non-empty, laid out
        // horizontally.
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter daPeiAdapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 5);
            listView.setAdapter(daPeiAdapter);
        }
        else {
            dapeiLl.setVisibility(View.GONE);
        }
        //设置图片详情
        if (dataEntity.getDetail_image() != null && dataEntity.getDetail_image().size() > 0) {
            detailLl.setVisibility(View.VISIBLE);
            detailListLl.setVisibility(View.VISIBLE);
            RefreshUtil.setLinearLayout(detailLv);
            DetailAdapter adapter = new DetailAdapter();
            adapter.setData(dataEntity.getDetail_image());
            detailLv.setAdapter(adapter);
            if (dataEntity.getDescription() != null) {
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setText(dataEntity.getDescription());
            }
        } else if (dataEntity.getDescription() != null) {
            descriptionTv.setVisibility(View.VISIBLE);
            detailLl.setVisibility(View.VISIBLE);
            detailListLl.setVisibility(View.GONE);
            descriptionTv.setText(dataEntity.getDescription());
        }
        else {
            detailLl.setVisibility(View.GONE);
        }
        // Starts as an empty list so the carousel and the big-image viewer get a list even when
        // the product has no images; the counter text is then left unchanged.
        urls = new ArrayList<>();
        //轮播的商品图片
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            urls = dataEntity.getImage();
            // The counter starts on the first image, e.g. four images give "1/4"; onPageSelected
            // updates it as the user swipes.
            numTv.setText("1/" + dataEntity.getImage().size());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Carousel height is 1.5 times the screen width less 30dp; e.g. a 1080px screen at density
        // 3 gives (1080 - 90) * 1.5 = 1485px.
        params.height = (int) ((DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext())
                - DisplayUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 30)) * 1.5);
        productDetailsCarouse.setLayoutParams(params);
        productDetailsCarouse.setPointViewVisible(false);
        productDetailsCarouse.setData(urls);

        //详细尺码RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(linearLayoutManager);
        // The size row gets the first specification group, or an empty entity when the product has
        // none, so the adapter is never given null.
        productOrAdapter = new ProductSizeAdapter(INSTANCE,
                sizeBeanList.size() > 0 ? sizeBeanList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(),
                proHsSize, 2);
        productOrAdapter.setCloshes(dataEntity.getIs_clothes());
        // Size taps come back to this activity's onItemClick, which sets speKey.
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);
        secondTv.setText("全新");
        titleTv.setText(dataEntity.getBrand());
        proTvProductName.setText(dataEntity.getName());
        spuTv.setText(dataEntity.getSpu());
        brandTv.setText(dataEntity.getBrand());
        /*加载图片/文字*/
        if (!"".equals(dataEntity.getBrand_logo()) && dataEntity.getBrand_logo() != null) {
            brandIv.setVisibility(View.VISIBLE);
            brandImageTv.setVisibility(View.GONE);
            Glide.with(MyApplication.getApp()).load(dataEntity.getBrand_logo()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandIv);
        } else {
            brandIv.setVisibility(View.GONE);
            brandImageTv.setVisibility(View.VISIBLE);
            brandImageTv.setText(dataEntity.getBrand());
        }
        // A market price of 0 hides the crossed-out price and its row.
        if (dataEntity.getMarket_price() == 0) {
            priceCanTv.setVisibility(View.GONE);
            shichangjiaRl.setVisibility(View.GONE);
        } else {
            priceCanTv.setVisibility(View.VISIBLE);
            shichangjiaRl.setVisibility(View.VISIBLE);
            priceCanTv.setText(DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
            // setFlags replaces all paint flags, which also clears anti-aliasing, so the next line
            // turns anti-aliasing back on.
            priceCanTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            priceCanTv.getPaint().setAntiAlias(true);//抗锯齿
        }
        // The point price and the sale price go through the same getPriceOr2 formatter, while the
        // market price uses getPriceOr.
        pointPriceTv.setText(DisplayUtil.getPriceOr2(dataEntity.getPoint_price() + ""));
        priceTv.setText(DisplayUtil.getPriceOr2(dataEntity.getSale_price() + ""));
        // The discount label shows unless the value is null, empty or "10"; e.g. "8" shows as
        // "8折", while "10" is hidden.
        if (dataEntity.getNew_buy_discount() != null && !"".equals(dataEntity.getNew_buy_discount()) && !"10".equals(dataEntity.getNew_buy_discount())) {
            zheTv.setVisibility(View.VISIBLE);
            zheTv.setText(dataEntity.getNew_buy_discount() + "折");
        } else {
            zheTv.setVisibility(View.GONE);
        }
        // The low-stock note appears only for 1 to 5 items left, e.g. 3 gives "只剩3件"; 0 or more
        // than 5 hides it.
        if (dataEntity.getSale_stock() > 0 && dataEntity.getSale_stock() <= 5) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText("只剩" + dataEntity.getSale_stock() + "件");
        } else {
            numberTv.setVisibility(View.GONE);
        }
        // Both branches call showBottom, so the bottom buttons stay enabled even when the product
        // is not enabled; the status image is the only visible change, and isStatus then refuses
        // cart and buy.
        if (1 != dataEntity.getEnabled()) {
            statusIv.setVisibility(View.VISIBLE);
            showBottom();
        } else {
            statusIv.setVisibility(View.GONE);
            showBottom();
        }
        // An is_favorite of 0 shows the plain heart, any other value the red one.
        collectionIv.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new : R.mipmap.like_new_red);
        if (dataEntity.getBrand_desc() != null && !"".equals(dataEntity.getBrand_desc())) {
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        } else {
            proHsBrandTv.setVisibility(View.GONE);
        }
        // The comments section is filled last, from the same dataEntity.
        setPinglun();
    }

    /**
     * 推荐/搜索有效事件只上报一次
     */
    private void onYMEvent(String spu) {
        if (!isEvent) {
            isEvent = true;
            Eutil.onEvent(INSTANCE, "DETAIL_RECOMORSEARCH_VALID", spu);
        }
    }

    /**
     * Shows the comments list only when a comments object exists with a total above 0; the
     * no-comments view is hidden in every branch. The "more" link needs a total above 10, e.g. 12
     * shows it and 10 does not.
     */
    private void setPinglun() {
        if (dataEntity.getComments() != null) {
            if (dataEntity.getComments().getTotal() > 0) {
                pingjiaLl.setVisibility(View.VISIBLE);
                pinglunLl.setVisibility(View.VISIBLE);
                Nocomments.setVisibility(View.GONE);
                commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
                productCommentsLv.setAdapter(commentsAdapter);
                ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
                more_tv.setVisibility(dataEntity.getComments().getTotal() > 10 ? View.VISIBLE : View.GONE);
            } else {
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

    /**
     * 访问网络拿出商品数据
     */
    public void initData() {
        Eutil.show_base(dialog);
        RefreshUtil.setRefresh(refreshLayout);
        // Pull-to-refresh is turned off; the layout is used only for loading more recommendations.
        refreshLayout.setEnableRefresh(false);
        loadMoreUtil = new LoadMoreUtil();
        page = 1;
        HttpServiceClient.getInstance().product(MyApplication.token, id, "", use_limit_days, "", "", source, prod_view_mode)
                .enqueue(new Callback<ProductsBean>() {
                    @Override
                    public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                dataEntity = response.body().getData();
                                if (dataEntity != null) {
                                    // Coupon views are set up from the fresh product before the
                                    // recommendations arrive.
                                    Rutil.getInstance().initDetailCoupon(INSTANCE, dataEntity, prod_view_mode, discountRl, discountRecycler);
                                    // A reloaded product may have different options, so any
                                    // earlier size choice is dropped and the user must pick again.
                                    speKey = "0";
                                    sizeBeanList = dataEntity.getSpecifications();
                                    // The first page passes 0 as the last product id; later pages
                                    // pass the id of the last row shown.
                                    loadMoreUtil.loadMore(id, use_limit_days + "", "", "", 0,
                                            dataEntity.getMode_id(), dataEntity.getIs_second_hand(),
                                            dataEntity.getRent_new(), prod_view_mode, page, new LoadMoreUtil.onLoadMore() {
                                                @Override
                                                public void finish(List<RowsBean> list) {
                                                    // The views are built and listeners attached only
                                                    // now, once both the product and the first page are
                                                    // in, and the loading overlay and dialog close
                                                    // together.
                                                    rowsBeanList = list;
                                                    initView();
                                                    setListeners();
                                                    loaddingView.setVisibility(View.GONE);
                                                    Eutil.dismiss_base(dialog);
                                                }
                                            });
                                }
                            } else {
                                // A non-"ok" status closes the dialog and shows the server's error
                                // message.
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        } else {
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(INSTANCE, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsBean> call, Throwable t) {
                        // Only a failure whose text contains "timeout" shows a toast; other
                        // failures just close the dialog.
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
     * 设置监听的地方
     */
    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });

        // The header gains elevation once the page is scrolled and loses it back at the top;
        // setElevation needs API 21, hence the version check.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        rl.setElevation(scrollY == 0 ? 0f : 15.0f);
                    }
                } catch (Exception e) {
                }
            }
        });
        // 加入购物车
        intoBagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler proceeds only when showLoginView returns false.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (dataEntity != null) {
                        onYMEvent(dataEntity.getSpu());
                    }
                    // Nothing is sent unless the product is enabled and a size has been chosen.
                    if (isStatus()) {
                        Eutil.show_base(dialog);
                        // JSON body with the token, product id, chosen specification key and a
                        // fixed source of "5".
                        Map<String, String> map = new Hashtable<>();
                        map.put("access_token", MyApplication.token);
                        map.put("product_id", id);
                        map.put("specification_key", speKey);
                        map.put("source", "5");
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().add_cart_mall_test(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        ToastUtil.showAnimToast("添加成功");
                                        // The view mode is saved both in shared storage and on
                                        // MyApplication after a successful add.
                                        TXShareFileUtil.getInstance().putString("prod_view_mode", prod_view_mode);
                                        MyApplication.PROD_VIEW_MODE = prod_view_mode;
                                        Eutil.onEvent(INSTANCE, "SHOPPING_ADDTOCART_SUCCESS");
                                        if (dataEntity != null) {
                                            Eutil.onEvent(INSTANCE, "DETAIL_SHOPPING_RECOMORSEARCH_SUCCESS", dataEntity.getSpu());
                                        }
                                        // The cart icon switches to the filled version right away;
                                        // onResume checks it again through Rutil.
                                        productCollectIv.setImageResource(R.mipmap.full_gwc);
                                        Eutil.refreshCart(3, 0);
                                    } else if ("14027".equals(response.body().getError().getCode())) {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                        initData();
                                    } else if ("14028".equals(response.body().getError().getCode())) {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                        initData();
                                    } else {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                    }

                                } else {
                                    ContentUtil.makeToast(INSTANCE, "网络错误");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeLog("lzz", t.toString());
                                ContentUtil.makeToast(INSTANCE, "网络错误");
                            }
                        });
                    }
                }
            }
        });
        //立即购买
        buyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (dataEntity != null) {
                        Eutil.onEvent(INSTANCE, "DETAIL_SHOPPING_RECOMORSEARCH_SUCCESS", dataEntity.getSpu());
                    }
                    if (isStatus()) {
                        Eutil.show_base(dialog);
                        //创建订单确认对象,拼接固定参数
                        List<Plan_item_id> list = new ArrayList<>();
                        // One item: this product's id with the chosen specification key.
                        list.add(new Plan_item_id(dataEntity.getId(), speKey));
                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("order_item", list);
                        map.put("from","detail");
                        map.put("mode","sale_limit");
                        // Fixed fields: from "detail", mode "sale_limit" and consume_point -1,
                        // sent with the token.
                        map.put("consume_point",-1);
                        //再次封装
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().order_mall_confirm(body).enqueue(new Callback<ConfirmMallBean>() {
                            @Override
                            public void onResponse(Call<ConfirmMallBean> call, final Response<ConfirmMallBean> response) {
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        //成功,跳转
                                        Intent intent = new Intent(INSTANCE, MakeMallBuyOrderActivity.class);
                                        // The whole confirm reply is passed on as a JSON string
                                        // under MakeMallBuyOrderActivity's intent key.
                                        intent.putExtra(MakeMallBuyOrderActivity.intent_key, new Gson().toJson(response.body()));
                                        startActivity(intent);

                                    } else if("15056".equals(response.body().getError().getCode())){
                                        new Eutil().showCenterDialog(INSTANCE, "",
                                                "" + response.body().getError().getMessage(), "去支付", "取消",
                                                new Eutil.ButtonClickListener() {
                                                    @Override
                                                    public void onButtonClick(boolean is) {
                                                        if (is) {
                                                            NetworkDataHelp.getInstance().orderTesting(INSTANCE, response.body().getError().getData().getOrder_id(),new NetworkDataHelp.OrderCheckListener() {
                                                                @Override
                                                                public void onCheck(boolean is, CheckBean checkBean) {
                                                                    startActivity(new Intent(INSTANCE, PayActivity.class)
                                                                            .putExtra("type", 3)
                                                                            .putExtra("name", checkBean.getData().getOrder_subject())
                                                                            .putExtra("order_id", checkBean.getData().getOrder_id())
                                                                            .putExtra("pay_amount", checkBean.getData().getPay_amount())
                                                                            .putExtra("order_no", checkBean.getData().getOrder_no())
                                                                            .putExtra("order_subject", checkBean.getData().getOrder_subject()));
                                                                }
                                                            });
                                                        }
                                                    }
                                                });

                                    } else if ("14027".equals(response.body().getError().getCode())) {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                        initData();
                                    } else if ("14028".equals(response.body().getError().getCode())) {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                        initData();
                                    } else if ("15098".equals(response.body().getError().getCode())) {
                                        getCoupon(response.body().getError().getMessage(), response.body().getError().getContent());
                                    } else if ("15099".equals(response.body().getError().getCode())) {
                                        getCoupon(response.body().getError().getMessage(), response.body().getError().getContent());
                                    } else {
                                        ToastUtil.showAnimToast(response.body().getError().getMessage());
                                    }
                                } else {
                                    ContentUtil.makeToast(INSTANCE, "网络错误");
                                }
                            }

                            @Override
                            public void onFailure(Call<ConfirmMallBean> call, Throwable t) {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, "网络错误");
                            }
                        });
                    }
                }
            }
        });
        // 购物车
        productCollectIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    // 跳转购物车
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", dataEntity.getMode_id() + "");
                    startActivityForResult(intent, 31);
                }
            }
        });
        //分享
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SHARE");
                if (dataEntity != null) {
                    onYMEvent(dataEntity.getSpu());
                }
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.share(INSTANCE, line,
                        dataEntity.getName(),
                        dataEntity.getImage() != null && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : "",
                        GlobalConsts.H5APP + "share/detail/" + dataEntity.getId(),
                        2);
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean s) {
                        if (s) {
                            SuccessCallBack();
                        }
                    }
                });
            }
        });
        //点击查看大图
        productDetailsCarouse.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_VIEW_LARGE");
                ArrayList<String> urls_with = new ArrayList<>();
                ArrayList<String> urls_height = new ArrayList<>();
                for (int k = 0; k < urls.size(); k++) {
                    //缩略图的宽度值
                    String with = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE));
                    urls_with.add(with);
                    //缩略图的高度值
                    String height = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5);
                    urls_height.add(height.substring(0, height.indexOf(".")));
                }
                ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, i, urls_with, urls_height);
            }
        });
        //查看更多评论
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent intent = new Intent(INSTANCE, CommentsListActivity.class);
                intent.putExtra("data", dataEntity.getProduct_master_id() + "");
                startActivity(intent);
            }
        });
        //收藏
        colletionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_FAV");
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (dataEntity != null) {
                        onYMEvent(dataEntity.getSpu());
                    }
                    collectionIv.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new_red : R.mipmap.like_new);
                    collect(dataEntity.getId() + "");
                }
            }
        });
        //进入品牌详情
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
        //跳转客服界面
        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
            }
        });

        // Shifts the five tap times left and records the newest; when the oldest of the five is
        // within 1000 ms, e.g. taps at 0, 200, 400, 600 and 800 ms, a dialog shows dataEntity as
        // JSON. The array starts as zeros and uptime is large, so the first four taps never
        // trigger it.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    String s = "暂无数据";
                    String p = "暂无数据";
                    if (dataEntity != null) {
                        s = JsonUtil.toJson(dataEntity);
                    }
                    new MiddleForJsonDialog(INSTANCE, s, p);

                }
            }
        });
        productDetailsCarouse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updates the counter for the selected page, e.g. index 2 of 5 shows "3/5".
                numTv.setText((i + 1) + "/" + dataEntity.getImage().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //推荐
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                int last_product_id = 0;
                if (rowsBeanList.size() > 0) {
                    last_product_id = rowsBeanList.get(rowsBeanList.size() - 1).getId();
                }
                page++;
                loadMoreUtil.loadMore(id, use_limit_days + "", "", "", last_product_id,
                        dataEntity.getMode_id(), dataEntity.getIs_second_hand(),
                        dataEntity.getRent_new(), prod_view_mode, page, new LoadMoreUtil.onLoadMore() {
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
    }

    /**
     * Appends the new page to the shared list and hands the whole list back to the adapter; an
     * empty page just refreshes it with the current list.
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
     * Fetches the coupons issued to the user and shows them in a sales dialog with the given title
     * and content; an unsuccessful HTTP reply or a network failure shows nothing.
     */
    private void getCoupon(final String title, final String content) {
        HttpServiceClient.getInstance().issued(MyApplication.token).enqueue(new Callback<SalesCouponBean>() {
            @Override
            public void onResponse(Call<SalesCouponBean> call, final Response<SalesCouponBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        salesMiddleDialog = new SalesMiddleDialog(INSTANCE, title, content, response.body(), 1);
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
     * 添加到喜欢列表或取消喜欢
     */
    private void collect(final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The flag is read before any reply arrives, so it still holds the state from before this
        // tap.
        if (dataEntity.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(1);
                        }
                        collectionIv.setImageResource(R.mipmap.like_new_red);
                        // After a successful add, the wait_back value from the product is shown in
                        // a dialog and the id is passed to Eutil.to_zan as an integer.
                        Rutil.getInstance().showDialog(INSTANCE, dataEntity.getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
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
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(0);
                        }
                        collectionIv.setImageResource(R.mipmap.like_new);
                        // After a successful removal, the id is passed to Eutil.to_no_zan.
                        Eutil.to_no_zan(Integer.valueOf(id));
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
     * 判断状态
     */
    private boolean isStatus() {
        boolean status = false;
        if (1 != dataEntity.getEnabled()) {
            ToastUtil.showAnimToast("美衣已下架");
        } else if ("0".equals(speKey)) {    // 判断是否选择了尺码
            ToastUtil.showAnimToast("请选择尺码");
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Greys out and disables both bottom buttons, hides the low-stock note and shows the detail
     * overlay and a see-through status background.
     */
    private void showBottomUn() {
        intoTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        intoBagRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.name_selector_color));
        intoBagRl.setEnabled(false);

        buyRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.name_selector_color));
        buyTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.white));
        buyRl.setEnabled(false);

        numberTv.setVisibility(View.GONE);
        detailView.setVisibility(View.VISIBLE);
        statusView.setBackgroundColor(ContextCompat.getColor(INSTANCE,R.color.white_touming));
    }

    /**
     * Restores the enabled colors, turns both bottom buttons on and hides the overlay; initView
     * calls it whatever the enabled flag is.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the same listener added in onCreate.
        if (listener != null) {
            Unicorn.addUnreadCountChangeListener(listener, false);
        }

        // Removes this screen from AppManager, matching addActivity in onCreate.
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart icon on every resume, so coming back from the cart screen shows its
        // current state.
        Rutil.isHaveMallClothes(productCollectIv);
    }

    @Override
    public void onItemClick(View view, int postion) {
        if (dataEntity != null) {
            onYMEvent(dataEntity.getSpu());
        }
        speKey = sizeBeanList.get(0).getOptions().get(postion).getId() + "";
    }

    /**
     * Reports a finished share using the token read from shared storage rather than
     * MyApplication.token; the reply is not used.
     */
    public void SuccessCallBack() {
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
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
}
