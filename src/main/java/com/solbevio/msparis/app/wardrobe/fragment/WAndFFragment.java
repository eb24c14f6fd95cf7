/*
 * Hosts a two-page pager: page 0 is a WardRobeFragment and page 1 a FullDressFragment, each
 * switched by its own header tab. All setup runs in lazyLoad in a fixed order: views and the mode
 * popup first, then listeners, then the pager and filter bar, and finally page 0 is selected. The
 * current mode in `type` (0, 1 or 2) and the last filter string in `value` are shared state. Every
 * path that changes either one (popup buttons, filter changes, login or payment checks in
 * onResume, EventBus events) passes the pair to the wardrobe page through setScreeningConditions.
 * The mode is persisted under the key "type" so it survives restarts.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.activity.AppointmentActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordDetailsActivity;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;
import com.solbevio.msparis.app.fulldress.fragment.FullDressFragment;
import com.solbevio.msparis.app.homepage.HomePageFragment;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeTopAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.TopMiddlePopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 衣橱首页
 */
public class WAndFFragment extends BaseFragment {
    /**
     * First header tab; a click selects page 0, and a second click while page 0 is already showing
     * opens the mode popup.
     */
    @BindView(R.id.wardrobe_select_rl01)
    RelativeLayout wardrobeSelectRl01; // tab衣橱
    @BindView(R.id.wardrobe_tv01)
    TextView wardrobeTv01; // tab衣橱
    @BindView(R.id.wardrobe_select_rl02)
    RelativeLayout wardrobeSelectRl02; // tab我的预约
    @BindView(R.id.wardrobe_tv02)
    TextView wardrobeTv02; // tab我的预约
    /**
     * Arrow image next to the first tab; it is visible only on page 0, switched to the wardrobe_to
     * image whenever the popup opens, and handed to TopMiddlePopup when the popup is built.
     */
    @BindView(R.id.wardrobe_iv)
    ImageView wardrobeIv; // 下方滑动的图片

    /**
     * Anchor for the mode popup, which drops down from it, and the view passed to darkBelow for
     * the popup's dim overlay.
     */
    @BindView(R.id.wf_titleRl)
    RelativeLayout titleRl;
    /**
     * Four-column grid filled from the app config's top-list options; it is shown only on page 0.
     */
    @BindView(R.id.wardrobe_top_recycler)
    RecyclerView topRecycler;

    /**
     * Built in initImmersionBar during lazyLoad and released in onDestroy, which checks for null
     * in case lazyLoad never ran.
     */
    protected ImmersionBar mImmersionBar;
    protected boolean mIsImmersion;
    protected boolean mIsVisible;

    private MyMainAdapter adapter;
    /**
     * Pager pages in display order: index 0 is the wardrobe page and index 1 the full-dress page;
     * the tab handlers and lazyLoad rely on this order through list.get(0).
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private View myMenuView;
    private TopMiddlePopup middlePopup;
    /**
     * Current mode as written by the code: 0 labels the tab "包月租衣", 1 labels it "会员" and 2 labels
     * it "VIP会员"; it is persisted under "type" and read back with a default of 0.
     */
    private int type;
    private View view;
    private String[] values;

    /**
     * Title and value rows of the popup, found in setViews; they stay null until then, which is
     * why setUpDownTextColor checks title01Tv first.
     */
    TextView title01Tv, value01Tv;
    TextView title02Tv, value02Tv;
    TextView title03Tv, value03Tv;

    @BindView(R.id.wardrobe_pager)
    CustomViewPager wardrobePager;

