package com.solbevio.msparis.app.salesmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CartPriceBean;
import com.solbevio.msparis.app.commom.bean.OderFulldressBean;
import com.solbevio.msparis.app.commom.bean.SecondHandBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.salesmall.bean.BuysalesMallBean;
import com.solbevio.msparis.app.salesmall.bean.NewIntegralBean;
import com.solbevio.msparis.app.salesmall.bean.SalesCouponBean;
import com.solbevio.msparis.app.salesmall.bean.ShopBean;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Buying (jobs B1 browse the mall, B3 cart -> checkout, B4 points mall and coupon, B5 second hand)
 * through the app's HttpServiceClient and beans against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesMallApiTest {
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
    public void browseTheMallAndFilterByCategory() throws Exception {
        BuysalesMallBean home = api.mall("android", "").execute().body();
        assertEquals("ok", home.getStatus());
        assertFalse(home.getData().getBanner().isEmpty());
        assertEquals(3, home.getData().getCategory().size());
        assertTrue(home.getData().getPopular_product().size() >= 2);

        ShopBean tops = api.mall_list("", "category:12|", 0, "", "", 1, 10).execute().body();
        assertEquals(1, tops.getData().getTotal());
        assertEquals("羊毛针织上衣", tops.getData().getRows().get(0).getName());
        ShopBean byId = api.mall_list("", "", 11, "", "", 1, 10).execute().body();
        assertEquals(1, byId.getData().getRows().size());
    }

    @Test
    public void cartToOrderEmptiesTheCartAndStaysUnpaid() throws Exception {
        String token = "bm-buyer";
        Map<String, Object> add = new HashMap<>();
        add.put("access_token", token);
        add.put("product_id", "9001");
        add.put("is_second_hand", "0");
        add.put("specification_key", "2");
        assertEquals("ok", api.add_cart_mall_test(json(add)).execute().body().getStatus());
        add.put("product_id", "9003");
        BaseBean soldOut = api.add_cart_mall_test(json(add)).execute().body();
        assertEquals("14027", soldOut.getError().getCode());

        CartMallBean cart = api.cart_mall(token, 0).execute().body();
        assertEquals(1, cart.getData().getItems().size());
        CartMallBean.DataBean.ItemsBean item = cart.getData().getItems().get(0);
        assertEquals("M", item.getSpecification_name());

        List<Map<String, Object>> orderItem = new ArrayList<>();
        Map<String, Object> one = new HashMap<>();
        one.put("product_id", item.getProduct_id());
        one.put("specification_key", item.getSpecification_key());
        one.put("is_second_hand", item.getIs_second_hand());
        orderItem.add(one);
        Map<String, Object> confirm = new HashMap<>();
        confirm.put("access_token", token);
        confirm.put("order_item", orderItem);
        ConfirmMallBean confirmed = api.order_mall_confirm(json(confirm)).execute().body();
        assertEquals(129900, confirmed.getData().getPrice().getTotal());
        assertNotNull(confirmed.getData().getUser_address());

        confirm.put("coupon_id", 1);
        CartPriceBean priced = api.price_mall(json(confirm)).execute().body();
        assertEquals(129900 - 5000, priced.getData().getTotal());

        OderFulldressBean order = api.order_mall(json(confirm)).execute().body();
        assertEquals("ok", order.getStatus());
        assertTrue(order.getData().isIs_need_pay());
        assertEquals(124900, order.getData().getPay_amount());
        assertTrue(api.cart_mall(token, 0).execute().body().getData().getItems().isEmpty());
    }

    @Test
    public void pointsMallAndItsCouponOnce() throws Exception {
        NewIntegralBean index = api.mall_index_v2("android", "", 1, 10).execute().body();
        assertTrue(index.getData().getPopular_product().getTotal() >= 2);
        SalesCouponBean first = api.issued("bm-coupon").execute().body();
        assertTrue(first.getData().getUser_coupon_id() > 0);
        assertEquals(5000, first.getData().getUser_coupon().getDiscount());
        assertEquals(0, api.issued("bm-coupon").execute().body().getData().getUser_coupon_id());
    }

    @Test
    public void secondHandHomeAndList() throws Exception {
        SecondHandBean home = api.second_hand("android", "", 1).execute().body();
        assertEquals(2, home.getData().getRecommend_product().getTotal());
        ShopBean list = api.second_list("", "", 12, 2, "", 1, 10).execute().body();
        assertEquals(1, list.getData().getRows().size());
        assertEquals(1, list.getData().getRows().get(0).getIs_second_hand());
    }
}
