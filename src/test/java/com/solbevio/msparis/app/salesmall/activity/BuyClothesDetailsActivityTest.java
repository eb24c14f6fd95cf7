package com.solbevio.msparis.app.salesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A mall product's page (job B2): it shows the product from the backend and puts it into the buy cart. */
@RunWith(RobolectricTestRunner.class)
public class BuyClothesDetailsActivityTest {
    private Backend backend;
    private AppDriver d;
    private String savedToken;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        MyApplication.token = "bm-details-ui";
        MyApplication.isLogin = true;
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    @Test
    public void showsTheProductAndAddsItToTheCart() {
        Intent intent = new Intent(MyApplication.getApp(), BuyClothesDetailsActivity.class).putExtra("data", "9002");
        BuyClothesDetailsActivity page = Robolectric.buildActivity(BuyClothesDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.pro_tv_productName);
        assertTrue(d.until(() -> "羊毛针织上衣".equals(name.getText().toString()), 10_000));
        assertEquals("Sandro", ((TextView) page.findViewById(R.id.pro_tv_brand)).getText().toString());

        page.findViewById(R.id.buyClothesDeatils_intoRl).performClick();
        assertTrue(d.until(() -> backend.store().section("mall_carts").has("bm-details-ui")
                && backend.store().section("mall_carts").getAsJsonArray("bm-details-ui").size() == 1, 10_000));
        JsonArray cart = backend.store().section("mall_carts").getAsJsonArray("bm-details-ui");
        assertEquals(9002, cart.get(0).getAsJsonObject().get("product_id").getAsInt());
        // the only size is chosen by itself
        assertEquals("3", cart.get(0).getAsJsonObject().get("specification_key").getAsString());
    }
}
