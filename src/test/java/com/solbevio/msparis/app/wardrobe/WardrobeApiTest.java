package com.solbevio.msparis.app.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * stand-in: H3 the rent catalogue, R1 product details and comments.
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
}
