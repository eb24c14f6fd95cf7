package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.run.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The home part's jobs through the app's screens from the main screen, on the backend stand-in:
 * the feed and its sub-tabs, search, brands, not interested, the message center.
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

    /** The start path to the main screen's home tab; the update prompt (the stand-in has a newer version) put off. */
    private void openHome() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("version_left") != null, 60_000));
        d.click("version_left");
    }

    private String top() {
        return d.top() == null ? "" : d.top().getClass().getSimpleName();
    }

    /** Banners, sections, the guess-you-like tabs and 查看全部, the 品牌 / 发现 / 专题 sub-tabs. */
    @Test
    public void homeFeedShowsItsSectionsAndSubTabs() {
        openHome();
        assertTrue(d.find("carouselView").getHeight() > 0);
        // the user scrolls down past the entrances to 新品上架, then to 猜你喜欢
        ScrollView scroll = (ScrollView) d.find("scroll");
        scroll.scrollTo(0, d.top().findViewById(R.id.new_title_1).getTop());
        assertTrue(d.until(() -> d.find("text=新品上架") != null, 10_000));
        scroll.scrollTo(0, d.top().findViewById(R.id.guess_layout).getTop());
        assertTrue(d.until(() -> d.find("list_rent").getHeight() > 0, 10_000));
        d.click("click_1#2"); // 买衣 (the header's 品牌 tab is click_1#1)
        assertNull(d.find("list_rent"));
        assertTrue(((RecyclerView) d.find("list_buy")).getAdapter().getItemCount() > 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(d.until(() -> "查看全部".equals(((TextView) d.find("last_layout")).getText().toString()), 10_000));

        d.click("click_1");
        assertTrue(d.until(() -> d.find("brand_list") != null && ((ListView) d.find("brand_list")).getChildCount() == 5, 10_000));
        d.click("click_2");
        assertTrue(d.until(() -> d.find("discover_Recycler") != null && ((ListView) d.find("discover_Recycler")).getChildCount() > 1, 10_000));
        d.click("click_3");
        assertTrue(d.until(() -> d.find("sku_list") != null && d.find("sku_list").getHeight() > 0, 10_000));
        assertEquals(3, ((ListView) d.find("list")).getAdapter().getCount());
    }

    /** A home reply without banners or stars: the rest of the page is drawn, those two sections hidden. */
    @Test
    public void homeWithoutBannersOrStarsDrawsTheRest() {
        JsonObject home = backend.store().section("home_page");
        JsonElement banners = home.remove("banner_v4");
        JsonElement stars = home.remove("stars");
        try {
            openHome();
            RecyclerView rent = (RecyclerView) d.top().findViewById(R.id.list_new_rent);
            assertTrue(d.until(() -> d.windows().size() == 1 && rent.getAdapter().getItemCount() > 0, 30_000));
        } finally {
            home.add("banner_v4", banners);
            home.add("stars", stars);
        }
        assertEquals(View.GONE, d.top().findViewById(R.id.carouselView).getVisibility());
        assertEquals(View.GONE, d.top().findViewById(R.id.hall_fame_layout).getVisibility());
    }

    /** 蕾丝 finds the lace dress on the rent tab; nothing found shows the empty image; no word, a message. */
    @Test
    public void searchFindsTheLaceDressAndSaysWhenNothingMatches() {
        openHome();
        d.click("click_5");
        d.click("search_btn");
        assertEquals("请输入搜索内容", d.toasts.get(d.toasts.size() - 1));
        d.type("search_et", "蕾丝");
        d.click("search_btn");
        assertTrue(d.until(() -> "NewSearchDataActivity".equals(top()) && d.find("text=蕾丝连衣裙") != null, 30_000));
        assertTrue(d.find("search_view1").getVisibility() == View.VISIBLE);

        d.click("search_detale");
        d.type("search_et", "不存在的衣服");
        d.click("search_btn");
        // nothing found is the 穿新衣 tab's (tab_type 3); the app switches to it when its first
        // reply comes after the page is drawn (under Robolectric it may come before, and
        // ButterKnife's debounce then drops the switch): the user taps the tab
        assertTrue(d.until(() -> "NewSearchDataActivity".equals(top()) && "不存在的衣服".equals(((TextView) d.find("search_key")).getText().toString()), 30_000));
        d.click("search_title2");
        assertTrue(d.until(() -> d.find("search_not") != null, 30_000));
        assertNull(d.find("text=蕾丝连衣裙"));
    }

    /** A short rent page is followed by the recommendations' header and every recommended dress; leaving the results lets go of the event bus. */
    @Test
    public void fewHitsAreFollowedByEveryRecommendationAndLeavingLetsGoOfTheBus() {
        openHome();
        d.click("click_5");
        d.type("search_et", "蕾丝");
        d.click("search_btn");
        assertTrue(d.until(() -> "NewSearchDataActivity".equals(top()) && d.find("text=蕾丝连衣裙") != null, 30_000));
        RecyclerView list = (RecyclerView) d.find("search_result_listview");
        // 1 hit, the header's row, then the 8 rent dresses the stand-in recommends
        assertTrue(d.until(() -> list.getAdapter().getItemCount() > 1 && d.windows().size() == 1, 30_000));
        assertEquals(10, list.getAdapter().getItemCount());
        Activity results = d.top();
        assertTrue(EventBus.getDefault().isRegistered(results));
        d.back();
        assertTrue(d.until(() -> "SearchActivity".equals(top()), 10_000));
        assertFalse(EventBus.getDefault().isRegistered(results));
    }

    /** A brand row opens the brand's page; following from the page and the list is kept for the user. */
    @Test
    public void brandRowOpensItsPageAndFollowingIsKept() {
        d.signIn(DEMO);
        openHome();
        d.click("click_1");
        d.click("all_brand_layout#2");
        assertTrue(d.until(() -> "BrandDetailsActivity".equals(top()) && d.find("sku_list") != null
                && ((RecyclerView) d.find("sku_list")).getAdapter().getItemCount() > 0, 30_000));
        assertEquals("三宅一生", ((TextView) d.find("brand_name")).getText().toString());
        d.click("collection_button");
        assertTrue(d.until(() -> d.toasts.contains("收藏成功"), 30_000));
        assertTrue(follows().contains("2"));
        assertEquals(R.mipmap.brand_details_1, shadowOf(((ImageView) d.find("collection_button")).getDrawable()).getCreatedFromResId()); // 已关注
        d.click("collection_button");
        assertTrue(d.until(() -> d.toasts.contains("取消收藏成功"), 30_000));
        assertTrue(!follows().contains("2"));

        d.back();
        d.click("item_type#3");
        assertTrue(d.until(() -> follows().contains("3"), 30_000));
    }

    /** The brand's details did not come (a server error): the follow button does nothing and follows nothing. */
    @Test
    public void followBeforeTheBrandCameDoesNothing() {
        d.signIn(DEMO);
        openHome();
        d.click("click_1");
        backend.fail("brand");
        try {
            d.click("all_brand_layout#2");
            assertTrue(d.until(() -> "BrandDetailsActivity".equals(top()), 30_000));
            d.settle();
            d.click("collection_button");
            d.pass(1000);
        } finally {
            backend.heal("brand");
        }
        assertEquals("BrandDetailsActivity", top());
        assertFalse(follows().contains("2"));
    }

    /** The user leaves the brand's page before its details came: the late reply builds nothing on the closed page. */
    @Test
    public void brandPageLeftBeforeItsDetailsCame() {
        openHome();
        d.click("click_1");
        assertTrue(d.until(() -> d.find("all_brand_layout#2") != null, 10_000));
        // the stand-in answers once the user has left (its store is held meanwhile)
        synchronized (backend.store()) {
            d.click("all_brand_layout#2");
            assertEquals("BrandDetailsActivity", top());
            d.back();
            assertEquals("MainActivity", top());
        }
        d.pass(1000); // the reply comes in
        assertEquals("MainActivity", top());
    }

    /** The home page's 旗舰店 banner opens the brand's flagship page, with the brand's name, its banners and products. */
    @Test
    public void flagshipBannerOpensTheBrandsPage() {
        openHome();
        ScrollView scroll = (ScrollView) d.find("scroll");
        scroll.scrollTo(0, d.top().findViewById(R.id.flagship_brands).getTop());
        assertTrue(d.until(() -> d.find("flagship_brands") != null, 10_000));
        d.click("flagship_brands");
        assertTrue(d.until(() -> "FlagshipBrandActivity".equals(top()) && d.find("point_sku_iv") != null, 30_000));
        assertTrue(d.find("text=Self-Portrait").getParent() instanceof ETitleBar);
        assertTrue(d.find("flagship_banner").getHeight() > 0);
        // the user scrolls down to the brand's products
        d.scroll("list_flagship");
        assertTrue(d.until(() -> d.find("text=蕾丝连衣裙") != null && d.find("text=西装外套") != null, 10_000));
    }

    private String follows() {
        JsonElement mine = backend.store().section("home_brand_follows").get(MyApplication.token);
        return mine == null ? "[]" : mine.toString();
    }

    /** The heart puts a product on the wish list and takes it off; a long press offers "not interested", which takes it off the lists. */
    @Test
    public void favouriteAndNotInterestedAreKeptForTheUser() {
        d.signIn(DEMO);
        openHome();
        d.click("bottom_2");
        d.settle(); // the tab's header sets its filter: the list loads again and goes back to its top
        RecyclerView list = (RecyclerView) d.find("wardrobe_list");
        assertTrue(d.until(() -> list.getAdapter().getItemCount() > 2, 30_000));
        list.scrollToPosition(1); // the user scrolls to the products (below the filter header)
        assertTrue(d.until(() -> d.find("sku_name_Tv") != null, 10_000));
        String first = ((TextView) d.find("sku_name_Tv")).getText().toString();
        String id = idOf(first);
        boolean wished = wishes().contains(id);
        d.click("fullDress_zanRl");
        // the stand-in's store changes before its answer comes, and the answer binds the row again
        assertTrue(d.until(() -> wishes().contains(id) != wished, 30_000));
        d.settle();
        d.click("fullDress_zanRl");
        assertTrue(d.until(() -> wishes().contains(id) == wished, 30_000));
        d.settle();

        d.longClick("sku_iv");
        d.click("unlike_button");
        assertTrue(d.until(() -> !first.equals(((TextView) d.find("sku_name_Tv")).getText().toString()), 30_000));
        assertEquals(1, backend.store().section("home_not_interested").getAsJsonArray(MyApplication.token).size());
    }

    /** Ids of the products on the demo user's wish list in the stand-in, as "[101][103]". */
    private String wishes() {
        StringBuilder ids = new StringBuilder();
        for (JsonElement w : backend.store().list("mine_wishes")) {
            if (DEMO.equals(w.getAsJsonObject().get("mobile").getAsString())) {
                ids.append('[').append(w.getAsJsonObject().get("id").getAsInt()).append(']');
            }
        }
        return ids.toString();
    }

    /** "[id]" of the catalogue product with that name. */
    private String idOf(String name) {
        for (JsonElement p : backend.store().list("home_products")) {
            if (name.equals(p.getAsJsonObject().get("name").getAsString())) {
                return "[" + p.getAsJsonObject().get("id").getAsInt() + "]";
            }
        }
        throw new AssertionError(name + " is not in the catalogue");
    }

    /** The home tab's message icon asks for a login; signed in, the four kinds with their latest message; a kind opens its list. */
    @Test
    public void messageCenterShowsEachKindAndOpensItsList() {
        openHome();
        d.click("right_layout");
        assertTrue(d.until(() -> "LoginActivity".equals(top()), 30_000));
        d.type("login_phone_number", DEMO);
        System.clearProperty("backend.sms." + DEMO); // a code an earlier test had sent is used up
        d.click("login_next");
        assertTrue(d.until(() -> d.find("inputCodeLayout") != null && AppDriver.smsCode(DEMO) != null, 30_000));
        d.type("inputCodeLayout", "sms:" + DEMO);
        assertTrue(d.until(() -> "MainActivity".equals(top()), 30_000));

        d.click("right_layout");
        assertTrue(d.until(() -> "MessageCenterActivity".equals(top()) && d.find("text=您的订单已发货，顺丰 SF1234567890。") != null, 30_000));
        assertEquals(4, ((ListView) d.find("message_list")).getAdapter().getCount());
        d.click("text=物流消息");
        assertTrue(d.until(() -> "MessageListActivity".equals(top())
                && ((RecyclerView) d.find("messageListRecycler")).getAdapter().getItemCount() == 1, 30_000));
    }

    /** With a daily bag, the cart tab shows the new-user guide once; tapping through its pictures closes it for good. */
    @Test
    public void cartGuideShowsOnceOverTheBag() throws Exception {
        d.signIn(DEMO);
        int plan = bag(101);
        Eutil.on = false; // a guide of an earlier test in this process
        try {
            openHome();
            d.click("bottom_3");
            assertTrue(d.until(() -> "NewHandGuideActivity".equals(top()), 30_000));
            d.click("setGuide");
            d.click("setGuide");
            assertEquals("NewHandGuideActivity", top());
            d.click("setGuide");
            assertTrue(d.until(() -> "ShoppingCartActivity".equals(top()), 30_000));
            assertTrue(AccountUtil.getOneKey(AppDriver.app().getString(R.string.my_key)));
        } finally {
            JsonArray plans = backend.store().list("rent_plans");
            for (int i = plans.size() - 1; i >= 0; i--) {
                if (plans.get(i).getAsJsonObject().get("plan_id").getAsInt() == plan) {
                    plans.remove(i);
                }
            }
        }
    }

    /** A daily bag of the signed-in user with the product (size M), delivered in three days; its plan id. */
    private int bag(int productId) throws Exception {
        long day = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        Map<String, Object> add = new HashMap<>();
        add.put("access_token", MyApplication.token);
        add.put("product_id", productId);
        add.put("specification_key", "2");
        add.put("plan_id", "");
        add.put("delivery_region", "310101");
        add.put("start_date", day);
        add.put("end_date", day + 3 * 86400);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(add));
        return HttpServiceClient.getInstance().packageAdd(body).execute().body().getData().getPlan_id();
    }
}
