package com.solbevio.msparis.app.commom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.util.CalendarUtil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Calendar;

import backend.Backend;

/**
 * The start part's jobs through the app's screens on the backend stand-in: deep links and
 * server-driven routes, H5 pages and their JS bridge, delivery date and size, the update
 * prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {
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

    /** The start path to the main screen; the update prompt (the stand-in has a newer version) put off. */
    private void openHome() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("version_left") != null, 60_000));
        d.click("version_left");
    }

    private String top() {
        return d.top() == null ? "" : d.top().getClass().getSimpleName();
    }

    private String text(String spec) {
        return ((TextView) d.find(spec)).getText().toString();
    }

    private String lastToast() {
        return d.toasts.get(d.toasts.size() - 1);
    }

    /** A msparis:// link's page opens once the main screen is up; a banner's class route switches the home sub-tab. */
    @Test
    public void deepLinkAndServerRoutesOpenTheirScreens() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("msparis://open?tourl=" + Uri.encode(backend.url() + "static/spring.html")))
                .setClass(AppDriver.app(), AppStartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppDriver.app().startActivity(link);
        assertTrue(d.until(() -> "WebViewActivity".equals(top()) && "春季上新".equals(text("webview_title")), 60_000));
        assertTrue(d.shown.contains(MainActivity.class.getName()));
        assertNull(MyApplication.toUrl);

        d.click("webView"); // the title bar's back: the main screen
        assertEquals("MainActivity", top());
        assertTrue(d.until(() -> d.find("version_left") != null, 30_000));
        d.click("version_left");
        showBanner(1); // 品牌馆: load_type 3, the home page's 品牌 sub-tab
        d.click("carouselView");
        assertTrue(d.until(() -> d.find("brand_list") != null, 10_000));
    }

    /** The user waits for the home carousel (it turns every 3 s) to show banner n. */
    private void showBanner(int n) {
        assertTrue(d.until(() -> {
            android.support.v4.view.ViewPager pages = ((MSParisCarouselView) d.find("carouselView")).getViewPager();
            return pages.getCurrentItem() == n && pages.getScrollX() == n * pages.getWidth();
        }, 10_000));
    }

    /** A banner's H5 page shows its title and text; its links call the JS bridge (pay, share, login) and navigate with back. */
    @Test
    public void bannerPageShowsAndItsBridgeCallsRun() {
        openHome();
        showBanner(0); // 春季上新: load_type 1, its H5 page
        d.click("carouselView");
        assertTrue(d.until(() -> d.find("text=新款春装到店，会员每天可换新衣。") != null, 10_000));
        assertEquals("春季上新", text("webview_title"));
        d.click("text=支付宝购买春季礼包");
        assertTrue(d.until(() -> d.toasts.contains("支付失败"), 10_000));
        d.click("text=分享给微信好友");
        assertEquals("分享失败", lastToast());
        d.click("text=活动规则");
        assertEquals("会员协议", text("webview_title"));
        d.click("webView");
        assertEquals("春季上新", text("webview_title"));
        d.click("text=登录领取新人礼");
        assertTrue(d.until(() -> "LoginActivity".equals(top()), 30_000));
    }

    /** The mine tab's wallet is an H5 page with the signed-in user's deposits. */
    @Test
    public void walletPageListsTheUsersDeposits() {
        d.signIn(DEMO);
        openHome();
        d.click("bottom_4");
        d.click("function_5");
        assertTrue(d.until(() -> d.find("text=租衣押金 ¥300.00 已冻结") != null, 10_000));
        assertEquals("我的钱包", text("webview_title"));
        assertNotNull(d.find("text=体验卡押金 ¥99.00 已退还"));
    }

    /** Opens the page as a msparis:// link (tourl) does, once the main screen is up. */
    private void openLink(String page, String title) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("msparis://open?tourl=" + Uri.encode(page)))
                .setClass(AppDriver.app(), AppStartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppDriver.app().startActivity(link);
        assertTrue(d.until(() -> "WebViewActivity".equals(top()) && title.equals(text("webview_title")), 60_000));
    }

    /** The page's WebView as the browser engine sees it (the system one inside the X5 view). */
    private android.webkit.WebView web() {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) d.find("webview")).getView();
    }

    /** A page of the stand-in under another host name (localhost): a server that isn't the app's. */
    private String elsewhere(String path) {
        return backend.url().replace("127.0.0.1", "localhost") + path;
    }

    /** The bridge's login with a page to go back to elsewhere loads that page without the user's token. */
    @Test
    public void bridgeLoginSendsNoTokenElsewhere() throws Exception {
        d.signIn(DEMO);
        openLink(backend.url() + "static/spring.html", "春季上新");
        ShadowWebView page = Shadow.extract(web());
        Object bridge = page.getJavascriptInterface("Android");
        Method call = bridge.getClass().getMethod("getJavascriptData", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"type\":\"login\",\"url\":\"" + elsewhere("static/agreement.html") + "\"}");
        assertTrue(page.getLastLoadedUrl().startsWith(elsewhere("static/agreement.html")));
        assertFalse(page.getLastLoadedUrl().contains(MyApplication.token));
    }

    /** The app's page gets the user's token; a 拼团 page it links to elsewhere does not. */
    @Test
    public void groupPageElsewhereGetsNoToken() {
        d.signIn(DEMO);
        openLink(backend.url() + "static/spring.html", "春季上新");
        android.webkit.WebView web = web();
        ShadowWebView page = Shadow.extract(web);
        assertTrue(page.getLastLoadedUrl().contains("access_token=" + MyApplication.token));
        page.getWebViewClient().shouldOverrideUrlLoading(web, elsewhere("activity/group_index?id=1"));
        assertTrue(page.getLastLoadedUrl().startsWith(elsewhere("activity/group_index")));
        assertFalse(page.getLastLoadedUrl().contains(MyApplication.token));
    }

    /** A link to a page elsewhere opens it without the user's token, and its calls to the bridge do nothing. */
    @Test
    public void pageElsewhereGetsNoTokenNorBridge() {
        d.signIn(DEMO);
        openLink(elsewhere("static/spring.html"), "春季上新");
        assertFalse(((ShadowWebView) Shadow.extract(web())).getLastLoadedUrl().contains(MyApplication.token));
        d.click("text=分享给微信好友");
        assertFalse(d.toasts.contains("分享失败"));
    }

    /** The home city opens the date and size screen; no day is a message; a day from the first delivery day comes back with 7 days. */
    @Test
    public void homeCityPicksSizeAndStartDate() {
        openHome();
        d.click("left_layout");
        d.click("mode_date_Rl");
        int toasts = d.toasts.size();
        d.click("btn_confirm");
        assertEquals(toasts + 1, d.toasts.size());
        assertEquals("请选择日期", lastToast());

        firstDeliveryDayComesBack();
        assertEquals(7, MyApplication.LIMIT_DAYS);
    }

    /** Picks the first delivery day on the date and size screen, confirms, and checks the start date that comes back. */
    private void firstDeliveryDayComesBack() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, Math.max(MyApplication.days, 0) + 1);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            d.click("nex");
            // the next month's page comes to rest
            android.support.v4.view.ViewPager months = (android.support.v4.view.ViewPager) d.find("vp");
            assertTrue(d.until(() -> months.getCurrentItem() == 1 && months.getScrollX() == months.getWidth(), 30_000));
        }
        d.click(onScreen("text=" + day.get(Calendar.DAY_OF_MONTH)));
        d.click("btn_confirm");
        assertTrue(d.until(() -> text("mode_date_Tv").contains("7天"), 30_000));
        d.click("mode_ok_Iv");
        assertTrue(d.until(() -> "MainActivity".equals(top()), 30_000));
        String start = String.valueOf(CalendarUtil.CalendarDay.from(day).toInteger());
        assertEquals(start.substring(0, 4) + "-" + start.substring(4, 6) + "-" + start.substring(6), MyApplication.STAR_TIME_DATE);
    }

    /** When the configs offer no size, a day chosen on the date and size screen still comes back. */
    @Test
    public void startDateComesBackWithoutASizeToPick() {
        JsonObject panels = backend.store().section("configs").getAsJsonObject("filter_panel");
        JsonArray daily = panels.getAsJsonArray("daily_panel");
        JsonArray noSize = new JsonArray();
        for (JsonElement panel : daily) {
            if (!panel.getAsJsonObject().get("key").getAsString().startsWith("s")) {
                noSize.add(panel);
            }
        }
        panels.add("daily_panel", noSize);
        try {
            openHome();
            d.click("left_layout");
            d.click("mode_date_Rl");
            firstDeliveryDayComesBack();
        } finally {
            panels.add("daily_panel", daily);
        }
    }

    /** The delivery area, from 在架美衣's address screen: province, city, district; the district comes back. */
    @Test
    public void deliveryAreaComesBackFromItsThreeLevels() {
        MyApplication.region_code_now_to_go = "";
        openHome();
        d.scroll("scroll");
        d.click("image_src#4"); // 在架美衣
        d.click("btn_pos");
        d.click("label_address_selete");
        assertTrue(d.until(() -> "LocationActivity".equals(top()) && d.find("text=上海") != null, 30_000));
        d.click("text=上海");
        d.click("text=上海市");
        assertEquals("上海", text("cityNameTv"));
        d.click("text=徐汇区");
        assertTrue(d.until(() -> "HourGoActivity".equals(top()) && "310104".equals(MyApplication.region_code_now_to_go), 30_000));
        assertEquals("310000,310100,310104", MyApplication.REGION_CODE);
        assertTrue(MyApplication.cityName_now_to_go.contains("徐汇区"));
    }

    /** The n-th view of spec that lies on the window (other month pages hold the same day numbers). */
    private String onScreen(String spec) {
        for (int n = 1; d.find(spec + "#" + n) != null; n++) {
            View v = d.find(spec + "#" + n);
            Rect r = new Rect();
            if (v.getGlobalVisibleRect(r) && r.width() == v.getWidth()) {
                return spec + "#" + n;
            }
        }
        throw new AssertionError(spec + " is not on the window");
    }

    /** A newer version in the stand-in is offered at the start and downloads in the prompt; the same version is not. */
    @Test
    public void newerVersionIsOfferedAtTheStart() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.find("version_layout") != null, 60_000));
        assertEquals("1. 首页新增专题推荐\n2. 修复已知问题", text("version_item_textview"));
        d.click("version_right");
        assertTrue(d.until(() -> d.find("apk_button") != null, 30_000));
        d.quit();

        backend.store().section("app_versions").getAsJsonObject("android").addProperty("version", "1.0");
        try {
            d.launch(AppStartActivity.class);
            assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("carouselView") != null, 60_000));
            d.pass(3000); // the version reply has come and gone
            assertNull(d.find("version_layout"));
        } finally {
            backend.store().section("app_versions").getAsJsonObject("android").addProperty("version", "1.1");
        }
    }
}
