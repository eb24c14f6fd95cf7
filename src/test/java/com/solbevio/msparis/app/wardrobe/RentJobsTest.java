package com.solbevio.msparis.app.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The rent jobs (R1-R10) through the app's screens against the backend stand-in, each from the
 * main screen (or the mine tab) of a signed-in user as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RentJobsTest {
    private static final String DEMO = "13800000000";
    private AppDriver d;
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
    }

    /** The user's bags of earlier tests go: each test starts with none. */
    private void noBags(String mobile) {
        JsonArray plans = backend.store().list("rent_plans");
        for (int i = plans.size() - 1; i >= 0; i--) {
            if (mobile.equals(plans.get(i).getAsJsonObject().get("mobile").getAsString())) {
                plans.remove(i);
            }
        }
    }

    private String text(String spec) {
        return ((TextView) d.find(spec)).getText().toString();
    }

    /** The choose tab's first product (101 蕾丝连衣裙), its details, size M chosen. */
    private void openProductWithSize() {
        d.launch(MainActivity.class);
        d.click("bottom_2");
        RecyclerView list = (RecyclerView) d.find("wardrobe_list");
        assertTrue(d.until(() -> list.getAdapter().getItemCount() > 2 && d.screen().contains("#sku_nameTv"), 20_000));
        d.click("sku_iv#1");
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && "蕾丝连衣裙".equals(text("pullDress_price")), 20_000));
        d.click("item_details_choose_ll#2");
        d.settle();
    }

    /** R1: a product's details, a size, then the rent calendar of the card's days. */
    @Test
    public void r1ProductDetailsSizeAndCalendar() {
        d.signIn(DEMO);
        noBags(DEMO);
        openProductWithSize();
        assertEquals("Self-Portrait", text("pro_tv_brand"));
        assertEquals("尺码M号(中码M)", text("bottom_size"));
        assertEquals("创建新衣袋", text("bottom_add"));
        d.click("bottom_Bg");
        d.settle();
        assertTrue(d.screen(), d.find("btn_confirm") != null && d.screen().contains("今日"));
    }

    /** R1 without a card: the calendar's confirm button offers one (NewBuyCardActivity). */
    @Test
    public void r1WithoutACardTheCalendarOffersOne() {
        d.signIn("13912340001");
        openProductWithSize();
        d.click("bottom_Bg");
        d.settle();
        d.click("text=22");
        d.click("btn_confirm");
        assertTrue(d.until(() -> d.top() instanceof NewBuyCardActivity, 10_000));
    }
}
