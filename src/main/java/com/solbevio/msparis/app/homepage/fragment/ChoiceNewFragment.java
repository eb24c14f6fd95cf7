/*
 * Builds and runs the home page's featured tab. It inflates one layout, wires up its lists,
 * carousels and tab headers, then fills them from one home-page request, one banner request and
 * three paged product-list requests. init fetches the home-page bean and hands it to initData and
 * setIsGone, which decide what each section shows; if the request fails, it falls back to the last
 * response saved as JSON in TXShareFileUtil. The three homeGuessFavor methods each keep a page
 * counter, a last-page flag and an accumulating bean, so load-more appends rows while
 * pull-to-refresh nulls the beans and starts over. A floating turntable image slides away during
 * drags and slides back after a handler delay.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.MySrollView;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.adapter.NewProductAdapter;
import com.solbevio.msparis.app.homepage.adapter.PopularBrandAdapter;
import com.solbevio.msparis.app.homepage.adapter.SelectedSlideShowAdapter;
import com.solbevio.msparis.app.homepage.bean.CommonBannerBean;
import com.solbevio.msparis.app.homepage.bean.CustomBean;
import com.solbevio.msparis.app.homepage.bean.HomeGuessFavorBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.second.SecondHandListActivity;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;
import com.solbevio.msparis.app.wardrobe.util.UnlikeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页 选择
 */
public class ChoiceNewFragment extends BaseFragment implements View.OnClickListener {

    // 首页精选数据
    private RecyclerView list_classification;// 精选上部分数据
    /**
     * Fed with the image URLs of banner_v4 in order, so a click position indexes banner_v4
     * directly; initView sizes it to 0.8 of the screen width.
     */
    private MSParisCarouselView carouselView;// 广告数据
    /**
     * Floating image that initData shows only when the response has a turntable entry; drags and
     * handler message 0 animate it, and handler message 5 hides it.
     */
    private ImageView turntable;
    /**
     * Touches on this scroll view drive the turntable: a move hides it and a release schedules its
     * return.
     */
    private MySrollView scroll;

    //流行品牌
    private RecyclerView popularBrandList;
    /**
     * One refresh layout serves all three recommendation tabs, so its load-more switch is reset on
     * every tab change to match the showing tab.
     */
    private TwinklingRefreshLayout refresh;
    /**
     * Root view from onCreateView; onResume checks it for null before reloading, and the callbacks
     * look up section titles through it.
     */
    private View view;

    /**
     * list_rent, list_buy and list_second_hand are the three recommendation lists; each tab click
     * and each refresh shows one and hides the other two.
     */
    private RecyclerView list_rent;
    private RecyclerView list_buy;

    private RecyclerView list_second_hand;
    /**
     * Footer shown when the showing tab has reached its last page; clicking it opens the full list
     * that belongs to that tab.
     */
    private View last_layout;

    /**
     * Headers of the three recommendation tabs; the selected one gets color font19 and bold, the
     * others font20 and the default typeface.
     */
    private TextView txt_0;
    private TextView txt_1;
    private TextView txt_2;
    /**
     * Index of the showing recommendation tab: 0 is list_rent, 1 list_buy, 2 list_second_hand. It
     * picks which request onLoadMore sends and which last-page flag drives the footer.
     */
    private int postionGuessFavor;


    /**
     * Id of the last loaded row, sent as a cursor with the next request of that list. It is
     * recomputed before each call and set back to 0 after a successful response, and 0 is sent as
     * null.
     */
    private int last_product_id_rent;
    private int last_product_id_buy;
    private int last_product_id_secondhand;

    /**
     * Adapters of the three recommendation lists (second-hand, buy, rent), the classification grid
     * and the horizontal brand list; all are created empty in initView.
     */
    private GeneralMerchandiseAdapter secondAdapter;
    private BuyProductAdapter buyProductAdapter;
    private NewProductAdapter classificationAdapter;
    private WardRobeProductAdapter wardRobeProductAdapter;
    private PopularBrandAdapter popularBrandAdapter;

    // 新品
    private RecyclerView list_new_dress;
    /**
     * list_new_rent shows daily_new_pos, list_new_buy shows mall_new_pos, and list_new_dress shows
     * rent_new_pos; new_tab picks which one is visible.
     */
    private RecyclerView list_new_rent;
    private RecyclerView list_new_buy;
    /**
     * Headers of the new-arrivals tabs; the selected one is drawn in #333333, the others in
     * #888888.
     */
    private TextView txt_new_0;
    private TextView txt_new_1;
    private TextView txt_new_2;

    /**
     * Latest home-page response, or the cached copy after a failed request; it stays null until
     * one arrives, and onClick ignores every click while it is null.
     */
    private HomePageBean bean;

    /**
     * One adapter per new-arrivals list, each tagged in initView through setNew_tab with the index
     * of the tab it serves.
     */
    private NewProductAdapter newBuyProductAdapter;
    private NewProductAdapter newDressProductAdapter;
    private NewProductAdapter newRentProductAdapter;

    /**
     * Rows gathered so far for list_rent, list_buy and list_second_hand. Null means the next
     * response replaces the data and finishes a refresh; non-null means it appends and finishes a
     * load-more.
     */
    private HomeGuessFavorBean homeGuessFavorBean1;
    private HomeGuessFavorBean homeGuessFavorBean2;
    private HomeGuessFavorBean homeGuessFavorBean3;

    /**
     * Index of the selected top-banner page, set back to 0 by setBanner and updated by its page
     * listener.
     */
    int banner_postion;
    private Eutil eutil;

    /**
     * Page numbers sent with the next request of each list. init sets all three to 1 and
     * onLoadMore raises the showing one by 1; a failed append lowers it again.
     */
    private int page_rent;
    private int page_buy;
    private int page_second = 1;

    /**
     * Last-page flags copied from each response's isLast_page; init clears them, and the showing
     * tab's flag turns load-more off and shows last_layout.
     */
    private boolean isLast_rent;
    private boolean isLast_buy;
    private boolean isLast_second = false;

    /**
     * Arrows that step hall_fame one page; the page listener in initData hides the left one on the
     * first page and the right one on the last.
     */
    private View to_left;
    private View to_right;
    private MSParisCarouselView hall_fame;
    /**
     * Show the hall_fame position as "current" and "/total", for example "2" and "/5".
     */
    private TextView now_num;
    private TextView all_num;
    private View line_bottom_0;
    private View line_bottom_1;

    /**
     * Horizontal list filled from special_find; setIsGone shows it with its title only when that
     * list is non-empty.
     */
    private SelectedSlideShowAdapter selectedSlideShowAdapter;
    private RecyclerView special_find;//精选幻灯片
    private ImageView how_to_use;//使用说明
    private ImageView new_user_area;//新用户
    /**
     * Selected new-arrivals tab: 0 list_new_rent, 1 list_new_buy, 2 list_new_dress. initData
     * resets it to the first tab that has data.
     */
    private int new_tab = 0;
    /**
     * Glide target for the turntable image. Its second argument is Glide's maximum loop count, so
     * an animated image plays through once.
     */
    private GlideDrawableImageViewTarget glideDrawableImageViewTarget;
    private MSParisCarouselView flagship_brands;
    /**
     * Token used by the last init. onResume reloads when MyApplication.token no longer equals it.
     */
    private String oldToken = "";
    /**
     * True from the first move of a drag until the turntable is brought back by handler message 0
     * or by a refresh; it keeps later moves from restarting the hide animation.
     */
    private boolean isMove = false;
    /**
     * animation0 slides the turntable away and animation1 slides it back; both are built in
     * initView by getAnimation.
     */
    private Animation animation0;
    private Animation animation1;
    /**
     * True while animation0 or animation1 is running, maintained by the listeners set in
     * setListener.
     */
    boolean isShow0 = false;
    boolean isShow1 = false;

