/*
 * Shows one product's detail page and drives the bottom action bar that adds it to a member rental
 * bag (mode 1) or a purchase shopping bag (mode 2). onCreate reads the product id and mode from
 * the intent and calls initData, which fetches the product, then the first page of
 * recommendations, and only then builds the sections (initView), attaches click handlers
 * (setListeners) and works out the bar state. That state lives in STATUS_TYPE, which the
 * validation callbacks (initPackage, initValid, addPackage and the "file_plane" broadcast
 * receiver) write. initPackageInfo (mode 1) and initPackageInfo2 (mode 2) read it to draw the bar,
 * and the main bottom button reads it to pick its action. Calendar dialogs fetch availability
 * through getCandlerData, loadCandler and loadCandler2, and their confirm buttons end in
 * addPackage or a cart request. Most handlers dereference dataEntity, so they must only run after
 * the first product response has been stored.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ldoublem.loadingviewlib.view.LVCircularZoom;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ErrorBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.PackageInfoBean;
import com.solbevio.msparis.app.commom.bean.PackageListBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.bean.RentalMonitor2;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayout;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutFour;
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
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ShareUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.bean.MyCardGetUserCardBean;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DaPeiAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuNameAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.DetailPingPuValueAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagsAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView2;
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.solbevio.msparis.app.wardrobe.selfview.JoinMiddleDialog;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
import com.solbevio.msparis.app.wardrobe.selfview.ShoppingBagDialog;
import com.solbevio.msparis.app.wardrobe.selfview.ShoppingDetailsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.OnTagSelectListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MyItemClickListener so the size adapter built in initView reports taps to onItemClick
 * on this activity.
 */
public class ProductDetailsActivity extends BaseActivity implements MyItemClickListener {

    @BindView(R.id.bottom_Bg)
    RelativeLayout bottomRl;
    @BindView(R.id.bottom_rl02)
    RelativeLayout bottomRl02; //试衣袋 左边的
    @BindView(R.id.bottom_rl03)
    RelativeLayout bottomRl03; //衣袋 下面的
    @BindView(R.id.bottom_add)
    TextView bottomAdd;
    @BindView(R.id.bottom_ll02)
    LinearLayout bottomLl02;
    /**
     * Not annotated for ButterKnife; onCreate assigns it with findViewById after binding.
     */
    CarouselView productDetailsCarouse;
    @BindView(R.id.product_details_numTv)
    TextView numTv;
    @BindView(R.id.ipro_Tag)
    FlowTagLayout tagLayout;
    @BindView(R.id.pro_iv_share)
    ImageView share;
    @BindView(R.id.product_red)
    View redView;
    @BindView(R.id.pro_hs_titleTv)
    TextView titleTv;
    @BindView(R.id.product_rl)
    RelativeLayout rl;
    @BindView(R.id.product_ll)
    LinearLayout line;
    @BindView(R.id.pro_loadingView)
    View loadingView;
    @BindView(R.id.pro_status_Tv)
    ImageView statusIv;
    @BindView(R.id.pro_brandIv)
    ImageView brandIv; // 品牌小图标
    @BindView(R.id.pro_goldCard)
    ImageView goldIv; //金卡
    @BindView(R.id.pro_vip_Tv)
    TextView vipTv;
    @BindView(R.id.buy_sku_disTv)
    TextView xiandingTv;
    @BindView(R.id.pro_otherTv)
    TextView otherTv;
    @BindView(R.id.pro_tv_priceTv)
    TextView priceCanTv;
    @BindView(R.id.pro_hs_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.pro_hs_rl)
    RelativeLayout recommendRl;
    @BindView(R.id.pro_tagLl)
    View tagView;
    @BindView(R.id.pro_depositLl)
    View depositView;
    @BindView(R.id.pro_Rl01)
    View proRl01;
    @BindView(R.id.pro_depositTv)
    TextView depositTv;
    @BindView(R.id.pro_depositValueTv)
    TextView depositValueTv;
    @BindView(R.id.pro_codeTv)
    TextView codeTv;
    @BindView(R.id.pro_cankaoTv)
    TextView cankaoTv;
    @BindView(R.id.pullDress_price)
    TextView priceTv;
    @BindView(R.id.pro_hs_sv)
    NestedScrollView scrollView;
    @BindView(R.id.dapeiLv)
    RecyclerView listView;
    @BindView(R.id.dapeiLl)
    LinearLayout dapeiLl;
    @BindView(R.id.pro_SpuTv)
    TextView spuTv;
    @BindView(R.id.pro_hs_brandTv)
    TextView proHsBrandTv;
    @BindView(R.id.pro_hs_canRl)
    RelativeLayout priceRl;
    @BindView(R.id.celiangLl)
    LinearLayout celiangLv;
    @BindView(R.id.pro_tv_celiangTv)
    TextView celiangTv;
    @BindView(R.id.celiangLl2)
    LinearLayout celiangLl2;
    @BindView(R.id.details_recy01)
    RecyclerView recy01;
    @BindView(R.id.details_recy02)
    RecyclerView recy02;
    // 底部样式
    @BindView(R.id.bottom_noneRl)
    RelativeLayout noneRl;
    @BindView(R.id.bottom_noneLl)
    LinearLayout noneLl;
    @BindView(R.id.bottom_address)
    TextView bottomAddress;
    @BindView(R.id.bottom_size)
    TextView bottomSize;
    @BindView(R.id.bottom_number)
    TextView bottomNumber;
    @BindView(R.id.bottom_full)
    TextView bottomFull;
    @BindView(R.id.bottom_sizeTv)
    TextView bottomSizeTv;
    @BindView(R.id.bottom_loaddingRl)
    View loaddingRl;
    @BindView(R.id.bottom_line)
    LinearLayout bottomLine;

    @BindView(R.id.product_details_xiandingRl)
    View xianding;
    @BindView(R.id.sizeLl)
    LinearLayout proSizeLl;
    @BindView(R.id.pro_tv_productName)
    TextView proTvProductName;
    @BindView(R.id.product_details_pinlun_ll)
    View pinglun; //评论
    @BindView(R.id.product_comment_view)
    View commentView;
    @BindView(R.id.product_Nocomments)
    LinearLayout Nocomments;
    @BindView(R.id.product_comments_lv)
    CustomListView productCommentsLv;
    @BindView(R.id.product_more_tv)
    TextView more_tv;
    @BindView(R.id.pro_tv_recommend_Ll)
    LinearLayout recommend;
    @BindView(R.id.pro_tv_brand_Ll)
    View brandLl;
    @BindView(R.id.pro_tv_brand)
    TextView brandTv;
    @BindView(R.id.pro_hs_sizeLl)
    View sizeLl;
    @BindView(R.id.pro_hs_size)
    RecyclerView proHsSize;
    @BindView(R.id.pro_hs_pingjiaLl)
    View pingjiaLl;
    @BindView(R.id.pro_tv_appraisal)
    TextView proTvAppraisal;
    @BindView(R.id.product_pinglunLl)
    View pinglunLl;
    @BindView(R.id.product_kefu_Rl)
    View kefuIv;
    @BindView(R.id.pro_tv_designerTv)
    TextView designerTv;
    @BindView(R.id.pro_tv_designerHeadTv)
    CircleImageView head_iv;
    @BindView(R.id.pro_tv_designerNameTv)
    TextView designerNameTv;
    @BindView(R.id.designerLl)
    LinearLayout designerLl;
    @BindView(R.id.pro_tv_sizeTv)
    TextView proTvSizeTv;
    @BindView(R.id.pro_iv_promptRl)
    RelativeLayout proIvPrompt;
    @BindView(R.id.pro_tv_size)
    TextView sizeTv;
    @BindView(R.id.pro_hs_fresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.nolimited_recycler)
    RecyclerView discountRecycler;
    @BindView(R.id.limited_discountRl)
    View discountRl;
    @BindView(R.id.pro_hs_bottomRl)
    RelativeLayout bottom;


    /**
     * Static and so shared by every instance; onResume finishes the page while it is true.
     * onCreate resets it to false so a true value left over from an earlier page does not close
     * this one at once.
     */
    public static boolean isFinish = false;
    /**
     * Replaced by dataEntity.getSpecifications() once the first recommendations arrive. Only
     * element 0 is ever read, as the single size group whose options the size row shows.
     */
    public    List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList = new ArrayList<>(); // 尺码
    /**
     * Drives a 0-to-100 counter in mValueLVLineWithText that ticks every 50 ms while the bottom
     * loading strip is shown. It is replaced by a new Timer on each start, because a cancelled
     * Timer cannot schedule again.
     */
    public    Timer                                                    mTimerLVLineWithText = new Timer();
    int                                                       mValueLVLineWithText = 0;
    /**
     * Becomes true once a size option is chosen, either matched from the global size filter in
     * initData or tapped in onItemClick; the validation and login branches use it to choose
     * between states 0 and 7.
     */
    boolean                                                   isSize               = false;
    private   WardRobeProductAdapter                            adapter;
    private   CommentsAdapter                                   commentsAdapter;
    private   List<ProductsBean.DataEntity.TagsEntity.OptionsEntityX> optionsEntityXList;
    private   ProductSizeAdapter                                productOrAdapter;
    private   TagsAdapter                                       tagsAdapter;
    /**
     * Self reference used inside the anonymous callbacks, where plain this would point at the
     * callback object.
     */
    private   ProductDetailsActivity                            INSTANCE;
    public  ImageView          productCollectIv;
    ImageView          collection;
    UnreadCountChangeListener listener;
    LVCircularZoom     lvCircularZoom;
    /**
     * Product id taken from the "data" extra; it is sent to the product request and is the anchor
     * for the recommendation loader.
     */
    public  String                       id;
    private MyPlanesBroadcastReceiver    broadcastReceiver;
    /**
     * Static, so the calendar created most recently by setDateCandler is the one the broadcast
     * receiver and addPackage dismiss.
     */
    public static  CalendarView  calendarView;
    public CalendarView2 calendarView2;
    /**
     * Static; each getPlane success overwrites it, and onResume, onActivityResult and
     * setDateCandler dismiss whatever instance it holds.
     */
    public static  ShoppingBagDialog     shoppingBagDialog;
    public static  ShoppingDetailsDialog detailsDialog;
    private ProductsBean.DataEntity       dataEntity;

    /**
     * Holds the uptime of the last five title taps, oldest first; the title click handler opens
     * the JSON dialog when the oldest of the five is within one second of now.
     */
    long[] mHints = new long[5];// 初始全部为0
    /**
     * Id of the chosen size option as a string, "0" while none is chosen. Several paths run
     * Integer.parseInt on it, so it must stay numeric.
     */
    private String        speKey         = "0";
    /**
     * Readable size label built by initSizeName; the literal "0" is the marker for "no size
     * chosen" that initValid and onResume test.
     */
    private String        speName        = "0";
    /**
     * Plan id handed over by the "file_plane" broadcast and used by onItemClick when it validates.
     * planIds below instead holds the plan returned by the server and is used for adding, bag
     * details and checkout; both are parsed as integers.
     */
    private String        plan_id        = "0";
    private String        planIds        = "0";
    /**
     * use_limit_days, date and region_code2 are the recommendation filters. initValid sets them
     * from the validated bag, and load-more reuses them for later pages.
     */
    private int           use_limit_days = 0;
    /**
     * Rental day count for the "view schedule" calendar; it starts at 5 and is replaced whenever
     * CalendarView2 reports a day choice.
     */
    private int           look_days = 5;
    /**
     * Size option id used by the schedule-view calendar, kept apart from speKey so that browsing
     * sizes there does not change the selection on the page.
     */
    private int           look_spu = 0;
    /**
     * Remaining free item slots in the validated bag. addPackageStatus compares it with
     * dataEntity.getDots() to decide whether a paid-slot dialog must be shown first.
     */
    private int           canUseDots     = 0;
    /**
     * Delivery region code of the validated bag. getCandlerData copies it, or the global location
     * when it is empty, into region_code_look for the schedule-view calendar.
     */
    private String        region_code    = "";
    /**
     * Last region used to load recommendations; initValid reloads the list only when a newly
     * validated bag has a different region.
     */
    private String        region_code2   = "";
    private String        city_name   = "";
    private String        Day            = "";
    private String        region_code_look    = "";
    private String        city_name_look   = "";
    private String        date           = "";
    /**
     * Bottom bar state read by initPackageInfo and initPackageInfo2 and by the main button
     * handler. In mode 1: 0 no size or nothing to do, 1 and 5 create a new bag, 2 add to the
     * current bag, 3 view bags, 4 bag full and go to checkout, 6 already in the bag, 7 log in
     * first, 8 upgrade, 9 no matching bag. Mode 2 renders only 0, 1 and 7.
     */
    private int           STATUS_TYPE    = 0;
    private LoadMoreUtil  loadMoreUtil;
    /**
     * Payment tip text from the validated bag. When it is non-empty and paid slots are on,
     * addPackageStatus shows it with plan prices instead of the slot-count message.
     */
    private String        tipsContent = "";
    /**
     * Origin code from the "source" extra, defaulting to 0, passed as is to the product request.
     */
    private int           source = 0;
    /**
     * Recommendation page number. It starts at 1 and each load-more increments it before the
     * request is sent.
     */
    private int           page = 1;
    private List<RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * dots_price and dots_origin_price price one paid extra slot; plan_product_price and
     * plan_product_original_price are the prices shown with the tip text. All four come from the
     * validation response and feed DotsDialog.
     */
    private  int dots_origin_price;
    private  int dots_price = 0;
    private  int plan_product_original_price;
    private  int plan_product_price;
    /**
     * Product mode as reported by the server, defaulting to 1 until the product loads; initValid
     * passes it to the recommendation reload.
     */
    private int mode_id = 1;
    /**
     * Mode requested by the caller through the "mode_id" extra; it chooses the request filters and
     * prod_view_mode before the product's own mode is known.
     */
    private int modeId ;
    /**
     * View mode string sent to the product and recommendation requests. After a successful add it
     * is also written to shared storage and MyApplication.PROD_VIEW_MODE.
     */
    private String prod_view_mode = "rent";

