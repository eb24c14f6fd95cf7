package com.solbevio.msparis.app.shoppingbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.FristOrderBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.shoppingbag.bean.CartModeBean;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCreateBean;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The cart's rent pages (jobs R3 bags, R5 deposit, R6 long rent) through the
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

    static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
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

    @Test
    public void depositChoicesCreateAndStayUnpaid() throws Exception {
        DepositCheckBean check = api.order_deposit_check("bm-deposit").execute().body();
        assertTrue(check.getData().getOutput().isIs_deposit());
        assertEquals("zhima", check.getData().getOutput().getDeposit_list().get(0).getDeposit_type());
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", "bm-deposit");
        map.put("deposit_type", "1");
        DepositCreateBean created = api.deposit_create(json(map)).execute().body();
        assertTrue(created.getData().getOrder_id() > 0);
        map.put("order_id", created.getData().getOrder_id());
        PayCardReturnBean paid = api.payment_done_card(json(map)).execute().body();
        assertFalse("ok".equals(paid.getStatus()));
    }
}
