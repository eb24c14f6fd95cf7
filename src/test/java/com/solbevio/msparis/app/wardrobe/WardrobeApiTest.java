package com.solbevio.msparis.app.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.OrderPlansBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.PackageListBean;
import com.solbevio.msparis.app.commom.bean.PlanPriceBean;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.wardrobe.bean.CommentsBean;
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
 * The wardrobe part's jobs through the app's HttpServiceClient and beans against the backend
 * stand-in: H3 the rent catalogue, R1 product details and comments, R2 putting a product into a
 * bag, R4 pricing and ordering the bag (payment stays unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class WardrobeApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend();
        api = HttpServiceClient.getInstance();
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    @Test
    public void catalogueDetailsAndComments() throws Exception {
        ProductBean all = api.product_list("wr-browse", 0, "", 4, 1, 3).execute().body();
        assertEquals("ok", all.getStatus());
        assertEquals(3, all.getData().getRows().size());
        int total = all.getData().getTotal();
        ProductBean brand = api.product_list("wr-browse", 0, "brand:1|", 4, 1, 20).execute().body();
        assertTrue(brand.getData().getTotal() < total);
        assertEquals("Self-Portrait", brand.getData().getRows().get(0).getBrand());

        ProductsBean details = api.product("wr-browse", "101", "", 4, "", "", 0, "rent").execute().body();
        assertEquals("蕾丝连衣裙", details.getData().getName());
        assertEquals(3, details.getData().getImage().size());
        assertEquals("尺码", details.getData().getSpecifications().get(0).getName());
        assertEquals(3, details.getData().getComments().getTotal());

        CommentsBean page2 = api.product_comments("101", 2, 2).execute().body();
        assertEquals(3, page2.getData().getTotal());
        assertEquals(1, page2.getData().getRows().size());
        assertEquals("阿紫", page2.getData().getRows().get(0).getNickname());
        assertEquals(2, page2.getData().getRows().get(0).getComment_image().size());
    }

    @Test
    public void bagThenOrderStaysUnpaid() throws Exception {
        String token = "wr-order";
        Map<String, Object> add = new HashMap<>();
        add.put("access_token", token);
        add.put("product_id", 101);
        add.put("specification_key", "M");
        add.put("region_code", "310101");
        PackageAddBean bag = api.packageAdd(json(add)).execute().body();
        assertEquals("ok", bag.getStatus());
        int planId = bag.getData().getPlan_id();
        add.put("product_id", 102);
        add.put("plan_id", planId);
        assertEquals(2, api.packageAdd(json(add)).execute().body().getData().getItems_count());
        PackageListBean plans = api.all_plan(token, 101, "M").execute().body();
        assertEquals(1, plans.getData().size());
        assertEquals(planId, plans.getData().get(0).getPlan_id());

        Map<String, Object> plan = new HashMap<>();
        plan.put("access_token", token);
        plan.put("plan_id", planId);
        PlanPriceBean price = api.price_plan_daily(json(plan)).execute().body();
        assertEquals(10000 + 10100 + 1000, price.getData().getTotal());
        OrderPlansBean order = api.order_plan_daily(json(plan)).execute().body();
        assertTrue(order.getData().isIs_need_pay());
        assertEquals(price.getData().getTotal(), order.getData().getPay_amount());
        assertEquals(0, api.all_plan(token, 101, "M").execute().body().getData().size());

        Map<String, Object> done = new HashMap<>();
        done.put("access_token", token);
        done.put("type", 1);
        done.put("id", order.getData().getOrder_id());
        BaseBean paid = api.payment_done(json(done)).execute().body();
        assertEquals("16001", paid.getError().getCode());

        add.remove("access_token");
        assertEquals("10002", api.packageAdd(json(add)).execute().body().getError().getCode());
    }
}
