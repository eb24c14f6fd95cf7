/*
 * Shows a two-column product list for one group order (拼单) plan, with pull-to-refresh, paging and
 * a drop-down filter bar. onCreate reads the plan from the launching Intent in initView and copies
 * it into static fields of ColorAdapter, NewJoinBagAdapter and MyApplication, then builds the
 * adapter and filter bar. Filter changes, refresh and load-more all call initData, which requests
 * one page from chose_product_list and passes the rows to mergeData. mergeData clears the shared
 * datas list when PAGE is 1 and otherwise appends to it. Every onResume refetches the plan summary
 * for the adapter, and a broadcast receiver updates favourite flags on rows already loaded.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.adapter.ColorAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.NewJoinBagAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.TagAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.TopLeftDialog;
import com.solbevio.msparis.app.wardrobe.selfview.TopMiddlePopup2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼单首页
 */
public class JoinActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; this activity resets it to false in onCreate and
     * after each product request ends, whether it succeeded or failed.
     */
    public static boolean isRefresh = false;
    /**
     * Static remaining points (剩余点数), first taken from the "dots" extra and later changed by
     * setDots; the adapter is given this value on every updateData call.
     */
    public static int dots = -1;
    @BindView(R.id.wardrobe_rl)
    RelativeLayout title;
    @BindView(R.id.wardrobe_iv)
    ImageView wardrobeIv;
    @BindView(R.id.wardrobe_tv01)
    TextView wardrobeTv01;
    @BindView(R.id.wardrobe_select_rl)
    RelativeLayout wardrobeSelectRl;
    @BindView(R.id.join_list)
    RecyclerView wardrobeList;
    @BindView(R.id.join_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.not_data)
    ImageView not_data;//没数据
    @BindView(R.id.join_text02)
    public TextView joinText02;//X6 额度
    @BindView(R.id.join_text01)
    TextView joinText01;//拼单中
    @BindView(R.id.join_text03)
    TextView joinText03;//结束拼单

    public boolean isOrderPay = false;
    public String ss = "";
    /**
     * Built in initView as "d:" + timedate + "|", so a start date T becomes "d:T|".
     */
    public String date = "";
    public boolean isFling = true;
    public String value = "";
    public String selectTime = "";//选择的时间
    public int plan_id = 0;//“plan_id”参数的值，在拼单模式下传
    public String time = "";
    /**
     * Kept as the raw string extra and parsed with Integer.parseInt in initView, setViews and
     * onResume, so it must hold a whole number; a missing extra gives null, and parsing null
     * throws NumberFormatException.
     */
    public String day = "";//使用时长
    public String code = "";
    public String codename = "";//名称
    public String timedate = "";//开始使用日期
    public int card_type = 0;//1会员， 0包月无限换
    public String dateText = "";//日期
    public int pageNum = 0;//参与日期期数
    public String filter = "";
    /**
     * Set by the filter bar and sent with every chose_product_list request; it stays 0 until the
     * first filter change.
     */
    public int use_limit_days = 0;
    /**
     * Set from card_type in initView and changed by the three popup buttons; every initData call
     * sends it as the request's type.
     */
    public int type;//0 包月无限换 1 会员 2 VIP会员
    /**
     * Page size for each request; initSelectUtil sets it back to 10 on each filter change.
     */
    private int SIZE = 10;
    /**
     * Current 1-based page. onLoadMore raises it before it sends a request, a failed request for a
     * later page lowers it again, and mergeData treats 1 as "replace the list".
     */
    private int PAGE = 1;
    /**
     * Every row loaded so far. The adapter is handed this same list, and the favourite receiver
     * searches it by id.
     */
    private List<RowsBean> datas = new ArrayList<>();
    private String sort = "";
    private String dotValue = "";//额度的id
    private String dateTME = "";//时间
    private int index = 0;
    private TagAdapter tagAdapter;
    private String[] VALUES = null;
    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities;
    private String keyValue = "";
    private Set<String> hashSet = new HashSet<String>();
    private ArrayList<String> strings = new ArrayList<>();
    private String dateT = "";
    private ArrayList<String> stringsOld = new ArrayList<String>();
    private NewJoinBagAdapter wardRobeProductAdapter;
    private boolean isPrepared;
    private boolean isPayResult;
    private ArrayList<String> stringsList = new ArrayList<String>();
    private TopLeftDialog topLeftDialog;
    private TopMiddlePopup2 middlePopup;
    private View myView;
    private boolean isleft;
    private MyBroadcastUiReceiver uiReceiver;
    private boolean isUP;
    /**
     * Holds this activity so that onDestroy can remove it from AppManager.
     */
    private JoinActivity INSTANCE;
    LinearLayout layoutView;//下拉筛选父级布局
    NewSelectUtil selectUtil;//下拉筛选工具类
    private String selectValue = "";//筛选条件
    private View line;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        registerReceiver();
        INSTANCE = this;
        isPrepared = true;
        isRefresh = false;
        isOrderPay = false;
        initView();
        setViews();
        setListeners();
        PAGE = 1;
        // Registering with AppManager lets finishAllActivity and finishAllActivityByCard close
        // this screen together with the others.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 31 is passed on to this activity's own caller, and then this activity
        // finishes, so a stack of screens started for a result all close in turn.
        if (resultCode == 31) {
            setResult(31);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerReceiver added in onCreate; it is null only if
        // onCreate never reached that call.
        if (uiReceiver != null) {
            unregisterReceiver(uiReceiver);
        }
        if(selectUtil!=null){
            selectUtil.unregister();
        }
        // Removes this activity from AppManager's tracking after the framework's own destroy
        // steps.
        AppManager.getAppManager().finishActivity(INSTANCE);
        MemoryReleaseUtil.memoryRelease(datas);
    }

    @Override
    public void onResume() {
        // Runs on the first resume as well as on later ones, so the plan summary is fetched once
        // when the screen opens and again each time the user comes back.
        super.onResume();
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                Eutil.dismiss_base(dialog);
                if(response.isSuccessful()){

                    // Only an HTTP success with status "ok" updates the adapter. The item count
                    // and the is_full, go_chose and is_pay_grid flags replace the values setViews
                    // passed from the "number" extra and fixed booleans.
                    if("ok".equals(response.body().getStatus())){
                        if(wardRobeProductAdapter!=null){
                            wardRobeProductAdapter.setData(dateText, timedate, Integer.parseInt(day), codename, response.body().getData().getItems_count(), response.body().getData().is_full(), response.body().getData().isGo_chose(), response.body().getData().isIs_pay_grid());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Changes the label and the static dots value but does not refresh the list; the adapter only
     * gets the new count on its next updateData call.
     */
    public void setDots(int dot) {
        this.joinText02.setText(" x " + dot);
        dots = dot;
    }

    /**
     * Copies the Intent extras into fields and into static fields of other classes, picks the
     * membership label, and creates selectUtil.
     */
    public void initView() {
        plan_id = getIntent().getIntExtra("plan_id", 0);//“plan_id”参数的值，在拼单模式下传
        dots = getIntent().getIntExtra("dots", 0);//剩余点数
        time = getIntent().getStringExtra("time");
        day = getIntent().getStringExtra("day");//使用时长
        code = getIntent().getStringExtra("code");
        codename = getIntent().getStringExtra("codename");//名称
        timedate = getIntent().getStringExtra("timedate");//开始使用日期
        card_type = getIntent().getIntExtra("card_type", 0);//1 会员 ，0包月无限换
        dateText = getIntent().getStringExtra("dateText");//日期
        date = "d:" + timedate + "|";
        pageNum = getIntent().getIntExtra("number", 0);//参与日期期数
        isPayResult = getIntent().getBooleanExtra("isPayResult", false);
        joinText02.setText(" x " + dots);

        //首页拼单过程中的推荐数据
        ColorAdapter.is_Join_in_a_single = true;
        // For dateText A and day "7" this becomes "A  7天", with two spaces between the parts.
        ColorAdapter.join_to_go_Time = dateText + "  " + day + "天";
        ColorAdapter.cityName = codename;
        NewJoinBagAdapter.plan_id = plan_id;
        NewJoinBagAdapter.use_limit_days = Integer.parseInt(day);
        NewJoinBagAdapter.date_time = timedate;
        NewJoinBagAdapter.time = time;

        ContentUtil.makeLog("lzz", "timedate:" + timedate);
        // Wraps the text in literal double quotes, for example "A 7天 codename" with the quote
        // marks included.
        NewJoinBagAdapter.address = "\"" + dateText + " " + day + "天 " + codename + "\"";

        line = findViewById(R.id.wardrobe_ll);
        // Only card_type 1 gives the member type 1 and the label 会员; any other value, including
        // the default 0, gives type 0 and the label 包月无限换.
        if (card_type == 1) {//会员
            type = 1;
            wardrobeTv01.setText("会员");
        } else {//无限换
            type = 0;
            wardrobeTv01.setText("包月无限换");
        }

        // Finishes this activity and then asks AppManager to close more screens; which AppManager
        // method runs depends on the isPayResult extra. onKeyDown does the same for the back key.
        findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (isPayResult) {
                    AppManager.getAppManager().finishAllActivityByCard();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });

        // Stores the plan start date and length in application-wide static fields.
        MyApplication.STAR_TIME_DATE_PIECETO_GETHER = timedate;
        MyApplication.PIECETO_GETHER_DAYS = Integer.parseInt(day);
        layoutView=findViewById(R.id.layout_view);
        selectUtil=new NewSelectUtil(this);
    }

    /**
     * Opens the shopping cart for the same plan_id, with a "ShoppingCartActivity" extra of "1".
     */
    @OnClick(R.id.join_text01)
    public void onClick() {
        Intent intent = new Intent(this, ShoppingCartActivity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("ShoppingCartActivity", "1");
        startActivity(intent);
    }

    /**
     * Sets up a staggered list with two spans and an adapter that starts with an empty list. No
     * product request is made here. Products arrive only through initData, which only the filter
     * listener and the refresh callbacks call.
     */
    private void setViews() {
        datas = new ArrayList<>();
        RefreshUtil.getStaggeredManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);//设置刷新头尾
        wardRobeProductAdapter = new NewJoinBagAdapter(this, dots);
        wardRobeProductAdapter.setType(1);
        RefreshUtil.getStaggeredManager(wardrobeList, 2);
        wardrobeList.setAdapter(wardRobeProductAdapter);
        wardRobeProductAdapter.setData(dateText, timedate, Integer.parseInt(day), codename, pageNum, false, true, false);
        wardRobeProductAdapter.updateData(datas, dots);
        initSelectUtil();
    }
    /**
     * 筛选
     */
    private void initSelectUtil() {
        // Adds the filter bar with 3 as its second argument. On each change the chosen days and
        // filter string are saved for later refresh and load-more requests, paging goes back to
        // the first page of 10, and initData runs with TYPE 1, which shows the loading dialog and
        // uses the empty-result handling.
        selectUtil.addTopLayout(layoutView, 3, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String value, int days) {
                use_limit_days = days;
                filter = value;
                PAGE = 1;
                SIZE = 10;
                initData(MyApplication.token, 1, type, value, 1, PAGE, SIZE);
            }
        });
    }

    /**
     * 做一些控件的点击事件操作
     */
    private void setListeners() {
        // The type selector logs an analytics event and then opens the membership popup.
        wardrobeSelectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(JoinActivity.this, "BTN_INFORMAL_DRESS_DRESS_TYPE");
                setPopup();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Load-more is turned back on because an empty page turns it off in initData. The
                // first page is then fetched again with the last saved filter.
                refreshLayout.setEnableLoadmore(true);
                PAGE = 1;
                initData(MyApplication.token, 1, type, filter, 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE is raised before the request. If the request fails, onFailure lowers it
                // again so the same page is tried next time.
                PAGE++;
                initData(MyApplication.token, 1, type, filter, 1, PAGE, SIZE);
            }
        });
    }

    /**
     * Builds the filter panels from the daily_more_panel keys in the application config. Each key
     * is checked against four cases. For keys such as "s12" or "t5", the number after the letter
     * is matched to a specification or tag by id. The keys "sort" and "dots" each get a new panel
     * built from the sort options or the dots options. If VALUES holds a panel name and a
     * comma-separated list of option ids, the matching options are marked as selected.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> getMoreData(String[] VALUES) {
        ConfigsBean.DataEntity.ProductFilterEntity data = MyApplication.getProductEntity();
        ConfigsBean.DataEntity.FilterPanelEntity filterData = MyApplication.getFilterEntity();
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> beanList = new ArrayList<>();
        for (int j = 0; j < filterData.getDaily_more_panel().size(); j++) {
            // For a key such as "s12", the first character chooses the branch, and the rest ("12")
            // must parse as an int. A length of at most 3 allows one or two digits. This is why
            // "sort", which also starts with 's' but has 4 characters, skips this branch and
            // reaches the "sort" case below.
            if ("s".equals(filterData.getDaily_more_panel().get(j).getKey().substring(0, 1)) && filterData.getDaily_more_panel().get(j).getKey().length() <= 3) {
                int id = Integer.parseInt(filterData.getDaily_more_panel().get(j).getKey().substring(1, filterData.getDaily_more_panel().get(j).getKey().length()));
                for (int i = 0; i < data.getSpecifications().size(); i++) {
                    if (id == data.getSpecifications().get(i).getId()) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = data.getSpecifications().get(i);
                        bean.panel = "s" + id;
                        if (VALUES != null && VALUES[0].equals(bean.panel)) {
                            String[] values = VALUES[1].split(",");
                            for (int x = 0; x < bean.getOptions().size(); x++) {
                                for (String y : values) {
                                    if (y.equals(bean.getOptions().get(x).getId())) {
                                        bean.getOptions().get(x).select = true;
                                        // Text is added once for each matching option. With VALUES
                                        // {"s12","3,5"} and options 3 and 5 both present,
                                        // "s12:3,5|" is added to value twice.
                                        value = value + VALUES[0] + ":" + VALUES[1] + "|";
                                    }
                                }
                            }
                        }
                        beanList.add(bean);
                    }
                }
            }
            if ("t".equals(filterData.getDaily_more_panel().get(j).getKey().substring(0, 1)) && filterData.getDaily_more_panel().get(j).getKey().length() <= 3) {
                int id = Integer.parseInt(filterData.getDaily_more_panel().get(j).getKey().substring(1, filterData.getDaily_more_panel().get(j).getKey().length()));
                for (int i = 0; i < data.getTags().size(); i++) {
                    if (id == data.getTags().get(i).getId()) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = data.getTags().get(i);
                        bean.panel = "t" + id;
                        if (VALUES != null && VALUES[0].equals(bean.panel)) {
                            String[] values = VALUES[1].split(",");
                            for (int x = 0; x < bean.getOptions().size(); x++) {
                                for (String y : values) {
                                    if (y.equals(bean.getOptions().get(x).getId())) {
                                        bean.getOptions().get(x).select = true;
                                        value = value + VALUES[0] + ":" + VALUES[1] + "|";
                                    }
                                }
                            }
                        }
                        beanList.add(bean);
                    }
                }
            }
            // Builds a new 排序 panel whose options copy the id and name of each daily sort entry.
            if ("sort".equals(filterData.getDaily_more_panel().get(j).getKey())) {
                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> options = new ArrayList<>();
                bean.panel = "sort";
                bean.setName("排序");
                for (int i = 0; i < data.getSort().getDaily_sort().size(); i++) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX option = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                    option.setId(data.getSort().getDaily_sort().get(i).getId());
                    option.setName(data.getSort().getDaily_sort().get(i).getName());
                    options.add(option);
                }
                bean.setOptions(options);
                beanList.add(bean);
            }
            if ("dots".equals(filterData.getDaily_more_panel().get(j).getKey())) {
                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> options = new ArrayList<>();
                bean.panel = "dots";
                bean.setName("额度");
                for (int i = 0; i < data.getDots().size(); i++) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX option = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                    // The dots ids are turned into strings with + "" so they fit the options'
                    // string id, which is what the VALUES matching above compares against.
                    option.setId(data.getDots().get(i).getId() + "");
                    option.setName(data.getDots().get(i).getName());
                    options.add(option);
                }
                bean.setOptions(options);
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * The popup view is inflated once and reused, but a new TopMiddlePopup2 is created on every
     * call. Each button resets paging and the tag state, saves the chosen type under "type" in
     * TXShareFileUtil, and sets up the filter bar again. It does not call initData, so the new
     * type takes effect on the next refresh or filter change.
     */
    private void setPopup() {
        wardrobeIv.setImageResource(R.mipmap.wardrobe_to);
        if (myView == null) {
            myView = View.inflate(this, R.layout.top_popup2, null);
        }
        middlePopup = new TopMiddlePopup2(this, wardrobeIv, myView, new TopMiddlePopup2.onClickListener() {
            @Override
            public void onButtonR() {
                PAGE = 1;
                isUP = true;
                strings.clear();
                strings.add("推荐");
                // The chained assignment sets all four fields to the empty string.
                sort = keyValue = dotValue = ss = "";
                if (tagAdapter != null) {
                    tagAdapter.initMerge(strings);
                }
                type = 2;
                wardrobeTv01.setText("VIP会员");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }

            @Override
            public void onButtonVIP() {
                PAGE = 1;
                isUP = true;
                strings.clear();
                strings.add("推荐");
                sort = keyValue = dotValue = ss = "";
                if (tagAdapter != null) {
                    tagAdapter.initMerge(strings);
                }
                type = 1;
                wardrobeTv01.setText("会员");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }

            @Override
            public void onButtonAll() {
                PAGE = 1;
                isUP = true;
                strings.clear();
                strings.add("推荐");
                sort = keyValue = dotValue = ss = "";
                if (tagAdapter != null) {
                    tagAdapter.initMerge(strings);
                }
                type = 0;
                wardrobeTv01.setText("包月无限换");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }
        });
        middlePopup.setDarkStyle(-1);
        // ARGB colour with alpha 0xa0 on black, which gives a see-through dark layer under the
        // popup.
        middlePopup.setDarkColor(Color.parseColor("#a0000000"));
        middlePopup.resetDarkPosition();
        middlePopup.darkBelow(title);
        // The drop-down hangs from the title bar, moved right by half of the title's right edge.
        middlePopup.showAsDropDown(title, title.getRight() / 2, 0);
    }

    /**
     * TYPE 1 or 3 means a refresh or filter load (下拉刷新或者是筛选); only TYPE 1 shows the loading
     * dialog. The page and page_size arguments go into the request. PAGE, the field, decides
     * whether rows are replaced or appended.
     */
    private void initData(String access_token, int category, int type, String filter, int TYPE, int page, int page_size) {
        ContentUtil.makeLog("lzz", "00000");
        if(1==TYPE){
            Eutil.show_base(dialog);
        }
        Call<ProductBean> call = HttpServiceClient.getInstance().chose_product_list(access_token, category, type, filter, use_limit_days, page, page_size, 1, 1);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                // The dialog and both refresh indicators are stopped before the body is checked,
                // so they end even when the status is not "ok".
                Eutil.dismiss_base(dialog);
                isRefresh = false;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity prodect = response.body().getData();
                        if(1==TYPE||3==TYPE){//下拉刷新或者是筛选
                            // This local list hides the field of the same name; mergeData gets
                            // only the new rows and adds them to the field.
                            List<RowsBean> datas = prodect.getRows();
                            if(datas!=null&&datas.size()>0){
                                mergeData(datas);
                            }else{
                                // An empty first page shows the no-data image. An empty later page
                                // keeps the rows already shown. In both cases load-more is turned
                                // off until the next refresh.
                                if(PAGE==1){//没数据
                                    not_data.setVisibility(View.VISIBLE);
                                    wardrobeList.setVisibility(View.GONE);
                                }
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }else{
                            if (prodect.getRows() != null && prodect.getRows().size() != 0) {
                                List<RowsBean> datas = prodect.getRows();
                                if (datas != null&&datas.size() > 0) {
                                    mergeData(datas);
                                }
                            }
                        }
                    }else{
                        // When the status is not "ok", the server's error message is shown as a
                        // toast.
                        ContentUtil.makeToast(JoinActivity.this,response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                ContentUtil.makeLog("lzz","11122222211");
                Eutil.dismiss_base(dialog);
                isRefresh = false;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Goes back one page only if this request was for a later page and PAGE has not
                // changed since. For example, if page 3 fails, PAGE becomes 2 and the next
                // load-more asks for page 3 again. If a refresh has reset PAGE to 1 in the
                // meantime, PAGE is left alone.
                if (page > 1 && PAGE == page) {
                    PAGE = page - 1;
                }
            }
        });
    }

    /**
     * When PAGE is 1, the old rows are cleared, load-more is turned on again and the list scrolls
     * to the top before the new rows are added. The no-data image is then shown or hidden based on
     * the total number of rows.
     */
    private void mergeData(List<RowsBean> entities) {

        if (PAGE == 1) {
            refreshLayout.setEnableLoadmore(true);
            datas.clear();
            wardrobeList.scrollToPosition(0);
        }
        if (entities != null && entities.size() > 0) {
            datas.addAll(entities);
            wardRobeProductAdapter.updateData(datas, dots);
        } else {
            wardRobeProductAdapter.updateData(datas, dots);
        }
        if(datas!=null&&datas.size()>0){//有数据
            not_data.setVisibility(View.GONE);
            wardrobeList.setVisibility(View.VISIBLE);
        }else{//没数据
            not_data.setVisibility(View.VISIBLE);
            wardrobeList.setVisibility(View.GONE);
        }
    }

    /**
     * 注册收藏状态变化的广播
     */
    private void registerReceiver() {
        // Listens for favourite-state changes (收藏状态) on this action until onDestroy removes the
        // receiver.
        uiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(uiReceiver, filter);
    }

    /**
     * A "zan_id" extra marks the matching loaded row as a favourite (1). Only when that extra is
     * missing (-1) is "no_zan_id" checked, and it clears the flag (0). The adapter is refreshed
     * each time a row matches. Rows not loaded yet are not touched.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                for (int x = 0; x < datas.size(); x++) {
                    if (datas.get(x).getId() == intent.getIntExtra("zan_id", -1)) {
                        datas.get(x).setIs_favorite(1);
                        wardRobeProductAdapter.updateData(datas, dots);
                    }
                }
            } else {
                if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int x = 0; x < datas.size(); x++) {
                        if (datas.get(x).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            datas.get(x).setIs_favorite(0);
                            wardRobeProductAdapter.updateData(datas, dots);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes screens the same way as the left button. Every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (isPayResult) {
                AppManager.getAppManager().finishAllActivityByCard();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