    /**
     * Only setEvent reads this value; it is -1 when the extra is absent, and any value outside 1
     * to 6 sends no event.
     */
    private int type; // 数据来源：1 会员购 2 全款购 3 购物车 4 全款购-无限品查看 5全款购-限品搜索结果 6会员购-限品搜索结果
    /**
     * Makes onYMEvent report its exposure event at most once per page instance, whichever of
     * share, favourite, size tap or add fires first.
     */
    private boolean isEvent;
    /**
     * Whether the validated bag allows paid extra slots. It is refreshed by initPackage, initValid
     * and addPackage, and decides whether addPackageStatus may show DotsDialog.
     */
    private boolean is_pay_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinish = false;
        setContentView(R.layout.activity_product_details);
        // Binding must come before setRefresh and setUnreadCount, which use the bound
        // refreshLayout and redView.
        ButterKnife.bind(this);
        INSTANCE = this;
        setRefresh();
        setUnreadCount();
        AppManager.getAppManager().addActivity(INSTANCE);
        AppManager.getAppManager().addCardActivity(INSTANCE);
        productCollectIv = (ImageView) findViewById(R.id.product_collect_iv);
        collection = (ImageView) findViewById(R.id.pro_zan);
        productDetailsCarouse = (CarouselView) findViewById(R.id.product_details_carouse);
        lvCircularZoom = (LVCircularZoom) findViewById(R.id.lv_circularZoom);
        // The extras are read before initData because the product request uses id, source and
        // prod_view_mode, and the filter choice uses modeId.
        Intent intent = getIntent();
        id = intent.getStringExtra("data");
        source = intent.getIntExtra("source",0);
        type = intent.getIntExtra("type",-1);
        modeId = intent.getIntExtra("mode_id",0);
        // Example: "mode_id" 1 gives "rent"; 2, or a missing extra that defaults to 0, gives
        // "rent_single".
        prod_view_mode= modeId == 1 ? "rent" : "rent_single";
        // initData is asynchronous, so the receiver below is already registered while the product
        // is still loading; anything the receiver triggers before then works with a null
        // dataEntity.
        initData();
        initBroadcastReceiver();

    }

    /**
     * Pull-to-refresh is switched off, leaving only load-more, which initView enables when the
     * first recommendation page is non-empty.
     */
    private void setRefresh() {
        RefreshUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableRefresh(false);

    }

    private void setUnreadCount() {
        // Shows the red dot on the service icon while the unread count is above zero; the view is
        // looked up again if the bound field has been cleared.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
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
        // Passing true registers the listener; onDestroy calls the same method with false to
        // remove it.
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    /**
     * Listens for the "file_plane" action sent when bags change elsewhere. On API 33 and up
     * registerReceiver needs an explicit export flag, which the three-argument overload supplies;
     * onDestroy unregisters it.
     */
    private void initBroadcastReceiver() {
        broadcastReceiver = new MyPlanesBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("file_plane");
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            registerReceiver(broadcastReceiver, intentFilter, 0x4);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Fills every content section from dataEntity and rowsBeanList, so both must be set first;
     * initData calls it from the first recommendation callback. Each call creates new adapters
     * rather than updating the old ones.
     */
    public void initView() {
        setPingPuView();

        /**=====================================搭配list数据============================================================**/
        if (dataEntity.getCollocation_list() != null && dataEntity.getCollocation_list().size() > 0) {
            dapeiLl.setVisibility(View.VISIBLE);
            RefreshUtil.setHorizontalLayout(listView);
            DaPeiAdapter daPeiAdapter = new DaPeiAdapter(dataEntity.getCollocation_list(), 1);
            listView.setAdapter(daPeiAdapter);
        } else {
            dapeiLl.setVisibility(View.GONE);
        }

        /**=====================================猜性喜爱list数据============================================================**/
        StaggeredGridLayoutManager manager = RefreshUtil.getStaggeredManager(recyclerView, 2);
        manager.setAutoMeasureEnabled(true);
        adapter = new WardRobeProductAdapter(INSTANCE, rowsBeanList);
        adapter.setType(4);
        recyclerView.setAdapter(adapter);
        // Load-more is enabled only when the first page had rows, so an empty first page also
        // hides both recommendation headers.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            recommend.setVisibility(View.VISIBLE);
            recommendRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
            recommend.setVisibility(View.GONE);
            recommendRl.setVisibility(View.GONE);
        }
        /**=====================================轮播图数据============================================================**/
        urls = new ArrayList<>();
        numTv.setVisibility(View.GONE);
        if (dataEntity.getImage() != null && dataEntity.getImage().size() > 0) {
            urls = dataEntity.getImage();
            numTv.setText("1/" + dataEntity.getImage().size());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // The carousel height is 1.5 times the screen width minus 30 dp. For example, a 1080 px
        // wide screen at density 3 gives (1080 - 90) * 1.5 = 1485 px.
        params.height = (int) ((DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext()) - DisplayUtil.dip2px(MyApplication
                .getInstance().getApplicationContext(), 30)) * 1.5);
        productDetailsCarouse.setLayoutParams(params);
        productDetailsCarouse.setData(urls);
        /**=========================================尺码============================================================**/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proHsSize.setLayoutManager(linearLayoutManager);
        // Only the first size group is shown. With no groups an empty SpecificationsEntity is
        // passed so the adapter still gets a non-null group.
        productOrAdapter =
                new ProductSizeAdapter(INSTANCE, sizeBeanList.size() > 0 ? sizeBeanList.get(0) : new ProductsBean.DataEntity.SpecificationsEntity(), proHsSize, 2);
        productOrAdapter.setOnItemClickListener(this);
        proHsSize.setAdapter(productOrAdapter);
        /**=========================================标签============================================================**/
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

        /**=========================================品牌、尺寸介绍============================================================**/
        titleTv.setText(dataEntity.getBrand());
        brandTv.setText(dataEntity.getBrand());
        // The logo view is shown only when the logo URL is neither null nor empty; Glide loads it
        // through the application context with source caching.
        if (!"".equals(dataEntity.getBrand_logo()) && dataEntity.getBrand_logo() != null) {
            brandIv.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getApp()).load(dataEntity.getBrand_logo()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandIv);
        } else {
            brandIv.setVisibility(View.GONE);
        }
        /**=========================================面料,尺寸============================================================**/
        if (dataEntity.getFabric() == null && dataEntity.getThickness() == null) {
            sizeLl.setVisibility(View.GONE);
        } else {
            sizeLl.setVisibility(View.VISIBLE);
            String name = "";
            if (dataEntity.getFabric() != null) {
                name = dataEntity.getFabric();
            }
            String size = "";
            if (dataEntity.getThickness() != null) {
                size = " (" + dataEntity.getThickness() + ")";
            }
            sizeTv.setText(name + size);
        }
        /**=========================================自动获取是否收藏============================================================**/
        collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new : R.mipmap.like_new_red);
        /**=========================================会员信息============================================================**/
        if (1 == dataEntity.getMode_id()) {
            if (dataEntity.getLimit_tag_ids() != null && dataEntity.getLimit_tag_ids().size() > 0) {
                tagView.setVisibility(View.VISIBLE);
                String s = "";
                String s1 = "";
                String s3 = ""; //金卡
                String s4 = ""; //限定
                String s5 = ""; // 季节款
                for (int i = 0; i < dataEntity.getLimit_tag_ids().size(); i++) {
                    switch (dataEntity.getLimit_tag_ids().get(i).getId()) {
                        case 0:
                            s = dataEntity.getLimit_tag_ids().get(i).getName();
                            break;
                        case 1: //年
                            s1 = dataEntity.getLimit_tag_ids().get(i).getName();
                            break;
                        case 2: //金卡
                            s3 = dataEntity.getLimit_tag_ids().get(i).getName();
                            break;
                        case 3: //限定
                            s4 = dataEntity.getLimit_tag_ids().get(i).getName();
                            break;
                        case 4: //季节款
                            s5 = dataEntity.getLimit_tag_ids().get(i).getName();
                            break;
                    }
                }
                if ("".equals(s) && "".equals(s1)) {
                    vipTv.setVisibility(View.GONE);
                } else {
                    vipTv.setVisibility(View.VISIBLE);
                    vipTv.setText(s + s1);
                }
                if ("".equals(s3)) {
                    goldIv.setVisibility(View.GONE);
                } else {
                    goldIv.setVisibility(View.VISIBLE);
                }
                if (!"".equals(s4)) {
                    xiandingTv.setVisibility(View.VISIBLE);
                    xiandingTv.setText(s4);
                } else {
                    xiandingTv.setVisibility(View.GONE);
                }
                if (!"".equals(s5)) {
                    otherTv.setVisibility(View.VISIBLE);
                    otherTv.setText(s5);
                } else {
                    otherTv.setVisibility(View.GONE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
        /**=========================================价格相关============================================================**/
        if (dataEntity.getMarket_price() == 0) {
            priceRl.setVisibility(View.GONE);
        } else {
            priceRl.setVisibility(View.VISIBLE);
        }
        priceCanTv.setText(DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
        // Mode 1 puts the product name in the large price slot. Other modes show the name
        // separately and put the rental price plus a "/3天" suffix there, e.g. a price of 199
        // formatted by getPriceOr followed by "/3天".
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
        /**=========================================设计师说============================================================**/
        if (!"".equals(dataEntity.getDesigner_comment()) && dataEntity.getDesigner_comment() != null) {
            designerLl.setVisibility(View.VISIBLE);
            designerTv.setText(dataEntity.getDesigner_comment());
            ExclusiveUtils.loadImageUrl(this, head_iv, dataEntity.getBuyer_Info().getAvatar(), R.mipmap.head_iv);
            designerNameTv.setText(dataEntity.getBuyer_Info().getNickname());
        } else {
            designerLl.setVisibility(View.GONE);
        }
        /**=========================================尺码建议============================================================**/
        if (!"".equals(dataEntity.getSize_suggestion()) && dataEntity.getSize_suggestion() != null) {
            proSizeLl.setVisibility(View.VISIBLE);
            proTvSizeTv.setText(dataEntity.getSize_suggestion());
        } else {
            proSizeLl.setVisibility(View.GONE);
        }
        /**=========================================品牌介绍============================================================**/
        if (dataEntity.getBrand_desc() != null && !"".equals(dataEntity.getBrand_desc())) {
            proHsBrandTv.setVisibility(View.VISIBLE);
            proHsBrandTv.setText(dataEntity.getBrand_desc());
        } else {
            proHsBrandTv.setVisibility(View.GONE);
        }
        /**=========================================尺码描述============================================================**/
        if (dataEntity.getSize_description() != null && dataEntity.getSize_description().size() > 0) {
            celiangLl2.setVisibility(View.VISIBLE);
            celiangLv.setVisibility(View.GONE);
        } else {
            celiangLl2.setVisibility(View.GONE);
            if (!"".equals(dataEntity.getMeasurement()) && dataEntity.getMeasurement() != null) { //尺码介绍
                celiangLv.setVisibility(View.VISIBLE);
                celiangTv.setText(dataEntity.getMeasurement());
            } else {
                celiangLv.setVisibility(View.GONE);
            }
        }

        /**=========================================详情标题,押洗金额============================================================**/
        if (1 == dataEntity.getMode_id()) {
            if (dataEntity.getProduct_deposit() != null && !"".equals(dataEntity.getProduct_deposit())) {
                //             新样式
                proRl01.setVisibility(View.GONE);
                depositView.setVisibility(View.VISIBLE);
                spuTv.setText(dataEntity.getSpu());
                depositTv.setText(dataEntity.getProduct_deposit());
                depositValueTv.setText(dataEntity.getFree_days());

                if (dataEntity.getMarket_price() == 0) {
                    cankaoTv.setVisibility(View.GONE);
                } else {
                    cankaoTv.setVisibility(View.VISIBLE);
                    cankaoTv.setText("参考价" + DisplayUtil.getPriceOr(dataEntity.getMarket_price() + ""));
                }
            } else {
                //                旧样式
                proRl01.setVisibility(View.VISIBLE);
                depositView.setVisibility(View.GONE);
            }
        } else {
            depositView.setVisibility(View.GONE);
        }
        setPinglun();
    }

    /**
     * Shows the comment list only when the total count is positive, and the "more" link only when
     * the total exceeds 10. For example, a total of 12 shows the rows and the link, and 0 or a
     * null comments object hides the whole section.
     */
    private void setPinglun() {

        /**=========================================评论相关============================================================**/
        if (dataEntity.getComments() != null) {
            if (dataEntity.getComments().getTotal() > 0) {
                pingjiaLl.setVisibility(View.VISIBLE);
                Nocomments.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                pinglunLl.setVisibility(View.VISIBLE);
                commentsAdapter = new CommentsAdapter(INSTANCE, dataEntity.getComments().getRows());
                productCommentsLv.setAdapter(commentsAdapter);
                // A list view inside a scroll view would measure only one row, so its height is
                // fixed to the sum of its children after the adapter is set.
                ListUtils.setListViewHeightBasedOnChildrens(productCommentsLv);
                proTvAppraisal.setText("(" + dataEntity.getComments().getTotal() + ")");
                more_tv.setVisibility(dataEntity.getComments().getTotal() > 10 ? View.VISIBLE : View.GONE);
            } else {
                pingjiaLl.setVisibility(View.GONE);
                Nocomments.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                pinglunLl.setVisibility(View.GONE);
            }
        } else {
            pingjiaLl.setVisibility(View.GONE);
            Nocomments.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            pinglunLl.setVisibility(View.GONE);
        }
    }

    /**
     * 按数据来源上报详情点击事件 ---友盟
     **/
    private void setEvent(String spu) {
        if (1 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB1_DETAIL_CLICK",spu);
        } else if (2 == type) {
            Eutil.onEvent(INSTANCE, "HOME_RECOMMENDED_TAB2_DETAIL_CLICK",spu);
        }else if (3 == type) {
            Eutil.onEvent(INSTANCE, "SHOPPING_DETAIL_RECOM_CLICK",spu);
        }else if (4 == type) {
            Eutil.onEvent(INSTANCE, "UNLIMITED_DETAIL_RECOM_CLICK",spu);
        }else if (5 == type) {
            Eutil.onEvent(INSTANCE, "SEARCH_UNLIMITED_DETAIL_CLICK",spu);
        }else if (6 == type) {
            Eutil.onEvent(INSTANCE, "SEARCH_DRESS_DETAIL_CLICK",spu);
        }
    }


    /**
     * 曝光打点 -- 友盟
     **/
    private void onYMEvent(String spu) {
        if (  !isEvent) {
            isEvent = true;
            Eutil.onEvent(INSTANCE, "DETAIL_RECOMORSEARCH_VALID",spu);
        }
    }

    /**
     * Builds the size table from size_description, where each inner list is one row whose first
     * cell is the row label. It returns early when the table is null or empty.
     */
    private void setPingPuView() {

        if (null == dataEntity || null == dataEntity.getSize_description() || dataEntity.getSize_description().size() == 0) {
            return;
        }

        // The column count is taken from the first row before its label is removed. For example,
        // rows [L1, 80, 84] and [L2, 60, 64] give size 2.
        int size = (dataEntity.getSize_description().get(0).size() - 1);
        List<String> list1  = new ArrayList<>();
        List<String> list2  = new ArrayList<>();

        List<List<String>> list = dataEntity.getSize_description();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i).get(0));
        }
        // The label cell is removed from each row in place, so the lists held by dataEntity lose
        // their first column. The remaining cells are read row by row, giving 80, 84, 60, 64 for a
        // grid of 2 columns.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).remove(0);
            for (int j = 0; j < list.get(i).size(); j++) {
                list2.add((list.get(i).get(j)));
            }
        }
        RefreshUtil.setLinearLayout(recy01);
        // The value grid uses the column count from above, so every row is expected to have the
        // same length as the first one.
        RefreshUtil.setGridLayoutManager(recy02, size);
        DetailPingPuNameAdapter adapter = new DetailPingPuNameAdapter();
        recy01.setAdapter(adapter);
        adapter.setData(list1);
        recy01.setHasFixedSize(true);
        recy01.setNestedScrollingEnabled(false);

        DetailPingPuValueAdapter adapter1 = new DetailPingPuValueAdapter(size);
        recy02.setAdapter(adapter1);
        adapter1.setData(list2);
        recy02.setHasFixedSize(true);
        recy02.setNestedScrollingEnabled(false);

    }

    /**
     * Fetches the product and, on success, the first recommendation page, then builds the page and
     * the bottom bar. All request filters come from global MyApplication state, not from this
     * page.
     */
    public void initData() {

        Eutil.show_base(dialog);
        loadMoreUtil = new LoadMoreUtil();
        String region_code_filter = "";
        String date_filter = "";
        int use_limit_days_filter = 0;
        // Date and region filters apply only after a start date has been picked globally. Mode 1
        // uses the global day limit, mode 2 a fixed 3 days, and any other mode sends empty
        // filters.
        if (1 == modeId) { //会员购
            if (!"".equals(MyApplication.STAR_TIME_DATE)) {
                region_code_filter = MyApplication.label_location_code;
                date_filter = MyApplication.STAR_TIME_DATE;
                use_limit_days_filter = MyApplication.LIMIT_DAYS;
            }
        } else if (2 == modeId) { //全款购
            if (!"".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                region_code_filter = MyApplication.label_location_code;
                date_filter = MyApplication.STAR_TIME_DATE_FULL_DRESS;
                use_limit_days_filter = 3;
            }
        }
        // 尺码筛选
        String sizeName = "";
        for (int i = 0; i < MyApplication.sizeValue.size(); i++) {
            sizeName += MyApplication.sizeValue.get(i)+",";
        }
        if (!"".equals(sizeName)){
            sizeName = sizeName.substring(0,sizeName.length()-1);
        }

        HttpServiceClient.getInstance().product(MyApplication.token, id, region_code_filter, use_limit_days_filter, date_filter,sizeName,source,prod_view_mode)
                .enqueue(new Callback<ProductsBean>() {
                    @Override
                    public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            // One-element array so the anonymous load-more callback can record the
                            // matched size id for initPackage.
                            int[] specification_key = {0}; //尺码有效性查询
                            if ("ok".equals(response.body().getStatus())) {
                                dataEntity = response.body().getData();
                                if(dataEntity != null){
                                    Rutil.getInstance().initDetailCoupon(INSTANCE,dataEntity,prod_view_mode,discountRl,discountRecycler); // 商品卡券
                                    mode_id = dataEntity.getMode_id();
                                    setEvent(dataEntity.getSpu());

                                    // The first page ignores bag filters: it sends use_limit_days
                                    // 0, an empty date and region, and last id 0 with the current
                                    // page number 1.
                                    loadMoreUtil.loadMore(id, use_limit_days + "", date, "", 0, dataEntity.getMode_id(),dataEntity.getIs_second_hand(),dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                                        @Override
                                        public void finish(List<RowsBean> rowsBeanList1) {
                                            // The rest of the setup waits for the recommendations,
                                            // because initView reads rowsBeanList. The order
                                            // matters: views first, then listeners, then the
                                            // off-shelf check that can overwrite the bar.
                                            rowsBeanList = rowsBeanList1;
                                            sizeBeanList = dataEntity.getSpecifications();
                                            initView();
                                            setListeners();
                                            isUp(dataEntity.getMode_id());
                                            loadingView.setVisibility(View.GONE);

                                            // Preselects a size only when exactly one global size
                                            // filter is set. A filter value containing "/" clears
                                            // isSize and skips matching for that option, and a
                                            // value equal to an option's value selects it. For
                                            // example, filter "M" against options S, M, L selects
                                            // M, sets speKey to its id and b to 1.
                                            if (MyApplication.sizeName.size() == 1 && sizeBeanList.size() > 0) { // 在点击详情时 判断尺码是否存在
                                                int b = 0;
                                                for (int j = 0; j < sizeBeanList.get(0).getOptions().size(); j++) {
                                                    for (String name : MyApplication.sizeName) {
                                                        if(name.contains("/")){
                                                            INSTANCE.isSize = false;
                                                            break;
                                                        }
                                                        if (sizeBeanList.get(0).getOptions().get(j).getValue().equals(name)) {
                                                            b++;
                                                            INSTANCE.isSize = true;
                                                            speKey = sizeBeanList.get(0).getOptions().get(j).getId() + "";
                                                            look_spu = sizeBeanList.get(0).getOptions().get(j).getId();
                                                            initSizeName(sizeBeanList, j);
                                                            specification_key[0] = sizeBeanList.get(0).getOptions().get(j).getId();
                                                            sizeBeanList.get(0).getOptions().get(j).select = true;
                                                        }
                                                    }
                                                }
                                                // Two or more matches make the choice ambiguous, so
                                                // every option is deselected and the size state
                                                // reset; with a single filter value this happens
                                                // only when several options share that value.
                                                if(b >= 2){
                                                    for (int j = 0; j < sizeBeanList.get(0).getOptions().size(); j++) {
                                                        sizeBeanList.get(0).getOptions().get(j).select = false;
                                                    }
                                                    speKey = "0";
                                                    speName = "0";
                                                    look_spu = 0;
                                                    INSTANCE.isSize = false;
                                                }
                                            }
                                            // Logged-in users get server validation through
                                            // initPackage. Guests get state 7 (log in to add) when
                                            // a size was matched, or 0 otherwise, drawn by the
                                            // renderer for the product's mode.
                                            if (MyApplication.isLogin) {
                                                initPackage(isSize, specification_key[0]);
                                            } else {
                                                if (1 == dataEntity.getMode_id()) {
                                                    if (isSize) {
                                                        INSTANCE.STATUS_TYPE = 7;
                                                    } else {
                                                        INSTANCE.STATUS_TYPE = 0;
                                                    }
                                                    initPackageInfo("", "", "", "", "");
                                                } else {
                                                    if (isSize) {
                                                        INSTANCE.STATUS_TYPE = 7;
                                                    } else {
                                                        INSTANCE.STATUS_TYPE = 0;
                                                    }
                                                    initPackageInfo2();
                                                }
                                            }
                                            Eutil.dismiss_base(dialog);

                                        }
                                    });
                                }

                            } else {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        } else {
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
                        if (t != null) {
                            // A timeout is detected from the exception text and gets a separate
                            // message; this toast is given a null context.
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            } else {
                                ContentUtil.makeToast(INSTANCE, "加载失败");
                            }
                        }
                        Eutil.dismiss_base(dialog);

                    }
                });

    }

    /**
     * Attaches all page handlers; initData calls it once the product has loaded, and most handlers
     * read dataEntity without a null check.
     */
    private void setListeners() {

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // The header casts a shadow (elevation 15) once the page scrolls away from
                        // the top and drops it at scroll position 0; elevation needs API 21, hence
                        // the version check.
                        rl.setElevation(scrollY == 0 ? 0 : 15);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean status, int postion) {
                // Opens the tag listing for the tapped option, passing its option id, its parent
                // category id and the product mode as a three-element string array.
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_TAG");
                Intent intent = new Intent(INSTANCE, TagInfo2Activity.class);
                intent.putExtra("title", optionsEntityXList.get(postion).getName());
                intent.putExtra("data", new String[]{optionsEntityXList.get(postion).getId() + "", optionsEntityXList.get(postion).category_id,
                        dataEntity.getMode_id()+""});
                startActivity(intent);

            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_BACK");
                finish();
            }
        });
        // 购物车
        productCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // The cart opens only when showLoginView returns false. It is started with request
                // code 31, and a result code of 31 from it is handled in onActivityResult.
                boolean isLogin = AccountUtil.showLoginView(INSTANCE);
                if (!isLogin){
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", dataEntity.getMode_id()+"");
                    startActivityForResult(intent,31);
                }
            }
        });
        // 分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is GlobalConsts.H5APP + "share/detail/" + product id, with the
                // first image as the picture or "" when there are none; a successful share reports
                // back through SuccessCallBack.
                if (dataEntity!=null){
                    onYMEvent(dataEntity.getSpu());
                }
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_SHARE");
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.share(INSTANCE, line, dataEntity.getName(), dataEntity.getImage() != null && dataEntity.getImage().size() > 0 ? dataEntity.getImage().get(0) : "", GlobalConsts
                        .H5APP + "share/detail/" + dataEntity.getId(), 1);
                shareUtil.setSucessCallBack(new ShareUtil.SucessCallBack() {
                    @Override
                    public void returnCallBack(boolean isSucess) {
                        if (isSucess) {
                            ProductDetailsActivity.this.SuccessCallBack();
                        }
                    }
                });
            }
        });

        // The loading strip doubles as a retry button after stopErrorAnim; tapping it reruns entry
        // validation with isSize true and the current speKey, which parseInt requires to be
        // numeric.
        loaddingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailsActivity.this.initPackage(true, Integer.parseInt(speKey));
            }
        });

        /**
         * 底部—加入/去结算
         */
        bottomRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_ADD_POCKET");
                boolean isLogin = AccountUtil.showLoginView(INSTANCE);
                if (!isLogin){
                    if (1 == dataEntity.getMode_id()) {
                        switch (STATUS_TYPE) {
                            case 1:// 创建新衣袋
                                getCandlerData(dataEntity.getMode_id() + "",false);
                                break;
                            case 2:// 加入衣袋
                                if (dataEntity!=null){
                                    onYMEvent(dataEntity.getSpu());
                                }
                                // Adding to an existing bag sends empty dates and region, because
                                // the bag already carries them; addPackageStatus may first show a
                                // paid-slot dialog.
                                addPackageStatus(planIds, 0, 0, "");
                                break;
                            case 3: // 查看衣袋
                                getPlane(false);
                                break;
                            case 4: // 去结算
                                Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                                intent.putExtra("plan_id", Integer.valueOf(planIds));
                                intent.putExtra("ShoppingCartActivity",""+dataEntity.getMode_id());
                                startActivityForResult(intent, 33);
                                break;
                            case 5:// 创建新衣袋
                                getCandlerData(dataEntity.getMode_id() + "",false);
                                break;
                            case 8:// 升级
                                Eutil.show_base(dialog);
                                // The card request is used only as a gate: an "ok" status opens
                                // the membership module, and an error status shows the server
                                // message.
                                HttpServiceClient.getInstance().get_user_card(MyApplication.token)
                                        .enqueue(new Callback<MyCardGetUserCardBean>() {
                                            @Override
                                            public void onResponse(Call<MyCardGetUserCardBean> call, Response<MyCardGetUserCardBean> response) {
                                                Eutil.dismiss_base(dialog);
                                                if (response.isSuccessful()) {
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
                                break;
                            default: // 未选择尺码和尺码不足
                                break;
                        }
                    } else { //全款购
                        switch (STATUS_TYPE) {
                            case 0:
                                break;
                            case 1:
                                getCandlerData(dataEntity.getMode_id() + "",false);
                                break;
                        }
                    }
                }
            }
        });

        /**
         * 创建新试衣袋
         */
        bottomRl03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlane(false);
            }
        });


        /**
         * 衣袋详情
         */
        bottomLl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (2 == dataEntity.getMode_id()) {
                } else {
                    switch (STATUS_TYPE) {
                        case 0:
                        case 1:
                        case 3:
                        case 5:
                        case 7:
                        case 8:
                            break;
                        default:
                            Eutil.show_base(dialog);
                            HttpServiceClient.getInstance().plans_items(MyApplication.token, Integer.parseInt(planIds), dataEntity.getId(), speKey)
                                    .enqueue(new Callback<ShoppingPlansOneBean>() {
                                        @Override
                                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                                            Eutil.dismiss_base(dialog);
                                            if (call != null) {
                                                call.cancel();
                                            }
                                            if (response.isSuccessful()) {
                                                if ("ok".equals(response.body().getStatus())) {
                                                    // Kept in the static detailsDialog so initValid can
                                                    // dismiss it when the page comes back from a bag
                                                    // screen.
                                                    detailsDialog = new ShoppingDetailsDialog(INSTANCE, R.style.registDialog, response.body(), dataEntity.getId(), speKey, speName,
                                                            canUseDots, dataEntity.getDots(),dataEntity.getMode_id());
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
                            break;
                    }
                }
            }
        });

        // Opens the "view schedule" calendar (isLook true) for the product's mode after the login
        // check.
        bottomRl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLogin = AccountUtil.showLoginView(INSTANCE);
                if (!isLogin) {
                    getCandlerData(String.valueOf(dataEntity.getMode_id()),true);
                }
            }
        });

        /**
         * 轮播图
         **/
        productDetailsCarouse.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_VIEW_LARGE");
                ArrayList<String> urls_with = new ArrayList<>();
                ArrayList<String> urls_height = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    String width = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE));
                    urls_with.add(width);
                    String height = String.valueOf(ExclusiveUtils.getScreenWidth(INSTANCE) * 1.5);
                    urls_height.add(height.substring(0, height.indexOf(".")));

                }
                ExclusiveUtils.toShowBigImages(INSTANCE, (ArrayList<String>) urls, position, urls_with, urls_height);
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_GO_COMMENT_ITEM_ALL");
                Intent intent = new Intent(INSTANCE, CommentsListActivity.class);
                intent.putExtra("data", dataEntity.getProduct_master_id() + "");
                startActivity(intent);
            }
        });

        //        尺码建议
        proIvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_SIZE_INFORMATION");
                Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                intent.putExtra("title", "尺码详情");
                intent.putExtra("data", GlobalConsts.H5APP + "product/size?platform=app");
                startActivity(intent);
            }
        });
        // The icon flips before the request as immediate feedback; collect() decides the final
        // state from the old is_favorite value and puts the icon back on failure.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isLogin = AccountUtil.showLoginView(INSTANCE);
                if (!isLogin){
                    if (dataEntity!=null){
                        onYMEvent(dataEntity.getSpu());
                    }
                    Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_FAV");
                    collection.setImageResource(dataEntity.getIs_favorite() == 0 ? R.mipmap.like_new_red : R.mipmap.like_new);

                    collect(dataEntity.getId() + "");
                }
            }
        });


        /**
         * 品牌
         **/
        brandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_GO_BRAND_DETAIL");
                Intent intent = new Intent(INSTANCE, BrandDetailsActivity.class);
                intent.putExtra("data", dataEntity.getBrand_id());
                intent.putExtra("mode",dataEntity.getMode_id());
                startActivity(intent);
            }
        });
        /**
         * 客服
         **/
        kefuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_GO_ONLINE_SERVICE");
                Intent intent = new Intent();
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
            }
        });
        // Load-more uses the id of the last loaded row as a cursor plus the next page number,
        // along with the bag filters that initValid set. An empty page stops further loading.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                int last_product_id = 0 ;
                 if (rowsBeanList.size() > 0 ) {
                     last_product_id = rowsBeanList.get(rowsBeanList.size()-1).getId();
                     ContentUtil.makeLog("lzz",last_product_id+"--------------");
                 }
                page += 1;
                        loadMoreUtil.loadMore(id, use_limit_days + "", date, region_code2,
                                last_product_id, dataEntity.getMode_id(),dataEntity.getIs_second_hand(),dataEntity.getRent_new(),prod_view_mode,page, new LoadMoreUtil.onLoadMore() {
                    @Override
                    public void finish(List<RowsBean> rowsBeanList) {
                        if (rowsBeanList.size() > 0) {
                            mergeData(rowsBeanList);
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

        /** 偷窥 */
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shifts the tap times left by one and stores the newest at the end. Five taps
                // within 1000 ms, e.g. at 10000, 10200, 10400, 10600 and 10900, make the
                // oldest-to-now gap 900 ms. A zero slot fails the check once the device has been
                // up more than a second.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    String dataEntityJson = "暂无数据";
                    String rowsJson = "暂无数据";
                    // The dialog shows the raw product and recommendation JSON, with "暂无数据" in
                    // place of whichever part is missing.
                    if(dataEntity != null){
                        dataEntityJson = JsonUtil.toJson(dataEntity);
                    }
                    if(rowsBeanList!=null&& rowsBeanList.size() >0) {
                        rowsJson = JsonUtil.toJson(rowsBeanList);
                    }

                    new MiddleForJsonDialog(INSTANCE, dataEntityJson, rowsJson);
                }

            }
        });
        productDetailsCarouse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the "n/N" counter in step with the carousel page; the page index is
                // zero-based, so page 0 shows "1/N".
                numTv.setText((position + 1) + "/" + dataEntity.getImage().size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Appends new rows to the shared list and pushes the whole list to the adapter; an empty batch
     * still refreshes the adapter with the current list.
     */
    private void mergeData(List<RowsBean> rowsBeanList1) {
        if (rowsBeanList1.size() > 0) {
            rowsBeanList.addAll(rowsBeanList1);
            adapter.updateData(rowsBeanList);
        } else {
            adapter.updateData(rowsBeanList);
        }
    }

    /**
     * 商品是否下架
     **/
    private boolean isUp(int mode_id) {
        boolean is = true;
        if (0 == dataEntity.getEnabled() || 2 == dataEntity.getEnabled() ) {
            is = false;
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(1 == mode_id ? R.mipmap.yc_sell_out_cricle : R.mipmap.buy_over);
            loaddingRl.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
            noneRl.setVisibility(View.VISIBLE);
            noneLl.setVisibility(View.GONE);
            bottomRl03.setVisibility(View.GONE);
            bottomFull.setVisibility(View.GONE);
            bottomSizeTv.setText("该美衣已下架");
            bottomRl.setEnabled(false);
            bottomAdd.setText(1 == mode_id ? "加入衣袋" : "加入购物袋");
            ContentUtil.makeLog("lzz", "加入衣袋");
            bottomRl.setBackgroundColor(ContextCompat.getColor(INSTANCE, R.color.font20));
        }
        return is;
    }

    /**
     * 在试衣袋 创建新试衣袋
     **/
    private void getPlane(final boolean isPlane) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().all_plan(MyApplication.token, dataEntity.getId(), speKey).enqueue(new Callback<PackageListBean>() {
            @Override
            public void onResponse(Call<PackageListBean> call, Response<PackageListBean> response) {
                if (call != null) {
                    call.cancel();
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.dismiss_base(dialog);
                        PackageListBean data = response.body();
                        if (data.getData() != null && dataEntity!=null) {
                            shoppingBagDialog = new ShoppingBagDialog(INSTANCE, new ShoppingBagDialog.OnClickListener() {
                                @Override
                                public void OnClick() {
                                    shoppingBagDialog.dismiss();
                                    getCandlerData(dataEntity.getMode_id() + "",false);
                                }
                            }, isPlane, data, dataEntity.getId() + "", speKey, speName, dataEntity.getMode_id()+"");
                            shoppingBagDialog.show(line);
                        }
                    } else {
                        Eutil.dismiss_base(dialog);
                        new ErrorDialog(INSTANCE, response.body().getError());
                    }
                } else {
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<PackageListBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 鉴权
     */
    private void getCandlerData(final String type,boolean isLook) {
        if (isLook){
            if ("".equals(region_code)){
                city_name_look = MyApplication.label_location_name;
                region_code_look = MyApplication.label_location_code;
            }else {
                region_code_look = region_code;
                city_name_look = city_name;
            }
        }
        switch (type){
            case "1": //租赁
                Eutil.show_base(dialog);
                // The query kind "complex_show" marks a schedule view and "complex" a booking; the
                // view uses region_code_look, and a booking uses the global location.
                HttpServiceClient.getInstance().productDots(MyApplication.token, isLook ? region_code_look : MyApplication.label_location_code, dataEntity.getId()+"", speKey,isLook ? "complex_show" :"complex",7)
                        .enqueue(new Callback<RentalMonitor2>() {
                            @Override
                            public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                                if (call != null) {
                                    call.cancel();
                                }
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        REntity rentalMonitor2 = response.body().getData();
                                        // The product's slot count is attached to the availability
                                        // data so the calendar can show it alongside the dates.
                                        rentalMonitor2.mUserDots = dataEntity.getDots();
                                        setDateCandler(null, rentalMonitor2,type,isLook);
                                    } else {
                                        if (shoppingBagDialog != null && shoppingBagDialog.isShowing()) {
                                            shoppingBagDialog.dismiss();
                                        }
                                        ErrorBean errorBean = response.body().getError();
                                        if (errorBean != null) {
                                            switch (errorBean.getCode()) {
                                                // For this code the calendar still opens, with null
                                                // data, so the user sees the empty state instead of
                                                // only a toast.
                                                case "10008": // 无库存
                                                    setDateCandler(null, null,type,isLook);
                                                    break;
                                                case "18013":
                                                case "18014":
                                                case "18015":
                                                    new AlertDialog(INSTANCE).builder().setTitle("").setMsg(errorBean.message).
                                                            setPositiveButton("我知道了", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                }
                                                            }).show();
                                                    break;
                                                default:
                                                    ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                                    break;
                                            }
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                                if (call != null) {
                                    call.cancel();
                                }
                                Eutil.dismiss_base(dialog);
                                if (shoppingBagDialog!=null && shoppingBagDialog.isShowing()){
                                    shoppingBagDialog.dismiss();
                                }
                                ContentUtil.makeLog("lzz", "initCandsr:" + t.toString());
                            }
                        });
                break;
            case "2": //购买
                Eutil.show_base(dialog);
                // Calendar.MONTH is zero-based, so the request adds 1: March has index 2 and is
                // sent as "3".
                Calendar c = Calendar.getInstance();
                int i = c.get(Calendar.MONTH);
                HttpServiceClient.getInstance().package_scheuule(MyApplication.token, isLook ? region_code_look : MyApplication.label_location_code, dataEntity.getId()+"",speKey, String.valueOf(i + 1))
                        .enqueue(new Callback<RentalMonitor2>() {
                            @Override
                            public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                                if (call != null) {
                                    call.cancel();
                                }
                                Eutil.dismiss_base(dialog);
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        REntity rentalMonitor = response.body().getData();
                                        setDateCandler(null, rentalMonitor,type,isLook);
                                        // Each calendar kind has its own page-change hook, which
                                        // fetches the schedule of whatever month the user swipes
                                        // to.
                                        if(isLook){
                                            setCandlerListener2();
                                        } else {
                                            setCandlerListener();
                                        }

                                    } else {
                                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                        if ("10008".equals(response.body().getError().getCode())) { // 无库存
                                            setDateCandler(null, null,type,isLook);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                                if (call != null) {
                                    call.cancel();
                                }
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeLog("lzz", "initCandsr:" + t.toString());
                            }
                        });
                break;
        }


    }

    /**
     * Hooks the purchase calendar's static pager so each page swipe fetches that month's schedule
     * for the global location and the current speKey. Nothing is attached when no global location
     * is set.
     */
    private void setCandlerListener() {
        if (!"".equals(MyApplication.label_location_code)) {
            CalendarLayoutFour.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    Eutil.show_base(dialog);
                    int month = CalendarLayoutFour.mCalendarPageFour.getMonth(position);
                    String title = CalendarLayoutFour.mCalendarPageFour.getPageTitle(position);
                    Calendar calendar = Calendar.getInstance();
                    int year2 = calendar.get(Calendar.YEAR);
                    int month2 = calendar.get(Calendar.MONTH);
                    // A page whose title lacks the current year, and whose month number is at
                    // least the current 1-based month, is sent as month 13. For example, with the
                    // current month index 10 a page for month 11 of another year is sent as 13.
                    if (!title.contains(year2 + "")) {
                        if (month >= month2 + 1) {
                            month = 13;
                        }
                    }
                    HttpServiceClient.getInstance().package_scheuule(MyApplication.token, MyApplication.label_location_code, dataEntity.getId()+"",speKey, month + "")
                            .enqueue(new Callback<RentalMonitor2>() {
                                @Override
                                public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    Eutil.dismiss_base(dialog);
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            REntity rentalMonitor = response.body().getData();
                                            calendarView.setCalendarFour(rentalMonitor);
                                            // After the new data is applied, the pager is told
                                            // which page is active, and the header is set to that
                                            // page's title.
                                            CalendarLayoutFour.determineTopBottom(position); //确认是否需要清除
                                            CalendarLayoutFour.mTvYearMonth.setText(CalendarLayoutFour.mCalendarPageFour.getPageTitle(position));
                                        } else {
                                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    Eutil.dismiss_base(dialog);
                                    ContentUtil.makeLog("lzz", "initCandsr:" + t.toString());
                                }
                            });
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Same page-swipe fetch as setCandlerListener, but for the schedule-view calendar, using
     * region_code_look and look_spu instead of the global location and speKey.
     */
    private void setCandlerListener2() {
        if (!"".equals(region_code_look)) {
            calendarView2.calendarLayoutEight.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    Eutil.show_base(dialog);
                    int month = calendarView2.calendarLayoutEight.mCalendarPageFour.getMonth(position);
                    String title = calendarView2.calendarLayoutEight.mCalendarPageFour.getPageTitle(position);
                    Calendar calendar = Calendar.getInstance();
                    int year2 = calendar.get(Calendar.YEAR);
                    int month2 = calendar.get(Calendar.MONTH);
                    if (!title.contains(year2 + "")) {
                        if (month >= month2 + 1) {
                            month = 13;
                        }
                    }
                    HttpServiceClient.getInstance().package_scheuule(MyApplication.token, region_code_look, dataEntity.getId()+"",look_spu+"", month + "")
                            .enqueue(new Callback<RentalMonitor2>() {
                                @Override
                                public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    Eutil.dismiss_base(dialog);
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            REntity rentalMonitor = response.body().getData();
                                            calendarView2.setCalendarFour(rentalMonitor);
                                            calendarView2.calendarLayoutEight.determineTopBottom(position); //确认是否需要清除
                                            calendarView2.calendarLayoutEight.mTvYearMonth.setText(calendarView2.calendarLayoutEight.mCalendarPageFour.getPageTitle(position));
                                        } else {
                                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    Eutil.dismiss_base(dialog);
                                    ContentUtil.makeLog("lzz", "initCandsr:" + t.toString());
                                }
                            });
                }



                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
    /**
     * 会员租 获取鉴权
     **/
    private void loadCandler(int days) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().productDots(MyApplication.token, MyApplication.label_location_code, dataEntity.getId()+"", speKey, "complex", days)
                .enqueue(new Callback<RentalMonitor2>() {
                    @Override
                    public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                REntity rentalMonitor2 = response.body().getData();
                                rentalMonitor2.mUserDots = dataEntity.getDots();
                                calendarView.setCalendarOne(rentalMonitor2);
                            } else {
                                ErrorBean errorBean = response.body().getError();
                                if (errorBean != null) {
                                    switch (errorBean.getCode()) {
                                        case "18013":
                                        case "18014":
                                        case "18015":
                                            new AlertDialog(INSTANCE).builder().setTitle("").setMsg(errorBean.message).
                                                    setPositiveButton("我知道了", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                            break;
                                        default:
                                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                            break;
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });
    }

    /**
     * 查看档期 获取鉴权
     **/
    private void loadCandler2(int days,int spk,String type) {
        Eutil.show_base(dialog);
        if ("1".equals(type)) { //租
            HttpServiceClient.getInstance().productDots(MyApplication.token, region_code_look, dataEntity.getId()+"", spk+"", "complex_show", days)
                    .enqueue(new Callback<RentalMonitor2>() {
                        @Override
                        public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                            if (call != null) {
                                call.cancel();
                            }
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    REntity rentalMonitor2 = response.body().getData();
                                    rentalMonitor2.mUserDots = dataEntity.getDots();
                                    calendarView2.setCalendarOne(rentalMonitor2);
                                } else {
                                    ErrorBean errorBean = response.body().getError();
                                    if (errorBean != null) {
                                        switch (errorBean.getCode()) {
                                            case "18013":
                                            case "18014":
                                            case "18015":
                                                new AlertDialog(INSTANCE).builder().setTitle("").setMsg(errorBean.message).
                                                        setPositiveButton("我知道了", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        }).show();
                                                break;
                                            default:
                                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                                break;
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                            if (call != null) {
                                call.cancel();
                            }
                            Eutil.dismiss_base(dialog);
                        }
                    });
        } else { //全款购
            Calendar c = Calendar.getInstance();
            int i = c.get(Calendar.MONTH);
            HttpServiceClient.getInstance().package_scheuule(MyApplication.token, region_code_look, dataEntity.getId()+"",spk+"", String.valueOf(i + 1))
                    .enqueue(new Callback<RentalMonitor2>() {
                        @Override
                        public void onResponse(Call<RentalMonitor2> call, Response<RentalMonitor2> response) {
                            if (call != null) {
                                call.cancel();
                            }
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    REntity rentalMonitor = response.body().getData();
                                    calendarView2.setCalendarFour(rentalMonitor);
                                    setCandlerListener2();
                                } else {
                                    ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RentalMonitor2> call, Throwable t) {
                            if (call != null) {
                                call.cancel();
                            }
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeLog("lzz", "initCandsr:" + t.toString());
                        }
                    });
        }

    }

    /**
     * 日历选择dialog
     **/
    private void setDateCandler(final RentalMonitor.DataEntity dataEntity, REntity rEntity,final String type,boolean isLook) {
        if (shoppingBagDialog != null && shoppingBagDialog.isShowing()) {
            shoppingBagDialog.dismiss();
        }
        if (this.dataEntity != null){
            if (isLook){
                // The schedule-view calendar reports a day choice or a size choice; each one
                // stores the new value and refetches with the other value kept.
                calendarView2 = new CalendarView2(INSTANCE, dataEntity, rEntity, sizeBeanList, this.dataEntity.getMode_id(), new CalendarView2.OnClickListener() {
                    @Override
                    public void onClick(int Days) {
                        look_days = Days;
                        loadCandler2(Days,look_spu,type);
                    }

                    @Override
                    public void onSizeClick(int spu) {
                        look_spu = spu;
                        loadCandler2(look_days,spu,type);
                    }
                });
                // With no availability data the location line asks the user to pick a city;
                // otherwise it shows the resolved city name.
                calendarView2.locationTv.setText(rEntity == null ? "请点击选择" : city_name_look);
                calendarView2.show(line);
            } else {
                // The booking calendar gets the type, the constant 3 and the product's type id; a
                // day-count change refetches availability through loadCandler.
                calendarView = new CalendarView(INSTANCE, dataEntity, rEntity, type, 3, this.dataEntity.getType_id(), new CalendarView.OnClickListener() {
                    @Override
                    public void onClick(int Days) {
                        loadCandler(Days);
                    }
                });
                calendarView.show(line);
                if ("1".equals(type)){ //租
                    CalendarLayout.mConfirmV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null rEntity makes confirm do nothing. Availability without
                            // date_dots opens the card purchase screen with the product's type id
                            // instead of booking.
                            if (rEntity != null) {
                                if (rEntity.date_dots == null) {
                                    Intent intent = new Intent(INSTANCE, NewBuyCardActivity.class);
                                    intent.putExtra("Type_id", INSTANCE.dataEntity.getType_id());
                                    startActivity(intent);
                                    calendarView.dismiss();

                                } else {
                                    // The selected range is a start and an end value, or null when
                                    // nothing is picked. Booking needs both a location and a
                                    // range, and it calls addPackage with an empty plan id so a
                                    // new bag is created.
                                    int[] value = CalendarLayout.mCalendarPageOne.getSelectedRange();

                                    if ("".equals(MyApplication.label_location_name)) {
                                        ContentUtil.makeToast(INSTANCE, getResources().getString(R.string.logicisMessage));
                                    } else {
                                        if (value == null) {
                                            ContentUtil.makeToast(INSTANCE, getResources().getString(R.string.calendarMessage));
                                        } else {
                                            addPackage("", value[0], value[1], MyApplication.label_location_code);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else { //购

                    // The purchase calendar shows the global location name or, when it is empty,
                    // the prompt text, and hides the logistics line in that case.
                    CalendarLayoutFour.setLocation("".equals(MyApplication.label_location_name) ? getResources().getString(R.string.logicisMessage) : MyApplication.label_location_name);
                    CalendarLayoutFour.logicisTv.setVisibility("".equals(MyApplication.label_location_name) ? View.GONE : View.VISIBLE);
                    CalendarLayoutFour.mConfirmV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int[] value = CalendarLayoutFour.mCalendarPageFour.getSelectedRange();
                            if ("".equals(MyApplication.label_location_name)) {
                                ContentUtil.makeToast(INSTANCE, getResources().getString(R.string.logicisMessage));
                            } else {
                                if (value == null) {
                                    ContentUtil.makeToast(INSTANCE, getResources().getString(R.string.calendarMessage));
                                } else {
                                    calendarView.dismiss();
                                    Eutil.show_base(dialog);
                                    // The cart request sends product, size, region code and name,
                                    // and the selected start and end as a JSON body. On success
                                    // the bar moves to state 1 and the cart icon shows as
                                    // non-empty.
                                    Map<String, Object> map1 = new HashMap<>();
                                    map1.put("access_token", MyApplication.token);
                                    map1.put("product_id", INSTANCE.dataEntity.getId());
                                    map1.put("specification_key", speKey);
                                    map1.put("delivery_region", MyApplication.label_location_code);
                                    map1.put("delivery_region_name", MyApplication.label_location_name);
                                    map1.put("start_date", value[0]);
                                    map1.put("end_date", value[1]);
                                    RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map1));
                                    HttpServiceClient.getInstance().cartProduct(body).enqueue(new Callback<BaseBean>() {
                                        @Override
                                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                            if (call != null) {
                                                call.cancel();
                                            }
                                            Eutil.dismiss_base(dialog);
                                            if (response.isSuccessful()) {
                                                if ("ok".equals(response.body().getStatus())) {
                                                    Eutil.refreshCart(2,0);
                                                    TXShareFileUtil.getInstance().putString("prod_view_mode", prod_view_mode);
                                                    MyApplication.PROD_VIEW_MODE = prod_view_mode;
                                                    ContentUtil.makeToast(INSTANCE, "成功加入购物袋");
                                                    INSTANCE.STATUS_TYPE = 1;
                                                    initPackageInfo2();
                                                    if (productCollectIv != null) {
                                                        productCollectIv.setImageResource(R.mipmap.full_gwc);
                                                    }

                                                } else {
                                                    ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseBean> call, Throwable t) {
                                            if (call != null) {
                                                call.cancel();
                                            }
                                            Eutil.dismiss_base(dialog);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * Refreshes the cart icon: it shows the empty variant only when cart items, bags and sale
     * items are all zero.
     */
    private void initPackageSize() {
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (call != null) {
                    call.cancel();
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (productCollectIv != null) {
                            PackageSizeBean.DataEntity data = response.body().getData();
                            if (data.getCart_item_amount() == 0 && data.getPackage_amount() == 0 && data.getSale_item_amount() == 0) {
                                productCollectIv.setImageResource(R.mipmap.full_gwc1);
                            } else {
                                productCollectIv.setImageResource(R.mipmap.full_gwc);
                            }
                        }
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
     * Decides whether the user must confirm a paid slot before adding. Without paid slots it adds
     * straight away. With them, a tip text shows the plan prices; otherwise, when canUseDots is
     * below the product's slot count (say 1 against 2), a slot-price dialog appears. Each
     * confirmation ends in addPackage.
     */
    private void addPackageStatus(final String plan_id, final int start_date, final int end_date, final String region_code ) {
        if (is_pay_grid){
            if (!"".equals(tipsContent)){
                new DotsDialog(INSTANCE,tipsContent,"",0,0,plan_product_price,plan_product_original_price,new DotsDialog.OnClickListener(){
                    @Override
                    public void onClick() {
                        addPackage(plan_id,start_date,end_date,region_code);
                    }
                }).show();

            } else {
                if (canUseDots < dataEntity.getDots()) {
                    new DotsDialog(INSTANCE,"当前衣袋免费美衣件数已用尽，现在付","费即可增加美衣",canUseDots,dataEntity.getDots(),dots_price,dots_origin_price,new DotsDialog.OnClickListener(){
                        @Override
                        public void onClick() {
                            addPackage(plan_id,start_date,end_date,region_code);
                        }
                    }).show();
                } else {
                    addPackage(plan_id,start_date,end_date,region_code);
                }
            }
        } else {
            addPackage(plan_id,start_date,end_date,region_code);
        }
    }

    /****
     * 立即添加请求 / 含回调
     */
    private void addPackage(final String plan_id, final int start_date, final int end_date, final String region_code) {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", INSTANCE.dataEntity.getId());
        map.put("specification_key", speKey);
        map.put("source",1 ==  dataEntity.getMode_id() ? "1" : "4");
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

        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().packageAdd(body).enqueue(new Callback<PackageAddBean>() {
            @Override
            public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (calendarView != null) {
                            calendarView.dismiss(); // 若是日历弹框则隐藏
                        }
                        if (dataEntity != null) {
                            Eutil.onEvent(INSTANCE, "DETAIL_UNLIMITED_RECOMORSEARCH_SUCCESS",dataEntity.getSpu());
                        }
                        // The cart refresh gets plan id 0 for a newly created bag, otherwise the
                        // numeric plan id.
                        Eutil.refreshCart(1, "".equals(plan_id) ? 0 : Integer.valueOf(plan_id));
                        TXShareFileUtil.getInstance().putString("prod_view_mode", prod_view_mode);
                        MyApplication.PROD_VIEW_MODE = prod_view_mode;
                        PackageAddBean bean = response.body();
                        if (bean == null || bean.getData() == null) {
                            ContentUtil.makeToast(INSTANCE, "数据异常");
                        } else {
                            // The response replaces the bag state on the page (plan id, region,
                            // paid-slot flag, free slots, city), so later adds and checkout go to
                            // the bag just used.
                            INSTANCE.planIds = String.valueOf(bean.getData().getPlan_id());
                            INSTANCE.region_code = bean.getData().getDelivery_region();
                            INSTANCE.is_pay_grid = bean.getData().isIs_pay_grid(); // 是否有签约
                            String start_time = DateUtil.getDay(bean.getData().getDelivery_date());
                            String end_time = DateUtil.getDay(bean.getData().getSend_back_date());
                            INSTANCE.canUseDots = bean.getData().getCan_use_dots(); // 可用
                            INSTANCE.city_name = bean.getData().delivery_region_name;
                            // The summary reads start date, day count and city, e.g. a start "S",
                            // 4 days and city "C" give "S 4天 C".
                            String days = String.valueOf(DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()));
                            String content = start_time + " " + days + "天 " + bean.getData().delivery_region_name;
                            // A full bag without the go-choose flag moves to state 4 (checkout);
                            // every other success moves to state 6 (already added). The state-2
                            // branch of initValid is not used here.
                            if (bean.getData().is_full() && !bean.getData().isGo_chose()) { // 已满，可添加
                                INSTANCE.STATUS_TYPE = 4;
                                initPackageInfo(bean.getData().getItems_count() + "", start_time, days, bean.getData().delivery_region_name,"");
                            } else {
                                INSTANCE.STATUS_TYPE = 6;
                                initPackageInfo(bean.getData().getItems_count() + "", start_time, days, bean.getData().delivery_region_name,"");
                            }
                            if (productCollectIv != null) {
                                productCollectIv.setImageResource(R.mipmap.full_gwc);
                            }

                            JoinMiddleDialog joinMiddleDialog = new JoinMiddleDialog(INSTANCE, speName, content, bean.getData().go_chose, "", 2,
                                    bean.getData().is_full(),bean.getData().getPlan_id(),bean.getData().getPay_tips_content(),new JoinMiddleDialog.OnClickListener(){
                                @Override
                                public void onClick() {
                                    // When the bag holds invalid items, their plan item ids are
                                    // joined with a trailing comma (items 11 and 15 give
                                    // "11,15,"); after confirmation they are deleted before the
                                    // next screen opens.
                                    if (bean.getData().have_invalid_product){ // 含失效美衣时先删除再去凑单
                                        String ids = "";
                                        for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                            if (!bean.getData().getItems().get(i).isIs_valid() ) {
                                                ids += bean.getData().getItems().get(i).getPlan_item_id()+",";
                                            }
                                        }
                                        final String finalIds = ids;
                                        new AlertDialog(INSTANCE).builder().setMsg("该衣袋含有已失效美衣，是否删除并去凑单").
                                                setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).
                                                setPositiveButton("去凑单", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Map<String, String> map = new Hashtable<>();
                                                        map.put("access_token", MyApplication.token);
                                                        map.put("plan_id", bean.getData().getPlan_id() + "");
                                                        map.put("plan_item_ids", finalIds);
                                                        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                                        HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
                                                            @Override
                                                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                                                if (response.isSuccessful()) {
                                                                    if ("ok".equals(response.body().getStatus())) {
                                                                        NetworkDataHelp.toJoinctivity(bean);
                                                                    } else {
                                                                        ContentUtil.makeTestToast(INSTANCE, response.body().getError().getMessage());
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<BaseBean> call, Throwable t) {

                                                            }
                                                        });
                                                    }
                                                }).show();
                                    } else {
                                        NetworkDataHelp.toJoinctivity(bean);
                                    }
                                }
                            });
                            joinMiddleDialog.show();
                        }
                    } else {
                        ErrorBean errorBean = response.body().getError();
                        if (errorBean != null) {
                            // Codes 18013 to 18015 show the server message in a one-button alert.
                            // Any other code closes the calendar and shows ErrorDialog.
                            switch (errorBean.getCode()) {
                                case "18011": //未签约
                                    Eutil.showCenterDialog6(INSTANCE, "", "" + response.body().getError().getMessage(), "", "我知道了", new Eutil.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(boolean is_btn) {
                                        }
                                    });
                                    break;


                                case "18013":
                                case "18014":
                                case "18015":
                                    new AlertDialog(INSTANCE).builder().setTitle("").setMsg(errorBean.message).
                                            setPositiveButton("我知道了", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                                    break;

                                default:
                                    if (calendarView != null) {
                                        calendarView.dismiss();
                                    }
                                    new ErrorDialog(INSTANCE, response.body().getError());
                                    break;
                            }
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
                if (calendarView != null) {
                    calendarView.dismiss(); // 若是日历弹框则隐藏
                }
            }
        });
    }

    /**
     * 收藏
     **/

    private void collect(String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (dataEntity.getIs_favorite() == 0) {
            //         收藏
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
                        collection.setImageResource(R.mipmap.like_new_red);
                        // Shown only after a successful add, with the product's wait_back value;
                        // the favourite broadcast helper then receives the numeric id.
                        Rutil.getInstance().showDialog(INSTANCE,dataEntity.getWait_back());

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
            //         取消收藏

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
     * Carousel image URLs set by initView; the carousel click handler casts the list to ArrayList
     * for the image viewer.
     */
    List<String> urls;


    /**
     * Any returning screen closes the bag list first. Request 66 brings a city pick as [name,
     * code] in "data". Result 31 from the cart is passed up as 31 for mode 1 or 32 for mode 2, and
     * the page closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shoppingBagDialog != null) {
            shoppingBagDialog.dismiss();
        }
        if (requestCode == 66) {
            if (data == null) {
                return;
            }
            String[] values = data.getStringArrayExtra("data");
            String look = data.getStringExtra("look");
            // For the schedule view, a first pick opens the calendar with the chosen city; a later
            // pick updates the open calendar's label and refetches with the stored day count and
            // size.
            if ("look".equals(look)){ //订阅试衣
                if (calendarView2 == null){ //未存在日历
                    city_name_look = values[0];
                    region_code_look = values[1];
                    getCandlerData(dataEntity.getMode_id()+"",true);
                } else { //更新订阅试衣城市
                    region_code_look = values[1];
                    city_name_look = values[0];
                    calendarView2.locationTv.setText(values[0]);
                    loadCandler2(look_days,look_spu,dataEntity.getMode_id()+"");
                }
            } else {
            ContentUtil.makeLog("lzz", "onActivityResult" + city_name);
            // Without the "look" marker the booking calendar is opened again for the product's
            // mode.
            getCandlerData(dataEntity.getMode_id() + "",false);
            }
        }
        if (resultCode == 31){
            if (1 == dataEntity.getMode_id()) {
                setResult(31);
            } else if (2 == dataEntity.getMode_id()) {
                setResult(32);
            }
            finish();
        }

    }


    /**
     * Releases what onCreate and the animations registered: the broadcast receiver, the counter
     * timer and the unread listener (removed by passing false). It then lets the app manager
     * finish this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        stopLVLineWithTextAnim();
        if (listener != null){
            Unicorn.addUnreadCountChangeListener(listener, false);
        }
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    /**
     * Runs on every return to the page. It honours isFinish, closes a leftover bag list, refreshes
     * the cart icon and recomputes the bar once the product is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFinish) {
            finish();
        }
        try {
            if (shoppingBagDialog != null) {
                shoppingBagDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        Rutil.isHaveMallClothes(productCollectIv);
        // 返回页面判断
        if (dataEntity != null){
            // Mode 1 re-validates against planIds with isCheck true, which also closes the bag
            // detail dialogs. Mode 2 recomputes locally: no size gives 0, otherwise 1 when logged
            // in or 7 when not.
            if (1 == dataEntity.getMode_id()) {
                initValid(Integer.parseInt(planIds), true);
            } else {
                if (MyApplication.isLogin) {
                    if("0".equals(speName)){
                        STATUS_TYPE = 0;
                    }else {
                        STATUS_TYPE = 1;
                    }
                }else {
                    if("0".equals(speName)){
                        STATUS_TYPE = 0;
                    }else {
                        STATUS_TYPE = 7;
                    }
                }
                initPackageInfo2();
            }
        }

    }

    /**
     * 尺码选择后
     **/
    @Override
    public void onItemClick(View view, int postion) {
        if (dataEntity!=null){
            onYMEvent(dataEntity.getSpu());
        }
        if (isUp(dataEntity.getMode_id())) {
            speKey = sizeBeanList.get(0).getOptions().get(postion).getId() + "";
            look_spu = sizeBeanList.get(0).getOptions().get(postion).getId() ;
            isSize = true;
            initSizeName(sizeBeanList, postion);
            if (1 == dataEntity.getMode_id()) {
                initValid(Integer.parseInt(plan_id), false);
            } else {
                if (MyApplication.isLogin) {
                    INSTANCE.STATUS_TYPE = 1;
                    initPackageInfo2();
                } else {
                    INSTANCE.STATUS_TYPE = 7;
                    initPackageInfo2();
                }
            }
        }
    }

    /**
     * Builds the size label from group 0 and the tapped option. A group named "中码" gives "中码" plus
     * the value; otherwise the value "均码" gives group name plus "均码", and any other value gives
     * name, option name and value in the form "GN号(中码V)" for group G, option name N, value V.
     */
    private void initSizeName(List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList, int postion) {
        boolean is中码 = "中码".equals(sizeBeanList.get(0).getName());
        if (is中码) {
            boolean is均码 = "均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue());
            if (is均码) {
                speName = "中码" + "均码";
            } else {
                speName = "中码" + sizeBeanList.get(0).getOptions().get(postion).getValue();
            }
        } else {
            boolean is均码 = "均码".equals(sizeBeanList.get(0).getOptions().get(postion).getValue());
            if (is均码) {
                speName = sizeBeanList.get(0).getName() + "均码";
            } else {
                speName = sizeBeanList.get(0).getName() + sizeBeanList.get(0).getOptions().get(postion).getName() + "号(中码" + sizeBeanList.get(0).getOptions()
                        .get(postion).getValue() + ")";
            }
        }
    }

    /**
     * 试衣袋中 选择尺码 鉴权
     **/
    private void initValid(int planId,boolean isCheck) {
        if(isCheck){ // 衣袋选择衣服回来 要隐藏之前弹出的遮罩
            if (shoppingBagDialog != null) {
                shoppingBagDialog.dismiss();
            }
            if (detailsDialog != null && INSTANCE != null &&!INSTANCE.isFinishing()) {
                detailsDialog.dismiss();
            }
        }

        if (!MyApplication.isLogin) { //未登录
            if (isSize) {
                INSTANCE.STATUS_TYPE = 7;
                initPackageInfo("", "", "", "", "");
            } else {
                INSTANCE.STATUS_TYPE = 0;
                initPackageInfo("", "", "", "", "");
            }
        } else { //已登录
            if ("0".equals(speName)) {
                INSTANCE.STATUS_TYPE = 0;
                initPackageInfo("", "", "", "", "");
            } else {
                startAnim();
                HttpServiceClient.getInstance().valid_plan(MyApplication.token, dataEntity.getId(), Integer.parseInt(speKey), planId)
                        .enqueue(new Callback<PackageInfoBean>() {
                            @Override
                            public void onResponse(Call<PackageInfoBean> call, Response<PackageInfoBean> response) {
                                if (call != null) {
                                    call.cancel();
                                }
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        PackageInfoBean.DataEntity data = response.body().getData();
                                        // A returned valid plan updates all bag fields.
                                        // can_use_dots arrives as a string and is parsed, so a
                                        // non-numeric value would throw inside the callback.
                                        if (data.getValid_plan() != null ) {
                                            INSTANCE.is_pay_grid = data.getValid_plan().is_pay_grid();
                                            planIds = data.getValid_plan().getPlan_id();
                                            canUseDots = Integer.parseInt(data.getValid_plan().getCan_use_dots());
                                            region_code = data.getValid_plan().getDelivery_region();
                                            city_name = data.getValid_plan().getDelivery_region_name();
                                            dots_price = data.getValid_plan().getDots_price();
                                            dots_origin_price = data.getValid_plan().getDots_origin_price();
                                            plan_product_price = data.getValid_plan().getPlan_product_price();
                                            plan_product_original_price = data.getValid_plan().getPlan_product_original_price();
                                            if (data.getValid_plan().getPay_tips_content()!=null && !"".equals(data.getValid_plan().getPay_tips_content())){
                                                INSTANCE.tipsContent = data.getValid_plan().getPay_tips_content();
                                            }
                                            String location = data.getValid_plan().getDelivery_region_name(); // 城市
                                            String days = DateUtil.getDay(data.getValid_plan().getDelivery_date());
                                            String day = String.valueOf(DateUtil.getTimeDifference(data.getValid_plan().getDelivery_date(), data.getValid_plan().getSend_back_date()));
                                            ContentUtil.makeLog("lzz", "days:" + day);
                                            // A full bag without go-choose means checkout (4), a
                                            // bag that already holds the product means added (6),
                                            // and otherwise the product can be added (2); each
                                            // draws the bag summary and item count.
                                            if (data.getValid_plan().isIs_full() && !data.getValid_plan().isGo_chose()) { // 已满，可添加
                                                INSTANCE.STATUS_TYPE = 4;
                                                initPackageInfo(data.getValid_plan().getItems_count() + "", days, day, location, data.getValid_plan()
                                                        .getCan_use_dots());
                                            } else if (data.getValid_plan().isProduct_exist()) {
                                                INSTANCE.STATUS_TYPE = 6;
                                                initPackageInfo(data.getValid_plan().getItems_count() + "", days, day, location, data.getValid_plan().getCan_use_dots());
                                            } else {
                                                INSTANCE.STATUS_TYPE = 2;
                                                initPackageInfo(data.getValid_plan().getItems_count() + "", days, day, location, data.getValid_plan().getCan_use_dots());
                                            }
                                            // Recommendations are reloaded only when the bag
                                            // region differs from the one last used. For example,
                                            // region_code2 starts as "", so the first validated
                                            // bag with a region clears the list and reloads it
                                            // with that bag's day count, start date and region in
                                            // "rent" mode.
                                            if (!region_code2.equals(region_code)) { // 当region_code 重新获得时，重新加载猜性喜欢数据
                                                region_code2 = region_code;
                                                use_limit_days = Integer.valueOf(day);
                                                date = days; // 获取到可租期限开始时间
                                                rowsBeanList.clear();
                                                if (loadMoreUtil != null) {
                                                    loadMoreUtil.loadMore(id, day, days, region_code, 0, mode_id,
                                                            dataEntity.getIs_second_hand(),dataEntity.getRent_new(),"rent",page,
                                                            new LoadMoreUtil.onLoadMore() {
                                                        @Override
                                                        public void finish(List<RowsBean> rowsBeanList1) {
                                                            if (rowsBeanList1.size() > 0) {
                                                                refreshLayout.setEnableLoadmore(true);
                                                            }
                                                            mergeData(rowsBeanList1);
                                                        }
                                                    });
                                                }
                                            }
                                        } else { // 选择尺码后 替换desc

                                            // With no valid plan, plan_id resets to "0". A plan
                                            // count of exactly 3 means no bag can be used (3), 1
                                            // or 2 allows a new bag (5), and any other count falls
                                            // back to 1, or 0 when no size is set.
                                            plan_id = "0";
                                            if (data.getPlan_count() == 3) {
                                                INSTANCE.STATUS_TYPE = 3;
                                                initPackageInfo("", "", "", "", "");
                                            } else if (data.getPlan_count() > 0 && data.getPlan_count() < 3) {
                                                INSTANCE.STATUS_TYPE = 5;
                                                initPackageInfo("", "", "", "", "");
                                            } else {
                                                if ("0".equals(speName)) {
                                                    INSTANCE.STATUS_TYPE = 0;
                                                    initPackageInfo("", "", "", "", "");
                                                } else {
                                                    INSTANCE.STATUS_TYPE = 1;
                                                    initPackageInfo("", "", "", "", "");
                                                }
                                            }
                                        }
                                        stopAnim();
                                    } else {
                                        stopAnim();
                                        // An error status still yields a bar: code 17007 asks for
                                        // an upgrade (8), 17003 or 17004 offer a new bag (1), and
                                        // any other code shows ErrorDialog and moves to state 9.
                                        // An HTTP or network failure instead leaves the retry
                                        // strip.
                                        if ("17007".equals(response.body().getError().code)) { // 会员租 升级会员
                                            INSTANCE.STATUS_TYPE = 8;
                                            initPackageInfo("", "", "", "", "");
                                        } else if ("17003".equals(response.body().getError().code) || "17004".equals(response.body().getError().code)) {
                                            INSTANCE.STATUS_TYPE = 1;
                                            initPackageInfo("", "", "", "", "");
                                        } else {
                                            new ErrorDialog(INSTANCE, response.body().getError());
                                            INSTANCE.STATUS_TYPE = 9;
                                            initPackageInfo("", "", "", "", "");
                                        }
                                    }
                                } else {
                                    stopErrorAnim();
                                }
                            }

                            @Override
                            public void onFailure(Call<PackageInfoBean> call, Throwable t) {
                                if (call != null) {
                                    call.cancel();
                                }
                                stopErrorAnim();
                            }
                        });
            }
        }


    }

    /**
     * 进入页面鉴权
     **/
    private void initPackage(final boolean isSize, int specification_key) {
        if (MyApplication.isLogin) {
            if (1 == dataEntity.getMode_id()) {
                if (isSize) {
                    startAnim();
                    HttpServiceClient.getInstance().valid_plan(MyApplication.token, dataEntity.getId(), specification_key, 0)
                            .enqueue(new Callback<PackageInfoBean>() {
                                @Override
                                public void onResponse(Call<PackageInfoBean> call, Response<PackageInfoBean> response) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            PackageInfoBean.DataEntity data = response.body().getData();
                                            if (data.getValid_plan() != null) {
                                                INSTANCE.is_pay_grid = response.body().getData().getValid_plan().is_pay_grid();
                                                if (data.getValid_plan().getPay_tips_content()!=null && !"".equals(data.getValid_plan().getPay_tips_content())){
                                                    INSTANCE.tipsContent = data.getValid_plan().getPay_tips_content();
                                                }
                                                canUseDots = Integer.parseInt(data.getValid_plan().getCan_use_dots());
                                                planIds = response.body().getData().getValid_plan().getPlan_id();
                                                region_code = response.body().getData().getValid_plan().getDelivery_region();
                                                city_name = response.body().getData().getValid_plan().getDelivery_region_name();
                                                dots_price = response.body().getData().getValid_plan().getDots_price();
                                                dots_origin_price = response.body().getData().getValid_plan().getDots_origin_price();
                                                plan_product_price = data.getValid_plan().getPlan_product_price();
                                                plan_product_original_price = data.getValid_plan().getPlan_product_original_price();
                                                String location = response.body().getData().getValid_plan().getDelivery_region_name();
                                                String days = DateUtil.getDay(response.body().getData().getValid_plan().getDelivery_date());
                                                String day = String.valueOf(DateUtil.getTimeDifference(response.body().getData().getValid_plan().getDelivery_date
                                                        (), response.body().getData().getValid_plan().getSend_back_date()));

                                                // The same three-way mapping as initValid: full and
                                                // not go-choose gives 4, product already in the bag
                                                // gives 6, otherwise 2.
                                                if (response.body().getData().getValid_plan().isIs_full() && !response.body().getData().getValid_plan().isGo_chose()) { // 已满，可添加
                                                    INSTANCE.STATUS_TYPE = 4;
                                                    initPackageInfo(response.body().getData().getValid_plan().getItems_count() + "", days, day, location,response.body().getData().getValid_plan()
                                                            .getCan_use_dots());
                                                } else if (response.body().getData().getValid_plan().isProduct_exist()) {
                                                    INSTANCE.STATUS_TYPE = 6;
                                                    initPackageInfo(response.body().getData().getValid_plan().getItems_count() + "", days, day, location,response.body().getData().getValid_plan()
                                                            .getCan_use_dots());
                                                } else {
                                                    INSTANCE.STATUS_TYPE = 2;
                                                    initPackageInfo(response.body().getData().getValid_plan().getItems_count() + "", days, day, location,response.body().getData().getValid_plan()
                                                            .getCan_use_dots());
                                                }

                                            } else {
                                                ContentUtil.makeLog("lzz", "code:" + data.getPlan_count());
                                                // With no valid plan, the plan count chooses between
                                                // 3 (exactly three plans), 5 (one or two) and 1
                                                // (none or any other count).
                                                if (data.getPlan_count() == 3) {
                                                    INSTANCE.STATUS_TYPE = 3;
                                                    initPackageInfo("", "", "", "", "");
                                                } else if (data.getPlan_count() > 0 && data.getPlan_count() < 3) {
                                                    INSTANCE.STATUS_TYPE = 5;
                                                    initPackageInfo("", "", "", "", "");

                                                } else {
                                                    INSTANCE.STATUS_TYPE = 1;
                                                    initPackageInfo("", "", "", "", "");
                                                }
                                            }


                                            stopAnim();
                                        } else { // 刷新接口 订单有效性
                                            // Here the error strip is shown before the state is
                                            // applied, unlike initValid, which only stops the
                                            // animation for an error status.
                                            stopErrorAnim();
                                            if ("17007".equals(response.body().getError().code)) { // 会员租 升级会员
                                                INSTANCE.STATUS_TYPE = 8;
                                                initPackageInfo("", "", "", "", "");
                                            } else if ("17003".equals(response.body().getError().code) || "17004".equals(response.body().getError().code)) {
                                                INSTANCE.STATUS_TYPE = 1;
                                                initPackageInfo("", "", "", "", "");
                                            } else {
                                                new ErrorDialog(INSTANCE, response.body().getError());
                                                INSTANCE.STATUS_TYPE = 9;
                                                initPackageInfo("", "", "", "", "");
                                            }
                                        }
                                    } else {
                                        stopErrorAnim();
                                    }
                                }

                                @Override
                                public void onFailure(Call<PackageInfoBean> call, Throwable t) {
                                    if (call != null) {
                                        call.cancel();
                                    }
                                    stopErrorAnim();
                                }
                            });
                } else {
                    INSTANCE.STATUS_TYPE = 0;
                    initPackageInfo("", "", "", "", "");
                    stopAnim();
                }
            } else {
                if (isSize) {
                    INSTANCE.STATUS_TYPE = 1;
                    initPackageInfo2();
                } else {
                    INSTANCE.STATUS_TYPE = 0;
                    initPackageInfo2();
                }
                stopAnim();
            }
        }
    }

    /**
     * 底部 视样式
     **/
    private void initPackageInfo2() {
        switch (STATUS_TYPE) {
            case 0:
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.VISIBLE);
                noneLl.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomFull.setVisibility(View.GONE);
                bottomRl.setEnabled(false);
                bottomAdd.setText("加入购物袋");
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font20));
                break;
            case 1:// 库存+ 有库存
                bottomRl.setEnabled(true);
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("加入购物袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("加入购物袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.GONE);
                break;
            case 7:// 对应登录
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(true);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("请登录后加入购物袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomAdd.setText("加入购物袋");
                bottomNumber.setVisibility(View.GONE);
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Renders the member-rental bar for each STATUS_TYPE. Plan_count, starTime, days and cityName
     * are read only by states 2, 4 and 6; for example "S", "4" and "C" give "S 4 天 C". States 6
     * and 9 disable the main button, and state 0 disables it without changing its text.
     */
    private void initPackageInfo(String Plan_count, String starTime, String days, String cityName, String canUseDots) {
        switch (STATUS_TYPE) {
            case 0: //加载衣袋
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.VISIBLE);
                noneLl.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(false);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font20));
                break;
            case 1:// 库存+ 有库存
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("创建新衣袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("创建新衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(true);
                break;
            case 2:// 有衣袋有库存
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("加入衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(true);
                break;
            case 3:// 无可用衣袋
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("无可用衣袋，查看衣袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.violet));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("查看衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(true);
                break;
            case 4:// 有衣袋,衣袋已满
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("去结算");
                bottomFull.setVisibility(View.VISIBLE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.violet));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(true);
                break;
            case 5:// 无可用衣袋，可创建新衣袋
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("创建新衣袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("创建新衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(true);
                break;

            case 6:// 已加入衣袋
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText(starTime + " " + days + " 天 " + cityName);
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font19));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.VISIBLE);
                bottomNumber.setText(Plan_count);
                bottomAdd.setText("已加入衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font20));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.VISIBLE);
                bottomRl.setEnabled(false);
                break;
            case 7:// 对应登录
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("请登录后加入衣袋");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("加入衣袋");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(true);
                break;
            case 8:// 升级
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.GONE);
                noneLl.setVisibility(View.VISIBLE);
                bottomAddress.setText("会员无法租赁VIP美衣");
                bottomAddress.setTextColor(ContextCompat.getColor(this, R.color.font20));
                bottomSize.setText(speName);
                bottomNumber.setVisibility(View.GONE);
                bottomAdd.setText("升级");
                bottomFull.setVisibility(View.GONE);
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font19));
                bottomRl02.setVisibility(View.VISIBLE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(true);
                break;
            case 9:// 无法匹配衣袋
                loaddingRl.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                noneRl.setVisibility(View.VISIBLE);
                noneLl.setVisibility(View.GONE);
                bottomRl03.setVisibility(View.GONE);
                bottomRl.setEnabled(false);
                bottomSizeTv.setText("无法匹配该衣袋");
                bottomRl.setBackgroundColor(ContextCompat.getColor(this, R.color.font20));
                break;

        }
    }

    /**
     * 开始动画
     */
    private void startLVLineWithTextAnim() {
        mValueLVLineWithText = 0;
        if (mTimerLVLineWithText != null)
            mTimerLVLineWithText.cancel();
        mTimerLVLineWithText = new Timer();
        timerTaskLVLineWithText();
    }

    /**
     * Adds 1 every 50 ms starting at once and cancels the timer after reaching 100, so a full run
     * takes about five seconds. The task runs on the Timer's own thread, not the UI thread.
     */
    public void timerTaskLVLineWithText() {
        mTimerLVLineWithText.schedule(new TimerTask() {
            @Override
            public void run() {
                if(mValueLVLineWithText < 100){
                    mValueLVLineWithText++;
                }else{
                    mTimerLVLineWithText.cancel();
                }
            }
        }, 0, 50);
    }

    private void stopLVLineWithTextAnim() {
        if (mTimerLVLineWithText != null)
            mTimerLVLineWithText.cancel();
    }
    /**
     * loadding动画
     **/
    private void startAnim() {
        lvCircularZoom.setViewColor(ContextCompat.getColor(INSTANCE, R.color.font40));
        loaddingTv.setText("加载中");
        lvCircularZoom.startAnim();
        startLVLineWithTextAnim();
        loaddingRl.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
    }

    private void stopAnim() {
        loaddingRl.setVisibility(View.GONE);
        bottomLine.setVisibility(View.VISIBLE);
        lvCircularZoom.stopAnim();
        stopLVLineWithTextAnim();
    }

    /**
     * Bound by ButterKnife like the fields at the top; the position of the declaration in the
     * class does not matter to the binding.
     */
    @BindView(R.id.bottom_loaddingTv)
    TextView loaddingTv;

    /**
     * Leaves the strip visible with a retry message instead of the bar; its click handler reruns
     * initPackage.
     */
    private void stopErrorAnim() {
        lvCircularZoom.stopAnim();
        stopLVLineWithTextAnim();
        loaddingTv.setText("加载失败，点击重试");
        loaddingRl.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
    }
    /**
     * Reacts to bag changes made on other screens through the "file_plane" broadcast. Type 1 (the
     * default) closes the calendar, resets plan_id and lists the bags. Other types either rebuild
     * a full bag from JSON, re-validate after a deletion, or re-validate against the sent plan;
     * the cart icon is then refreshed.
     */
    private class MyPlanesBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent1) {
            if (intent1 != null) {

                int type = intent1.getIntExtra("type",1);
                boolean isCheck = intent1.getBooleanExtra("isCheck",false);
                boolean isFull = intent1.getBooleanExtra("isFull",false);
                boolean isGoChoose = intent1.getBooleanExtra("isGoChoose",false);
                boolean isDetele = intent1.getBooleanExtra("isDetele",false); // 是否删除
                int plan_id1 = intent1.getIntExtra("plan_id",0);
                if (1 == type) {
                    if (calendarView != null) {
                        calendarView.dismiss(); // 若是日历弹框则隐藏
                    }
                    ProductDetailsActivity.this.plan_id = "0";
                    getPlane(false);
                } else {
                    // A full bag without go-choose is rebuilt from the "beanString" JSON and drawn
                    // as state 4 without any network call.
                    if (isFull && !isGoChoose) {
                        String beanString = intent1.getStringExtra("beanString");
                        PackageAddBean bean = JsonUtil.fromJson(beanString, PackageAddBean.class);
                        String cityName = bean.getData().delivery_region_name;
                        String start_time = DateUtil.getDay(bean.getData().getDelivery_date());
                        String days = String.valueOf(DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()));
                        INSTANCE.STATUS_TYPE = 4;
                        initPackageInfo(bean.getData().getItems_count() + "", start_time, days, cityName,"");
                    } else {
                        if (isDetele){ // 从衣袋删除的
                            ProductDetailsActivity.this.initValid(Integer.parseInt(planIds),isCheck);
                        } else {
                            ProductDetailsActivity.this.plan_id = String.valueOf(plan_id1);
                            // plan_id is set from the extra first, so a missing plan id of 0
                            // validates against 0, and 12 validates against 12.
                            ProductDetailsActivity.this.initValid(plan_id1==0 ? Integer.valueOf(ProductDetailsActivity.this.plan_id) : plan_id1,isCheck);
                        }
                    }
                    initPackageSize();
                }
            }
        }
    }
    /**
     * 分享成功回调
     */
    public void SuccessCallBack() {
        final String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().share_success(token)
                .enqueue(new retrofit2.Callback<BaseBean>() {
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
