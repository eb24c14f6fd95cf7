/*
 * Shows a shopping cart as a pager of up to four tabs: rental, buy, New and full wardrobe. The
 * first page depends on a cart mode fetched from the server. onCreate reads the intent extras,
 * binds views, then requests that mode. Only a successful "ok" reply calls init, which builds the
 * fragments and picks the start tab, and then setListener, which wires tab styling and clicks. The
 * mode is kept in mode_new and mirrored in MyApplication.mode_cart, and onResume and EventBus
 * events rebuild the pager when the two differ. The static fields isFinish, delect_plan_id and
 * delect_plan_TIP decide whether leaving also finishes every activity registered with AppManager.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.bean.CartModeBean;
import com.solbevio.msparis.app.shoppingbag.fragment.NotLimitedTimeBagFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagBuyFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagDailyFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagNewFragment;
import com.solbevio.msparis.app.wardrobe.fragment.ShoppingBagFulldressFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe: 购物车
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Always this activity; it is the Context for dialogs and analytics, and the object registered
     * with and unregistered from EventBus.
     */
    ShoppingCartActivity context;
    private MyMainAdapter adapter;
    /**
     * Tab labels; the selected one gets color font30 and a bold typeface, the others font19 and
     * the default typeface.
     */
    TextView bag_txt, dress_txt, buy_txt, new_txt;
    View background;
    /**
     * Holds the cart fragments; it gets an adapter only once a mode reply reaches init.
     */
    public CustomViewPager shopp_bag_vp;
    public View activity_shopping_bag;
    /**
     * Entry type from the intent extra. In init, "1", "2" and "3" pick the start tab, and onCreate
     * turns a missing extra into "1".
     */
    public String type = "1";
    /**
     * These fragment fields stay null until init runs. Each build creates only one of the daily
     * and not-limited rental fragments, chosen by the mode.
     */
    private ShoppingBagDailyFragment shoppingBagDailyFragment;
    private NotLimitedTimeBagFragment notLimitedTimeBagFragment;
    private ShoppingBagBuyFragment shoppingBagBuyFragment;
    private ShoppingBagFulldressFragment shoppingBagFulldressFragment;
    private ShoppingBagNewFragment shoppingBagNewFragment;
    /**
     * 这个ctivity kill app 标志，如果是kill 了app 进到此界面，此标志为 true
     */
    public static boolean isFinish = false;
    /**
     * Same string that onCreate reads as the extra name for type.
     */
    public static String intentKey = "ShoppingCartActivity";
    /**
     * Cart mode the pager was last built for; it is compared with MyApplication.mode_cart to
     * decide whether to fetch the mode again.
     */
    int mode_new = 2;

    /**
     * When type is "3", true opens the New tab (index 2) and false opens the buy tab (index 1).
     */
    boolean isRentNew = false;

    /**
     * Underline under each tab. Only the selected one is VISIBLE; the others are INVISIBLE, so
     * they keep their space in the row.
     */
    View line_bag,line_new,line_buy,line_dress;
    ETitleBar titleBar;
    /**
     * Top header area, hidden when the cart is shown as a main tab.
     */
    View top_1;
    /**
     * 本页关联全局变量
     */
    public static int delect_plan_id;

    /**
     * 本页关联全局变量
     */

    public static String delect_plan_TIP;
    /**
     * 记录是从哪一个商品详情页，产生了跳转
     */
    public int old_plan_id;

    /**
     * True only when the intent carried a type. init then chooses the start tab from type instead
     * of the stored product view mode.
     */
    boolean isHaveMode = false;

    /**
     * Extras are read before getNowMode because init, run from its reply, reads type, isHaveMode
     * and isRentNew. isFinish is reset so that onResume does not close a new instance because of
     * an earlier exit.
     */
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_bag_3_5);
        isFinish = false;
        mode_new = 2;
        context = this;
        isMain = getIntent().getBooleanExtra("isMain",false);
        type = getIntent().getStringExtra("ShoppingCartActivity");
        // Defaults to -2 when no plan_id extra is given; it is compared with delect_plan_id on
        // exit.
        old_plan_id = getIntent().getIntExtra("plan_id",-2);
        isRentNew = getIntent().getBooleanExtra("isRentNew",false);
        if (type != null) {
            isHaveMode = true;
        }else {
            isHaveMode = false;
            type = "1";
        }
        // Views must be bound before isMain() touches top_1 and before any reply calls init.
        setId();
        setTitleBar();
        // Asynchronous, so the pager has no pages until the reply arrives.
        getNowMode();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(context);
        AppManager.getAppManager().addActivity(this);

        isMain();

    }

    /**
     * 顶部初始化
     */
    private void setTitleBar() {

        titleBar=(ETitleBar)findViewById(R.id.title_bar);
        titleBar.setTitle("购物车");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // The back arrow logs the tap and then follows the same exit rules as onKeyDown.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context,"BTN_SHOPPING_CART_BACK");
                if (isMain){
                    finish();
                    overridePendingTransition(0, 0);
                }else {
                    // The dialog appears only when a tip is set and this cart was opened from that
                    // same plan, for example when old_plan_id and delect_plan_id are both 12. With
                    // no plan_id extra, old_plan_id is -2 and matches only when delect_plan_id is
                    // -2.
                    if (delect_plan_TIP!=null && !"".equals(delect_plan_TIP)) {
                        if (old_plan_id == delect_plan_id){
                            Eutil.showCenterDialog3(context, "", delect_plan_TIP, "", "我知道了", new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean isCancel) {
                                    // Only the confirm button exits. It finishes every activity
                                    // AppManager tracks and sets the static isFinish, so another
                                    // cart instance finishes itself on its next onResume.
                                    if (!isCancel) {
                                        AppManager.getAppManager().finishAllActivity();
                                        isFinish = true;
                                        finish();
                                    }
                                }
                            });
                        }else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }

            }
        });
    }

    private void setId() {
        background = findViewById(R.id.background);
        background2 = findViewById(R.id.background2);
        top_1 = findViewById(R.id.top_1);

        bag_txt = (TextView) findViewById(R.id.bag_txt);
        dress_txt = (TextView) findViewById(R.id.dress_txt);
        buy_txt = (TextView) findViewById(R.id.buy_txt);
        new_txt = (TextView) findViewById(R.id.new_txt);

        line_bag = findViewById(R.id.line_bag);
        line_dress = findViewById(R.id.line_dress);
        line_buy = findViewById(R.id.line_buy);
        line_new = findViewById(R.id.line_new);
        activity_shopping_bag = findViewById(R.id.activity_shopping_bag);
        shopp_bag_vp = (CustomViewPager) findViewById(R.id.shopp_bag_vp);
    }

    /**
     * 购物车是否在主页面
     */
    private boolean isMain = false;



    /**
     * 背景
     */
    View background2;

    /**
     * Shows or hides both background views together; GONE also removes them from the layout.
     */
    public void isShowTitleBackGround(boolean isShow) {
        if (isShow) {
            background.setVisibility(View.VISIBLE);
            background2.setVisibility(View.VISIBLE);
        } else {
            background.setVisibility(View.GONE);
            background2.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after setId so top_1 is bound. The bottom tab listeners are wired only in main-tab
     * mode, so the bottom cases in onClick can only fire then.
     */
    private void isMain(){
        //此购物车为主页面 要显示底部的 tab
        if(isMain){
            top_1.setVisibility(View.GONE);
            findViewById(R.id.main_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.main_bottom).setOnClickListener(this);
            findViewById(R.id.bottom_0).setOnClickListener(this);
            findViewById(R.id.bottom_1).setOnClickListener(this);
            findViewById(R.id.bottom_2).setOnClickListener(this);
            findViewById(R.id.bottom_4).setOnClickListener(this);
        }else {
            top_1.setVisibility(View.VISIBLE);
            findViewById(R.id.main_bottom).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isFinish is static and is set when the exit dialog is confirmed, so a cart coming back
        // to the front closes itself. There is no return, so the mode check below still runs.
        if (isFinish) {
            finish();
        }

        // onCreate sets mode_new to 2 before the first reply, so the first onResume also starts a
        // fetch when the stored cart mode is not 2. After a reply the two values match until
        // something else changes mode_cart.
        if (mode_new!=MyApplication.mode_cart){
            //当前模式判 断
            getNowMode();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These are the same exit rules as the title bar back button; keep both in step.
        // Back is consumed here; super.onKeyDown runs for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMain){
                finish();
                overridePendingTransition(0, 0);
            }else {
                if (delect_plan_TIP!=null && !"".equals(delect_plan_TIP)) {
                    if (old_plan_id == delect_plan_id){
                        Eutil.showCenterDialog3(context, "", delect_plan_TIP, "", "我知道了", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean isCancel) {
                                if (!isCancel) {
                                    AppManager.getAppManager().finishAllActivity();
                                    isFinish = true;
                                    finish();
                                }
                            }
                        });
                    }else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds new fragments and a new adapter, so a mode change replaces every page. For
     * mode 1 or 2 the pages are rental 0, buy 1, New 2 and full wardrobe 3, which matches the tab
     * indices in onClick. Any other mode adds no rental page, so three pages remain and buy sits
     * at index 0.
     */
    private void init(int mode_new) {
        ArrayList<Fragment> page_items = new ArrayList<Fragment>();
        shoppingBagBuyFragment = new ShoppingBagBuyFragment();
        shoppingBagBuyFragment.setMain(false);

        shoppingBagNewFragment = new ShoppingBagNewFragment();
        shoppingBagNewFragment.setMain(false);

        //满衣橱
        shoppingBagFulldressFragment = new ShoppingBagFulldressFragment();

        //长租
        if (mode_new == 1) {
            // Mode 1 uses the daily rental fragment and mode 2 the not-limited one; onDataSynEvent
            // refreshes whichever one matches mode_new.
            shoppingBagDailyFragment = new ShoppingBagDailyFragment();
            page_items.add(shoppingBagDailyFragment);
        } else if (mode_new == 2) {
            notLimitedTimeBagFragment = new NotLimitedTimeBagFragment();
            page_items.add(notLimitedTimeBagFragment);
        }

        page_items.add(shoppingBagBuyFragment);//添加购买

        page_items.add(shoppingBagNewFragment);//添加New

        page_items.add(shoppingBagFulldressFragment);

        //设置adapter
        adapter = new MyMainAdapter(getSupportFragmentManager(), page_items);

        // The limit equals the page count, so every page's fragment stays attached while the user
        // swipes, and event handlers can call into any of them.
        shopp_bag_vp.setOffscreenPageLimit(page_items.size());
        shopp_bag_vp.setPagingEnabled(true);
        shopp_bag_vp.setAdapter(adapter);

        // Without a type extra, the stored product view mode picks the start tab. Mode 1 gives tab
        // 0, 2 gives tab 3, 3 or 4 give tab 1, and 5 gives tab 2; any other value reopens
        // Yutil.bag_tab, the last tab shown. For example, mode 4 opens the buy tab.
        if (!isHaveMode) {
            int mode = Rutil.getInstance().getMode(MyApplication.PROD_VIEW_MODE);
            if (mode == 1) {//轻正式
                setSelectedItem(0);
            } else if (mode == 2) {//满充
                setSelectedItem(3);
            }else if (mode == 3|| mode == 4) {//租
                setSelectedItem(1);
            }else if (mode == 5) {//满衣橱
                setSelectedItem(2);
            } else {
                setSelectedItem(Yutil.bag_tab);
            }
        } else {
            // With a type extra, "3" opens New or buy depending on isRentNew, "1" opens tab 0 and
            // "2" opens tab 3. Any other type makes no selection, so the pager stays where the new
            // adapter put it.
            if ("3".equals(type)) {
                //你进来时模式是租，那么根据是否有下单选项判断到底购物车进来哪个查看
               if(isRentNew){
                   setSelectedItem(2);
               }else {
                   setSelectedItem(1);
               }
            } else if ("1".equals(type)) {//你是轻正式
                setSelectedItem(0);

            } else if ("2".equals(type)) {//你是满充
                setSelectedItem(3);
            }
        }

        // The page-change listener is attached only after init returns, so selecting the start
        // page fires no onPageSelected. This block therefore records the tab and styles it itself,
        // and it must stay in step with onPageSelected.
        int position = shopp_bag_vp.getCurrentItem();//点击哪个，传递过去的就是哪个

        Yutil.bag_tab = position;

        // Only positions 0 and 3 log an analytics event, both here and in onPageSelected.
        if (position == 0) {
            Eutil.onEvent(context,"BTN_SHOPPING_CART_TAB_INFORMAL_DRESS");
            bag_txt.setTextColor(getResources().getColor(R.color.font30));
            dress_txt.setTextColor(getResources().getColor(R.color.font19));
            buy_txt.setTextColor(getResources().getColor(R.color.font19));
            new_txt.setTextColor(getResources().getColor(R.color.font19));

            line_bag.setVisibility(View.VISIBLE);
            line_buy.setVisibility(View.INVISIBLE);
            line_new.setVisibility(View.INVISIBLE);
            line_dress.setVisibility(View.INVISIBLE);

            bag_txt.setTypeface(Typeface.DEFAULT_BOLD);
            dress_txt.setTypeface(Typeface.DEFAULT);
            buy_txt.setTypeface(Typeface.DEFAULT);
            new_txt.setTypeface(Typeface.DEFAULT);

        } else if (position == 3) {
            Eutil.onEvent(context,"BTN_SHOPPING_CART_TAB_FULL_DRESS");
            bag_txt.setTextColor(getResources().getColor(R.color.font19));
            dress_txt.setTextColor(getResources().getColor(R.color.font30));
            buy_txt.setTextColor(getResources().getColor(R.color.font19));
            new_txt.setTextColor(getResources().getColor(R.color.font19));

            line_bag.setVisibility(View.INVISIBLE);
            line_buy.setVisibility(View.INVISIBLE);
            line_new.setVisibility(View.INVISIBLE);
            line_dress.setVisibility(View.VISIBLE);

            bag_txt.setTypeface(Typeface.DEFAULT);
            dress_txt.setTypeface(Typeface.DEFAULT_BOLD);
            buy_txt.setTypeface(Typeface.DEFAULT);
            new_txt.setTypeface(Typeface.DEFAULT);

        } else if (position == 1) {

            bag_txt.setTextColor(getResources().getColor(R.color.font19));
            dress_txt.setTextColor(getResources().getColor(R.color.font19));
            buy_txt.setTextColor(getResources().getColor(R.color.font30));
            new_txt.setTextColor(getResources().getColor(R.color.font19));

            line_bag.setVisibility(View.INVISIBLE);
            line_buy.setVisibility(View.VISIBLE);
            line_new.setVisibility(View.INVISIBLE);
            line_dress.setVisibility(View.INVISIBLE);

            bag_txt.setTypeface(Typeface.DEFAULT);
            dress_txt.setTypeface(Typeface.DEFAULT);
            buy_txt.setTypeface(Typeface.DEFAULT_BOLD);
            new_txt.setTypeface(Typeface.DEFAULT);

        } else if (position == 2) {

            bag_txt.setTextColor(getResources().getColor(R.color.font19));
            dress_txt.setTextColor(getResources().getColor(R.color.font19));
            buy_txt.setTextColor(getResources().getColor(R.color.font19));
            new_txt.setTextColor(getResources().getColor(R.color.font30));

            line_bag.setVisibility(View.INVISIBLE);
            line_buy.setVisibility(View.INVISIBLE);
            line_new.setVisibility(View.VISIBLE);
            line_dress.setVisibility(View.INVISIBLE);

            bag_txt.setTypeface(Typeface.DEFAULT);
            dress_txt.setTypeface(Typeface.DEFAULT);
            buy_txt.setTypeface(Typeface.DEFAULT);
            new_txt.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }


    /**
     * Called after every successful mode reply. setOnPageChangeListener replaces any earlier
     * listener, so rebuilding the pager does not stack listeners.
     */
    private void setListener() {
        shopp_bag_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the tab so that init's fallback branch can reopen it when no stored mode
                // matches.
                Yutil.bag_tab = position;
                if (position == 0) {
                    Eutil.onEvent(context,"BTN_SHOPPING_CART_TAB_INFORMAL_DRESS");
                    bag_txt.setTextColor(getResources().getColor(R.color.font30));
                    dress_txt.setTextColor(getResources().getColor(R.color.font19));
                    buy_txt.setTextColor(getResources().getColor(R.color.font19));
                    new_txt.setTextColor(getResources().getColor(R.color.font19));

                    line_bag.setVisibility(View.VISIBLE);
                    line_buy.setVisibility(View.INVISIBLE);
                    line_new.setVisibility(View.INVISIBLE);
                    line_dress.setVisibility(View.INVISIBLE);

                    bag_txt.setTypeface(Typeface.DEFAULT_BOLD);
                    dress_txt.setTypeface(Typeface.DEFAULT);
                    buy_txt.setTypeface(Typeface.DEFAULT);
                    new_txt.setTypeface(Typeface.DEFAULT);

                } else if (position == 3) {
                    Eutil.onEvent(context,"BTN_SHOPPING_CART_TAB_FULL_DRESS");
                    bag_txt.setTextColor(getResources().getColor(R.color.font19));
                    dress_txt.setTextColor(getResources().getColor(R.color.font30));
                    buy_txt.setTextColor(getResources().getColor(R.color.font19));
                    new_txt.setTextColor(getResources().getColor(R.color.font19));

                    line_bag.setVisibility(View.INVISIBLE);
                    line_buy.setVisibility(View.INVISIBLE);
                    line_new.setVisibility(View.INVISIBLE);
                    line_dress.setVisibility(View.VISIBLE);

                    bag_txt.setTypeface(Typeface.DEFAULT);
                    dress_txt.setTypeface(Typeface.DEFAULT_BOLD);
                    buy_txt.setTypeface(Typeface.DEFAULT);
                    new_txt.setTypeface(Typeface.DEFAULT);

                } else if (position == 1) {

                    bag_txt.setTextColor(getResources().getColor(R.color.font19));
                    dress_txt.setTextColor(getResources().getColor(R.color.font19));
                    buy_txt.setTextColor(getResources().getColor(R.color.font30));
                    new_txt.setTextColor(getResources().getColor(R.color.font19));

                    line_bag.setVisibility(View.INVISIBLE);
                    line_buy.setVisibility(View.VISIBLE);
                    line_new.setVisibility(View.INVISIBLE);
                    line_dress.setVisibility(View.INVISIBLE);

                    bag_txt.setTypeface(Typeface.DEFAULT);
                    dress_txt.setTypeface(Typeface.DEFAULT);
                    buy_txt.setTypeface(Typeface.DEFAULT_BOLD);
                    new_txt.setTypeface(Typeface.DEFAULT);
                } else if (position == 2) {

                    bag_txt.setTextColor(getResources().getColor(R.color.font19));
                    dress_txt.setTextColor(getResources().getColor(R.color.font19));
                    buy_txt.setTextColor(getResources().getColor(R.color.font19));
                    new_txt.setTextColor(getResources().getColor(R.color.font30));

                    line_bag.setVisibility(View.INVISIBLE);
                    line_buy.setVisibility(View.INVISIBLE);
                    line_new.setVisibility(View.VISIBLE);
                    line_dress.setVisibility(View.INVISIBLE);

                    bag_txt.setTypeface(Typeface.DEFAULT);
                    dress_txt.setTypeface(Typeface.DEFAULT);
                    buy_txt.setTypeface(Typeface.DEFAULT);
                    new_txt.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab taps go through onClick to setSelectedItem. The resulting page change then reaches
        // onPageSelected above, which restyles the tabs.
        findViewById(R.id.click_bag).setOnClickListener(this);
        findViewById(R.id.click_dress).setOnClickListener(this);
        findViewById(R.id.click_new).setOnClickListener(this);
        findViewById(R.id.click_buy).setOnClickListener(this);

        background.setOnClickListener(this);
        background2.setOnClickListener(this);
    }

    /**
     * Tab ids map to pager indices 0 to 3, following init's page order for modes 1 and 2. Bottom
     * ids record the main tab to show next through Eutil.setNewMainTab, then close this screen
     * without a transition animation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_bag://场景一
                setSelectedItem(0);
                break;
            case R.id.click_buy://购买
                setSelectedItem(1);
                break;
            case R.id.click_new://New
                setSelectedItem(2);
                break;
            case R.id.click_dress://场景2
                setSelectedItem(3);
                break;
            case R.id.bottom_0:
                Eutil.setNewMainTab(0);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.bottom_1:
                Eutil.setNewMainTab(1);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.bottom_2:
                Eutil.setNewMainTab(2);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.bottom_4:
                Eutil.setNewMainTab(4);
                finish();
                overridePendingTransition(0, 0);
                break;
        }

    }

    /**
     * Shows the loading dialog and requests the cart mode with the session token. An "ok" reply
     * rebuilds the pager through init and setListener. A failed call or any other status only
     * closes the dialog, leaving the pager as it was.
     */
    private void getNowMode() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().longrent_cart_mode(MyApplication.token).enqueue(new retrofit2.Callback<CartModeBean>() {
            @Override
            public void onResponse(Call<CartModeBean> call, Response<CartModeBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {

                        // The mode is stored in both fields before init, so later resume and event
                        // checks compare against the mode this pager was built for.
                        mode_new = response.body().getData().getMode();
                        MyApplication.mode_cart = response.body().getData().getMode();
                        init(response.body().getData().getMode());
                        setListener();
                    }
                }
            }

            @Override
            public void onFailure(Call<CartModeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Jumps without animation. Once setListener has run, a change of page fires onPageSelected,
     * which restyles the tabs.
     */
    public void setSelectedItem(int pos) {
        shopp_bag_vp.setCurrentItem(pos, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started for a result that returns result code 31 closes this screen as
        // well.
        if (resultCode == 31) {//直接finish自己
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so a destroyed cart no longer receives sync events.
        super.onDestroy();
        EventBus.getDefault().unregister(context);
        MemoryReleaseUtil.memoryRelease(context, type,shopp_bag_vp, shoppingBagBuyFragment, shoppingBagDailyFragment, shoppingBagFulldressFragment,
                bag_txt,dress_txt,buy_txt, line_bag,line_new,line_buy,line_dress,activity_shopping_bag ,adapter);
    }

    /**
     * 数据同步
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            // Only type 5 events are handled; event.mode chooses which page to refresh.
            if (5 == event.type) {
                // The fragment fields are null until the first mode reply runs init. An event
                // arriving earlier throws NullPointerException, which the empty catch below drops.
                try {
                    if (1 == event.mode) {//长租
                        // If the cart mode changed since this pager was built, the whole pager is
                        // rebuilt instead of one page being refreshed.
                        if (mode_new != MyApplication.mode_cart) {
                            //当前模式判 断
                            getNowMode();
                        } else if (mode_new == 1) {
                            // A plan_id of 0 or less reloads the whole daily fragment. A positive
                            // plan_id reloads only items whose packages_id, parsed as an integer,
                            // equals it; for example, plan_id 12 refreshes the item with
                            // packages_id "12".
                            if (event.plan_id == 0 || event.plan_id < 0) {
                                shoppingBagDailyFragment.init();
                            } else if (event.plan_id > 0) {
                                for (int i = 0; i < shoppingBagDailyFragment.page_items.size(); i++) {
                                    if (event.plan_id == Integer.valueOf(shoppingBagDailyFragment.page_items.get(i).packages_id)) {
                                        shoppingBagDailyFragment.page_items.get(i).data();
                                    }
                                }
                            }
                        } else if (mode_new == 2) {
                            notLimitedTimeBagFragment.data();
                        }
                    } else if (2 == event.mode) {//满充
                        shoppingBagFulldressFragment.init();
                    } else if (3 == event.mode) {//购买
                        shoppingBagBuyFragment.init();
                    } else if (4 == event.mode) {//New
                        shoppingBagNewFragment.init();
                    }
                } catch (java.lang.NullPointerException e) {
                }
            }
        } else {
            // A null event is only logged, under the devlog tag.
            ContentUtil.makeLog("devlog", "null");
        }
    }
}
