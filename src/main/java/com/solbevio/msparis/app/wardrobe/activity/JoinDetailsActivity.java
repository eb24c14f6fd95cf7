/*
 * Shows a rental product's detail page. onCreate reads the launch extras and calls initData, which
 * fetches the product, may preselect a size, draws the bottom bag bar and loads the first page of
 * recommendations. Only after both requests succeed do initView fill the sections and setListeners
 * wire the clicks. The bottom bar is driven by the shared STATUS_TYPE field: initData,
 * onItemClick, addPackage, onResume and the file_plane broadcast receiver each set it and then
 * call initPackageInfo. Adding an item goes through addPackageStatus, which may first offer paid
 * slots, and then addPackage, which branches on the server's error codes.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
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
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.selfview.MiddleForJsonDialog;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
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
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuNameAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuValueAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.NewJoinBagAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagsAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView2;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.solbevio.msparis.app.wardrobe.selfview.JoinMiddleDialog;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
import com.solbevio.msparis.app.wardrobe.selfview.NumberProgressBar;
import com.solbevio.msparis.app.wardrobe.selfview.ShoppingDetailsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.OnTagSelectListener;
import com.solbevio.msparis.app.wardrobe.util.JoinDialog;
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
 * Implements MyItemClickListener so that taps on the horizontal size list reach onItemClick.
 * productCollectIv, calendarView2 and sizeBeanList are static, so every open instance shares them.
 * Each onCreate overwrites productCollectIv, and onDestroy clears it only while it still refers to
 * this instance's view.
 */
