/*
 * Shows one brand's page. It reads the brand id and a starting mode from the launching Intent,
 * fetches the brand details in the background, and only after a successful reply builds the header
 * (banner, description, name, follow icon) and a five-page pager of list and mall fragments that
 * cannot be swiped. Tab clicks and page selection both reach setPostionAction through the
 * page-change listener, which restyles the tab labels, shows or hides the filter bar and keeps the
 * field mode in step with the NewSelectUtil filter. Follow toggles change the UI first, then call
 * the server, revert on failure and broadcast an EventBus message on success. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.bean.BrandDetailsBean;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.fragment.BrandDetailMallFrament;
import com.solbevio.msparis.app.homepage.fragment.BrandaDetailsListFragment;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so inner callbacks can use it as the Context and as the EventBus
     * subscriber.
     */
    BrandDetailsActivity context;
    public CustomViewPager brand_vp;
    AppBarLayout app_bar_layout;
    /**
     * Stays null until the request started by init succeeds; init_data relies on it being set, and
     * the follow click checks it first.
     */
    BrandDetailsBean brandDetailsBean;
    /**
     * Taken from the "data" extra, 0 when the extra is absent.
     */
    int brand_id;
    ImageView fold, collection_button;
    TextView description, brand_name;
    /**
     * These fragments and the two mall fragments below are created only in init_data, after the
     * brand request succeeds.
     */
    BrandaDetailsListFragment brandaDetailsListFragment1,brandaDetailsListFragment2,brandaDetailsListFragment4;
    BrandDetailMallFrament brandDetailMallFrament,brandDetailSecondhandFrament;
    private MyMainAdapter adapter;
    ImageView banner;
    TextView txt_0, txt_1, txt_2, txt_3, txt_4;
    View top_clothes, type_2;
    /**
     * Starts false to match the two-line limit that init_data gives the description.
     */
    private boolean isUnfold = false;
    private ETitleBar titleBar;
    /**
     * Starts from the "mode" extra (-1 if absent); init_data maps it to a start page, and
     * setPostionAction overwrites it with 1, 2 or 5 when pages 0, 3 or 4 are selected.
     */
    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
        brand_id = getIntent().getIntExtra("data", 0);
        mode = getIntent().getIntExtra("mode", -1);
        context = this;
        // The order matters: findID must fill the view fields before setListener attaches
        // listeners to them, and init comes last because its callback writes into those views.
        setTitleBar();
        findID();
        setListener();
        init();
        EventBus.getDefault().register(context);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 展开和收起简介
     */
    private void isUnfoldFold() {
        // Toggles between a two-line description and 10000 lines, which in practice shows the
        // whole text.
        if (isUnfold) {
            isUnfold = false;
            fold.setImageResource(R.mipmap.brand_words_0);
            description.setMaxLines(2);
        } else {
            isUnfold = true;
            fold.setImageResource(R.mipmap.brand_words_1);
            description.setMaxLines(10000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 66 and data reopen the calendar. The calendar type
        // follows the current page: 0 gives 1, 3 gives 2, 1 gives 3, 4 gives 5, and page 2 keeps
        // 0. For example, on page 3 the calendar opens with type 2.
        if (66 == requestCode && null != data) {
            int type_calendar = 0;
            if (brand_vp.getCurrentItem() == 0) {
                type_calendar = 1;
            } else if (brand_vp.getCurrentItem() == 3) {
                type_calendar = 2;
            } else if (brand_vp.getCurrentItem() == 1) {
                type_calendar = 3;
            } else if (brand_vp.getCurrentItem() == 4) {
                type_calendar = 5;
            }
            CalendarShowUtil.getInstance().calendarShow(context, findViewById(R.id.activity_brand_details),
                    type_calendar, false, "BrandDetailsActivity");
        }
    }

    /**
     * 根据广播进行相应的点赞操作
     *
     * @param eventBusBean 数据对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean eventBusBean) {
        // Forwards the event to the mall fragment (page 1) and the list fragments on pages 0 and
        // 3; the pages 2 and 4 fragments are not called.
        brandDetailMallFrament.evenBusZan(eventBusBean);
        brandaDetailsListFragment1.evenBusZan(eventBusBean);
        brandaDetailsListFragment2.evenBusZan(eventBusBean);
    }

    /**
     * Shows or hides type_2 with a scale animation. Any attached animation is cleared first, and
     * the visibility checks mean repeated calls with the same value start no new animation.
     */
    public void setIsShowAppBar(boolean isShow) {
        type_2.clearAnimation();
        if (isShow){
            if (type_2.getVisibility() != View.VISIBLE) {
                type_2.setVisibility(View.VISIBLE);
                type_2.setAnimation(Eutil.getScaleAnimation_see_all());
            }
        }else {
            if (type_2.getVisibility() != View.GONE) {
                // On hide the animation is attached before GONE; on show VISIBLE is set before the
                // animation.
                type_2.setAnimation(Eutil.getScaleAnimation_see_little());
                type_2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectUtil != null) {
            selectUtil.unregister();
        }
        EventBus.getDefault().unregister(context);
        // Frees Glide's memory cache on this thread; the disk cache is cleared below on a new
        // thread because Glide requires disk-cache clearing off the main thread.
        Glide.get(context).clearMemory();
        MemoryReleaseUtil.memoryRelease(brandDetailsBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the list mode to the filter bar only once top() and init_data have run, and
        // only for the list modes 1, 2 and 5.
        if (selectUtil != null &&
                brandaDetailsListFragment1 !=null && brandaDetailsListFragment2!=null
                && brandaDetailsListFragment4!=null) {
            if (mode == 1 || mode == 2 || mode == 5)
                selectUtil.setModeId(mode);
        }
    }

    /**
     * Created in top(), so it stays null until the brand data has loaded; onDestroy and onResume
     * check for that.
     */
    NewSelectUtil selectUtil;

    /**
     * Builds the filter bar into layout_view using the current mode. Each change sends the filter
     * value and day count to the list fragment on the current page: 0 to fragment1, 3 to
     * fragment2, 4 to fragment4; pages 1 and 2 ignore it.
     */
    private void top() {
        top_clothes = findViewById(R.id.top_clothes);
        selectUtil = new NewSelectUtil(context);
        try {
            selectUtil.addTopLayout((LinearLayout) findViewById(R.id.layout_view), mode,
                    1, new NewSelectUtil.OnChangeListener() {
                        @Override
                        public void change(String value, int days) {
                            switch (brand_vp.getCurrentItem()) {
                                case 0:
                                    brandaDetailsListFragment1.setFilter(value, days);
                                    break;
                                case 3:
                                    brandaDetailsListFragment2.setFilter(value, days);
                                    break;
                                case 4:
                                    brandaDetailsListFragment4.setFilter(value, days);
                                    break;
                            }
                        }
                    });
        } catch (NumberFormatException e) {
        }
    }

    private void setListener() {
        findViewById(R.id.click_0).setOnClickListener(this);
        findViewById(R.id.click_1).setOnClickListener(this);
        findViewById(R.id.click_2).setOnClickListener(this);
        findViewById(R.id.click_3).setOnClickListener(this);
        findViewById(R.id.click_4).setOnClickListener(this);
        fold.setOnClickListener(this);
        // Only onPageSelected acts, so both tab clicks and setSelectedItem calls end up in
        // setPostionAction.
        brand_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPostionAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        collection_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the brand request has succeeded there is no brand to follow.
                if (!AccountUtil.showLoginView(context) && null != brandDetailsBean) {
                    Eutil.onEvent(context, "BTN_BRAND_DETAIL_SUBSCRIBE");
                    // Flips is_favorite and the icon before the request; follow_brands restores
                    // them if the server rejects it. Values other than 0 and 1 change nothing.
                    if (brandDetailsBean.getData().getIs_favorite() == 0) {
                        //关注
                        brandDetailsBean.getData().setIs_favorite(1);
                        collection_button.setImageResource(R.mipmap.brand_details_1);
                        follow_brands(brand_id, true);
                    } else if (1 == brandDetailsBean.getData().getIs_favorite()) {
                        //取消关注
                        brandDetailsBean.getData().setIs_favorite(0);
                        collection_button.setImageResource(R.mipmap.brand_details_0);
                        follow_brands(brand_id, false);
                    }
                }
            }
        });
    }

    /**
     * Highlights the label of the selected page with font19 and bold, and resets the others to
     * font20 and the default typeface. Page-to-label pairs are 1 to txt_0, 0 to txt_1, 2 to txt_3,
     * 3 to txt_2 and 4 to txt_4, the inverse of the click_n mapping in onClick. The top_clothes
     * filter area is visible only on pages 0 and 3.
     */
    private void setPostionAction(int position) {
        if (position == 1) {
            if (null != top_clothes) top_clothes.setVisibility(View.GONE);
            txt_0.setTextColor(getResources().getColor(R.color.font19));
            txt_1.setTextColor(getResources().getColor(R.color.font20));
            txt_2.setTextColor(getResources().getColor(R.color.font20));
            txt_3.setTextColor(getResources().getColor(R.color.font20));
            txt_4.setTextColor(getResources().getColor(R.color.font20));
            txt_0.setTypeface(Typeface.DEFAULT_BOLD);
            txt_1.setTypeface(Typeface.DEFAULT);
            txt_2.setTypeface(Typeface.DEFAULT);
            txt_3.setTypeface(Typeface.DEFAULT);
            txt_4.setTypeface(Typeface.DEFAULT);
        } else if (position == 0) {
            // Pages 0, 3 and 4 set mode to their list type (1, 2, 5) and push it to the filter bar
            // when it exists.
            mode = 1;
            if (null != selectUtil) selectUtil.setModeId(1);
            if (null != top_clothes) top_clothes.setVisibility(View.VISIBLE);
            txt_0.setTextColor(getResources().getColor(R.color.font20));
            txt_1.setTextColor(getResources().getColor(R.color.font19));
            txt_2.setTextColor(getResources().getColor(R.color.font20));
            txt_3.setTextColor(getResources().getColor(R.color.font20));
            txt_4.setTextColor(getResources().getColor(R.color.font20));
            txt_0.setTypeface(Typeface.DEFAULT);
            txt_1.setTypeface(Typeface.DEFAULT_BOLD);
            txt_2.setTypeface(Typeface.DEFAULT);
            txt_3.setTypeface(Typeface.DEFAULT);
            txt_4.setTypeface(Typeface.DEFAULT);
        } else if (position == 2) {
            if (null != top_clothes) top_clothes.setVisibility(View.GONE);
            txt_0.setTextColor(getResources().getColor(R.color.font20));
            txt_1.setTextColor(getResources().getColor(R.color.font20));
            txt_2.setTextColor(getResources().getColor(R.color.font20));
            txt_3.setTextColor(getResources().getColor(R.color.font19));
            txt_4.setTextColor(getResources().getColor(R.color.font20));
            txt_0.setTypeface(Typeface.DEFAULT);
            txt_1.setTypeface(Typeface.DEFAULT);
            txt_2.setTypeface(Typeface.DEFAULT);
            txt_3.setTypeface(Typeface.DEFAULT_BOLD);
            txt_4.setTypeface(Typeface.DEFAULT);
        } else if (position == 3) {
            mode = 2;
            if (null != selectUtil) selectUtil.setModeId(2);
            if (null != top_clothes) top_clothes.setVisibility(View.VISIBLE);
            txt_0.setTextColor(getResources().getColor(R.color.font20));
            txt_1.setTextColor(getResources().getColor(R.color.font20));
            txt_2.setTextColor(getResources().getColor(R.color.font19));
            txt_3.setTextColor(getResources().getColor(R.color.font20));
            txt_4.setTextColor(getResources().getColor(R.color.font20));
            txt_0.setTypeface(Typeface.DEFAULT);
            txt_1.setTypeface(Typeface.DEFAULT);
            txt_2.setTypeface(Typeface.DEFAULT_BOLD);
            txt_3.setTypeface(Typeface.DEFAULT);
            txt_4.setTypeface(Typeface.DEFAULT);
        } else if (position == 4) {
            mode = 5;
            if (null != selectUtil) selectUtil.setModeId(5);
            if (null != top_clothes) top_clothes.setVisibility(View.GONE);
            txt_0.setTextColor(getResources().getColor(R.color.font20));
            txt_1.setTextColor(getResources().getColor(R.color.font20));
            txt_2.setTextColor(getResources().getColor(R.color.font20));
            txt_3.setTextColor(getResources().getColor(R.color.font20));
            txt_4.setTextColor(getResources().getColor(R.color.font19));
            txt_0.setTypeface(Typeface.DEFAULT);
            txt_1.setTypeface(Typeface.DEFAULT);
            txt_2.setTypeface(Typeface.DEFAULT);
            txt_3.setTypeface(Typeface.DEFAULT);
            txt_4.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Requires brandDetailsBean with its data; builds the header from it and then the pager.
     */
    private void init_data() {
        // A null or empty description hides both the text and the fold toggle, so there is nothing
        // to expand.
        if (brandDetailsBean.getData().getDescription() != null && !"".equals(brandDetailsBean.getData().getDescription())) {
            description.setVisibility(View.VISIBLE);
            fold.setVisibility(View.VISIBLE);
            description.setText(brandDetailsBean.getData().getDescription());
            description.setMaxLines(2);
        } else {
            description.setVisibility(View.GONE);
            fold.setVisibility(View.GONE);
            description.setText("");
        }
        if (brandDetailsBean.getData().getBanner() != null && !"".equals(brandDetailsBean.getData().getBanner())) {
            banner.setVisibility(View.VISIBLE);
            // Loads the banner URL with the "!w750" suffix appended and shows a placeholder while
            // loading; a null or empty banner hides the view.
            Glide.with(context).load(brandDetailsBean.getData().getBanner() + "!w750")
                    .placeholder(getResources().getDrawable(R.mipmap.placeholder_rec)).into(banner);
        } else {
            banner.setVisibility(View.GONE);
        }
        // Both mall fragments share the same drawer layout and right-hand drawer view and differ
        // only in their type argument, 4 here and 3 below.
        brandDetailSecondhandFrament = new BrandDetailMallFrament(brand_id,4,
                (DrawerLayout) findViewById(R.id.activity_brand_details),findViewById(R.id.drawer_right));
        brandDetailMallFrament = new BrandDetailMallFrament(brand_id,3,
                (DrawerLayout) findViewById(R.id.activity_brand_details),findViewById(R.id.drawer_right));
        // The list fragments get types 1, 2 and 5, the same numbers that mode holds when their
        // pages are selected.
        brandaDetailsListFragment1 = new BrandaDetailsListFragment(brand_id, 1, brandDetailsBean.getData().getBanner(), brandDetailsBean.getData().getDescription());
        brandaDetailsListFragment2 = new BrandaDetailsListFragment(brand_id, 2, brandDetailsBean.getData().getBanner(), brandDetailsBean.getData().getDescription());
        brandaDetailsListFragment4 = new BrandaDetailsListFragment(brand_id, 5, brandDetailsBean.getData().getBanner(), brandDetailsBean.getData().getDescription());
        // Page order is fixed: 0 list type 1, 1 mall type 3, 2 mall type 4, 3 list type 2, 4 list
        // type 5. onActivityResult, top, setPostionAction and the mode switch below all rely on
        // these indexes.
        ArrayList<Fragment> page_items = new ArrayList<>();
        page_items.add(brandaDetailsListFragment1);
        page_items.add(brandDetailMallFrament);
        page_items.add(brandDetailSecondhandFrament);
        page_items.add(brandaDetailsListFragment2);
        page_items.add(brandaDetailsListFragment4);
        adapter = new MyMainAdapter(getSupportFragmentManager(), page_items);
        // A limit of 5 keeps every page created, so the fragment fields always point at pages that
        // still exist.
        brand_vp.setOffscreenPageLimit(page_items.size());
        brand_vp.setAdapter(adapter);
        // With paging disabled, only the tab clicks change the page.
        brand_vp.setPagingEnabled(false);

        // Maps the starting mode to a page: 1 to 0, 2 to 3, 3 to 1, 4 to 2, 5 to 4; any other
        // value, including the default -1, opens page 0.
        switch (mode) {
            case 1:
                setSelectedItem(0);
                break;
            case 2:
                setSelectedItem(3);
                break;
            case 3:
                setSelectedItem(1);
                break;
            case 4:
                setSelectedItem(2);
                break;
            case 5:
                setSelectedItem(4);
                break;
            default:
                setSelectedItem(0);
                break;
        }
        // top runs after the page is selected so the filter bar is built with the mode that
        // selection may already have set.
        top();
        // Needed because selecting page 0 while already on page 0 fires no page-change event.
        // Example: mode -1 opens page 0, and this call sets mode to 1 and, now that selectUtil
        // exists, passes 1 to the filter bar.
        setPostionAction(brand_vp.getCurrentItem());

        // Replaces the fixed title set in setTitleBar with the brand name.
        titleBar.setTitle(brandDetailsBean.getData().getName());
        brand_name.setText(brandDetailsBean.getData().getName());
        if (brandDetailsBean.getData().getIs_favorite() == 0) {
            collection_button.setImageResource(R.mipmap.brand_details_0);
        } else if (1 == brandDetailsBean.getData().getIs_favorite()) {
            collection_button.setImageResource(R.mipmap.brand_details_1);
        }
    }

    private void init() {
        // Requests the brand by id with the current token; the callback builds the page only if
        // the response succeeds and its status is "ok".
        HttpServiceClient.getInstance().brand(brand_id, MyApplication.token).enqueue(new Callback<BrandDetailsBean>() {
            @Override
            public void onResponse(Call<BrandDetailsBean> call, Response<BrandDetailsBean> response) {
                // A page the user already closed builds nothing.
                if (isFinishing()) {
                    return;
                }
                // On a failed response the body check is skipped by the short circuit, and the
                // page stays unbuilt.
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    brandDetailsBean = response.body();
                    init_data();
                }
            }

            @Override
            public void onFailure(Call<BrandDetailsBean> call, Throwable t) {
                // Dismisses the dialog field inherited from BaseActivity; a toast appears only
                // when the error text contains "timeout".
                dialog.dismiss();
                if (null != t) {
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    private void findID() {
        brand_vp = (CustomViewPager) findViewById(R.id.brand_vp);
        txt_0 = (TextView) findViewById(R.id.txt_0);
        txt_1 = (TextView) findViewById(R.id.txt_1);
        txt_2 = (TextView) findViewById(R.id.txt_2);
        txt_3 = (TextView) findViewById(R.id.txt_3);
        txt_4 = (TextView) findViewById(R.id.txt_4);
        banner = (ImageView) findViewById(R.id.banner);
        description = (TextView) findViewById(R.id.description);
        app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        type_2 = findViewById(R.id.type_2);
        fold = (ImageView) findViewById(R.id.fold);
        collection_button = (ImageView) findViewById(R.id.collection_button);
        brand_name = (TextView) findViewById(R.id.brand_name);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sizes the banner to the full screen width with a height of two thirds of it; for
        // example, a 1080-pixel-wide screen gives a 720-pixel banner.
        linearParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        linearParams.height = (int) (linearParams.width * 0.6666666666666666);
        banner.setLayoutParams(linearParams);  //使设置好的布局参数应用到banner
    }

    /**
     * 设置头部
     */
    private void setTitleBar() {
        // Sets a fixed white title bar with a back button; the title is later replaced by the
        // brand name.
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("品牌详情");
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setTitleColor(Color.parseColor("#151515"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_BRAND_DETAIL_BACK");
                finish();
            }
        });
    }

    public void setSelectedItem(int pos) {
        // Jumps without smooth scrolling; the page-change listener then restyles the tabs, and
        // does nothing if the page is unchanged.
        brand_vp.setCurrentItem(pos, false);
    }

    /**
     * 关注品牌
     */
    public void follow_brands(final int id, final boolean is_attent) {
        // Sends a JSON body with access_token and the brand id. is_attent picks user_brands_0 to
        // follow or user_brands_1 to unfollow. The caller has already flipped the UI state.
        final Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (is_attent) {
            HttpServiceClient.getInstance().user_brands_0(body).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    // On success shows a toast and posts an EventBus message of type 9 carrying
                    // the brand id and the new follow state.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "收藏成功");
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 9;
                        eventBusBean.brandId = id;
                        eventBusBean.isSubscribe = true;
                        EventBusUtils.sendMsg(eventBusBean);
                    } else {
                        // A rejected follow puts the icon and is_favorite back to not followed,
                        // undoing the click handler's change.
                        collection_button.setImageResource(R.mipmap.brand_details_0);
                        brandDetailsBean.getData().setIs_favorite(0);
                    }
                }

                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    collection_button.setImageResource(R.mipmap.brand_details_0);
                    brandDetailsBean.getData().setIs_favorite(0);
                    if (null != t) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                }
            });
        } else {
            HttpServiceClient.getInstance().user_brands_1(body).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "取消收藏成功");
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 9;
                        eventBusBean.brandId = id;
                        eventBusBean.isSubscribe = false;
                        EventBusUtils.sendMsg(eventBusBean);
                    } else {
                        // A rejected unfollow puts the icon and is_favorite back to followed.
                        collection_button.setImageResource(R.mipmap.brand_details_1);
                        brandDetailsBean.getData().setIs_favorite(1);
                    }
                }

                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    collection_button.setImageResource(R.mipmap.brand_details_1);
                    brandDetailsBean.getData().setIs_favorite(1);
                    if (null != t) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tab areas to pages: click_1 to 0, click_0 to 1, click_3 to 2, click_2 to 3,
        // click_4 to 4; fold toggles the description instead.
        switch (v.getId()) {
            case R.id.fold:
                isUnfoldFold();
                break;
            case R.id.click_1:
                setSelectedItem(0);
                break;
            case R.id.click_0:
                setSelectedItem(1);
                break;
            case R.id.click_3:
                setSelectedItem(2);
                break;
            case R.id.click_4:
                setSelectedItem(4);
                break;
            case R.id.click_2:
                setSelectedItem(3);
                break;
        }
    }
}
