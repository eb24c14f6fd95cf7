package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.bean.BrandDetailsBean;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.bean.HomeTopicsBean;
import com.solbevio.msparis.app.commom.bean.ProductBrandBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.bean.HomeGuessFavorBean;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The home part's jobs through the app's HttpServiceClient and beans against the backend stand-in:
 * H1 home feed, H2 new arrivals, H5 search, H6 brand page and follow, H8 message center.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageApiTest {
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
    public void homeFeedBannersTopicsAndGuessYouLikePages() throws Exception {
        HomePageBean home = api.home("android", null).execute().body();
        assertEquals("ok", home.getStatus());
        assertFalse(home.getData().getBanner_v4().isEmpty());
        assertTrue(home.getData().getBanner_v4().get(0).getImage_src().startsWith("http://127.0.0.1:"));
        assertEquals(4, home.getData().getBrands().size());

        HomeGuessFavorBean page1 = api.home_guess_favor("android", 1, null, 1, 5, null, "310101").execute().body();
        assertEquals(5, page1.getData().getRows().size());
        assertFalse(page1.getData().isLast_page());
        String last = page1.getData().getRows().get(4).getId() + "";
        HomeGuessFavorBean page2 = api.home_guess_favor("android", 1, null, 2, 5, last, "310101").execute().body();
        assertEquals(3, page2.getData().getRows().size());
        assertTrue(page2.getData().isLast_page());

        HomeTopicsBean topics = api.home_topics("android", null, 1, 10).execute().body();
        assertEquals(3, topics.getData().getRows().size());
        assertEquals(3, topics.getData().getRows().get(0).getProducts().getRows().size());
    }

    @Test
    public void newArrivalsArePaged() throws Exception {
        AllNewBean first = api.product_newarrival(1, null, "", 1, 2, 4).execute().body();
        assertEquals("ok", first.getStatus());
        List<AllNewBean.DataBean.RowsBean> rows = first.getData().getRows();
        assertEquals(2, rows.size());
        assertEquals(4, first.getData().getTotal());
    }

    @Test
    public void searchFindsByNameOrBrandAndSaysWhenNothingMatches() throws Exception {
        SearchResultBean lace = api.product_keyword(null, "蕾丝", 0, "", 4, 1, 10).execute().body();
        assertEquals("ok", lace.getStatus());
        assertEquals(1, lace.getData().getTab_type());
        List<RowsBean> rows = lace.getData().getRows();
        assertEquals("蕾丝连衣裙", rows.get(0).getName());

        SearchResultBean brand = api.product_keyword(null, "maje", 1, 1, 10).execute().body();
        assertFalse(brand.getData().getRows().isEmpty());
        for (RowsBean r : brand.getData().getRows()) {
            assertEquals("Maje", r.getBrand());
        }

        SearchResultBean none = api.product_keyword(null, "不存在的衣服", 0, "", 4, 1, 10).execute().body();
        assertEquals(3, none.getData().getTab_type());
        assertTrue(none.getData().getRows().isEmpty());
        SearchResultBean recommend = api.product_recommend(2, 1, "rand", 1, 4).execute().body();
        assertEquals(4, recommend.getData().getRows().size());
    }

    @Test
    public void brandPageListsItsProductsAndFollowingIsKeptPerUser() throws Exception {
        String token = "homepage-test-brand";
        BrandDetailsBean brand = api.brand(2, token).execute().body();
        assertEquals("三宅一生", brand.getData().getName());
        assertEquals(0, brand.getData().getIs_favorite());

        ProductBrandBean products = api.product_brand(token, null, 2, "", 1, 10, null, 0, 0).execute().body();
        List<RowsBean> rows = products.getData().getRows();
        assertFalse(rows.isEmpty());
        for (RowsBean r : rows) {
            assertEquals("三宅一生", r.getBrand());
        }

        Map<String, Object> body = new HashMap<>();
        body.put("access_token", token);
        body.put("id", 2);
        FollowBrandBean followed = api.user_brands_0(json(body)).execute().body();
        assertEquals("ok", followed.getStatus());
        assertEquals(1, api.brand(2, token).execute().body().getData().getIs_favorite());
        assertEquals(0, api.brand(2, "someone-else").execute().body().getData().getIs_favorite());
        api.user_brands_1(json(body)).execute();
        assertEquals(0, api.brand(2, token).execute().body().getData().getIs_favorite());

        body.remove("access_token");
        assertEquals("10002", api.user_brands_0(json(body)).execute().body().getError().getCode());
    }

    @Test
    public void messageCenterHasTheLatestOfEachTypeAndTheListPages() throws Exception {
        MessageCenterBean center = HttpServiceClient.getInstance2().message_center("homepage-test-msg", "YOUR_APP_KEY").execute().body();
        assertEquals("ok", center.getStatus());
        assertEquals(4, center.getData().size());
        MessageCenterBean.DataBean system = center.getData().get(0);
        assertEquals(1, system.getMsgType().getId());
        assertEquals(2, system.getCount());
        assertNotNull(system.getBody());

        MessageCenterBean list = HttpServiceClient.getInstance2().message_list("homepage-test-msg", 1, 1, 1).execute().body();
        assertEquals(1, list.getData().size());
        assertEquals("您的会员卡将在 7 天后到期。", list.getData().get(0).getBody());
        assertEquals("10002", HttpServiceClient.getInstance2().message_center(null, "x").execute().body().getError().getCode());
    }
}
