package com.solbevio.msparis.app.shoppingbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.FristOrderBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.shoppingbag.bean.CartModeBean;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/**
 * The cart's rent pages (job R6 long rent) through the
 * app's HttpServiceClient and beans against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend();
        api = HttpServiceClient.getInstance();
    }

    @Test
    public void longRentModeBagAndFirstOrder() throws Exception {
        CartModeBean mode = api.longrent_cart_mode("bm-bag").execute().body();
        assertEquals(2, mode.getData().getMode());
        ShoppingPlansOneBean bag = api.longrent_cart("bm-bag", "310101").execute().body();
        assertEquals("ok", bag.getStatus());
        assertEquals(3, bag.getData().getFree_rental_count());
        assertTrue(bag.getData().is_valid());
        FristOrderBean first = api.order_daily_first("bm-bag").execute().body();
        assertTrue(first.getData().isIs_first());
        assertEquals("17000", api.longrent_cart(null, "310101").execute().body().getError().getCode());
    }
}
