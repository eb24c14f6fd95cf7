package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The home part's jobs through the app's screens from the main screen, on the backend stand-in:
 * H1 the feed and its sub-tabs, H5 search, H6 brands, H7 not interested, H8 the message center.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomepageScreensTest {
    private static final String DEMO = "13800000000";
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.isFirst = true;
    }

    @After
    public void tearDown() {
        d.quit();
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    /** The start path to the main screen's home tab, the update prompt put off. */
    private void openHome() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 20_000));
        d.settle();
        if (d.find("version_left") != null) {
            d.click("version_left");
        }
    }

    private String top() {
        return d.top() == null ? "" : d.top().getClass().getSimpleName();
    }

    /** H1: banners, sections, the guess-you-like tabs and 查看全部, the 品牌 / 发现 / 专题 sub-tabs. */
    @Test
    public void homeFeedShowsItsSectionsAndSubTabs() {
        openHome();
        assertTrue(d.find("carouselView").getHeight() > 0);
        // the user scrolls down past the entrances to 新品上架, then to 猜你喜欢
        ScrollView scroll = (ScrollView) d.find("scroll");
        scroll.scrollTo(0, d.top().findViewById(R.id.new_title_1).getTop());
        d.pass(300);
        assertNotNull(d.find("text=新品上架"));
        scroll.scrollTo(0, d.top().findViewById(R.id.guess_layout).getTop());
        d.pass(300);
        assertTrue(d.find("list_rent").getHeight() > 0);
        d.click("click_1#2"); // 买衣 (the header's 品牌 tab is click_1#1)
        assertNull(d.find("list_rent"));
        assertTrue(((RecyclerView) d.find("list_buy")).getAdapter().getItemCount() > 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        d.pass(300);
        assertEquals("查看全部", ((TextView) d.find("last_layout")).getText().toString());

        d.click("click_1");
        assertTrue(d.until(() -> d.find("brand_list") != null && ((ListView) d.find("brand_list")).getChildCount() == 5, 10_000));
        d.click("click_2");
        assertTrue(d.until(() -> d.find("discover_Recycler") != null && ((ListView) d.find("discover_Recycler")).getChildCount() > 1, 10_000));
        d.click("click_3");
        assertTrue(d.until(() -> d.find("sku_list") != null && d.find("sku_list").getHeight() > 0, 10_000));
        assertEquals(3, ((ListView) d.find("list")).getAdapter().getCount());
    }

    /** H5: 蕾丝 finds the lace dress on the rent tab; nothing found shows the empty image; no word, a message. */
    @Test
    public void searchFindsTheLaceDressAndSaysWhenNothingMatches() {
        openHome();
        d.click("click_5");
        d.click("search_btn");
        assertEquals("请输入搜索内容", d.toasts.get(d.toasts.size() - 1));
        d.type("search_et", "蕾丝");
        d.click("search_btn");
        d.settle();
        assertEquals("NewSearchDataActivity", top());
        assertNotNull(d.find("text=蕾丝连衣裙"));
        assertTrue(d.find("search_view1").getVisibility() == View.VISIBLE);

        d.click("search_detale");
        d.type("search_et", "不存在的衣服");
        d.click("search_btn");
        assertTrue(d.until(() -> d.find("search_not") != null, 30_000));
        assertNull(d.find("text=蕾丝连衣裙"));
    }

    /** H6: a brand row opens the brand's page; following from the page and the list is kept for the user. */
    @Test
    public void brandRowOpensItsPageAndFollowingIsKept() {
        d.signIn(DEMO);
        openHome();
        d.click("click_1");
        d.settle();
        d.click("all_brand_layout#2");
        d.settle();
        assertEquals("BrandDetailsActivity", top());
        assertEquals("三宅一生", ((TextView) d.find("brand_name")).getText().toString());
        assertTrue(((RecyclerView) d.find("sku_list")).getAdapter().getItemCount() > 0);
        d.click("collection_button");
        d.settle();
        assertEquals("收藏成功", d.toasts.get(d.toasts.size() - 1));
        assertTrue(follows().contains("2"));
        d.click("collection_button");
        d.settle();
        assertEquals("取消收藏成功", d.toasts.get(d.toasts.size() - 1));
        assertTrue(!follows().contains("2"));

        d.back();
        d.click("item_type#3");
        d.settle();
        assertTrue(follows().contains("3"));
    }

    private String follows() {
        JsonElement mine = backend.store().section("home_brand_follows").get(MyApplication.token);
        return mine == null ? "[]" : mine.toString();
    }

    /** H7: a long press offers "not interested"; the product leaves the list and the user's home lists. */
    @Test
    public void notInterestedTakesTheProductOffTheLists() {
        d.signIn(DEMO);
        openHome();
        d.click("bottom_2");
        d.settle();
        ((RecyclerView) d.find("wardrobe_list")).scrollToPosition(1); // the user scrolls to the products
        d.pass(300);
        String first = ((TextView) d.find("sku_name_Tv")).getText().toString();
        d.longClick("sku_iv");
        assertNotNull(d.find("unlike_button"));
        d.click("unlike_button");
        d.settle();
        assertTrue(!first.equals(((TextView) d.find("sku_name_Tv")).getText().toString()));
        assertEquals(1, backend.store().section("home_not_interested").getAsJsonArray(MyApplication.token).size());
    }

    /** H8: from the home tab's message icon, the four kinds with their latest message; a kind opens its list. */
    @Test
    public void messageCenterShowsEachKindAndOpensItsList() {
        openHome();
        d.click("right_layout");
        d.settle();
        assertEquals("LoginActivity", top());
        d.back();

        d.signIn(DEMO);
        openHome();
        d.click("right_layout");
        d.settle();
        assertEquals("MessageCenterActivity", top());
        assertEquals(4, ((ListView) d.find("message_list")).getAdapter().getCount());
        assertNotNull(d.find("text=您的订单已发货，顺丰 SF1234567890。"));
        d.click("text=物流消息");
        d.settle();
        assertEquals("MessageListActivity", top());
        assertEquals(1, ((RecyclerView) d.find("messageListRecycler")).getAdapter().getItemCount());
    }
}