    @BindView(R.id.select_layout)    LinearLayout selectLayout;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; every @BindView field is usable only after ButterKnife.bind
        // below has run.
        view = View.inflate(getActivity(), R.layout.activity_wardrobe, null);
        ButterKnife.bind(this, view);
        mIsImmersion = true;
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy. EventBus rejects a
        // second registration of the same subscriber, so a recreated view does not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each setting only configures the builder; nothing reaches the status bar until init() is
     * called last.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();
    }

    /**
     * Order matters here: setViews must build middlePopup before any tab click can call setPopup,
     * and initFragmentViewPager must attach the pager adapter before setSelectedItem calls
     * setCurrentItem.
     */
    @Override
    protected void lazyLoad() {
        if (MyApplication.isShow) {
            String key = getResources().getString(R.string.my_key2);
            // When MyApplication.isShow is set and AccountUtil.getOneKey returns false for this
            // key, the app bar is collapsed before the guide images are shown.
            if (!AccountUtil.getOneKey(key)) {
                appBarLayout.setExpanded(false);
            }
            new Eutil().setGuide(getActivity(), key, R.drawable.homepage03, R.drawable.homepage01);
        }
        initImmersionBar();
        setViews();
        setListeners();
        initFragmentViewPager();
        setSelectedItem(0);
        // Re-syncs the header with page 0's visibility hint after selecting it; if page 0 is not
        // reported visible, the appointment header (calendar icon, no grid or arrow) is shown
        // instead.
        if (list.size() > 0) {
            if (list.get(0).getUserVisibleHint()) {
                isWard = true;
                wardrobeIv.setVisibility(View.VISIBLE);
                topRecycler.setVisibility(View.VISIBLE);
                if (HomePageFragment.isSearch) {
                    leftIv.setVisibility(View.VISIBLE);
                } else {
                    leftIv.setVisibility(View.GONE);
                }
                leftIv.setImageResource(R.mipmap.homepage_search);
            } else {
                isWard = false;
                topRecycler.setVisibility(View.GONE);
                wardrobeIv.setVisibility(View.GONE);
                leftIv.setImageResource(R.mipmap.full_calander);
            }
        }
    }

    /**
     * Both pages are null until initFragmentViewPager runs, so selectTop and setTop check
     * wardRobeFragment before calling it.
     */
    FullDressFragment fullDressFragment;
    WardRobeFragment wardRobeFragment;

    @Override
    public void onResume() {
        super.onResume();
        // 登录时切换
        if (oldToken != null && MyApplication.token != null) {
            // oldToken starts as "" and is updated only in selectTop. On the first resume after
            // login with token "abc", "" differs from "abc", so the mode is re-evaluated once;
            // later resumes with the same token skip this step.
            if (!oldToken.equals(MyApplication.token)) {
                selectTop();
            }
        }
        Rutil.isHaveMallClothes(yuyueIv);

        // selectUtil exists only after lazyLoad, so a resume before the first lazy load skips this
        // step. Page 0 maps to mode id 1 and page 1 to mode id 2, the same mapping the tab click
        // handlers use.
        if (selectUtil != null) {
            if (pageNum == 0) {
                selectUtil.setModeId(1);
            } else if (pageNum == 1) {
                selectUtil.setModeId(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Paired with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the mode popup: it swaps the arrow image, highlights the row for the current type, and
     * shows the popup below the title area. An IllegalStateException thrown while showing it is
     * caught, and the popup just does not appear.
     */
    private void setPopup() {
        wardrobeIv.setImageResource(R.mipmap.wardrobe_to);
        setUpDownTextColor(type);
        try {
            // The x offset is half of titleRl's right edge; for example, a right edge of 1080 px
            // shifts the popup 540 px.
            middlePopup.showAsDropDown(titleRl, (titleRl.getRight() / 2), 0);
        } catch (IllegalStateException exception) {
        }
    }


    /**
     * Decides the mode after a token change, checking flags in priority order: an order paid while
     * isVip is 0 gives type 1, a monthly rental payment gives type 0, and an order paid while
     * isVip is 1 gives type 2. Otherwise the current type is kept and only re-applied. The flag
     * that matched is reset, so each switch happens once. Example: with isVip 1, isOrderPay true
     * and isPayUp true, the isPayUp branch wins, type becomes 0, and isOrderPay stays true.
     */
    private void selectTop() {
        ContentUtil.makeLog("lzz", "isVip:" + MyApplication.isVip);
        ContentUtil.makeLog("lzz", "isOrderPay:" + MyApplication.isOrderPay);
        ContentUtil.makeLog("lzz", "isPayUp:" + MyApplication.isPayUp);
        // Recorded first so onResume will not re-enter here until the token changes again.
        oldToken = MyApplication.token;
        if (MyApplication.isVip == 0 && MyApplication.isOrderPay) {//支付了会员但没同步到会员
            MyApplication.isOrderPay = false;
            type = 1;
            wardrobeTv01.setText("会员");
            TXShareFileUtil.getInstance().putInt("type", 1);
            if (wardRobeFragment != null) {
                wardRobeFragment.setScreeningConditions(value, type);
            }

        } else if (MyApplication.isPayUp) {//支付了包月租衣
            MyApplication.isPayUp = false;
            type = 0;
            wardrobeTv01.setText("包月租衣");
            TXShareFileUtil.getInstance().putInt("type", 0);
            if (wardRobeFragment != null) {
                wardRobeFragment.setScreeningConditions(value, type);
            }

        } else if (MyApplication.isVip == 1 && MyApplication.isOrderPay) {//在切换到vip
            MyApplication.isOrderPay = false;
            type = 2;
            wardrobeTv01.setText("VIP会员");
            TXShareFileUtil.getInstance().putInt("type", 2);
            if (wardRobeFragment != null) {
                wardRobeFragment.setScreeningConditions(value, type);
            }

        } else {
            if (wardRobeFragment != null) {
                wardRobeFragment.setScreeningConditions(value, type);
            }
        }
    }

    /**
     * Event 13 handler: a false isVip forces mode 1 and re-filters the wardrobe page, while true
     * leaves the current mode untouched.
     */
    private void setTop(boolean isVip) {
        if (!isVip) {
            type = 1;
            wardrobeTv01.setText("会员");
            TXShareFileUtil.getInstance().putInt("type", 1);
            if (wardRobeFragment != null) {
                wardRobeFragment.setScreeningConditions(value, type);
            }
        }
    }

    /**
     * Paints the popup row that matches type in violet and the other rows in grey. Type 0
     * highlights row 01, type 1 highlights row 03 and type 2 highlights row 02; any other value
     * leaves every row grey. All six views are assigned together in setViews, so checking
     * title01Tv alone covers them.
     */
    private void setUpDownTextColor(int type) {
        if (title01Tv != null) {
            switch (type) {
                case 0:
                    title01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    title02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    value01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    value02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    break;
                case 1:
                    title01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    value01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    break;
                case 2:
                    title01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    title03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    value01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    value03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    break;
                default:
                    title01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    title03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    value01Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value02Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    value03Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font20));
                    break;
            }

        }
    }

    @BindView(R.id.wf_leftIv)
    ImageView leftIv;// 左边图片
    @BindView(R.id.wf_leftRl)
    RelativeLayout leftRl;// 左边区域
    private String oldToken = "";
    /**
     * True while the wardrobe header is shown; it decides what the left button does and which
     * value is sent to the shopping bag screen.
     */
    private boolean isWard = true;

    /**
     * Creates both pages and attaches them through the child fragment manager, because the pages
     * are nested inside this fragment.
     */
    private void initFragmentViewPager() {
        wardRobeFragment = new WardRobeFragment();
        fullDressFragment = new FullDressFragment();
        list.add(wardRobeFragment);
        list.add(fullDressFragment);

        adapter = new MyMainAdapter(getChildFragmentManager(), list);
        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // between them.
        wardrobePager.setOffscreenPageLimit(list.size());
        wardrobePager.setAdapter(adapter);
        wardrobePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // pageNum follows the visible page here, including changes made by setSelectedItem
                // through setCurrentItem, and it decides where filter changes are sent.
                pageNum = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Looked up by hand on the root view rather than bound by ButterKnife.
        layoutView = (LinearLayout) view.findViewById(R.id.layout_view);
        selectUtil = new NewSelectUtil(getActivity());
        selectUtil.addTopLayout(layoutView, 2, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String v, int limit_days) {
                // The filter string is stored before dispatch so that later mode switches can
                // re-apply it. Page 0 receives it with the current type, and page 1 receives it
                // with limit_days.
                value = v;
                if (pageNum == 0) {
                    wardRobeFragment.setScreeningConditions(v, type);
                } else if (pageNum == 1) {
                    fullDressFragment.setScreeningConditions(v, limit_days);
                }
            }
        });
    }

    LinearLayout layoutView;
    NewSelectUtil selectUtil;

    private void setViews() {
        // The grid gets an adapter only when the config holds at least one option; otherwise it
        // stays empty.
        ConfigsBean.DataEntity.TopListEntity entity = MyApplication.getTopListEntity();
        if (entity != null && entity.getOptions() != null && entity.getOptions().size() > 0) {
            RefreshUtil.setGridLayoutManager(topRecycler, 4);
            // Local variable that shadows the pager adapter field of the same name.
            WardRobeTopAdapter adapter = new WardRobeTopAdapter();
            adapter.setData(entity.getOptions());
            topRecycler.setAdapter(adapter);
        }

        myMenuView = View.inflate(getActivity(), R.layout.top_popup, null);
        // Restores the persisted mode. A stored value outside 0..2 leaves the tab label as it is
        // in the layout.
        type = TXShareFileUtil.getInstance().getInt("type", 0);
        if (type == 0) {
            wardrobeTv01.setText("包月租衣");
        } else if (type == 1) {
            wardrobeTv01.setText("会员");
        } else if (type == 2) {
            wardrobeTv01.setText("VIP会员");
        }
        if (myMenuView == null) {
            myMenuView = View.inflate(getActivity(), R.layout.top_popup, null);
        }

        title01Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv0001);
        value01Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv0002);
        title02Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv001);
        value02Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv002);
        title03Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv003);
        value03Tv = (TextView) myMenuView.findViewById(R.id.wardrobe_tv004);
        // Each button sets type and MyApplication.isVip, persists type, relabels the tab, closes
        // the popup and re-filters with the last value. onButtonR gives type 2 with isVip 1,
        // onButtonVIP gives type 1 with isVip 0, and onButtonAll gives type 0 with isVip 1.
        middlePopup = new TopMiddlePopup(getActivity(), wardrobeIv, myMenuView, new TopMiddlePopup.onClickListener() {
            @Override
            public void onButtonR() {
                type = 2;
                MyApplication.isVip = 1;
                TXShareFileUtil.getInstance().putInt("type", 2);
                wardrobeTv01.setText("VIP会员");
                middlePopup.dismiss();
                wardRobeFragment.setScreeningConditions(value, type);
            }

            @Override
            public void onButtonVIP() {
                type = 1;
                MyApplication.isVip = 0;
                TXShareFileUtil.getInstance().putInt("type", 1);
                wardrobeTv01.setText("会员");
                middlePopup.dismiss();
                wardRobeFragment.setScreeningConditions(value, type);
            }

            @Override
            public void onButtonAll() {
                type = 0;
                MyApplication.isVip = 1;
                TXShareFileUtil.getInstance().putInt("type", 0);
                wardrobeTv01.setText("包月租衣");
                middlePopup.dismiss();
                wardRobeFragment.setScreeningConditions(value, type);
            }
        });
        middlePopup.setDarkStyle(-1);
        // ARGB colour: black with alpha 0xa0, which is 160 of 255 and about 63% opacity.
        middlePopup.setDarkColor(Color.parseColor("#a0000000"));
        middlePopup.resetDarkPosition();
        middlePopup.darkBelow(titleRl);
    }

    private void setListeners() {
        // The popup opens only when page 0 was already the visible page, so the first click just
        // switches pages. The mode id is set to 1 in every case.
        wardrobeSelectRl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wardrobeIv.setVisibility(View.VISIBLE);
                if (list.size() > 0) {
                    if (list.get(0).getUserVisibleHint()) {
                        setSelectedItem(0);
                        setPopup();
                    } else {
                        setSelectedItem(0);
                    }
                } else {
                    setSelectedItem(0);
                }
                selectUtil.setModeId(1);
            }
        });
        wardrobeSelectRl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedItem(1);
                selectUtil.setModeId(2);
            }
        });


        // On page 0 the button opens search, directly when HomePageFragment.isSearch is set and
        // otherwise through the hidden tap gesture. On page 1 it runs the appointment check.
        leftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWard) {
                    if (HomePageFragment.isSearch) {
                        Eutil.onEvent(getActivity(), "BTN_HOME_GO_SEARCH");
                        Eutil.onEvent(getActivity(), "UNLIMITED_SEARCH_BTN_CLICK");
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        // 隐藏入口：1秒内连续点击5次进入搜索
                        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                        // mHints holds the times of the last five taps, oldest first. For taps at
                        // 10000, 10200, 10400, 10600 and 10800 ms, mHints[0] is 10000 and 10800 −
                        // 10000 = 800 ≤ 1000, so search opens. The array is not cleared
                        // afterwards, so a sixth tap at 11000 also opens it, because 11000 − 10200
                        // = 800.
                        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                            Eutil.onEvent(getActivity(), "BTN_HOME_GO_SEARCH");
                            Intent intent = new Intent(getActivity(), SearchActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                } else {
                    Eutil.onEvent(getActivity(), "BTN_FULL_DRESS_TRY_ON");
                    // The request runs only when AccountUtil.showLoginView returns false.
                    if (!AccountUtil.showLoginView(getActivity())) {
                        dialog.show();
                        HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
                            @Override
                            public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                                dialog.cancel();
                                // The user may have left the page while the request was out.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Status "ok" opens the existing appointment record, and error
                                // code "12001" opens the booking screen. Any other response, or a
                                // failed request, only closes the progress dialog.
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        // 有过预约
                                        Intent intent = new Intent(getActivity(), AppointmentRecordDetailsActivity.class);
                                        startActivity(intent);
                                    } else if ("12001".equals(response.body().getError().getCode())) {
                                        // 没有过预约
                                        Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<AppointmentBean> call, Throwable t) {
                                dialog.cancel();
                            }
                        });
                    }
                }
            }
        });

        // The bag screen is opened only when showLoginView returns false. It receives "1" from the
        // wardrobe page and "2" from the appointment page under the key "ShoppingBagActivity", and
        // request code 31 is used.
        yuyueIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(getActivity(), "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent intent = new Intent(getActivity(), ShoppingBagActivityS.class);
                    intent.putExtra("ShoppingBagActivity", isWard ? "1" : "2");
                    startActivityForResult(intent, 31);
                }
            }
        });
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fullDress_calander_Iv)
    ImageView yuyueIv;// 购物袋入口

    /**
     * Ring of the last five tap times for the hidden search gesture. Entries start at 0, so fewer
     * than five recent taps never pass the one-second check.
     */
    long[] mHints = new long[5];
    public int pageNum = 0;
    /**
     * Last filter string from NewSelectUtil; it is "" until the first change and is sent with
     * every later mode switch.
     */
    public String value = "";

    /**
     * Swaps the header between wardrobe mode (search icon only if enabled, arrow and grid shown)
     * and appointment mode (calendar icon, arrow and grid hidden). It colours the chosen tab
     * font34 and the other font48, then moves the pager without animation.
     */
    public void setSelectedItem(int pos) {
        if (pos == 0) {//衣橱
            isWard = true;
            wardrobeIv.setVisibility(View.VISIBLE);
            if (HomePageFragment.isSearch) {
                leftIv.setVisibility(View.VISIBLE);
            } else {
                leftIv.setVisibility(View.GONE);
            }
            topRecycler.setVisibility(View.VISIBLE);
            leftIv.setImageResource(R.mipmap.homepage_search);
            wardrobeTv01.setTextColor(ContextCompat.getColor(getContext(), R.color.font34));
            wardrobeTv02.setTextColor(ContextCompat.getColor(getContext(), R.color.font48));
        } else {//我的预约
            leftIv.setVisibility(View.VISIBLE);
            wardrobeIv.setVisibility(View.GONE);
            topRecycler.setVisibility(View.GONE);
            isWard = false;
            leftIv.setImageResource(R.mipmap.full_calander);
            wardrobeTv01.setTextColor(ContextCompat.getColor(getContext(), R.color.font48));
            wardrobeTv02.setTextColor(ContextCompat.getColor(getContext(), R.color.font34));
        }
        wardrobePager.setCurrentItem(pos, false);
    }


    public interface ICallBackListener {
        void onItemClick(int position);
    }


    /**
     * Static, so a single listener is shared by every instance of this fragment and the last one
     * set replaces any earlier one.
     */
    public static ICallBackListener listener;

    public static void setCallBackListener(ICallBackListener callBackListener) {
        listener = callBackListener;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    // 订阅方法，用于接收事件,在主线程
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (99 == event.type) {// 首页，租衣和全套的选择
                ContentUtil.makeLog("lzz", "33333");
                MainActivity.setSelectedItem(3);
                yuyueIv.setVisibility(View.VISIBLE);
                wardrobeTv01.setTextColor(ContextCompat.getColor(getContext(), R.color.font48));
                wardrobeTv02.setTextColor(ContextCompat.getColor(getContext(), R.color.font34));
                setSelectedItem(event.main_tab);
            } else if (4 == event.type) {//切换时appbar关闭
                appBarLayout.setExpanded(false);
            } else if (13 == event.type) {
                boolean isVip = event.isVip;
                setTop(isVip);
            }
        }
    }
}