public class JoinDetailsActivity extends BaseActivity implements MyItemClickListener {
    /**
     * The carousel and the favourite icon are not bound by ButterKnife; onCreate looks them up
     * with findViewById.
     */
    CarouselView productDetailsCarouse;
    ImageView collection;
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.pro_hs_progressBar01)
    NumberProgressBar numberProgressBar01;
    @BindView(R.id.pro_hs_progressBar02)
    NumberProgressBar numberProgressBar02;
    @BindView(R.id.pro_hs_progressBar03)
    NumberProgressBar numberProgressBar03;
    private ProductSizeAdapter productOrAdapter;
    /**
     * Static cart icon. onCreate assigns it, and initPackageSize, addPackage and onResume change
     * its image. The most recently created instance holds it.
     */
    public static ImageView productCollectIv;
    private TagsAdapter tagsAdapter;
    private CommentsAdapter commentsAdapter;

    @BindView(R.id.pro_tv_size)
    TextView sizeTv;
    @BindView(R.id.pro_tv_sizeTv)
    TextView proTvSizeTv;
    @BindView(R.id.pro_tv_appraisal)
    TextView proTvAppraisal;
    @BindView(R.id.ipro_Tag)
    FlowTagLayout tagLayout;
    @BindView(R.id.details_recy01)
    RecyclerView recy01;
    @BindView(R.id.details_recy02)
    RecyclerView recy02;

    @BindView(R.id.product_kefu_Rl)
    View kefuIv;            //在线客服
    @BindView(R.id.product_ll)
    LinearLayout line;
    @BindView(R.id.product_red)
    View redView;
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    @BindView(R.id.pro_iv_promptRl)
    RelativeLayout proIvPrompt;
    @BindView(R.id.pro_iv_share)
    ImageView share;
    @BindView(R.id.pro_cankaoTv)
    TextView cankaoTv;

    @BindView(R.id.pro_tv_priceTv)
    TextView priceCanTv;                    //市场价
    @BindView(R.id.pullDress_price)
    TextView priceTv;                       //租金
    @BindView(R.id.pro_goldCard)
    ImageView goldIv;                       //银卡
    @BindView(R.id.pro_vip_Tv)
    TextView vipTv;                         //vip

    @BindView(R.id.pro_otherTv)
    TextView otherTv;                       //其它
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.pro_codeTv)
    TextView codeTv;
    @BindView(R.id.pro_tv_designerTv)
    TextView designerTv;
    @BindView(R.id.pro_tv_designerNameTv)
    TextView designerNameTv;
    @BindView(R.id.pro_tv_designerHeadTv)
    CircleImageView head_iv;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    @BindView(R.id.designerLl)
    LinearLayout designerLl;
    @BindView(R.id.sizeLl)
    LinearLayout proSizeLl;
    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.celiangLl)
    LinearLayout celiangLv;
    @BindView(R.id.pro_tv_celiangTv)
    TextView celiangTv;
    @BindView(R.id.celiangLl2)
    LinearLayout celiangLl2;

    @BindView(R.id.pro_SpuTv)
    TextView spuTv;
    @BindView(R.id.pro_depositTv)
    TextView depositTv;
    @BindView(R.id.pro_depositValueTv)
    TextView depositValueTv;

    @BindView(R.id.pro_Rl01)
    View proRl01;
    @BindView(R.id.pro_depositLl)
    View depositView;

    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    @BindView(R.id.pro_brandIv)
    ImageView brandIv;
    @BindView(R.id.pro_hs_canRl)
    RelativeLayout priceRl;

    @BindView(R.id.product_details_pinlun_ll)
    View pinglun;
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;

    @BindView(R.id.product_details_xianding_Tv)
    TextView xiandingTv;
    @BindView(R.id.product_details_xiandingRl)
    View xianding;
    @BindView(R.id.product_more_tv)
    TextView more_tv;

    @BindView(R.id.bottom_Bg)
    RelativeLayout bottomRl;
    @BindView(R.id.bottom_rl02)
    RelativeLayout bottomRl02;
    @BindView(R.id.bottom_rl03)
    RelativeLayout bottomRl03;
    @BindView(R.id.bottom_selectIv)
    ImageView bottomIv;
    @BindView(R.id.bottom_address)
    TextView bottomAddress;
    @BindView(R.id.bottom_size)
    TextView bottomSize;
    @BindView(R.id.bottom_number)
    TextView bottomNumber;
    @BindView(R.id.bottom_full)
    TextView bottomFull;
    @BindView(R.id.bottom_add)
    TextView bottomAdd;
    @BindView(R.id.bottom_ll02)
    LinearLayout bottomLl02;
    @BindView(R.id.bottom_noneLl)
    View noneLl;
    @BindView(R.id.bottom_noneRl)
    View noneRl;
    @BindView(R.id.bottom_loaddingRl)
    View loaddingRl;
    @BindView(R.id.bottom_line)
    LinearLayout bottomLine;

    @BindView(R.id.pro_hs_rl)
    View recommendRl;
    @BindView(R.id.pro_tv_recommend_Ll)
    View recommend;

    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;                 //尺码

    @BindView(R.id.pro_hs_recycler)         //为您推荐
    RecyclerView recyclerView;

    @BindView(R.id.pro_tagLl)
    View tagView;

    @BindView(R.id.pro_hs_sizeLl)
    View sizeLl;

    @BindView(R.id.pro_loadingView)
    View loadingView;

    @BindView(R.id.pro_hs_fresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Recommendation rows. The first page from initData replaces this list, and mergeData appends
     * each later page to it.
     */
    private List<RowsBean> rowsBeanList = new ArrayList<>();

    /**
     * Plan id from the launch intent, or -1 when the extra is absent. It is sent to the plan
     * lookups and turned into a string for addPackageStatus.
     */
    private int plan_id;

    /**
     * Item count shown in the bottom bar. initPackageInfo overwrites it with the server's count in
     * states 2, 4 and 6.
     */
    private int number;

    /**
     * Id of the chosen size option, held as text. An empty value means no size is chosen, and the
     * add button then shows a prompt instead of adding.
     */
    private String speKey = "";     //规格key

    /**
     * Readable size label built by initSizeName. It is shown in the bottom bar and passed to the
     * bag dialogs.
     */
    private String speName = "";    //规格名字

    /**
     * The initial 0 never survives, because onCreate sets -1 when the extra is missing.
     */
    private int use_limit_days = 0;   //预计租赁时间

    private String date = "";

    private String address = "";

    /**
     * Passed unchanged to DaPeiAdapter and to ShoppingDetailsDialog.
     */
    private int canUseDots = 0;

    /**
     * Uptimes of the last five taps on the title, oldest first. The five-taps-in-one-second check
     * in setListeners reads this array.
     */
    long[] mHints = new long[5];// 初始全部为0

    public static CalendarView2 calendarView2;

    private String text_time = "";

    /**
     * Bottom bar state. initPackageInfo draws 0, 2, 4 and 6 and leaves the bar unchanged for any
     * other value. The bottom detail row ignores taps in states 0, 1, 3, 5, 7 and 8.
     */
    private int STATUS_TYPE = 0;

    private int source = 0;

    /**
     * Recommendation page number. It is 1 for the request in initData and is incremented before
     * each load-more request.
     */
    private int page = 1;

    /**
     * Set to this in onCreate and used as the Context inside the anonymous callbacks.
     */
    private JoinDetailsActivity INSTANCE;

    UnreadCountChangeListener listener;

    private String id;

    private ShoppingDetailsDialog detailsDialog;

    private NewJoinBagAdapter adapter;

    /**
     * Static, and assigned from the product response in initData. specList is then pointed at the
     * same list, so select flags set through one are visible through the other.
     */
    public static List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>();
    private List<ProductsBean.DataEntity.SpecificationsEntity> specList = new ArrayList<>();
    private ProductsBean.DataEntity dataEntity;
    List<String> urls;
    private MyPlanesBroadcastReceiver broadcastReceiver;

    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;
    @BindView(R.id.limited_discountRl)
    View discountRl;

    /**
     * Starts from the launch intent; each plan lookup in onResume refreshes it.
     */
    private boolean is_pay_grid;

    /**
     * Flattened tag options in display order. The tag select callback looks up an option by its
     * position in this list.
     */
    private List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> optionsEntityXList;//标签数据

    /**
     * Stays empty in this class. It is passed as the region to later recommendation pages, while
     * the first page passes an empty string directly.
     */
    private String region_code = "";

    private String city_name = "";

    private int look_days = 5;

    /**
     * The chosen size option id as an int. It is reset to 0 when the size match in initData is
     * ambiguous.
     */
    private int look_spu = 0;

    private LoadMoreUtil loadMoreUtil;

    /**
     * Together with isGoChoose this selects state 4: the bag is full and isGoChoose is false.
     */
    private boolean isFull;

    private boolean isGoChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        INSTANCE = this;
        // Registering before the first request means file_plane broadcasts that arrive while the
        // product is still loading reach the receiver. onDestroy unregisters it.
        initBroadcastReceiver();
        productCollectIv = (ImageView) findViewById(R.id.product_collect_iv);
        collection = (ImageView) findViewById(R.id.pro_zan);
        productDetailsCarouse = (CarouselView) findViewById(R.id.product_details_carouse);
        // Missing extras fall back to these defaults: -1 for plan_id and use_limit_days; 0 for
        // dots, number and source; false for the three flags; null for date_time, address and
        // text_time.
        Intent intent = getIntent();
        id = intent.getStringExtra("data");
        plan_id = intent.getIntExtra("plan_id", -1);
        canUseDots = getIntent().getIntExtra("dots", 0);
        use_limit_days = getIntent().getIntExtra("use_limit_days", -1);
        date = getIntent().getStringExtra("date_time");
        address = getIntent().getStringExtra("address");
        number = getIntent().getIntExtra("number", 0);
        isFull = getIntent().getBooleanExtra("isFull", false);
        isGoChoose = getIntent().getBooleanExtra("isGoChoose", false);
        is_pay_grid = getIntent().getBooleanExtra("is_pay_grid", false);
        text_time = intent.getStringExtra("text_time");
        source = intent.getIntExtra("source", 0);
        // initData is asynchronous. The sections filled by initView and all click listeners only
        // appear after the product and its first recommendation page have arrived.
        initData();
        //客服未读消息红点
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // redView is looked up again if binding left it null. A count above zero shows the
                // red dot, and zero or less hides it.
                if (redView == null) {
                    redView = findViewById(R.id.product_red);
                }
                if (count > 0) {
                    redView.setVisibility(View.VISIBLE);
                } else {
                    redView.setVisibility(View.GONE);
                }
            }
        };
        // The true flag registers the listener. onDestroy passes the same listener with false to
        // remove it.
        Unicorn.addUnreadCountChangeListener(listener, true);
        // Registering with AppManager lets finishAllActivity close this page, for example after a
        // bag is deleted or a check broadcast arrives; onDestroy removes it.
        AppManager.getAppManager().addActivity(INSTANCE);
    }

    /**
     * Fills every section from dataEntity and rowsBeanList. It dereferences dataEntity without a
     * null check, so it may only run from initData's recommendation callback, after the product
     * has loaded.
     */
    public void initView() {
        // Runs before the measurement section further down. setPingPuView removes the first cell
        // of each size_description row but keeps the number of rows, so that section's row-count
        // test still sees the table.
        setPingPuView();
        numTv.setVisibility(View.GONE);
        //设置搭配
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter adapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 3);
            adapter.setData(date, text_time, use_limit_days, address, number, isFull, isGoChoose, is_pay_grid, canUseDots, plan_id);
            listView.setAdapter(adapter);
        } else {
            dapeiLl.setVisibility(View.GONE);
        }

        //为你推荐
        StaggeredGridLayoutManager manager = RefreshUtil.getStaggeredManager(recyclerView, 2);
        // Two-column staggered grid for the recommendations. Auto-measure lets the grid take its
        // full content height inside the scrolling page.
        manager.setAutoMeasureEnabled(true);
        // The adapter is created even for an empty list, so mergeData always has an adapter to
        // update. Load-more is enabled only when the first page returned rows.
        adapter = new NewJoinBagAdapter(INSTANCE, rowsBeanList, true);
        adapter.setData(date, text_time, use_limit_days, address, number, isFull, isGoChoose, is_pay_grid);
        recyclerView.setAdapter(adapter);
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }


        //图片数据
        urls = new ArrayList<>();
        // When the product has no images, urls stays an empty list rather than null, so both the
        // carousel and the big-image viewer get a usable list.
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            urls = dataEntity.getImage();
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The carousel is 1.5 times as tall as the screen width minus 30dp. For example, a 1080px
        // screen at density 3 gives 1080 - 90 = 990, and the height becomes 1485px.
        int screen_height = DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext()) - DisplayUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 30.0F);
        params.height = (int) (screen_height * 1.5);
        productDetailsCarouse.setLayoutParams(params);
        productDetailsCarouse.setData(urls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(linearLayoutManager);
        // Only the first specification's options are offered. With no specifications an empty
        // entity is passed. Taps on a size come back through onItemClick because this activity is
        // the listener.
        productOrAdapter = new ProductSizeAdapter(INSTANCE, specList.size() > 0 ? specList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(), proHsSize, 1);
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);
        //设置标签
        optionsEntityXList = new ArrayList<>();
        tagLayout.setTagCheckedMode(1);
        // Flattens every tag category's options into one list and copies the category id onto each
        // copy. A tap position then maps straight to an option and its category. For example,
        // category A with two options and category B with one option give positions 0 and 1 for A
        // and position 2 for B.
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
        //顶部信息
        titleTv.setText(dataEntity.getBrand());
        proTvProductName.setText(dataEntity.getSpu());
        codeTv.setText(dataEntity.getName());
        brandTv.setText(dataEntity.getBrand());
        // The logo is shown only when the URL is non-empty and non-null. Glide loads it with
        // fitCenter, a cross-fade and source-level disk caching.
        if (!"".equals(dataEntity.getBrand_logo()) && null != dataEntity.getBrand_logo()) {
            brandIv.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getApp()).load(dataEntity.getBrand_logo()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandIv);
        } else {
            brandIv.setVisibility(View.GONE);
        }
        priceCanTv.setText(DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));//市场价

        // Whatever this sets is overwritten by the market-price check further down. That check
        // hides the row when the market price is 0, or when mode 1 comes with type 1.
        if (1 == dataEntity.getMode_id()) {
            priceRl.setVisibility(dataEntity.getType_id() == 1 ? View.GONE : View.VISIBLE);
        } else {
            priceRl.setVisibility(View.VISIBLE);
        }
        //面料等级（厚度）
        if (dataEntity.getFabric() != null && dataEntity.getThickness() != null) {
            if ("".equals(dataEntity.getFabric()) && "".equals(dataEntity.getThickness())) {
                sizeLl.setVisibility(View.GONE);
            } else {
                sizeLl.setVisibility(View.VISIBLE);
            }
        } else {
            sizeLl.setVisibility(View.GONE);
        }
        String texValue = "";
        String tex = "";
        // Of the two fabric and thickness checks, this one decides the final visibility. The row
        // hides only when both values are null or both are empty. For example, fabric "Silk" with
        // a null thickness shows "Silk"; an empty fabric with thickness "Thin" shows " (Thin)";
        // "Silk" with "Thin" shows "Silk (Thin)".
        if ((dataEntity.getFabric() == null && dataEntity.getThickness() == null) || ("".equals(dataEntity.getFabric()) && "".equals(dataEntity.getThickness()))) {
            sizeLl.setVisibility(View.GONE);
        } else {
            sizeLl.setVisibility(View.VISIBLE);
            if (dataEntity.getFabric() != null) {
                texValue = dataEntity.getFabric();
            }

            if (dataEntity.getThickness() != null) {
                tex = " (" + dataEntity.getThickness() + ")";
            }
            sizeTv.setText(texValue + tex);
        }

        // An is_favorite of 0 draws the outline heart; any other value draws the red heart.
        collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new : R.mipmap.like_new_red);
        // Each limit tag id from 0 to 4 fills one slot, and other ids are ignored. If an id
        // repeats, the later name wins. A section stays hidden when its slot is empty.
        if (dataEntity.getLimit_tag_ids() != null && dataEntity.getLimit_tag_ids().size() > 0) {//限制标签
            tagView.setVisibility(View.VISIBLE);
            String sVipTag = "";
            String goldTag = "";
            String yearTag = "";
            String seasonTag = "";
            String qinsheTag = "";
            for (int i = 0; i < dataEntity.getLimit_tag_ids().size(); i++) {
                switch (dataEntity.getLimit_tag_ids().get(i).getId()) {
                    case 0:
                        sVipTag = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 1:
                        yearTag = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 2:
                        goldTag = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 3:
                        qinsheTag = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                    case 4:
                        seasonTag = dataEntity.getLimit_tag_ids().get(i).getName();
                        break;
                }
            }
            // Slots 0 and 1 share the vip label and are joined directly. For example, names "A"
            // and "B" show "AB", and if only slot 1 is set, only its name shows.
            if ("".equals(sVipTag) && "".equals(yearTag)) {
                vipTv.setVisibility(View.GONE);
            } else {
                vipTv.setVisibility(View.VISIBLE);
                vipTv.setText(sVipTag + yearTag);
            }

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
        // Final price-row rule: hidden when the market price is 0, or when mode 1 comes with type
        // 1; visible otherwise.
        if (dataEntity.getMarket_price() == 0 || (1 == dataEntity.getMode_id() && dataEntity.getType_id() == 1)) {
            priceRl.setVisibility(View.GONE);
        } else {
            priceRl.setVisibility(View.VISIBLE);
        }
        priceCanTv.setText(DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));//市场价
        // In mode 1 the product-name view is hidden, the price view shows the product name and the
        // code view shows the spu. Other modes show the name and the rental price followed by a
        // fixed three-day suffix.
        if (1 == dataEntity.getMode_id()) {
            bottomAdd.setText(getResources().getString(R.string.proAddTv01));
            proTvProductName.setVisibility(View.GONE);
            priceTv.setText(dataEntity.getName());
            codeTv.setText(dataEntity.getSpu());
        } else {
            proTvProductName.setVisibility(View.VISIBLE);
            proTvProductName.setText(dataEntity.getName());
            codeTv.setText(dataEntity.getSpu());
            bottomAdd.setText(getResources().getString(R.string.proAddTv02));
            priceTv.setText(DisplayUtil.getPriceOr(dataEntity.getRental_price() + "") + "/3天");
        }

        // The designer block appears only with a non-empty comment. It then reads the avatar and
        // nickname from buyer info, which this code dereferences without a null check.
        if (!"".equals(dataEntity.getDesigner_comment()) && null != dataEntity.getDesigner_comment()) {
            designerLl.setVisibility(View.VISIBLE);
            designerTv.setText(dataEntity.getDesigner_comment());
            ExclusiveUtils.loadImageUrl(INSTANCE, head_iv, dataEntity.getBuyer_Info().getAvatar(), R.mipmap.head_iv);
            designerNameTv.setText(dataEntity.getBuyer_Info().getNickname());
        } else {
            designerLl.setVisibility(View.GONE);
        }

        if (!"".equals(dataEntity.getSize_suggestion()) && null != dataEntity.getSize_suggestion()) {
            proSizeLl.setVisibility(View.VISIBLE);
            proTvSizeTv.setText(dataEntity.getSize_suggestion());
        } else {
            proSizeLl.setVisibility(View.GONE);
        }

        if (dataEntity.getBrand_desc() == null || "".equals(dataEntity.getBrand_desc())) {
            proHsBrandTv.setVisibility(View.GONE);
        } else {
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        }

        // A size table (size_description with rows) takes priority and hides the plain measurement
        // text. Without a table, the text shows only when measurement is non-empty.
        if (dataEntity.getSize_description() != null && dataEntity.getSize_description().size() > 0) {
            celiangLl2.setVisibility(View.VISIBLE);
            celiangLv.setVisibility(View.GONE);
        } else {
            celiangLl2.setVisibility(View.GONE);

            if ("".equals(dataEntity.getMeasurement()) || null == dataEntity.getMeasurement()) {
                celiangLv.setVisibility(View.GONE);
            } else {
                celiangLv.setVisibility(View.VISIBLE);
                celiangTv.setText(dataEntity.getMeasurement());
            }
        }

        // A non-empty deposit swaps the normal price row for the deposit block. Inside it, the
        // reference price is hidden when the market price is 0.
        if (dataEntity.getProduct_deposit() != null && !"".equals(dataEntity.getProduct_deposit())) {
            proRl01.setVisibility(View.GONE);
            depositView.setVisibility(View.VISIBLE);
            spuTv.setText(dataEntity.getSpu());
            depositTv.setText(dataEntity.getProduct_deposit());
            depositValueTv.setText(dataEntity.getFree_days());
            if (dataEntity.getMarket_price() == 0) {
                cankaoTv.setVisibility(View.GONE);
            } else {
                cankaoTv.setVisibility(View.VISIBLE);
                cankaoTv.setText("参考价" + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));//市场价
            }
        } else {
            proRl01.setVisibility(View.VISIBLE);
            depositView.setVisibility(View.GONE);
        }
        // The comments section is filled last and uses the same dataEntity.
        setPinglun();
    }

    /**
     * Shows the comment list when comments exist and their total is above 0; otherwise it shows
     * the empty-comments view. The list height is then fixed to its children by ListUtils so that
     * it sits inside the scrolling page. The "more" link needs a total above 10: 11 comments show
     * it, 10 do not.
     */
    private void setPinglun() {
        if (dataEntity.getComments() != null) {
            if (dataEntity.getComments().getTotal() > 0) {
                pingjiaLl.setVisibility(View.VISIBLE);
                Nocomments.setVisibility(View.GONE);
                commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
                productCommentsLv.setAdapter(commentsAdapter);
                ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
                setProgressBar();
                proTvAppraisal.setText("(" + dataEntity.getComments().getTotal() + ")");

                more_tv.setVisibility(dataEntity.getComments().getTotal() > 10 ? View.VISIBLE : View.GONE);
            } else {
                pingjiaLl.setVisibility(View.GONE);
                Nocomments.setVisibility(View.VISIBLE);
            }
        } else {
            pingjiaLl.setVisibility(View.GONE);
            Nocomments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each of the three rating bars to 95 out of a maximum of 100.
     */
    private void setProgressBar() {
        numberProgressBar01.setProgress(95, 100);
        numberProgressBar02.setProgress(95, 100);
        numberProgressBar03.setProgress(95, 100);
    }

    /**
     * Requests the product and drives the whole first load. On success it stores dataEntity, loads
     * coupons, copies the specifications and tries to preselect a size. It then sets STATUS_TYPE,
     * draws the bag bar and requests the first recommendation page, whose callback runs initView
     * and setListeners. Every failure branch dismisses the loading dialog, but the loading view
     * stays visible.
     */
    public void initData() {
        // Pull-down refresh is switched off; the layout is used only for load-more.
        RefreshUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableRefresh(false);
        Eutil.show_base(dialog);
        loadMoreUtil = new LoadMoreUtil();
        String value = "";
        // Joins the stored size values with commas and trims the trailing comma. For example,
        // ["S", "M"] becomes "S,M", and an empty list stays "".
        for (int i = 0; i < MyApplication.sizeValue.size(); i++) {
            ContentUtil.makeLog(MyApplication.sizeValue.get(i));
            value += MyApplication.sizeValue.get(i) + ",";
        }
        if (!"".equals(value)) {
            value = value.substring(0, value.length() - 1);
        }
        // The joined sizes travel with the token, product id, rental days, time text and source,
        // and the request is tagged with the "rent" mode.
        Call<ProductsBean> call = HttpServiceClient.getInstance().product(MyApplication.token, id, use_limit_days, text_time, source, value, 1, "rent");
        call.enqueue(new Callback<ProductsBean>() {
            @Override
            public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                if (call != null) {
                    call.cancel();
                }
                boolean isSize = false;
                // isSize stays false unless the size match below succeeds, and false leads to
                // state 0 with an empty bar.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        dataEntity = response.body().getData();
                        if (null != dataEntity) {
                            Rutil.getInstance().initDetailCoupon(INSTANCE, dataEntity, "rent", discountRl, discountRecycler);
                            sizeBeanList = dataEntity.getSpecifications();
                            specList = sizeBeanList;
                            // Size preselection runs only when exactly one size name is stored and
                            // at least one specification exists. Each option of the first
                            // specification whose value equals that name is marked selected and
                            // becomes speKey and speName. For example, a stored "M" against
                            // options S, M and L selects M.
                            if (MyApplication.sizeName.size() == 1 && sizeBeanList.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                    for (String sizeValue : MyApplication.sizeName) {
                                        // A size name containing "/" sets isSize to false and
                                        // skips that option without counting it.
                                        if (sizeValue.contains("/")) {
                                            isSize = false;
                                            break;
                                        } else {
                                            if (sizeBeanList.get(0).getOptions().get(i).getValue().equals(sizeValue)) {
                                                count++;
                                                isSize = true;
                                                speKey = sizeBeanList.get(0).getOptions().get(i).getId() + "";
                                                look_spu = sizeBeanList.get(0).getOptions().get(i).getId();
                                                sizeBeanList.get(0).getOptions().get(i).getId();
                                                initSizeName(sizeBeanList, i);
                                                sizeBeanList.get(0).getOptions().get(i).select = true;
                                            }
                                        }
                                    }

                                }
                                // Two or more matching options make the choice ambiguous, so every
                                // selection is cleared and no size is preselected. For example,
                                // two options that both have the value "M" give count 2.
                                if (count >= 2) {
                                    for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
                                        sizeBeanList.get(0).getOptions().get(i).select = false;
                                    }
                                    speKey = "";
                                    look_spu = 0;
                                    isSize = false;
                                }
                            }

                            // With a preselected size the bar shows the launch context: state 4 if
                            // the bag is full and not in go-choose mode, otherwise state 2.
                            // Without one, state 0 is drawn with empty strings.
                            if (isSize) {
                                if (isFull && !isGoChoose) {
                                    STATUS_TYPE = 4;
                                    initPackageInfo(String.valueOf(number), date, String.valueOf(use_limit_days), address);
                                } else {
                                    STATUS_TYPE = 2;
                                    initPackageInfo(String.valueOf(number), date, String.valueOf(use_limit_days), address);
                                }
                            } else {
                                STATUS_TYPE = 0;
                                initPackageInfo("", "", "", "");
                            }

                            // The first recommendation page uses max id 0 and an empty region,
                            // passes the product's second-hand and rent-new flags, and requests
                            // page 1.
                            loadMoreUtil.loadMore(id, use_limit_days + "", date, "", 0, 1, dataEntity.getIs_second_hand(), dataEntity.getRent_new(), "rent", page, new LoadMoreUtil.onLoadMore() {
                                @Override
                                public void finish(List<RowsBean> list) {
                                    // The page replaces the list first, because initView builds
                                    // the recommendation adapter from rowsBeanList.
                                    rowsBeanList = list;
                                    initView();
                                    setListeners();
                                    loadingView.setVisibility(View.GONE);
                                    Eutil.dismiss_base(dialog);
                                }
                            });

                        }

                    } else {
                        // A reply whose status is not "ok" shows the server's error message; an
                        // unsuccessful HTTP reply shows a fixed failure text.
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
                if (call != null) {
                    call.cancel();
                }
                // Only failures whose text contains "timeout" show a busy message. Other failures
                // just close the dialog.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Builds the size table from size_description, a list of rows. The first cell of each row goes
     * to the name column and the remaining cells, row after row, go to the value grid. The grid
     * width is the first row's length minus one. For example,
     * [["Bust","84","88"],["Waist","66","70"]] gives names [Bust, Waist], values [84, 88, 66, 70]
     * and two columns.
     */
    private void setPingPuView() {
        if (dataEntity != null) {
            if (null != dataEntity.getSize_description()) {
                if (dataEntity.getSize_description().size() == 0) {
                    return;
                }
            } else {
                return;
            }
            // The column count is taken before the first cells are removed below. After the
            // removal it would be one smaller.
            int size = dataEntity.getSize_description().get(0).size() - 1;
            ArrayList mData01 = new ArrayList<String>();
            ArrayList mData02 = new ArrayList<String>();
            for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
                mData01.add(dataEntity.getSize_description().get(i).get(0));
            }
            for (int i = 0; i < dataEntity.getSize_description().size(); i++) {
                // Removes the label cell from dataEntity's own row lists, so after this call the
                // rows hold values only.
                dataEntity.getSize_description().get(i).remove(0);
                for (int j = 0; j < dataEntity.getSize_description().get(i).size(); j++) {
                    mData02.add(dataEntity.getSize_description().get(i).get(j));
                }
            }
            RefreshUtil.setLinearLayout(recy01);
            RefreshUtil.setGridLayoutManager(recy02, size);
            DetailPingPuNameAdapter nameAdapter = new DetailPingPuNameAdapter();
            recy01.setAdapter(nameAdapter);
            nameAdapter.setData(mData01);
            recy01.setHasFixedSize(true);
            recy01.setNestedScrollingEnabled(false);
            DetailPingPuValueAdapter valueAdapter = new DetailPingPuValueAdapter(size);
            recy02.setAdapter(valueAdapter);
            valueAdapter.setData(mData02);
            recy02.setHasFixedSize(true);
            recy02.setNestedScrollingEnabled(false);
        }


    }

    /**
     * Wires every click handler and the load-more listener. It is called once, from initData's
     * recommendation callback, so each handler can read dataEntity and rowsBeanList.
     */
    private void setListeners() {
        /**
         * 标签点击点击事件
         */
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean status, int postion) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_TAG");
                ContentUtil.makeLog("lzz", "ppo:" + postion);
                Intent intent = new Intent(INSTANCE, TagInfo2Activity.class);
                intent.putExtra("title", optionsEntityXList.get(postion).getName());
                // TagInfo2Activity receives three strings: the option id, its category id and the
                // product's mode id.
                intent.putExtra("data", new String[]{optionsEntityXList.get(postion).getId() + "", optionsEntityXList.get(postion).category_id, dataEntity.getMode_id() + ""});
                startActivity(intent);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });
        // Opens the cart only for a logged-in user; showLoginView returns true when it showed the
        // login view instead. Request code 31 is used here, and onActivityResult reacts to result
        // code 31.
        productCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                boolean b = AccountUtil.showLoginView(INSTANCE);
                if (!b) {
                    Intent i = new Intent(INSTANCE, ShoppingCartActivity.class);
                    i.putExtra("plan_id", plan_id);
                    i.putExtra("ShoppingCartActivity", dataEntity.getMode_id() + "");
                    startActivityForResult(i, 31);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SHARE");
                ShareUtil shareUtil = new ShareUtil();
                // Shares the product name, the first image or an empty string, and a detail URL
                // built from GlobalConsts.H5APP and the product id. A successful share reports
                // back through SuccessCallBack.
                shareUtil.share(INSTANCE, line, dataEntity.getName(), null != dataEntity.getImage() && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : "", GlobalConsts.H5APP + "share/detail/" + dataEntity.getId(), 1);
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean flag) {
                        if (flag) {
                            SuccessCallBack();
                        }
                    }
                });
            }
        });
        // Adding requires login and a chosen size.
        bottomRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_ADD_POCKET");
                boolean b = AccountUtil.showLoginView(INSTANCE);
                if (!b) {
                    if ("".equals(speKey)) {
                        ContentUtil.makeToast(INSTANCE, "请选择尺码");
                    } else {
                        // In state 2 the item is added through addPackageStatus. Every other
                        // enabled state opens the cart with request code 33. States 0 and 6
                        // disable this button in initPackageInfo.
                        if (STATUS_TYPE == 2) {
                            addPackageStatus(String.valueOf(plan_id), 0, 0, "");
                        } else {
                            Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                            intent.putExtra("plan_id", plan_id);
                            intent.putExtra("ShoppingCartActivity", "1");
                            startActivityForResult(intent, 33);
                        }
                    }
                }

            }
        });

        // Opens the bag detail dialog. It is skipped for mode 2, for state 0, and for states 1, 3,
        // 5, 7 and 8, which leaves states 2, 4 and 6 among the drawn ones.
        bottomLl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (2 == dataEntity.getMode_id()) {
                    return;
                }
                if (STATUS_TYPE != 0) {
                    switch (STATUS_TYPE) {
                        case 1:
                        case 3:
                        case 5:
                        case 7:
                        case 8:
                            return;
                    }
                } else {
                    return;
                }
                Eutil.show_base(dialog);
                Call<ShoppingPlansOneBean> call1 = HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "");
                call1.enqueue(new Callback<ShoppingPlansOneBean>() {
                    @Override
                    public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                // The dialog receives the fetched plan, the product id, the chosen
                                // size key and label, the launch dot allowance and the product's
                                // own dots.
                                detailsDialog = new ShoppingDetailsDialog(INSTANCE, R.style.registDialog, response.body(), dataEntity.getId(), speKey, speName, canUseDots, dataEntity.getDots(), 3);
                                detailsDialog.show();
                            } else {
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });
            }
        });

        // Opens the full-size viewer at the tapped position. Every image gets the screen width and
        // 1.5 times that width, with the text after the decimal point cut off. For example, a
        // width of 1081 gives "1621.5", which is trimmed to "1621".
        productDetailsCarouse.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_VIEW_LARGE");
                ArrayList<String> urls_with = new ArrayList<>();
                ArrayList<String> urls_height = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    String with = ExclusiveUtils.getScreenWidth(INSTANCE) + "";
                    urls_with.add(with);
                    String height = (ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5) + "";
                    urls_height.add(height.substring(0, height.indexOf(".")));
                }
                ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, position, urls_with, urls_height);
            }
        });

        //跳转到评论列表
        more_tv.setOnClickListener(new View.OnClickListener() {
            // Opens the full comment list for the product's master id.
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent intent = new Intent(INSTANCE, CommentsListActivity.class);
                intent.putExtra("data", dataEntity.getProduct_master_id());
                startActivity(intent);
            }
        });

        // Opens the size guide page in the in-app web view.
        proIvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_SIZE_INFORMATION");
                Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                intent.putExtra("title", "尺码详情");
                intent.putExtra("data", GlobalConsts.H5APP + "product/size?platform=app");
                startActivity(intent);
            }
        });

        // The heart flips at once from the current is_favorite, before the request finishes.
        // collect then sets the final state from the server's reply.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_FAV");
                boolean b = AccountUtil.showLoginView(INSTANCE);
                if (!b) {
                    collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new_red : R.mipmap.like_new);
                    collect(dataEntity.getId() + "");
                }
            }
        });

        // Passes the brand id and the mode to the brand page.
        brandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_BRAND_DETAIL");
                Intent intent = new Intent(INSTANCE, BrandDetailsActivity.class);
                intent.putExtra("data", dataEntity.getBrand_id());
                intent.putExtra("mode", dataEntity.getMode_id());
                startActivity(intent);
            }
        });

        // Opens the customer service screen. Its unread count is tracked by the Unicorn listener
        // set up in onCreate.
        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_ONLINE_SERVICE");
                Intent intent = new Intent();
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {

            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {

            }

            // Asks for the next page after the id of the last loaded row, or after 0 if there are
            // none. For example, rows ending with id 512 request items after 512 on the next page
            // number.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                int max_id = 0;
                if (rowsBeanList.size() > 0) {
                    max_id = rowsBeanList.get(rowsBeanList.size() - 1).getId();
                    ContentUtil.makeLog("lzz", max_id + "--------------");
                }
                // The page number is incremented before the request and is not rolled back if the
                // request fails.
                page = page + 1;
                loadMoreUtil.loadMore(id, use_limit_days + "", date, region_code, max_id, 1, dataEntity.getIs_second_hand(), dataEntity.getRent_new(), "rent", page, new LoadMoreUtil.onLoadMore() {
                    @Override
                    public void finish(List<RowsBean> list) {
                        // An empty page ends paging by disabling load-more; a non-empty page is
                        // appended through mergeData.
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

        // A hidden viewer: five title taps within one second show the raw product and
        // recommendation JSON.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 实现数组中的数据移位操作
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                // The array shifts left and the newest tap time is stored last. For example, taps
                // at 0, 200, 400, 600 and 800 ms leave 0 in the first slot, and 800 minus 0 is
                // within 1000, so the dialog opens. A sixth tap at 1300 compares against 200 and
                // passes too.
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // 1秒内连续点击5次时显示数据
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    String dateString = "暂无数据";
                    String listString = "暂无数据";
                    if (dataEntity != null) {
                        dateString = JsonUtil.toJson(dataEntity);
                    }
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        listString = JsonUtil.toJson(rowsBeanList);
                    }
                    // When there is no product or no rows, a placeholder text is shown in place of
                    // the JSON.
                    new MiddleForJsonDialog(INSTANCE, dateString, listString);
                }

            }
        });
    }

    /**
     * Appends the new rows to the shared list and hands the whole list to the adapter. An empty
     * input only refreshes the adapter.
     */
    private void mergeData(List<RowsBean> listAll) {
        if (listAll.size() > 0) {
            rowsBeanList.addAll(listAll);
            adapter.updateData(rowsBeanList);
        } else {
            adapter.updateData(rowsBeanList);
        }
    }


    /**
     * Posts the chosen product and size to the bag as a JSON body with source 3. On success it
     * redraws the bar as full (state 4) or added (state 6), updates the recommendation adapter and
     * cart icon, and opens JoinMiddleDialog. Failures branch on the server's error code into
     * dialogs.
     */
    private void addPackage(String plan_id, int start_date, int end_date, String region_code) {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", dataEntity.getId());
        map.put("specification_key", speKey);
        map.put("source", 3);
        // With no plan id, the region and dates identify the bag. With a plan id, those three
        // fields are sent as empty strings.
        if ("".equals(plan_id)) {
            map.put("plan_id", "");
            map.put("delivery_region", region_code);
            map.put("start_date", start_date);
            map.put("end_date", end_date);
        } else {
            map.put("plan_id", plan_id);
            map.put("delivery_region", "");
            map.put("start_date", "");
            map.put("end_date", "");
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<PackageAddBean> call = HttpServiceClient.getInstance().packageAdd(body);
        call.enqueue(new Callback<PackageAddBean>() {
            @Override
            public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // Refreshes the cart for the plan id, or for 0 when none was given, and
                        // stores "rent" as the view mode in both preferences and the static field.
                        Eutil.refreshCart(1, "".equals(plan_id) ? 0 : Integer.valueOf(plan_id));
                        TXShareFileUtil.getInstance().putString("prod_view_mode", "rent");
                        MyApplication.PROD_VIEW_MODE = "rent";
                        final DataBean bean = response.body().getData();
                        String starTime = DateUtil.getDay(bean.getDelivery_date());
                        DateUtil.getDay(bean.getSend_back_date());
                        // The summary joins the start day, the day difference between delivery and
                        // send-back, and the region name. For example, start "S", 4 days and
                        // region "C" give "S 4天 C".
                        String DAYS = DateUtil.getTimeDifference(bean.getDelivery_date(), bean.getSend_back_date()) + "";
                        String cityname = starTime + " " + DAYS + "天 " + bean.delivery_region_name;
                        // state 4 is chosen only when the bag is full and not in go-choose mode,
                        // and it also updates the isFull and isGoChoose fields; every other
                        // success gives state 6 and leaves them unchanged.
                        if (bean.is_full() && !bean.isGo_chose()) {
                            STATUS_TYPE = 4;
                            isFull = true;
                            isGoChoose = false;
                            initPackageInfo(bean.getItems_count() + "", starTime, DAYS, bean.delivery_region_name);
                        } else {
                            STATUS_TYPE = 6;
                            initPackageInfo(bean.getItems_count() + "", starTime, DAYS, bean.delivery_region_name);
                        }
                        // The adapter gets the updated flags so that recommendation items opened
                        // later carry the new full state.
                        if (adapter != null)
                            adapter.setData(date, text_time, use_limit_days, address, number, isFull, isGoChoose, is_pay_grid);
                        if (productCollectIv != null)
                            productCollectIv.setImageResource(R.mipmap.full_gwc);
                        new JoinMiddleDialog(INSTANCE, speName, cityname, bean.go_chose, "", 2, bean.is_full(), Integer.parseInt(plan_id), bean.getPay_tips_content(), new JoinMiddleDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // When the bag holds invalid products, their plan item ids are
                                // collected and the user is asked before removing them. Without
                                // invalid products, the add response goes straight to
                                // NetworkDataHelp.toJoinctivity.
                                if (bean.have_invalid_product) {
                                    String ids = "";
                                    // Ids are joined with a trailing comma. For example, items 12
                                    // (valid), 15 and 18 (both invalid) give "15,18,".
                                    for (int i = 0; i < bean.getItems().size(); i++) {
                                        if (!bean.getItems().get(i).isIs_valid())
                                            ids += bean.getItems().get(i).getPlan_item_id() + ",";
                                    }
                                    final String finalIds = ids;
                                    new AlertDialog(INSTANCE).builder()
                                            .setMsg("该衣袋含有已失效美衣，是否删除并去凑单")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).setPositiveButton("去凑单", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Map<String, String> map = new Hashtable<String, String>();
                                            map.put("access_token", MyApplication.token);
                                            map.put("plan_id", bean.getPlan_id() + "");
                                            map.put("plan_item_ids", finalIds);
                                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil
                                                    .toJson(map));
                                            // After the invalid items are removed, the original
                                            // add-to-bag response body is passed to toJoinctivity,
                                            // not the removal reply.
                                            Call<BaseBean> call = HttpServiceClient.getInstance().invalid_product(body);
                                            call.enqueue(new Callback<BaseBean>() {
                                                @Override
                                                public void onResponse(Call<BaseBean> call, Response<BaseBean> responses) {
                                                    if (responses.isSuccessful()) {
                                                        if ("ok".equals(responses.body().getStatus())) {
                                                            NetworkDataHelp.toJoinctivity(response.body());
                                                        } else {
                                                            ContentUtil.makeTestToast(INSTANCE, responses.body().getError().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<BaseBean> call, Throwable t) {

                                                }
                                            });
                                        }
                                    })
                                            .show();
                                } else {
                                    NetworkDataHelp.toJoinctivity(response.body());
                                }
                            }
                        }).show();
                    } else {

                        // Error codes are compared as strings, and each known code gets its own
                        // dialog.
                        if ("18010".equals(response.body().getError().getCode())) {
                            // For code 18010 a JoinDialog opens whose action goes to the cart,
                            // using plan id 0 when none was given.
                            new JoinDialog(INSTANCE, speName, "", false, false, "", false, true, new JoinDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                                    intent.putExtra("plan_id", "".equals(plan_id) ? 0 : Integer.parseInt(plan_id));
                                    intent.putExtra("ShoppingCartActivity", "1");
                                    startActivity(intent);
                                }
                            }, null).show();
                        } else if ("18001".equals(response.body().getError().getCode())) {
                            // For code 18001 the JoinDialog has two actions. One goes to the cart;
                            // the other fetches the plan's items and passes them to toJoinctivity.
                            new JoinDialog(INSTANCE, speName, "", false, false, "", true, true, new JoinDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                                    intent.putExtra("plan_id", "".equals(plan_id) ? 0 : Integer.parseInt(plan_id));
                                    intent.putExtra("ShoppingCartActivity", "1");
                                    startActivity(intent);
                                }
                            }, new JoinDialog.OnClickListener2() {
                                @Override
                                public void onClick() {
                                    Eutil.show_base(dialog);
                                    Call<ShoppingPlansOneBean> call1 = HttpServiceClient.getInstance().plans_items2(MyApplication.token, Integer.parseInt(plan_id), "", "");
                                    call1.enqueue(new Callback<ShoppingPlansOneBean>() {
                                        @Override
                                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                                            Eutil.dismiss_base(dialog);
                                            if (response.isSuccessful()) {
                                                if ("ok".equals(response.body().getStatus())) {
                                                    ShoppingPlansOneBean bean = response.body();
                                                    String starTime = DateUtil.getDay(bean.getData().getDelivery_date());
                                                    String DAYS = DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "";
                                                    String cityname = starTime + " " + DAYS + "天 " + bean.getData().delivery_region_name;
                                                    NetworkDataHelp.toJoinctivity(bean);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                                            Eutil.dismiss_base(dialog);
                                        }
                                    });
                                }
                            }).show();
                        } else if ("18005".equals(response.body().getError().code) || "14024".equals(response.body().getError().code)) {
                            // For codes 18005 and 14024 the user is offered to delete the bag. A
                            // successful reset_plans closes every registered activity and
                            // refreshes the cart for plan 0.
                            new AlertDialog(INSTANCE).builder()
                                    .setMsg("检测到衣袋失效，建议删除衣袋")
                                    .setMsgValue("失效衣袋无法预定结算")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Eutil.show_base(dialog);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("access_token", MyApplication.token);
                                    map.put("plan_id", plan_id);
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                    Call<BaseBean> call = HttpServiceClient.getInstance().reset_plans(body);
                                    call.enqueue(new Callback<BaseBean>() {
                                        @Override
                                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                            Eutil.dismiss_base(dialog);
                                            if (response.isSuccessful()) {
                                                if ("ok".equals(response.body().getStatus())) {
                                                    ContentUtil.makeToast(INSTANCE, "删除成功 !");
                                                    AppManager.getAppManager().finishAllActivity();
                                                    Eutil.refreshCart(1, 0);
                                                } else {
                                                    ContentUtil.makeToast(INSTANCE, "删除失败!");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseBean> call, Throwable t) {
                                            Eutil.dismiss_base(dialog);
                                        }
                                    });
                                }
                            }).show();
                        } else if ("18011".equals(response.body().getError().getCode())) {
                            // Code 18011 shows the server's message with a single dismiss button.
                            // Any other code goes to ErrorDialog.
                            Eutil.showCenterDialog6(INSTANCE, "", response.body().getError().getMessage() + "", "", "我知道了", new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean is) {
                                }
                            });
                        } else {
                            new ErrorDialog(INSTANCE, response.body().getError());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<PackageAddBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 根据STATUS_TYPE设置底部衣袋栏
     */
    private void initPackageInfo(String Plan_count, String starTime, String days, String cityName) {
        // State 0 shows the empty row and disables and greys the button. State 2 shows date, days,
        // city, size and count with an enabled button. State 4 matches 2 but uses the checkout
        // label, the full marker and violet. State 6 shows the added label and disables the
        // button. States 2, 4 and 6 parse Plan_count as an int, so it must be numeric.
        switch (STATUS_TYPE) {
            case 0://空的
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.VISIBLE);
                noneLl.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(false);
                bottomAdd.setText("加入衣袋");
                bottomRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font20));
                break;
            case 2://有套餐
                number = Integer.valueOf(Plan_count);
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                // The address line joins start, days and city with a fixed day word. For example,
                // "S", "4" and "C" give "S 4 天 C".
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("加入衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font19));
                bottomRl02.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(true);
                break;
            case 4://满
                number = Integer.valueOf(Plan_count);
                // State 4 also records isFull, so later size taps in onItemClick keep choosing
                // state 4.
                isFull = true;
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("去结算");
                bottomFull.setVisibility(View.VISIBLE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.violet));
                bottomRl02.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(true);
                break;
            case 6:
                number = Integer.valueOf(Plan_count);
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("已加入衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font20));
                bottomRl02.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(false);
                break;
        }
    }

    /**
     * 根据所选尺码生成规格名字
     */
    private void initSizeName(List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList, int postion) {
        // Builds speName from the first specification and the chosen option. When the
        // specification's name is the 中码 literal, the option value is appended. Otherwise a 均码
        // value gives name plus 均码, and any other value gives name, option name and the value in
        // brackets. For example, name "N", option name "38" and value "M" give "N38号(中码M)".
        if ("中码".equals(sizeBeanList.get(0).getName())) {
            if ("均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue())) {
                speName = "中码" + "均码";
            } else {
                speName = "中码" + sizeBeanList.get(0).getOptions().get(postion).getValue();
            }
        } else {
            if ("均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue())) {
                speName = sizeBeanList.get(0).getName() + "均码";
            } else {
                speName = sizeBeanList.get(0).getName() + sizeBeanList.get(0).getOptions().get(postion).getName() + "号(中码" + sizeBeanList.get(0).getOptions().get(postion).getValue() + ")";
            }
        }
    }

    /**
     * 添加美衣
     */
    private void addPackageStatus(final String plan_id, final int start_date, final int end_date, final String region_code) {
        // Checks the plan before adding. If the plan is pay-grid and has tip text, a DotsDialog
        // shows that text. If it has no tip text but its free slots are fewer than the product's
        // dots, a DotsDialog offers paid slots. Confirming either dialog, or needing neither,
        // calls addPackage.
        Eutil.show_base(dialog);
        Call<ShoppingPlansOneBean> call1 = HttpServiceClient.getInstance().plans_items(MyApplication.token, Integer.parseInt(plan_id), dataEntity.getId(), speKey);
        call1.enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ShoppingPlansOneBean shoppingPlansOneBean = response.body();
                        if (shoppingPlansOneBean.getData().isIs_pay_grid()) {
                            if (shoppingPlansOneBean.getData().getPay_tips_content() != null && !"".equals(shoppingPlansOneBean.getData().getPay_tips_content())) {
                                DotsDialog dotsDialog = new DotsDialog(INSTANCE, shoppingPlansOneBean.getData().getPay_tips_content(), "", 0, 0, shoppingPlansOneBean.getData().getPlan_product_price(), shoppingPlansOneBean.getData().getPlan_product_original_price(), new DotsDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        addPackage(plan_id, start_date, end_date, region_code);
                                    }
                                });
                                dotsDialog.show();
                            } else {
                                // For example, 1 usable dot against a product needing 2 opens the
                                // paid dialog with the dot price and original price. 2 against 2
                                // adds directly.
                                if (shoppingPlansOneBean.getData().getCan_use_dots() < dataEntity.getDots()) {
                                    int canUserDots = shoppingPlansOneBean.getData().getCan_use_dots();
                                    int price = shoppingPlansOneBean.getData().getDots_price();
                                    int origin_price = shoppingPlansOneBean.getData().getDots_origin_price();
                                    DotsDialog dotsDialog = new DotsDialog(INSTANCE, "当前衣袋免费美衣件数已用尽，现在付", "费即可增加美衣", canUserDots, dataEntity.getDots(), price, origin_price, new DotsDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            addPackage(plan_id, start_date, end_date, region_code);
                                        }
                                    });
                                    dotsDialog.show();
                                } else {
                                    addPackage(plan_id, start_date, end_date, region_code);
                                }
                            }
                        } else {
                            addPackage(plan_id, start_date, end_date, region_code);
                        }
                    } else {
                        // A reply whose status is not "ok", and a network failure, still go on to
                        // addPackage. An unsuccessful HTTP reply only closes the loading dialog.
                        addPackage(plan_id, start_date, end_date, region_code);
                    }
                }

            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                addPackage(plan_id, start_date, end_date, region_code);
            }
        });

    }

    /**
     * 初始化获取套餐信息
     */
    private void initPackageSize() {
        // Chooses the cart icon: full_gwc1 when both the cart item count and the package count are
        // 0, full_gwc otherwise. Failures leave the icon unchanged.
        Call<PackageSizeBean> call = HttpServiceClient.getInstance().packages_size(MyApplication.token);
        call.enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (call != null) {
                    call.cancel();
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (productCollectIv != null)
                            if (response.body().getData().getCart_item_amount() == 0 && response.body().getData().getPackage_amount() == 0)
                                productCollectIv.setImageResource(R.mipmap.full_gwc1);
                            else
                                productCollectIv.setImageResource(R.mipmap.full_gwc);
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void collect(final String id) {
        // Adds the item to, or removes it from, the wish list depending on the current
        // is_favorite. Success stores the new state. A failed reply or network error restores the
        // previous state and heart, undoing the optimistic flip made in the click handler.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (dataEntity.getIs_favorite() == 0) {
            Call<BaseBean> CallBaseBean = HttpServiceClient.getInstance().to_wish(body);
            CallBaseBean.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (dataEntity != null) {
                            dataEntity.setIs_favorite(1);
                        }
                        collection.setImageResource(R.mipmap.like_new_red);
                        // After a successful add, Rutil shows a dialog based on the product's
                        // wait-back value, and Eutil is notified of the id, which is parsed as an
                        // int.
                        Rutil.getInstance().showDialog(INSTANCE, dataEntity.getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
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
            Call<BaseBean> CallBaseBean = HttpServiceClient.getInstance().to_no_wish(body);
            CallBaseBean.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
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
     * Listens for the app-defined action file_plane, which MyPlanesBroadcastReceiver handles.
     */
    private void initBroadcastReceiver() {
        broadcastReceiver = new MyPlanesBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("file_plane");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The position indexes the first specification's options, matching what ProductSizeAdapter
        // shows. A tap sets the size and redraws the bar as state 4 if the bag is full and not in
        // go-choose mode, otherwise state 2, using the launch date, days and address.
        speKey = specList.get(0).getOptions().get(postion).getId() + "";
        look_spu = specList.get(0).getOptions().get(postion).getId();
        initSizeName(specList, postion);
        if (isFull && !isGoChoose) {
            STATUS_TYPE = 4;
        } else {
            STATUS_TYPE = 2;
        }
        initPackageInfo(String.valueOf(number), date, String.valueOf(use_limit_days), address);
    }

    /**
     * Refreshes the cart icon, using the plain icon when logged out. Once the product has loaded,
     * it also re-reads the plan to redraw the bag bar. On the first resume after onCreate,
     * dataEntity is still null because initData has not returned, so the plan lookup only runs on
     * later resumes, such as returning from the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Rutil.isHaveMallClothes();
        if (MyApplication.isLogin) {
            initPackageSize();
        } else {
            if (null != productCollectIv) {
                productCollectIv.setImageResource(R.mipmap.full_gwc1);
            }
        }
        if (null != dataEntity) {
            Eutil.show_base(dialog);
            Call<ShoppingPlansOneBean> call1 = HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "");
            call1.enqueue(new Callback<ShoppingPlansOneBean>() {
                @Override
                public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            ShoppingPlansOneBean bean = response.body();
                            if (bean != null) {
                                // Keeps the pay-grid flag in step with the plan.
                                INSTANCE.is_pay_grid = response.body().getData().isIs_pay_grid();
                                String startime = DateUtil.getDay(bean.getData().getDelivery_date());
                                String DAYS = DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "";
                                String cityname = bean.getData().delivery_region_name;
                                // State 4 when full and not in go-choose mode; otherwise 6 if this
                                // product is already in the plan, else 2.
                                if (bean.getData().is_full() && !bean.getData().isGo_chose()) {
                                    STATUS_TYPE = 4;
                                } else {
                                    if (bean.getData().isProduct_exist()) {
                                        STATUS_TYPE = 6;
                                    } else {
                                        STATUS_TYPE = 2;
                                    }
                                }
                                initPackageInfo(String.valueOf(bean.getData().getItems_count()), startime, DAYS, cityname);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                    if (call != null) {
                        call.cancel();
                    }
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * Reacts to result code 31, not to the request code. In mode 1 it passes 31 on to its own
     * caller before finishing. dataEntity must already be loaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 31) {
            if (1 == dataEntity.getMode_id()) {
                setResult(31);
            }
            finish();
        }
    }

    /**
     * Undoes onCreate's registrations: the broadcast receiver, the Unicorn listener and the
     * AppManager entry. It also releases the held lists and the product.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != broadcastReceiver)
            unregisterReceiver(broadcastReceiver);
        if (null != listener) {
            Unicorn.addUnreadCountChangeListener(listener, false);
        }
        MemoryReleaseUtil.memoryRelease(specList, dataEntity, optionsEntityXList, rowsBeanList);
        // The static icon is cleared only while it is still this instance's view, so a newer
        // detail page keeps its own reference.
        if (productCollectIv == findViewById(R.id.product_collect_iv)) {
            productCollectIv = null;
        }
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    /**
     * The local isFull and isGoChoose read from the intent hide the fields of the same names. They
     * choose the state here but do not change the activity's flags.
     */
    private class MyPlanesBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 1);
                boolean isCheck = intent.getBooleanExtra("isCheck", false);
                boolean isFull = intent.getBooleanExtra("isFull", false);
                boolean isGoChoose = intent.getBooleanExtra("isGoChoose", false);
                int plan_id = intent.getIntExtra("plan_id", 0);
                // A check broadcast closes the bag detail dialog. With plan id 0 it also closes
                // every registered activity and switches the main screen to tab 1.
                if (isCheck) {
                    if (detailsDialog != null) {
                        detailsDialog.dismiss();
                    }
                    if (plan_id == 0) {
                        AppManager.getAppManager().finishAllActivity();
                        Eutil.setMainTab(1);
                    }
                } else {
                    // Otherwise the broadcast carries the add result as JSON. The bar is redrawn
                    // as in onResume, as state 4, 6 or 2, and the cart icon is refreshed. Nothing
                    // changes when the parsed bean has no data.
                    String beanString = intent.getStringExtra("beanString");
                    PackageAddBean bean = JsonUtil.fromJson(beanString, PackageAddBean.class);
                    if (bean.getData() != null) {
                        String cityName = bean.getData().delivery_region_name;
                        String starTime = DateUtil.getDay(bean.getData().getDelivery_date());
                        String days = DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "";
                        if (isFull && !isGoChoose) {
                            STATUS_TYPE = 4;
                        } else {
                            if (bean.getData().isProduct_exist()) {
                                STATUS_TYPE = 6;
                            } else {
                                STATUS_TYPE = 2;
                            }
                        }
                        initPackageInfo(bean.getData().getItems_count() + "", starTime, days, cityName);
                        initPackageSize();
                    }

                }
            }
        }
    }

    /**
     * Reports a successful share with the access token stored in shared preferences, or null if
     * none is stored. The reply is ignored.
     */
    public void SuccessCallBack() {
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        Call<BaseBean> call = HttpServiceClient.getInstance().share_success(token);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

}