    /**
     * The call order matters: initView creates the adapters and animations that setListener
     * attaches to, and init sets the page counters to 1 before the three list requests read them.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.frgment_choice_homepage_new, null);
        eutil = new Eutil();
        initView(view);
        setListener();
        init();
        homeGuessFavorRent();
        homeGuessFavorBuy();
        homeGuessFavorSecondHand();
        // isRefresh is static, so every instance shares it; both callbacks of the home request
        // also clear it.
        isRefresh = false;
        return view;
    }

    public static boolean isRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the token has changed since the last init. Rent and buy are cleared
        // and fetched again as first pages, while homeGuessFavorBean3 and its rows are kept.
        if (view != null && oldToken != null && !oldToken.equals(MyApplication.token)) {
            init();
            homeGuessFavorBean1 = null;
            homeGuessFavorBean2 = null;
            homeGuessFavorRent();
            homeGuessFavorBuy();
        }
    }


    /**
     * Handles type 3 by setting is_favorite to 1 or 0 on the row whose id matches zanId in each of
     * the three lists, then pushing that list to its adapter. Each loop stops at its first match,
     * and an adapter is updated only when its list had a match. Type 67 reruns init.
     */
    public void evenBusZan(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            if (3 == eventBusBean.type) {
                // The null check sits in the loop condition, so a list that has not loaded yet is
                // skipped without entering the loop.
                for (int i = 0; homeGuessFavorBean1 != null && i < homeGuessFavorBean1.getData().getRows().size(); i++) {
                    if (eventBusBean.zanId == homeGuessFavorBean1.getData().getRows().get(i).getId()) {
                        if (eventBusBean.isZan) {
                            homeGuessFavorBean1.getData().getRows().get(i).setIs_favorite(1);
                        } else {
                            homeGuessFavorBean1.getData().getRows().get(i).setIs_favorite(0);
                        }
                        wardRobeProductAdapter.updateData(homeGuessFavorBean1.getData().getRows());
                        break;
                    }
                }
                for (int i = 0; homeGuessFavorBean2 != null && i < homeGuessFavorBean2.getData().getRows().size(); i++) {
                    if (eventBusBean.zanId == homeGuessFavorBean2.getData().getRows().get(i).getId()) {
                        if (eventBusBean.isZan) {
                            homeGuessFavorBean2.getData().getRows().get(i).setIs_favorite(1);
                        } else {
                            homeGuessFavorBean2.getData().getRows().get(i).setIs_favorite(0);
                        }
                        buyProductAdapter.updateData(homeGuessFavorBean2.getData().getRows());
                        break;
                    }
                }
                for (int i = 0; homeGuessFavorBean3 != null && i < homeGuessFavorBean3.getData().getRows().size(); i++) {
                    if (eventBusBean.zanId == homeGuessFavorBean3.getData().getRows().get(i).getId()) {
                        if (eventBusBean.isZan) {
                            homeGuessFavorBean3.getData().getRows().get(i).setIs_favorite(1);
                        } else {
                            homeGuessFavorBean3.getData().getRows().get(i).setIs_favorite(0);
                        }
                        // The second-hand adapter is refreshed through setNewData, while the other
                        // two use updateData.
                        secondAdapter.setNewData(homeGuessFavorBean3.getData().getRows());
                        break;
                    }
                }
            } else if (67 == eventBusBean.type) {
                init();
            }
        }
    }


    /**
     * Message 0 clears isMove and runs the show animation; message 5 sets the turntable to GONE,
     * which lasts until the next initData with turntable data. Returning false also lets the
     * Handler's own handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                isMove = false;
                setTurntableAction(true);
            } else if (message.what == 5) {
                turntable.setVisibility(View.GONE);
            }
            return false;
        }
    });

    /**
     * Must run after initView, because it dereferences the text views, adapters, animations and
     * carousels that initView assigns.
     */
    private void setListener() {
        view.findViewById(R.id.hall_fame_more).setOnClickListener(this);

        view.findViewById(R.id.click_0).setOnClickListener(this);
        view.findViewById(R.id.click_1).setOnClickListener(this);
        view.findViewById(R.id.click_2).setOnClickListener(this);
        txt_new_0.setOnClickListener(this);
        txt_new_1.setOnClickListener(this);
        txt_new_2.setOnClickListener(this);

        to_left.setOnClickListener(this);
        to_right.setOnClickListener(this);
        last_layout.setOnClickListener(this);
        // A pull-to-refresh reloads the home data and all three lists from page 1, and sets both
        // tab groups back to their first tab.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // If a drag left the turntable hidden, it is brought back at once instead of
                // waiting for message 0.
                if (isMove) {
                    isMove = false;
                    setTurntableAction(true);
                }
                init();

                // Nulling the beans makes the next responses replace the lists instead of
                // appending, and keeps a cursor from being computed from the old rows.
                homeGuessFavorBean1 = null;
                homeGuessFavorBean2 = null;
                homeGuessFavorBean3 = null;
                homeGuessFavorRent();
                homeGuessFavorBuy();
                homeGuessFavorSecondHand();
                // This first-tab state may change once the home response arrives, because initData
                // chooses new_tab from which new-arrival lists are non-empty.
                new_tab = 0;

                txt_new_0.setTextColor(Color.parseColor("#333333"));
                txt_new_1.setTextColor(Color.parseColor("#888888"));
                txt_new_2.setTextColor(Color.parseColor("#888888"));
                txt_new_0.setTypeface(Typeface.DEFAULT_BOLD);
                txt_new_1.setTypeface(Typeface.DEFAULT);
                txt_new_2.setTypeface(Typeface.DEFAULT);
                list_new_rent.setVisibility(View.VISIBLE);
                list_new_buy.setVisibility(View.GONE);
                list_new_dress.setVisibility(View.GONE);

                postionGuessFavor = 0;
                list_rent.setVisibility(View.VISIBLE);
                list_buy.setVisibility(View.GONE);
                list_second_hand.setVisibility(View.GONE);
                txt_0.setTextColor(getResources().getColor(R.color.font19));
                txt_1.setTextColor(getResources().getColor(R.color.font20));
                txt_2.setTextColor(getResources().getColor(R.color.font20));
                txt_0.setTypeface(Typeface.DEFAULT_BOLD);
                txt_1.setTypeface(Typeface.DEFAULT);
                txt_2.setTypeface(Typeface.DEFAULT);
                // init has just set isLast_rent to false, so this branch turns load-more on and
                // hides the footer until the rent response reports its last page.
                if (isLast_rent) {
                    refresh.setEnableLoadmore(false);
                    last_layout.setVisibility(View.VISIBLE);
                } else {
                    refresh.setEnableLoadmore(true);
                    last_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the next page of the showing tab only. For example, with page_rent at 1
                // this sends page 2, and a failure returns the counter to 1 so the next pull asks
                // for page 2 again.
                if (postionGuessFavor == 0) {
                    page_rent = page_rent + 1;
                    homeGuessFavorRent();
                } else if (postionGuessFavor == 1) {
                    page_buy = page_buy + 1;
                    homeGuessFavorBuy();
                } else if (postionGuessFavor == 2) {
                    page_second = page_second + 1;
                    homeGuessFavorSecondHand();
                }
            }
        });


        // 精选轮播图跳转
        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bean check keeps clicks from doing anything before the first response, since
                // banner data comes from bean.
                if (bean != null) {
                    Eutil.onEvent(getActivity(), "BTN_HOME_GO_BANNER_DETAIL"); // 统计事件
                    // Adding "" turns the title into a String; a null title becomes the text
                    // "null".
                    Eutil.onEvent(MyApplication.getApp(), "HOME_CHOICE_BANNER_CLICK", bean.getData().getBanner_v4().get(position).getTitle() + "");
                    Eutil.selectType(bean.getData().getBanner_v4().get(position).getTitle(), bean.getData().getBanner_v4().get(position).getLoad_type() + "", bean.getData().getBanner_v4().get(position).getValue1(), bean.getData().getBanner_v4().get(position).getValue2());

                }
            }
        });
        hall_fame.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the stars entry at the clicked position in a web view; positions match
                // because initData builds hall_fame's data from stars in the same order.
                Eutil.toWebViewActivity("", bean.getData().getStars().get(position).getLocation_herf(), false);
            }
        });
        // Turntable clicks go through onClick, which uses the first turntable entry.
        turntable.setOnClickListener(this);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                isShow1 = true;

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShow1 = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setFillAfter keeps the turntable where each animation ends, so after animation0 it stays
        // out of place until animation1 runs.
        animation1.setFillAfter(true);
        animation0.setFillAfter(true);
        animation0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShow0 = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShow0 = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Only acts once bean exists. The first move of a drag hides the turntable. Each release
        // cancels any pending message 0 and schedules a new one after turntable_show_time ms, so
        // the last release sets the delay: with 2000 ms, releases at 0 s and 1 s bring it back at
        // 3 s. Returning false lets the scroll view still get the touch.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (bean != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        if (!isMove) { // 如果没隐藏
                            setTurntableAction(false);

                        }
                        isMove = true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//抬起
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, bean.getData().getTurntable_show_time());
                    }
                }

                return false;
            }
        });

        // Opens the details of the clicked second-hand row by its id; clicks before that list has
        // loaded are ignored.
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (homeGuessFavorBean3 != null && homeGuessFavorBean3.getData().getRows() != null) {
                    Rutil.getInstance().toWearNewClothesDetails(String.valueOf(homeGuessFavorBean3.getData().getRows().get(position).getId()), -1, -1);
                }
            }
        });

    }

    /**
     * true plays animation1 to bring the turntable back, and false plays animation0 to move it
     * away; without turntable data nothing runs.
     */
    private void setTurntableAction(boolean showAnimation) {
        if (bean != null && bean.getData().getTurntable() != null && bean.getData().getTurntable().size() != 0) {
            if (showAnimation) {
                turntable.startAnimation(animation1);
            } else {
                turntable.startAnimation(animation0);
            }
        }

    }

    /**
     * Builds a 300 ms set holding one pixel-offset translation. The show path moves from an offset
     * of (200, 200) back to about (0.1, 0.1), and the hide path moves from about (0.1, 0.1) to
     * (100, 100).
     */
    private Animation getAnimation(boolean showAnimation) {
        AnimationSet animationSet = new AnimationSet(true);
        if (showAnimation) {
            TranslateAnimation translateAnimation = new TranslateAnimation(200, 0.1f, 200, 0.1f);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.3f, 1, 0.3f);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(300);
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 100, 0.1f, 100);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1, 0.3f, 1);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(300);
        }
        return animationSet;
    }

    /**
     * Shows the top carousel and tracks its selected page when banner_v4 is non-empty; otherwise
     * hides it.
     */
    private void setBanner() {
        banner_postion = 0;
        if (bean.getData().getBanner_v4() != null && bean.getData().getBanner_v4().size() != 0) {
            carouselView.setVisibility(View.VISIBLE);
            carouselView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    banner_postion = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            carouselView.setVisibility(View.GONE);
        }
    }


    /**
     * Resets the paging state, records the token, shows the loading dialog, and sends the home
     * request and the banner request without waiting for either.
     */
    private void init() {
        page_rent = 1;
        page_buy = 1;
        page_second = 1;
        isLast_rent = false;
        isLast_buy = false;
        isLast_second = false;
        oldToken = MyApplication.token;
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().home("android", MyApplication.token).enqueue(new Callback<HomePageBean>() {
            @Override
            public void onResponse(Call<HomePageBean> call, Response<HomePageBean> response) {
                isRefresh = false;
                refresh.finishRefreshing();
                Eutil.dismiss_base(dialog);
                // The status must equal "ok". A NullPointerException from missing nested data is
                // swallowed, which leaves the page filled up to the point where it stopped.
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    try {
                        bean = response.body();
                        initData();
                        setIsGone(bean);
                        // The saved JSON under "ChoiceFragment" is what onFailure reads back when
                        // the network call fails.
                        TXShareFileUtil.getInstance().putString("ChoiceFragment", JsonUtil.toJson(bean));
                    } catch (NullPointerException err) {
                    }
                }
            }

            @Override
            public void onFailure(Call<HomePageBean> call, Throwable t) {
                isRefresh = false;
                // The error text is shown in a dialog only when GlobalConsts.URL contains "test".
                if (GlobalConsts.URL != null && GlobalConsts.URL.contains("test")) {
                    new Eutil().showCenterDialogOne(getActivity(), t.getMessage().toString());
                }
                refresh.finishRefreshing();
                Eutil.dismiss_base(dialog);
                // The cached copy replaces bean even when an earlier response is in memory. With
                // nothing cached, Gson returns null for the empty string, bean becomes null, and
                // clicks are ignored until a later load succeeds.
                bean = new Gson().fromJson(TXShareFileUtil.getInstance().getString("ChoiceFragment", ""), HomePageBean.class);
                if (bean != null) {
                    initData();
                    setIsGone(bean);
                }

            }
        });

        // On a non-empty banner list it shows the grid and caches the first data entry under
        // "position_id_29". Otherwise it uses that cache and hides the grid when no cache exists;
        // a parse exception leaves the grid's visibility unchanged.
        Rutil.getInstance().getBanner("29", new Rutil.BannerCallBack() {
            @Override
            public void callBack(CommonBannerBean commonBannerBean) {
                if (commonBannerBean != null && commonBannerBean.getData() != null && commonBannerBean.getData().size() != 0 && commonBannerBean.getData().get(0).getBanners() != null && commonBannerBean.getData().get(0).getBanners().size() != 0) {

                    list_classification.setVisibility(View.VISIBLE);

                    classificationAdapter.updata(commonBannerBean.getData().get(0).getBanners());
                    TXShareFileUtil.getInstance().putString("position_id_29", JsonUtil.toJson(commonBannerBean.getData().get(0)));
                } else {
                    String data = TXShareFileUtil.getInstance().getString("position_id_29", "");
                    if (data != null && !"".equals(data)) {
                        try {
                            CommonBannerBean.DataBean dataBean = JsonUtil.fromJson(data, CommonBannerBean.DataBean.class);
                            if (dataBean == null) {
                                list_classification.setVisibility(View.GONE);
                            } else {
                                list_classification.setVisibility(View.VISIBLE);
                                classificationAdapter.updata(dataBean.getBanners());
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        list_classification.setVisibility(View.GONE);
                    }

                }
            }
        });

    }


    /**
     * Fills every section from bean. The carousels and hall_fame are set up outside the try, and
     * the new-arrival, image, brand, special_find and turntable steps inside it stop silently at
     * the first NullPointerException.
     */
    private void initData() {
        List<String> data = new ArrayList<>();
        // A response without banners (or stars, below) draws the rest of the page; setIsGone hides
        // the empty carousel.
        if (bean.getData().getBanner_v4() != null) {
            for (int i = 0; i < bean.getData().getBanner_v4().size(); i++) {
                data.add(bean.getData().getBanner_v4().get(i).getImage_src());
            }
        }
        carouselView.setHomePage(true);
        carouselView.setData(data);
        // Pages turn every 3000 ms; looping is on only when there are at least two images, so a
        // single banner does not wrap.
        carouselView.startTurning(3000);
        if (data.size() > 1) {
            carouselView.setCanLoop(true);
        } else {
            carouselView.setCanLoop(false);
        }
        setBanner();


        setBannerBrand();
        final List<String> data_start = new ArrayList<>();
        if (bean.getData().getStars() != null) {
            for (int i = 0; i < bean.getData().getStars().size(); i++) {
                data_start.add(bean.getData().getStars().get(i).getImage_src());
            }
        }
        // Each reload puts the counter back to the first page: left arrow hidden, right arrow
        // shown, and a total taken from the star count.
        hall_fame.setData(data_start);
        hall_fame.setCanLoop(true);
        hall_fame.setPointViewVisible(false);
        to_left.setVisibility(View.GONE);
        to_right.setVisibility(View.VISIBLE);
        now_num.setText("1");
        all_num.setText("/" + data_start.size());
        hall_fame.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // For example, with 3 stars, page 2 shows "3" and hides the right arrow. With a
                // single star, selecting page 0 hides both arrows.
                now_num.setText((i + 1) + "");
                to_left.setVisibility(View.VISIBLE);
                to_right.setVisibility(View.VISIBLE);
                if (i == 0) {
                    to_left.setVisibility(View.GONE);
                }
                if (i == data_start.size() - 1) {
                    to_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        try {
            newRentProductAdapter.updata(bean.getData().getDaily_new_pos());
            newBuyProductAdapter.updata(bean.getData().getMall_new_pos());
            newDressProductAdapter.updata(bean.getData().getRent_new_pos());

            // The section title stays visible when at least one of the three new-arrival lists has
            // items.
            if ((bean.getData().getDaily_new_pos() != null && bean.getData().getDaily_new_pos().size() != 0) || (bean.getData().getMall_new_pos() != null && bean.getData().getMall_new_pos().size() != 0) || (bean.getData().getRent_new_pos() != null && bean.getData().getRent_new_pos().size() != 0)) {
                view.findViewById(R.id.new_title_1).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.new_title_1).setVisibility(View.GONE);
            }

            // new_tab becomes the first tab in order 0, 1, 2 whose list is non-empty. For example,
            // empty daily and non-empty mall gives 1. When all three are empty, new_tab keeps its
            // previous value.
            if (bean.getData().getDaily_new_pos() != null && bean.getData().getDaily_new_pos().size() != 0) {
                txt_new_0.setVisibility(View.VISIBLE);
                new_tab = 0;
            } else {
                txt_new_0.setVisibility(View.GONE);
                list_new_rent.setVisibility(View.GONE);
            }
            if (bean.getData().getMall_new_pos() != null && bean.getData().getMall_new_pos().size() != 0) {
                txt_new_1.setVisibility(View.VISIBLE);
                if (txt_new_0.getVisibility() != View.VISIBLE) {
                    new_tab = 1;
                }
            } else {
                txt_new_1.setVisibility(View.GONE);
                list_new_buy.setVisibility(View.GONE);
            }
            if (bean.getData().getRent_new_pos() != null && bean.getData().getRent_new_pos().size() != 0) {
                txt_new_2.setVisibility(View.VISIBLE);
                if (txt_new_0.getVisibility() != View.VISIBLE && txt_new_1.getVisibility() != View.VISIBLE) {
                    new_tab = 2;
                }
            } else {
                txt_new_2.setVisibility(View.GONE);
                list_new_dress.setVisibility(View.GONE);
            }
            // Applies the chosen tab's colors and list visibility; the typefaces are left as they
            // were.
            switch (new_tab) {
                case 0:
                    txt_new_0.setTextColor(Color.parseColor("#333333"));
                    txt_new_1.setTextColor(Color.parseColor("#888888"));
                    txt_new_2.setTextColor(Color.parseColor("#888888"));
                    list_new_rent.setVisibility(View.VISIBLE);
                    list_new_buy.setVisibility(View.GONE);
                    list_new_dress.setVisibility(View.GONE);
                    break;
                case 1:
                    txt_new_0.setTextColor(Color.parseColor("#888888"));
                    txt_new_1.setTextColor(Color.parseColor("#333333"));
                    txt_new_2.setTextColor(Color.parseColor("#888888"));
                    list_new_rent.setVisibility(View.GONE);
                    list_new_buy.setVisibility(View.VISIBLE);
                    list_new_dress.setVisibility(View.GONE);
                    break;
                case 2:
                    txt_new_0.setTextColor(Color.parseColor("#888888"));
                    txt_new_1.setTextColor(Color.parseColor("#888888"));
                    txt_new_2.setTextColor(Color.parseColor("#333333"));
                    list_new_rent.setVisibility(View.GONE);
                    list_new_buy.setVisibility(View.GONE);
                    list_new_dress.setVisibility(View.VISIBLE);
                    break;
            }
            if (bean.getData().getHow_to_use_v4() != null && bean.getData().getHow_to_use_v4().size() > 0) {
                // The image URL is requested with "?imageslim" appended. The click listener is
                // attached only here, so onClick receives how_to_use clicks only once an image
                // exists.
                Glide.with(MyApplication.getApp()).load(bean.getData().getHow_to_use_v4().get(0).getImage_src() + "?imageslim").centerCrop().into(how_to_use);
                how_to_use.setOnClickListener(this);
            }
            if (bean.getData().getNew_user_area() != null && bean.getData().getNew_user_area().size() > 0) {
                Glide.with(MyApplication.getApp()).load(bean.getData().getNew_user_area().get(0).getImage_src() + "?imageslim").centerCrop().into(new_user_area);
                new_user_area.setOnClickListener(this);
            }

            if (bean.getData().getTurntable() != null && bean.getData().getTurntable().size() > 0) {
                turntable.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.SOURCE makes Glide cache the original downloaded data, which
                // is loaded into the target that plays an animated image once.
                Glide.with(MyApplication.getApp()).load(bean.getData().getTurntable().get(0).getImage_src()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(glideDrawableImageViewTarget);
            } else {
                turntable.setVisibility(View.GONE);
            }
            popularBrandAdapter.updata(bean.getData().getBrands());
            selectedSlideShowAdapter.updata(bean.getData().getSpecial_find());

            // Schedules message 5 to hide the turntable after turntable_display_time ms; -1 and 0
            // keep it on screen.
            if (bean.getData().getTurntable_display_time() != -1 && bean.getData().getTurntable_display_time() != 0) {
                handler.sendEmptyMessageDelayed(5, bean.getData().getTurntable_display_time());
            }

        } catch (NullPointerException err) {
        }
    }


    /**************   点击事件    *******************/
    @Override
    public void onClick(View view) {
        // Every click is ignored until the first home response or cached copy has set bean.
        if (bean != null) {
            switch (view.getId()) {
                case R.id.hall_fame_more:
                    Eutil.toWebViewActivity("", bean.getData().getStars_all_href(), false);
                    break;
                case R.id.click_0:
                    Eutil.onEvent(MyApplication.getApp(), "HOME_RECOMMENDED_TAB1_CLICK");
                    // Each recommendation tab sets the footer and load-more switch from its own
                    // last-page flag, because the three tabs share one refresh layout.
                    postionGuessFavor = 0;
                    list_rent.setVisibility(View.VISIBLE);
                    list_buy.setVisibility(View.GONE);
                    list_second_hand.setVisibility(View.GONE);
                    txt_0.setTextColor(getResources().getColor(R.color.font19));
                    txt_1.setTextColor(getResources().getColor(R.color.font20));
                    txt_2.setTextColor(getResources().getColor(R.color.font20));
                    txt_0.setTypeface(Typeface.DEFAULT_BOLD);
                    txt_1.setTypeface(Typeface.DEFAULT);
                    txt_2.setTypeface(Typeface.DEFAULT);
                    if (isLast_rent) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.click_1:
                    Eutil.onEvent(MyApplication.getApp(), "HOME_RECOMMENDED_TAB2_CLICK");
                    postionGuessFavor = 1;
                    list_rent.setVisibility(View.GONE);
                    list_buy.setVisibility(View.VISIBLE);
                    list_second_hand.setVisibility(View.GONE);
                    txt_0.setTextColor(getResources().getColor(R.color.font20));
                    txt_1.setTextColor(getResources().getColor(R.color.font19));
                    txt_2.setTextColor(getResources().getColor(R.color.font20));
                    txt_0.setTypeface(Typeface.DEFAULT);
                    txt_1.setTypeface(Typeface.DEFAULT_BOLD);
                    txt_2.setTypeface(Typeface.DEFAULT);
                    if (isLast_buy) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.click_2:
                    Eutil.onEvent(MyApplication.getApp(), "HOME_RECOMMENDED_TAB3_CLICK");
                    postionGuessFavor = 2;
                    list_rent.setVisibility(View.GONE);
                    list_buy.setVisibility(View.GONE);
                    list_second_hand.setVisibility(View.VISIBLE);
                    txt_0.setTextColor(getResources().getColor(R.color.font20));
                    txt_1.setTextColor(getResources().getColor(R.color.font20));
                    txt_2.setTextColor(getResources().getColor(R.color.font19));
                    txt_0.setTypeface(Typeface.DEFAULT);
                    txt_1.setTypeface(Typeface.DEFAULT);
                    txt_2.setTypeface(Typeface.DEFAULT_BOLD);
                    if (isLast_second) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    break;
                //新用户专区
                case R.id.new_user_area:
                    // Acts on the first new_user_area entry through Eutil.selectType, after
                    // logging an analytics event.
                    if (bean.getData().getNew_user_area() != null && bean.getData().getNew_user_area().size() > 0) {
                        Eutil.onEvent(getActivity(), "412_BTN_HOME_NewUserArea"); // 统计事件
                        Eutil.selectType("", bean.getData().getNew_user_area().get(0).getLoad_type() + "", bean.getData().getNew_user_area().get(0).getValue1(), bean.getData().getNew_user_area().get(0).getValue2());

                    }
                    break;
                case R.id.how_to_use:
                    if (bean.getData().getHow_to_use_v4() != null && bean.getData().getHow_to_use_v4().size() > 0) {
                        Eutil.onEvent(getActivity(), "412_BTN_HOME_NewUserGuide"); // 统计事件
                        Eutil.selectType("", bean.getData().getHow_to_use_v4().get(0).getLoad_type() + "", bean.getData().getHow_to_use_v4().get(0).getValue1(), bean.getData().getHow_to_use_v4().get(0).getValue2());
                    }
                    break;

                // Switches the visible new-arrival list and marks its header with #333333 and bold
                // text.
                case R.id.txt_new_0:
                    new_tab = 0;
                    txt_new_0.setTextColor(Color.parseColor("#333333"));
                    txt_new_1.setTextColor(Color.parseColor("#888888"));
                    txt_new_2.setTextColor(Color.parseColor("#888888"));
                    txt_new_0.setTypeface(Typeface.DEFAULT_BOLD);
                    txt_new_1.setTypeface(Typeface.DEFAULT);
                    txt_new_2.setTypeface(Typeface.DEFAULT);
                    list_new_rent.setVisibility(View.VISIBLE);
                    list_new_buy.setVisibility(View.GONE);
                    list_new_dress.setVisibility(View.GONE);
                    break;
                case R.id.txt_new_1:
                    new_tab = 1;
                    txt_new_0.setTextColor(Color.parseColor("#888888"));
                    txt_new_1.setTextColor(Color.parseColor("#333333"));
                    txt_new_2.setTextColor(Color.parseColor("#888888"));
                    txt_new_0.setTypeface(Typeface.DEFAULT);
                    txt_new_1.setTypeface(Typeface.DEFAULT_BOLD);
                    txt_new_2.setTypeface(Typeface.DEFAULT);
                    list_new_rent.setVisibility(View.GONE);
                    list_new_buy.setVisibility(View.VISIBLE);
                    list_new_dress.setVisibility(View.GONE);

                    break;
                case R.id.txt_new_2:
                    // 新品列表-新到按天租
                    Eutil.onEvent(MyApplication.getApp(), "423_BTN_HOME_NewArrivalRentnew");
                    new_tab = 2;
                    txt_new_0.setTextColor(Color.parseColor("#888888"));
                    txt_new_1.setTextColor(Color.parseColor("#888888"));
                    txt_new_2.setTextColor(Color.parseColor("#333333"));
                    txt_new_0.setTypeface(Typeface.DEFAULT);
                    txt_new_1.setTypeface(Typeface.DEFAULT);
                    txt_new_2.setTypeface(Typeface.DEFAULT_BOLD);
                    list_new_rent.setVisibility(View.GONE);
                    list_new_buy.setVisibility(View.GONE);
                    list_new_dress.setVisibility(View.VISIBLE);
                    break;
                // Steps hall_fame one page back; out-of-range and null errors from the carousel
                // are swallowed, so a tap at the edge does nothing.
                case R.id.to_left:
                    try {
                        int item = hall_fame.getCurrentItem() - 1;
                        hall_fame.setcurrentitem(item);
                    } catch (ArrayIndexOutOfBoundsException err) {
                    } catch (NullPointerException err) {
                    }
                    break;
                case R.id.to_right:
                    try {
                        int item = hall_fame.getCurrentItem() + 1;
                        hall_fame.setcurrentitem(item);
                    } catch (ArrayIndexOutOfBoundsException err) {
                    } catch (NullPointerException err) {
                    }
                    break;
                case R.id.last_layout: // 查看全部
                    Eutil.onEvent(MyApplication.getApp(), "HOME_RECOMMENDED_ALL_CLICK");
                    // Each tab has its own full list: tab 0 switches the main tab to index 3, tab
                    // 1 opens BuyClothesListActivity, and tab 2 opens SecondHandListActivity with
                    // a title extra.
                    if (postionGuessFavor == 0) {
                        Eutil.setMainTab(3);
                    } else if (postionGuessFavor == 1) {
                        startActivity(new Intent(getActivity(), BuyClothesListActivity.class));
                    } else if (postionGuessFavor == 2) {
                        startActivity(new Intent(getActivity(), SecondHandListActivity.class).putExtra("title", "全部商品"));
                    }
                    break;
                case R.id.turntable:
                    // Uses the first turntable entry and logs the same analytics event as the
                    // how_to_use click.
                    if (bean.getData().getTurntable() != null && bean.getData().getTurntable().size() > 0) {
                        Eutil.onEvent(getActivity(), "412_BTN_HOME_NewUserGuide"); // 统计事件
                        Eutil.selectType("", bean.getData().getTurntable().get(0).getLoad_type() + "", bean.getData().getTurntable().get(0).getValue1(), bean.getData().getTurntable().get(0).getValue2());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Logs the "HOME_CHOICE" analytics event; it does no loading of its own.
        Eutil.onEvent(MyApplication.getApp(), "HOME_CHOICE");
    }

    /**
     * Looks up the views, sizes the banners to the screen width, attaches layout managers and
     * empty adapters, and builds both turntable animations; setListener depends on all of these.
     */
    private void initView(View view) {
        scroll = (MySrollView) view.findViewById(R.id.scroll);
        turntable = (ImageView) view.findViewById(R.id.turntable);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        carouselView = (MSParisCarouselView) view.findViewById(R.id.carouselView);
        popularBrandList = (RecyclerView) view.findViewById(R.id.popular_brand_list);
        list_rent = (RecyclerView) view.findViewById(R.id.list_rent);
        list_buy = (RecyclerView) view.findViewById(R.id.list_buy);
        list_second_hand = (RecyclerView) view.findViewById(R.id.list_second_hand);

        special_find = (RecyclerView) view.findViewById(R.id.special_find);

        last_layout = view.findViewById(R.id.last_layout);
        list_new_rent = (RecyclerView) view.findViewById(R.id.list_new_rent);
        list_new_buy = (RecyclerView) view.findViewById(R.id.list_new_buy);
        list_new_dress = (RecyclerView) view.findViewById(R.id.list_new_dress);

        txt_new_0 = (TextView) view.findViewById(R.id.txt_new_0);
        txt_new_1 = (TextView) view.findViewById(R.id.txt_new_1);
        txt_new_2 = (TextView) view.findViewById(R.id.txt_new_2);
        list_classification = (RecyclerView) view.findViewById(R.id.list_classification);

        to_left = view.findViewById(R.id.to_left);
        to_right = view.findViewById(R.id.to_right);
        hall_fame = (MSParisCarouselView) view.findViewById(R.id.hall_fame);
        now_num = (TextView) view.findViewById(R.id.now_num);
        all_num = (TextView) view.findViewById(R.id.all_num);
        how_to_use = (ImageView) view.findViewById(R.id.how_to_use);
        new_user_area = (ImageView) view.findViewById(R.id.new_user_area);

        flagship_brands = (MSParisCarouselView) view.findViewById(R.id.flagship_brands);

        RefreshUtil.setRefresh(refresh);
        special_find.setFocusable(false);
        list_new_rent.setFocusable(false);
        list_new_dress.setFocusable(false);
        list_new_buy.setFocusable(false);

        list_classification.setFocusable(false);
        // setElevation exists from API 21, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            list_classification.setElevation(22f);
        }
        list_second_hand.setFocusable(false);

        //广告条
        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height is 0.8 of the screen width; a 1080 px screen gives 864 px.
        linearParams1.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        linearParams1.height = (int) (linearParams1.width * 0.8d);
        carouselView.setLayoutParams(linearParams1);


        LinearLayout.LayoutParams linearParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams11.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        linearParams11.height = (int) (linearParams11.width * 0.8d);
        ((RelativeLayout) view.findViewById(R.id.hall_fame_layout)).setLayoutParams(linearParams11);

        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams2.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // A 160:750 ratio, so a 1080 px screen gives (int)(1080 × 160 / 750) = 230 px, with a 20
        // dp top margin.
        linearParams2.height = (int) (linearParams2.width * 160d / 750);
        linearParams2.setMargins(0, DisplayUtil.dip2px(MyApplication.getApp(), 20), 0, 0);
        how_to_use.setLayoutParams(linearParams2);


        LinearLayout.LayoutParams linearParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is the screen minus 15 dp on each side. At a density where 15 dp is 45 px,
        // 1080 px gives 990 px, and the 90:510 ratio gives a height of 174 px.
        linearParams6.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp()) - DisplayUtil.dip2px(MyApplication.getApp(), 15) * 2;
        linearParams6.height = (int) (linearParams6.width * 90d / 510);
        linearParams6.setMargins(DisplayUtil.dip2px(MyApplication.getApp(), 15), DisplayUtil.dip2px(MyApplication.getApp(), 20), DisplayUtil.dip2px(MyApplication.getApp(), 15), DisplayUtil.dip2px(MyApplication.getApp(), 1));
        new_user_area.setLayoutParams(linearParams6);

        //广告条
        LinearLayout.LayoutParams linearParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams7.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        linearParams7.height = (int) (linearParams7.width * 0.8d);
        linearParams7.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 10));
        flagship_brands.setLayoutParams(linearParams7);
        // Three-column grids with auto-measure turned on, so each list takes the height of its
        // content inside the scroll view.
        RefreshUtil.setGridLayoutManager(list_classification, 3).setAutoMeasureEnabled(true);
        RefreshUtil.setGridLayoutManager(list_new_rent, 3).setAutoMeasureEnabled(true);
        RefreshUtil.setGridLayoutManager(list_new_buy, 3).setAutoMeasureEnabled(true);
        RefreshUtil.setGridLayoutManager(list_new_dress, 3).setAutoMeasureEnabled(true);
        classificationAdapter = new NewProductAdapter(getActivity(), null);
        classificationAdapter.setClassification(true);

        newRentProductAdapter = new NewProductAdapter(getActivity(), null);
        // Tags each new-arrival adapter with the tab index it serves, matching new_tab.
        newRentProductAdapter.setNew_tab(0);
        newBuyProductAdapter = new NewProductAdapter(getActivity(), null);
        newBuyProductAdapter.setNew_tab(1);
        newDressProductAdapter = new NewProductAdapter(getActivity(), null);
        newDressProductAdapter.setNew_tab(2);
        list_new_rent.setAdapter(newRentProductAdapter);
        list_new_buy.setAdapter(newBuyProductAdapter);
        list_new_dress.setAdapter(newDressProductAdapter);
        list_classification.setAdapter(classificationAdapter);

        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(getActivity());
        brandLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        popularBrandList.setLayoutManager(brandLayoutManager);
        brandLayoutManager.setAutoMeasureEnabled(true);
        popularBrandAdapter = new PopularBrandAdapter(getActivity(), null);
        popularBrandList.setAdapter(popularBrandAdapter);

        LinearLayoutManager specialFindLayoutManager = new LinearLayoutManager(getActivity());
        specialFindLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        special_find.setLayoutManager(specialFindLayoutManager);
        specialFindLayoutManager.setAutoMeasureEnabled(true);
        selectedSlideShowAdapter = new SelectedSlideShowAdapter(getActivity(), null);
        special_find.setAdapter(selectedSlideShowAdapter);


        list_rent.setFocusable(false);
        list_buy.setFocusable(false);
        txt_0 = (TextView) view.findViewById(R.id.txt_0);
        txt_1 = (TextView) view.findViewById(R.id.txt_1);
        txt_2 = (TextView) view.findViewById(R.id.txt_2);

        line_bottom_0 = view.findViewById(R.id.line_bottom_0);
        line_bottom_1 = view.findViewById(R.id.line_bottom_1);
        // The adapters start with no data; the recommendation requests fill them later.
        wardRobeProductAdapter = new WardRobeProductAdapter(getActivity(), null);
        buyProductAdapter = new BuyProductAdapter(getActivity(), null);
        secondAdapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, null, getActivity());
        wardRobeProductAdapter.setType(1);
        buyProductAdapter.setType(2);

        // Two-column grids for the three recommendation lists.
        RefreshUtil.setGridLayoutManager(list_rent, 2).setAutoMeasureEnabled(true);
        RefreshUtil.setGridLayoutManager(list_buy, 2).setAutoMeasureEnabled(true);
        RefreshUtil.setGridLayoutManager(list_second_hand, 2).setAutoMeasureEnabled(true);
        list_rent.setAdapter(wardRobeProductAdapter);
        list_buy.setAdapter(buyProductAdapter);
        list_second_hand.setAdapter(secondAdapter);

        new UnlikeUtil().setBrowse(list_rent, 1);
        new UnlikeUtil().setBrowse(list_buy, 2);
        new UnlikeUtil().setBrowse(list_second_hand, 5);

        // Built before any load, because initData loads the turntable image into this target.
        glideDrawableImageViewTarget = new GlideDrawableImageViewTarget(turntable, 1);

        // Created here because setListener adds listeners and fill-after to both.
        animation1 = getAnimation(true);
        animation0 = getAnimation(false);
    }


    /**
     * The flagship carousel is shown only when flagship_brands is non-empty; it turns every 3000
     * ms, loops with two or more entries, and opens the clicked entry through Eutil.selectType.
     */
    private void setBannerBrand() {
        if (bean.getData().getFlagship_brands() != null && bean.getData().getFlagship_brands().size() != 0) {
            flagship_brands.setVisibility(View.VISIBLE);

            List<String> data = new ArrayList<>();
            for (int i = 0; i < bean.getData().getFlagship_brands().size(); i++) {
                data.add(bean.getData().getFlagship_brands().get(i).getImage_src());
            }
            flagship_brands.setData(data);
            flagship_brands.startTurning(3000);
            if (bean.getData().getFlagship_brands().size() > 1) {
                flagship_brands.setCanLoop(true);
            } else {
                flagship_brands.setCanLoop(false);
            }

            flagship_brands.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads bean when the click happens, so the position indexes the flagship list
                    // of the latest response.
                    Eutil.selectType("", bean.getData().getFlagship_brands().get(position).getLoad_type() + "", bean.getData().getFlagship_brands().get(position).getValue1(), bean.getData().getFlagship_brands().get(position).getValue2());
                }
            });
        } else {
            flagship_brands.setVisibility(View.GONE);
        }
    }


    private void homeGuessFavorRent() {
        // On an append, the cursor is the id of the last loaded row; for rows ending in id 57 the
        // request carries "57". On a first load the bean is null, the cursor stays 0, and null is
        // sent.
        if (homeGuessFavorBean1 != null && homeGuessFavorBean1.getData().getRows().size() > 0) {
            last_product_id_rent = homeGuessFavorBean1.getData().getRows().get(homeGuessFavorBean1.getData().getRows().size() - 1).getId();
        }
        Eutil.show_base(dialog);
        // Sends list type 1 with page_rent, a size argument of 10, the cursor and the location
        // code from MyApplication.
        HttpServiceClient.getInstance().home_guess_favor("android", 1, MyApplication.token, page_rent, 10, last_product_id_rent == 0 ? null : last_product_id_rent + "", MyApplication.label_location_code).enqueue(new Callback<HomeGuessFavorBean>() {
            @Override
            public void onResponse(Call<HomeGuessFavorBean> call, Response<HomeGuessFavorBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // A null row list is replaced with an empty one, so the addAll and size calls
                    // below work.
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> rowsBeanList = new ArrayList<>();
                        response.body().getData().setRows(rowsBeanList);
                    }
                    // A non-null bean means this was a load-more, so the rows are appended;
                    // otherwise the response becomes the bean and the refresh is finished.
                    if (homeGuessFavorBean1 != null) {
                        homeGuessFavorBean1.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        homeGuessFavorBean1 = response.body();
                        refresh.finishRefreshing();
                    }
                    // Only the request for the tab that is showing sets the load-more switch and
                    // the end-of-list footer.
                    isLast_rent = response.body().getData().isLast_page();
                    if (postionGuessFavor == 0 && isLast_rent) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else if (postionGuessFavor == 0) {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    wardRobeProductAdapter.updateData(homeGuessFavorBean1.getData().getRows());
                    try {
                        // The whole guess section is hidden only when all three lists have loaded
                        // and are empty; while either other bean is still null it stays visible.
                        if (homeGuessFavorBean1.getData().getRows().size() == 0 && homeGuessFavorBean2 != null && homeGuessFavorBean2.getData().getRows().size() == 0 && homeGuessFavorBean3 != null && homeGuessFavorBean3.getData().getRows().size() == 0) {
                            view.findViewById(R.id.guess_layout).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.guess_layout).setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException err) {
                    }
                    // The cursor is cleared so the next call computes it again from the rows that
                    // were just added.
                    last_product_id_rent = 0;
                    wardRobeProductAdapter.setListHight(list_rent);

                } else {
                    // A non-ok response finishes both refresh states but keeps page_rent as it is;
                    // only onFailure lowers it.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }


            }

            @Override
            public void onFailure(Call<HomeGuessFavorBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // The page is lowered only for a failed append. For example, a failed page 3 sets
                // the counter back to 2, so the next load-more asks for 3 again.
                if (homeGuessFavorBean1 != null) {
                    page_rent = page_rent - 1;
                }
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * Same flow as homeGuessFavorRent for list_buy, sending list type 2 with page_buy and a size
     * argument of 10.
     */
    private void homeGuessFavorBuy() {
        if (homeGuessFavorBean2 != null && homeGuessFavorBean2.getData().getRows().size() > 0) {
            last_product_id_buy = homeGuessFavorBean2.getData().getRows().get(homeGuessFavorBean2.getData().getRows().size() - 1).getId();
        }
        Eutil.show_base(dialog);

        HttpServiceClient.getInstance().home_guess_favor("android", 2, MyApplication.token, page_buy, 10, last_product_id_buy == 0 ? null : last_product_id_buy + "", MyApplication.label_location_code).enqueue(new Callback<HomeGuessFavorBean>() {
            @Override
            public void onResponse(Call<HomeGuessFavorBean> call, Response<HomeGuessFavorBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> rowsBeanList = new ArrayList<>();
                        response.body().getData().setRows(rowsBeanList);
                    }
                    // Appends on a load-more; otherwise stores the first page as the bean and
                    // finishes the refresh.
                    if (homeGuessFavorBean2 != null) {
                        homeGuessFavorBean2.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        homeGuessFavorBean2 = response.body();
                        refresh.finishRefreshing();
                    }
                    isLast_buy = response.body().getData().isLast_page();
                    if (postionGuessFavor == 1 && isLast_buy) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else if (postionGuessFavor == 1) {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    buyProductAdapter.updateData(homeGuessFavorBean2.getData().getRows());
                    try {
                        // Hidden only when the buy list is empty and the other two lists have
                        // loaded and are also empty.
                        if (homeGuessFavorBean2.getData().getRows().size() == 0 && homeGuessFavorBean1 != null && homeGuessFavorBean1.getData().getRows().size() == 0 && homeGuessFavorBean3 != null && homeGuessFavorBean3.getData().getRows().size() == 0) {
                            view.findViewById(R.id.guess_layout).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.guess_layout).setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException err) {
                    }
                    last_product_id_buy = 0;
                    buyProductAdapter.setListHight(list_buy);
                } else {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<HomeGuessFavorBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Lowers page_buy after a failed append so the same page is asked for again.
                if (homeGuessFavorBean2 != null) {
                    page_buy = page_buy - 1;
                }
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * Same flow for list_second_hand, sending list type 4 with page_second and a size argument of
     * 20; the adapter gets its rows through setNewData.
     */
    private void homeGuessFavorSecondHand() {
        if (homeGuessFavorBean3 != null && homeGuessFavorBean3.getData().getRows().size() > 0) {
            last_product_id_secondhand = homeGuessFavorBean3.getData().getRows().get(homeGuessFavorBean3.getData().getRows().size() - 1).getId();
        }
        Eutil.show_base(dialog);

        HttpServiceClient.getInstance().home_guess_favor("android", 4, MyApplication.token, page_second, 20, last_product_id_secondhand == 0 ? null : last_product_id_secondhand + "", MyApplication.label_location_code).enqueue(new Callback<HomeGuessFavorBean>() {
            @Override
            public void onResponse(Call<HomeGuessFavorBean> call, Response<HomeGuessFavorBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> rowsBeanList = new ArrayList<>();
                        response.body().getData().setRows(rowsBeanList);
                    }
                    // Appends on a load-more; otherwise stores the first page as the bean and
                    // finishes the refresh.
                    if (homeGuessFavorBean3 != null) {
                        homeGuessFavorBean3.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        homeGuessFavorBean3 = response.body();
                        refresh.finishRefreshing();
                    }
                    isLast_second = response.body().getData().isLast_page();
                    if (postionGuessFavor == 2 && isLast_second) {
                        refresh.setEnableLoadmore(false);
                        last_layout.setVisibility(View.VISIBLE);
                    } else if (postionGuessFavor == 2) {
                        refresh.setEnableLoadmore(true);
                        last_layout.setVisibility(View.GONE);
                    }
                    secondAdapter.setNewData(homeGuessFavorBean3.getData().getRows());
                    try {
                        // The section is hidden only when all three beans are non-null and all
                        // three row lists are empty.
                        if (homeGuessFavorBean2 != null && homeGuessFavorBean2.getData().getRows().size() == 0 && homeGuessFavorBean1 != null && homeGuessFavorBean1.getData().getRows().size() == 0 && homeGuessFavorBean3 != null && homeGuessFavorBean3.getData().getRows().size() == 0) {
                            view.findViewById(R.id.guess_layout).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.guess_layout).setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException err) {
                    }
                    last_product_id_secondhand = 0;
                    // Unlike the other two lists, setListHight here also receives the current row
                    // count.
                    secondAdapter.setListHight(list_second_hand, homeGuessFavorBean3.getData().getRows().size());


                } else {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<HomeGuessFavorBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Lowers page_second after a failed append so the same page is asked for again.
                if (homeGuessFavorBean3 != null) {
                    page_second = page_second - 1;
                }
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * Each section, with its title where it has one, is shown only when its list in the response
     * is non-null and non-empty. It runs after initData on both the network and the cache paths.
     */
    private void setIsGone(HomePageBean bean) {
        if (bean.getData().getBanner_v4() != null && bean.getData().getBanner_v4().size() != 0) {
            carouselView.setVisibility(View.VISIBLE);
        } else {
            carouselView.setVisibility(View.GONE);
        }
        if (bean.getData().getSpecial_find() != null && bean.getData().getSpecial_find().size() != 0) {
            view.findViewById(R.id.new_title_2).setVisibility(View.VISIBLE);
            special_find.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.new_title_2).setVisibility(View.GONE);
            special_find.setVisibility(View.GONE);
        }

        if (bean.getData().getBrands() != null && bean.getData().getBrands().size() != 0) {
            view.findViewById(R.id.new_title_3).setVisibility(View.VISIBLE);
            popularBrandList.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.new_title_3).setVisibility(View.GONE);
            popularBrandList.setVisibility(View.GONE);
        }
        if (bean.getData().getHow_to_use_v4() != null && bean.getData().getHow_to_use_v4().size() != 0) {
            how_to_use.setVisibility(View.VISIBLE);
        } else {
            how_to_use.setVisibility(View.GONE);
        }
        if (bean.getData().getNew_user_area() != null && bean.getData().getNew_user_area().size() != 0) {
            new_user_area.setVisibility(View.VISIBLE);
        } else {
            new_user_area.setVisibility(View.GONE);
        }
        if (bean.getData().getStars() != null && bean.getData().getStars().size() != 0) {
            view.findViewById(R.id.new_title_4).setVisibility(View.VISIBLE);
            view.findViewById(R.id.hall_fame_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.new_title_4).setVisibility(View.GONE);
            view.findViewById(R.id.hall_fame_layout).setVisibility(View.GONE);

        }
    }

}
