/*
 * Hosts five bottom tabs over a ViewPager and keeps the selected state of the bottom bar in step
 * with the current page. Tabs change through bar clicks, the static setSelectedItem and EventBus
 * events. All of these go through selectTab, which checks the range and treats the cart tab
 * specially: with no page it parks the pager on the cart slot and opens ShoppingCartActivity, and
 * onRestart then returns to the earlier tab. The statics INSTANCE and vp are set in onCreate and
 * cleared in onDestroy only if this instance still owns them. Creation also opens a pending web
 * link from MyApplication.toUrl and asks the server for a newer version.
 */
package com.solbevio.msparis.app.commom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.VersionBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.VersionUpdateDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.fragment.MemberFragment5;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页：底部五个页签 首页 / 会员 / 挑选 / 购物车 / 我的（Eutil.setNewMainTab 的编号 0..4）。
 * 页签由底部栏点击、静态 setSelectedItem 和 EventBus（EventBusBean）切换。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_MEMBER = 1;
    public static final int TAB_SELECT = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MINE = 4;

    /**
     * Eutil.setMainTab 用的旧编号 → 现在的页签：0 首页，1 和 3 去挑选美衣（空列表、空衣袋、
     * 会员页“立即去挑选美衣”），2 开卡（会员），4 我的。
     */
    private static final int[] OLD_MAIN_TAB = {TAB_HOME, TAB_SELECT, TAB_MEMBER, TAB_SELECT, TAB_MINE};

    /**
     * The live activity used by setSelectedItem; null when no MainActivity exists.
     */
    public static MainActivity INSTANCE;
    public static ViewPager vp;

    /**
     * TAB_IDS, TAB_TITLES and the fragment array are all indexed by tab number 0..4 and must keep
     * the same order and length.
     */
    private static final int[] TAB_IDS = {R.id.bottom_0, R.id.bottom_1, R.id.bottom_2, R.id.bottom_3, R.id.bottom_4};
    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_member,
            R.string.main_tab_select, R.string.main_tab_cart, R.string.main_tab_mine};

    private final View[] tabViews = new View[TAB_IDS.length];
    private View mainBottom;
    private View bagRed;
    private Fragment[] fragments;
    /**
     * The page shown before the cart opened; onRestart goes back to it.
     */
    private int tabBeforeCart;

    /**
     * 各页签的页面，按页签顺序。页面能编译后把它那一行的 null 换成 new XxxFragment()；
     * null 的页签显示一个空白页。
     */
    private static Fragment[] createTabFragments() {
        // A null slot makes the adapter show an EmptyTabFragment with the tab title; for the cart
        // slot, selectTab opens the cart activity instead.
        return new Fragment[]{
                new com.solbevio.msparis.app.homepage.HomePageFragment(), // 首页（精选 / 品牌 / 发现 / 专题）
                new com.solbevio.msparis.app.member.fragment.MemberFragment5(), // 会员（type 53 的 tab / card_type 交给它的 setTab）
                new com.solbevio.msparis.app.wardrobe.fragment.SelectMergeFragment(), // 挑选（Eutil.setNewMainTab(2) 另发 type 92 给它，回到第一页）
                null, // 购物车：没有页面，打开 ShoppingCartActivity
                new com.solbevio.msparis.app.mine.MineFragment(), // 我的（MineFragment 即 NewMineFragment5）
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        INSTANCE = this;
        fragments = createTabFragments();
        mainBottom = findViewById(R.id.main_bottom);
        bagRed = findViewById(R.id.main_bag_red);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabViews[i] = findViewById(TAB_IDS[i]);
            tabViews[i].setOnClickListener(this);
        }
        vp = (ViewPager) findViewById(R.id.main_vp);
        // Keeps the other four pages alive, so switching tabs does not recreate their fragments.
        vp.setOffscreenPageLimit(TAB_IDS.length - 1);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (fragments[position] != null) {
                    return fragments[position];
                }
                // FragmentPagerAdapter calls getItem only when the fragment manager has no
                // fragment for that position yet.
                return EmptyTabFragment.newInstance(getString(TAB_TITLES[position]));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the adapter may return a fragment restored by
                // the fragment manager instead of the one from getItem. Storing it keeps
                // fragments[] pointing at the attached instance, which the member cast in
                // onDataSynEvent relies on. Null slots stay null, so selectTab and onRestart still
                // treat the cart as having no page.
                Object item = super.instantiateItem(container, position);
                if (fragments[position] != null) {
                    fragments[position] = (Fragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabState(position);
            }
        });
        // onPageSelected does not fire for the first page, so highlight it here.
        setTabState(vp.getCurrentItem());
        EventBus.getDefault().register(this);
        // 从网页链接打开（闪屏页存下的 tourl）：主页起来后打开那个网页
        if (MyApplication.toUrl != null && MyApplication.toUrl.length() > 0) {
            Eutil.toWebViewActivity("", MyApplication.toUrl, false);
            // Cleared after use, so a later creation of this activity does not open the link
            // again.
            MyApplication.toUrl = null;
        }
        checkVersion();
    }

    /**
     * 有新版本时提示更新：“立即更新”在提示框里下载新版，“以后再说”关掉
     */
    private void checkVersion() {
        HttpServiceClient.getInstance().app_version("android", AndroidUtil.getVersionName(this)).enqueue(new Callback<VersionBean>() {
            @Override
            public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                VersionBean bean = response.body();
                // The dialog is only set up when the HTTP call succeeds, the body has status "ok"
                // with data, and the activity is not finishing; onFailure ignores errors.
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null && !isFinishing()) {
                    final VersionUpdateDialog dialog = new VersionUpdateDialog(MainActivity.this);
                    dialog.setData(bean.getData());
                    dialog.setListener(new VersionUpdateDialog.Listener() {
                        @Override
                        public void listener(boolean isCancel) {
                            // Only the non-cancel choice starts the update; cancel does nothing
                            // more here.
                            if (!isCancel) {
                                dialog.updateVersion(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<VersionBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A clicked view's tab number is its position in TAB_IDS.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (view.getId() == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * 切换到页签 position（0..4）。
     */
    public static void setSelectedItem(int position) {
        // Does nothing while no MainActivity is alive.
        if (INSTANCE != null) {
            INSTANCE.selectTab(position);
        }
    }

    private void selectTab(int position) {
        // Rejects the -1 from oldMainTab and any other index outside the tabs.
        if (position < 0 || position >= fragments.length) {
            return;
        }
        // openCart always returns true, so the cart tab with no page never reaches setCurrentItem
        // below.
        if (position == TAB_CART && fragments[TAB_CART] == null && openCart()) {
            return;
        }
        // Smooth scrolling is off. setTabState is called directly because onPageSelected does not
        // fire when the page is already current.
        vp.setCurrentItem(position, false);
        setTabState(position);
    }

    /**
     * 购物车页签没有页面，打开购物车（isMain=true：带自己的底部栏，点其它页签回到这里）。
     */
    private boolean openCart() {
        // 购物车开着时主页停在购物车这一页（衣袋页据此显示新手引导），关掉后回到原来的页签
        tabBeforeCart = vp.getCurrentItem();
        // The pager is parked on the cart slot so onRestart can tell that the cart was open.
        vp.setCurrentItem(TAB_CART, false);
        Intent intent = new Intent(this, ShoppingCartActivity.class);
        intent.putExtra("isMain", true);
        startActivity(intent);
        // With no animation, the cart appears in place of the tab.
        overridePendingTransition(0, 0);
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: on Member (1), tap cart; tabBeforeCart becomes 1 and the pager goes to 3. After
        // the cart closes, onRestart selects 1 again.
        if (vp != null && vp.getCurrentItem() == TAB_CART && fragments[TAB_CART] == null) {
            selectTab(tabBeforeCart);
        }
    }

    private void setTabState(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    private static int oldMainTab(int mainTab) {
        if (mainTab < 0 || mainTab >= OLD_MAIN_TAB.length) {
            return -1;
        }
        return OLD_MAIN_TAB[mainTab];
    }

    /**
     * Runs on the main thread because it touches views. Type 7 prefers new_main_tab over main_tab,
     * and a negative value means the field is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 7: // Eutil.setNewMainTab(new_main_tab) / Eutil.setMainTab(main_tab)
                if (event.new_main_tab >= 0) {
                    selectTab(event.new_main_tab);
                } else if (event.main_tab >= 0) {
                    selectTab(oldMainTab(event.main_tab));
                }
                break;
            case 11: // Eutil.setTabTop(main_tab)
            case 12: // Eutil.setMainTab(main_tab, isVip)：isVip 由页签自己处理（type 13）
                selectTab(oldMainTab(event.main_tab));
                break;
            case 53: // 会员页签：先到会员，tab / card_type 交给会员页面切换
                selectTab(TAB_MEMBER);
                // The cast holds while slot 1 is a MemberFragment5. The tab switch is passed on
                // only once the page has a view; otherwise only the member tab is selected.
                MemberFragment5 member = (MemberFragment5) fragments[TAB_MEMBER];
                if (member.getView() != null) {
                    member.setTab(event.tab, event.card_type);
                }
                break;
            case 61: // Eutil.showBottom：显示/隐藏底部栏
                mainBottom.setVisibility(event.isShowBottom ? View.VISIBLE : View.GONE);
                break;
            case 6: // Eutil.is_show_mainbag：购物车红点
                bagRed.setVisibility(event.is_show_cart ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Statics are cleared only when they still point at this instance, so a newer MainActivity
        // keeps them if it was created before this one is destroyed.
        if (INSTANCE == this) {
            INSTANCE = null;
            vp = null;
        }
        super.onDestroy();
    }

    /**
     * 页面还没加入的页签：只显示页签名。
     */
    public static class EmptyTabFragment extends Fragment {

        /**
         * The title travels in the arguments, so it is still there when the fragment manager
         * recreates the fragment.
         */
        public static EmptyTabFragment newInstance(String title) {
            EmptyTabFragment fragment = new EmptyTabFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.main_empty_text));
            if (getArguments() != null) {
                textView.setText(getArguments().getString("title"));
            }
            return textView;
        }
    }

    /**
     * 主页的页面容器：页签只由底部栏切换，不能左右滑动（滑动留给页面里的控件）。
     */
    public static class TabViewPager extends ViewPager {

        public TabViewPager(Context context) {
            super(context);
        }

        public TabViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Returning false from both touch methods means the pager never takes a swipe, so the page
         * changes only through setCurrentItem.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
