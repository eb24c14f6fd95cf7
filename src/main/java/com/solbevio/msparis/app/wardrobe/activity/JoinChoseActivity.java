/*
 * Shows a paged, filterable two-column product list for one plan, lets the user pick items into
 * it, and keeps a plan summary in the list adapter current. initView reads the launch extras and
 * copies several of them into static fields of ColorAdapter and NewJoinBagAdapter, so those
 * classes see this screen's plan, days and city. Filter changes from SelectUtil4 and
 * pull-to-refresh or load-more all call initData, whose results pass through mergeData into datas
 * for the adapter to show. PAGE is shared state: the filter, popup and refresh callbacks reset or
 * advance it, initData's failure path rolls it back, and mergeData clears the list when it is 1.
 * The back key and the left button finish this screen and further activities through AppManager.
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
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.SelectUtil4;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.adapter.ColorAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.NewJoinBagAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.TopMiddlePopup2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinChoseActivity extends BaseActivity {

    /*计划的id*/
    public int plan_id = 0;
    /**
     * Static, so its value is shared by every instance; initView resets it from the "dots" extra
     * (default 0) and setDots overwrites it along with the label.
     */
    public static int dots = -1;
    public boolean isOrderPay = false;
    public String ss = "";
    /**
     * Built in initView as "d:" + timedate + "|" and handed to SelectUtil4.setDateName; a missing
     * timedate extra makes it "d:null|".
     */
    public String date = "";
    @BindView(R.id.join_text02)
    public TextView joinText02;
    public String value = "";
    /**
     * Set in onCreate before setViews, because initSelectUtil builds SelectUtil4 and inflates its
     * menu with this reference.
     */
    private JoinChoseActivity INSTANCE;
    @BindView(R.id.wardrobe_select_rl)
    RelativeLayout wardrobeSelectRl;
    @BindView(R.id.join_list)
    RecyclerView wardrobeList;
    @BindView(R.id.wardrobe_tv01)
    TextView wardrobeTv01;
    @BindView(R.id.wardrobe_iv)
    ImageView wardrobeIv;
    @BindView(R.id.wardrobe_rl)
    RelativeLayout title;
    @BindView(R.id.join_text01)
    TextView joinText01;

    @BindView(R.id.join_text03)
    TextView joinText03;
    @BindView(R.id.join_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.not_data)
    ImageView not_data;
    public String time = "";
    public String day = "";
    public String code = "";
    public String codename = "";
    public String timedate = "";
    /**
     * Picks which AppManager method the back key and the left button call after finishing this
     * screen.
     */
    private boolean isPayResult;
    private MyBroadcastUiReceiver uiReceiver;
    public int card_type = 0;
    public String dateText = "";
    /**
     * Read from the "number" extra and passed as the item count in the adapter's first setData,
     * until onResume's response supplies the server count.
     */
    public int pageNum = 0;
    /**
     * SIZE is the page size sent to the server; PAGE is the 1-based page last requested, advanced
     * before a load-more request and rolled back when that request fails.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    /**
     * Accumulates every loaded page; mergeData clears it when PAGE is 1, and the favorite receiver
     * edits its items in place.
     */
    private List<RowsBean> datas = new ArrayList<>();
    private NewJoinBagAdapter wardRobeProductAdapter;
    /**
     * Static flag that onCreate and every initData callback set back to false.
     */
    public static boolean isRefresh = false;
    private View line;
    private TopMiddlePopup2 middlePopup;
    private View myView;
    private ArrayList<String> strings = new ArrayList<>();
    private SelectUtil4 selectUtil;
    private String selectValue = "";

    /**
     * Sent as the type argument of chose_product_list: 0 for the monthly list, 1 for members, 2
     * for VIP, per the popup's own comments. It starts from card_type and changes when a popup
     * button is pressed.
     */
    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        // Must come before initView, which writes to the bound joinText02.
        ButterKnife.bind(this);
        registerReceiver();
        INSTANCE = this;
        isRefresh = false;
        isOrderPay = false;
        // Order matters: initView fills day, dateText and the other fields that setViews parses
        // and passes to the adapter, and setListeners needs the views set up by setViews.
        initView();
        setViews();
        setListeners();
        PAGE = 1;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 31 is passed back to this screen's caller and this screen closes too, so the
        // same code can close a chain of screens.
        if (resultCode == 31) {
            setResult(31);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectUtil != null) {
            selectUtil.unregister();
        }
        if (uiReceiver != null) {
            unregisterReceiver(uiReceiver);
        }
        // Removes this activity from AppManager's list and releases the loaded product list.
        AppManager.getAppManager().finishActivity(INSTANCE);
        MemoryReleaseUtil.memoryRelease(datas);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and any return from the cart, so the
        // adapter's count and flags track the server's copy of the plan.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        /*改變裝備的值*/
                        if (null != wardRobeProductAdapter){
                            // The other arguments stay the launch values; Integer.parseInt(day)
                            // throws NumberFormatException if the "day" extra is missing or not a
                            // number. A non-"ok" status changes nothing here.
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
     * 改變已選數量
     *
     * @param dot
     */
    public void setDots(int dot) {
        // The label uses the same " x N" form as initView, so for 3 it reads " x 3".
        joinText02.setText(" x " + dot);
        dots = dot;
    }

    public void initView() {
        // getStringExtra gives null for any extra that was not sent, and the string concatenations
        // below then contain "null".
        plan_id = getIntent().getIntExtra("plan_id", 0);
        dots = getIntent().getIntExtra("dots", 0);
        time = getIntent().getStringExtra("time");
        day = getIntent().getStringExtra("day");
        code = getIntent().getStringExtra("code");
        codename = getIntent().getStringExtra("codename");
        timedate = getIntent().getStringExtra("timedate");
        card_type = getIntent().getIntExtra("card_type", 0);
        dateText = getIntent().getStringExtra("dateText");
        date = "d:" + timedate + "|";
        pageNum = getIntent().getIntExtra("number", 0);
        isPayResult = getIntent().getBooleanExtra("isPayResult", false);
        joinText02.setText(" x " + dots);
        // These static adapter fields hold global state, so each new instance of this screen
        // overwrites what an earlier one set. With day "7", address is a quoted string made of
        // dateText, "7天" and codename, joined by spaces.
        ColorAdapter.is_Join_in_a_single = true;
        ColorAdapter.join_to_go_Time = dateText + "  " + day + "天";
        ColorAdapter.cityName = codename;
        NewJoinBagAdapter.plan_id = plan_id;
        NewJoinBagAdapter.use_limit_days = Integer.parseInt(day);
        NewJoinBagAdapter.date_time = timedate;
        NewJoinBagAdapter.time = time;
        ContentUtil.makeLog("lzz", "timedate:" + timedate);
        NewJoinBagAdapter.address = "\"" + dateText + " " + day + "天 " + codename + "\"";
        line = findViewById(R.id.wardrobe_ll);

        // card_type 1 maps to type 1 with the member label; any other value, including the default
        // 0, maps to type 0.
        if (card_type == 1) {
            //VIP
            type = 1;
            wardrobeTv01.setText("会员");
        } else {
            //包月
            type = 0;
            wardrobeTv01.setText("包月无限换");
        }
        // Does the same as the back key in onKeyDown: it closes this screen, then the AppManager
        // call matching isPayResult.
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
    }

    /**
     * Opens the cart for this plan; the "ShoppingCartActivity" extra with value "1" tells the cart
     * how it was opened.
     */
    @OnClick(R.id.join_text03)
    public void onClick() {
        Intent intent = new Intent(JoinChoseActivity.this, ShoppingCartActivity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("ShoppingCartActivity", "1");
        startActivity(intent);
    }

    private void setViews() {
        // The adapter starts with an empty list. setViews sends no request; only the filter
        // callback and the refresh listeners call initData.
        datas = new ArrayList<>();
        RefreshUtil.getStaggeredManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);
        wardRobeProductAdapter = new NewJoinBagAdapter(this,dots);
        wardRobeProductAdapter.setType(2);
        RefreshUtil.getStaggeredManager(wardrobeList, 2);
        wardrobeList.setAdapter(wardRobeProductAdapter);
        // Initial flags are is_full false, go_chose true and is_pay_grid false, with pageNum as
        // the count, until onResume's response replaces them.
        wardRobeProductAdapter.setData(dateText, timedate, Integer.parseInt(day), codename, pageNum, false, true, false);
        wardRobeProductAdapter.updateData(datas,dots);

        initSelectUtil();
    }

    /**
     * Called again whenever the popup changes type. Each call unregisters the previous
     * SelectUtil4, then builds and registers a new one. onDestroy unregisters the one held in
     * selectUtil.
     */
    private void initSelectUtil() {
        if (selectUtil != null) {
            selectUtil.unregister();
        }
        selectUtil = new SelectUtil4(INSTANCE);
        selectUtil.setMode(1);
        selectUtil.register();
        // The same text as NewJoinBagAdapter.address, without the surrounding quotes.
        String dateName = dateText + " " + day + "天 " + codename;
        selectUtil.setDateName(dateName, date);
        View myMenuView = View.inflate(INSTANCE, R.layout.dialog_select, null);
        selectUtil.addTopLayout(layoutView, myMenuView, line, new SelectUtil4.OnChangeListener() {
            @Override
            public void change(String value, String sortStr) {
                ContentUtil.makeLog("lzz", "value==========3:" + value);
                // With code 12 and selected value v, the filter sent is "c:12|v". PAGE is reset to
                // 1 so mergeData replaces the list instead of appending to it.
                selectValue = value;
                PAGE = 1;
                wardRobeProductAdapter.setSortString(sortStr);
                initData(MyApplication.token, 1, type, "c:" + code + "|" + selectValue, 1, PAGE, SIZE);
            }
        });

    }

    private void setListeners() {
        wardrobeSelectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then opens the type popup.
                Eutil.onEvent(JoinChoseActivity.this, "BTN_INFORMAL_DRESS_DRESS_TYPE");
                setPopup();
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Load-more is turned back on here because an empty page from initData turns it
                // off.
                refreshLayout.setEnableLoadmore(true);
                PAGE = 1;
                initData(MyApplication.token, 1, type, "c:" + code + "|" + selectValue, 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; onFailure undoes it so the next load-more asks
                // for the same page again.
                PAGE++;
                initData(MyApplication.token, 1, type, "c:" + code + "|" + selectValue, 1, PAGE, SIZE);
            }
        });
    }

    private void setPopup() {
        wardrobeIv.setImageResource(R.mipmap.wardrobe_to);
        // The popup's content view is inflated once and reused, but a new TopMiddlePopup2 is built
        // on each open.
        if (myView == null) {
            myView = View.inflate(this, R.layout.top_popup2, null);
        }
        middlePopup = new TopMiddlePopup2(this, wardrobeIv, myView, new TopMiddlePopup2.onClickListener() {
            @Override
            public void onButtonR() {
                // Each button resets PAGE, sets type and its label, stores type under key "type"
                // through TXShareFileUtil, then rebuilds the filter bar with the new type before
                // closing the popup.
                PAGE = 1;
                strings.clear();
                strings.add("推荐");
                //根据接口改 type == 2  vip会员
                type = 2;
                wardrobeTv01.setText("VIP会员");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }


            @Override
            public void onButtonVIP() {
                PAGE = 1;
                strings.clear();
                strings.add("推荐");
                //根据接口改 type == 1  普通会员
                type = 1;
                wardrobeTv01.setText("会员");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }

            @Override
            public void onButtonAll() {
                PAGE = 1;
                strings.clear();
                strings.add("推荐");
                // type == 0 全部衣服
                type = 0;
                wardrobeTv01.setText("包月无限换");
                TXShareFileUtil.getInstance().putInt("type", type);
                initSelectUtil();
                middlePopup.dismiss();
            }
        });

        // Dims the area below the title bar with a semi-transparent black and drops the popup from
        // the title, shifted right by half of title.getRight().
        middlePopup.setDarkStyle(-1);
        middlePopup.setDarkColor(Color.parseColor("#a0000000"));
        middlePopup.resetDarkPosition();
        middlePopup.darkBelow(title);
        middlePopup.showAsDropDown(title, (title.getRight()) / 2, 0);
    }

    /**
     * 获取衣柜的数据
     *
     * @param access_token
     * @param category
     * @param type
     * @param filter
     * @param TYPE
     * @param page
     * @param page_size
     */
    private void initData(String access_token, int category, int type, String filter, final int TYPE, int page, int page_size) {
        ContentUtil.makeLog("lzz", "00000");
        // Every caller in this class passes TYPE 1, so the loading dialog is shown for filter
        // changes, refreshes and load-more alike.
        if (1 == TYPE) {
            Eutil.show_base(dialog);
        }
        final Call<ProductBean> call = HttpServiceClient.getInstance().chose_product_list(
                access_token, category, type, filter, Integer.parseInt(day), page, page_size, 2, 1);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                // Every response stops both the refresh and the load-more animations, whichever
                // one started the request.
                Eutil.dismiss_base(dialog);
                isRefresh = false;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // For TYPE 1 or 3 an empty or null page is still merged, so on page 1 the
                        // list clears and the empty image shows. Load-more is then turned off: for
                        // example, if page 3 comes back empty, datas keeps pages 1 and 2 and stays
                        // that way until a refresh.
                        if (1 == TYPE || 3 == TYPE) {
                            List<RowsBean> list = entity.getRows();
                            if (list != null && list.size() > 0) {
                                mergeData(list);
                            } else {
                                mergeData(list);
                                refreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            // For other TYPE values only a non-empty page is merged, and load-more
                            // is left as it was.
                            if (entity.getRows() != null && entity.getRows().size() != 0) {
                                List<RowsBean> list = entity.getRows();
                                if (list != null && list.size() > 0) {
                                    mergeData(list);
                                }
                            }
                        }
                    } else {
                        // A non-"ok" status shows the server's error message as a toast; a non-2xx
                        // HTTP response only stops the spinners.
                        ContentUtil.makeToast(JoinChoseActivity.this, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                ContentUtil.makeLog("lzz", "11122222211");
                Eutil.dismiss_base(dialog);
                isRefresh = false;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Page 1 is never decremented, so a failed refresh keeps PAGE at 1.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    /**
     * 处理得到的数据
     *
     * @param data
     */
    private void mergeData(List<RowsBean> data) {
        // Reads the field PAGE rather than the requested page number: page 1 clears the list,
        // scrolls back to the top and turns load-more back on.
        if (PAGE == 1) {
            refreshLayout.setEnableLoadmore(true);
            datas.clear();
            wardrobeList.scrollToPosition(0);
        }
        // The adapter gets the full accumulated list and the current dots in both branches, so an
        // empty page still refreshes the display.
        if (data != null && data.size() > 0) {
            datas.addAll(data);
            wardRobeProductAdapter.updateData(datas,dots);
        } else {
            wardRobeProductAdapter.updateData(datas,dots);
        }
        // The empty image shows only when no rows have been loaded at all.
        if (datas != null && datas.size() > 0) {
            not_data.setVisibility(View.GONE);
        } else {
            not_data.setVisibility(View.VISIBLE);
        }
    }

    /*注册收藏广播*/
    private void registerReceiver() {
        uiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // The only action registered, so the receiver gets just the favorite broadcasts sent under
        // this name.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        this.registerReceiver(uiReceiver, filter);
    }

    /*收藏点赞*/
    public class MyBroadcastUiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used as the "not present" default: "zan_id" marks the matching item as a
            // favorite, and only if it is absent is "no_zan_id" checked, which clears the mark.
            // Every matching row is updated, and the adapter is refreshed after each match.
            if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                        datas.get(n).setIs_favorite(1);
                        wardRobeProductAdapter.updateData(datas,dots);
                    }
                }
            } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                        datas.get(n).setIs_favorite(0);
                        wardRobeProductAdapter.updateData(datas,dots);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finishing, the back key returns false rather than passing the event to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (isPayResult) {
                AppManager.getAppManager().finishAllActivityByCard();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
