package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.bean.ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.fulldress.adapter.TopAdapter;
import com.solbevio.msparis.app.homepage.activity.AllDayNewActivity;
import com.solbevio.msparis.app.homepage.activity.HourGoActivity;
import com.solbevio.msparis.app.homepage.activity.NowToGoActivity;
import com.solbevio.msparis.app.homepage.flycard.FlyCardActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browsing from the home page's entrance grid and the choose tab, on the backend stand-in:
 * new arrivals and swipe cards, the rent catalogue's filters and sort, wear right away (在架美衣,
 * 马上穿).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseScreensTest {
    private AppDriver d;

    @Before
    public void setUp() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.isFirst = true;
        // no rental date or size picked before (other tests may have left one)
        MyApplication.STAR_TIME_DATE = "";
        MyApplication.sizeMap.clear();
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    /** The names the list's rows show (text views with that id), top to bottom. */
    private List<String> names(String listId, String nameId) {
        List<String> out = new ArrayList<>();
        View list = d.find(listId);
        collect(list, list.getResources().getIdentifier(nameId, "id", list.getContext().getPackageName()), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private int rows(String listId) {
        View list = d.find(listId);
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getAdapter() == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
        }
        return list == null ? -1 : ((GridView) list).getAdapter().getCount();
    }

    /** A tap while the refilled list still moves only stops it: tapped again until what it opens shows. */
    private void tapUntilShown(String view, String shown) {
        assertTrue(d.until(() -> {
            if (d.find(shown) == null) {
                d.click(view);
                d.pass(300);
            }
            return d.find(shown) != null;
        }, 20_000));
    }

    private void home() {
        d.launch(MainActivity.class);
        assertTrue(d.until(() -> d.find("image_src#1") != null, 20_000));
        // the update prompt that the main screen opens is put off
        assertTrue(d.until(() -> d.find("version_left") != null, 20_000));
        d.click("version_left");
    }

    /** The n-th entry of the home page's entrance grid, below the fold. */
    private void entrance(int n) {
        home();
        d.scroll("scroll");
        d.click("image_src#" + n);
    }

    @Test
    public void newArrivalsByTypeAndSwipeCards() {
        home();
        d.click("image_src#1");
        assertTrue(d.until(() -> d.top() instanceof AllDayNewActivity && rows("daynew_list") > 0, 20_000));
        assertEquals("每日新品", ((TextView) d.find("title_content")).getText().toString());
        // 每日新品: the new arrivals of the latest shelf day (101, 103, 107)
        assertEquals(3, rows("daynew_list"));
        // 尺码 S through the popup's 确定 leaves 101 and 107; its 清空 and 确定 bring 103 back
        d.click("size_layout");
        assertTrue(d.until(() -> d.find("text=确定") != null, 5_000));
        d.click("text=S");
        d.click("text=确定");
        assertTrue(d.until(() -> rows("daynew_list") == 2, 20_000));
        // 筛选 (its 排序 shows 新品) applied twice: the 尺码 label still names S
        for (int i = 0; i < 2; i++) {
            d.click("screen_layout");
            assertTrue(d.until(() -> d.find("text=新品") != null, 5_000));
            d.click("text=确定");
            assertTrue(d.until(() -> d.find("more_layout") == null, 5_000));
        }
        assertEquals("S", ((TextView) d.find("size_text")).getText().toString());
        d.click("size_layout");
        assertTrue(d.until(() -> d.find("text=清空") != null, 5_000));
        d.click("text=清空");
        d.click("text=确定");
        assertTrue(d.until(() -> rows("daynew_list") == 3, 20_000));
        d.click("daynew_select_rl");
        d.click("wardrobe_VIP_rl");
        assertTrue(d.until(() -> rows("daynew_list") == 4, 20_000));
        assertEquals("新品", ((TextView) d.find("title_content")).getText().toString());

        d.back();
        d.click("image_src#2");
        assertTrue(d.until(() -> d.top() instanceof FlyCardActivity && d.find("brand") != null
                && "蕾丝连衣裙".equals(((TextView) d.find("brand")).getText().toString()), 20_000));
        d.swipe("image_slide_panel");
        assertEquals("羊毛大衣", ((TextView) d.find("brand")).getText().toString());
    }

    /** A rental date picked with no other filter gives the list its rental days; cleared, none. */
    @Test
    public void aRentalDateGivesTheListItsDays() {
        // rent mode (another test may have left another), in which the filter offers a rental date
        MyApplication.MODE = 1;
        home();
        d.click("image_src#1");
        assertTrue(d.until(() -> d.top() instanceof AllDayNewActivity && rows("daynew_list") > 0, 20_000));
        AllDayNewActivity list = (AllDayNewActivity) d.top();
        d.click("time_layout");
        assertTrue(d.until(() -> d.find("btn_confirm") != null, 10_000));
        LocalDate day = LocalDate.now().plusDays(Math.max(MyApplication.days, 0) + 1);
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            d.swipe("vp");
        }
        d.click("text=" + day.getDayOfMonth());
        d.click("btn_confirm");
        assertTrue(d.until(() -> d.find("time_close") != null && d.windows().size() == 1, 10_000));
        assertTrue(MyApplication.LIMIT_DAYS > 0);
        assertEquals(MyApplication.LIMIT_DAYS, list.use_limit_days);
        d.click("time_close");
        assertTrue(d.until(() -> "租期".equals(((TextView) d.find("time_text")).getText().toString()), 10_000));
        assertEquals(0, list.use_limit_days);
    }

    @Test
    public void rentCatalogueFiltersAndSorts() {
        d.signIn("13800000000");
        home();
        d.click("bottom_2");
        assertTrue(d.until(() -> names("wardrobe_list", "sku_name_Tv").contains("真丝衬衫"), 20_000));
        // the tab asks for its rent mode's list when shown: it comes to rest before a tag is tapped
        d.settle();
        tapUntilShown("text=优雅", "text=优雅 ×");
        // 优雅 (t1:103): 101 蕾丝连衣裙, 104 小黑裙, 108 晚礼服长裙
        assertTrue(d.until(() -> names("wardrobe_list", "sku_name_Tv").subList(0, 2).equals(Arrays.asList("蕾丝连衣裙", "小黑裙")), 20_000));
        tapUntilShown("title2", "text=最受欢迎");
        d.click("text=最受欢迎");
        assertTrue(d.until(() -> "晚礼服长裙".equals(names("wardrobe_list", "sku_name_Tv").get(1)), 20_000));
        assertEquals("最受欢迎", ((TextView) d.find("title2")).getText().toString());
        // the rent mode popup opens for a signed-in (old) user on a second tap of 秒租T台
        d.click("merge_Rl01");
        assertTrue(d.find("yuyueRl") != null);
    }

    /** A load-more of the rent catalogue that the server answers with an error stops its spinner. */
    @Test
    public void aFailedLoadMoreOfTheRentCatalogueStopsItsSpinner() {
        d.signIn("13800000000");
        home();
        d.click("bottom_2");
        assertTrue(d.until(() -> names("wardrobe_list", "sku_name_Tv").contains("真丝衬衫"), 20_000));
        d.settle();
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) d.find("wardrobe_refresh");
        AppDriver.backend().fail("product_list");
        try {
            assertTrue(d.until(() -> {
                if (!ShadowToast.showedToast("系统太忙啦，等等再试哦")) {
                    d.scroll("wardrobe_list");
                }
                return ShadowToast.showedToast("系统太忙啦，等等再试哦");
            }, 20_000));
            assertTrue(d.until(() -> !refresh.isLoadingMore(), 5_000));
        } finally {
            AppDriver.backend().heal("product_list");
        }
    }

    @Test
    public void wearRightAwayAfterChoosingTheDeliveryAddress() {
        d.signIn("13800000000");
        MyApplication.region_code_now_to_go = "";
        entrance(4);
        assertTrue(d.top() instanceof HourGoActivity);
        d.click("btn_pos");
        d.click("label_address_item_address#1");
        // in stock: 101 102 104 105 107 108; 约会 (t2:202) leaves 101 104 108
        boolean listed = d.until(() -> d.top() instanceof HourGoActivity && names("daynew_list", "brand").size() >= 2
                && names("daynew_list", "brand").subList(0, 2).equals(Arrays.asList("蕾丝连衣裙", "真丝衬衫")), 20_000);
        assertTrue(d.screen(), listed);
        d.click("text=约会");
        assertTrue(d.until(() -> names("daynew_list", "brand").subList(0, 2).equals(Arrays.asList("蕾丝连衣裙", "小黑裙")), 20_000));
    }

    @Test
    public void nowToGoFiltersAndOpensTheTappedRow() {
        // no delivery address: the prompt is put off
        MyApplication.region_code = "";
        entrance(5);
        assertTrue(d.top() instanceof NowToGoActivity);
        d.click("btn_neg");
        assertTrue(d.until(() -> names("daynew_list", "brand").size() >= 2, 20_000));
        // in stock: 101 102 104 105 107 108; 休闲 (t1:102) leaves 105 107
        d.click("text=休闲");
        assertTrue(d.until(() -> names("daynew_list", "brand").equals(Arrays.asList("印花半裙", "针织开衫")), 20_000));
        // the last row, below the filter header's cells, opens its own product
        d.click("root_layout#2");
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && d.find("pullDress_price") != null
                && "针织开衫".equals(((TextView) d.find("pullDress_price")).getText().toString()), 20_000));
    }

    /** A selected 额度 option above the filter panel's cap is drawn deselected, and the panel's receivers are told. */
    @Test
    public void aSelectedOptionAboveTheCapIsDeselectedForTheReceiversToo() {
        Activity a = d.launch(NowToGoActivity.class);
        TagsEntity limit = JsonUtil.fromJson("{\"name\":\"额度\",\"options\":[{\"id\":\"1\",\"name\":\"1\"},{\"id\":\"3\",\"name\":\"3\",\"select\":true}]}", TagsEntity.class);
        final List<TagsEntity> told = new ArrayList<>();
        a.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add((TagsEntity) intent.getSerializableExtra("data"));
            }
        }, new IntentFilter("file_data"));
        TopAdapter panel = new TopAdapter(a, new ArrayList<>(Arrays.asList(limit)), 1, 1, 1, a.findViewById(R.id.activity_all_day_new), "BrowseScreensTest");
        panel.setMaxDots(2);
        RecyclerView list = a.findViewById(R.id.filter_list);
        list.setAdapter(panel);
        assertTrue(d.until(() -> !told.isEmpty(), 5_000));
        assertFalse(told.get(told.size() - 1).getOptions().get(1).select);
        View option = ((RecyclerView) list.getChildAt(0).findViewById(R.id.item_top_recyler)).getChildAt(1).findViewById(R.id.item_choose_ll);
        assertEquals(R.drawable.white_shap, shadowOf(option.getBackground()).getCreatedFromResId());
    }
}
