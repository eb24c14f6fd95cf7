package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The mine part's jobs (O1-O14, S1) through the app's screens: signed in as the demo user, from
 * the mine tab of the main screen, on the backend stand-in. Each test changes only its own rows
 * of the demo user's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineScreensTest {
    private static final String DEMO = "13800000000";
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    /** Signs in and opens the mine tab with the user's data. */
    private void openMine() {
        d.signIn(DEMO);
        d.launch(MainActivity.class);
        d.click("bottom_4");
        assertTrue(d.until(() -> "小巴黎".equals(text("user_name")), 10_000));
    }

    private String text(String spec) {
        TextView v = (TextView) d.find(spec);
        return v == null ? null : v.getText().toString();
    }

    private boolean shows(String text) {
        return d.find("text=" + text) != null;
    }

    private JsonObject row(String list, int id) {
        for (JsonElement e : backend.store().list(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no row " + id + " in " + list);
    }

    /** O1: all orders, confirm a shipped order's receipt in the list, cancel an unpaid one in its details. */
    @Test
    public void ordersConfirmReceiptAndCancel() {
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity && shows("确认收货"), 10_000));
        d.click("text=确认收货");
        d.click("text=确认");
        assertTrue(d.until(() -> shows("已收货"), 10_000));
        assertEquals(13, row("mine_orders", 102).get("status").getAsInt());

        d.click("lease_order_ll#1");
        assertTrue(d.until(() -> d.top() instanceof MyOrderDetailsActivity && "待支付".equals(text("order_details_status_Tv")), 10_000));
        assertTrue(shows("蕾丝连衣裙"));
        d.click("order_details_cancel_Tv");
        d.click("text=确认");
        assertTrue(d.until(() -> "已取消".equals(text("order_details_status_Tv")), 10_000));
        assertEquals(9, row("mine_orders", 101).get("status").getAsInt());
        d.back();
        assertTrue(d.until(() -> shows("已取消"), 10_000));
    }

    /** O2: an order's logistics from its row: the shipping trace; the return tab is empty until it is sent back. */
    @Test
    public void logisticsOfAShippedOrder() {
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> shows("查看物流"), 10_000));
        d.click("text=查看物流");
        assertTrue(d.until(() -> d.top() instanceof LogisticsActivity && shows("运单号：SF1000000001"), 10_000));
        assertTrue(shows("快件已到达 上海黄浦营业点"));
        d.click("click_1");
        assertTrue(d.until(() -> ((ViewPager) d.find("logictisVp")).getCurrentItem() == 1 && shows("暂无物流信息"), 10_000));
    }
}
