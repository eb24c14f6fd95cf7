package com.solbevio.msparis.app.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBean;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBuyBean;
import com.solbevio.msparis.app.laundry.bean.LaundryDetailsBean;
import com.solbevio.msparis.app.laundry.bean.LaundryListBean;
import com.solbevio.msparis.app.laundry.bean.LaundryParentBean;
import com.solbevio.msparis.app.laundry.bean.LaundryProductListBean;
import com.solbevio.msparis.app.laundry.bean.QualityInspectionReportBean;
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
 * Laundry (jobs L1 order laundry, L2 laundry orders, cancel, quality report) through the app's
 * HttpServiceClient and beans against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaundryApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend();
        api = HttpServiceClient.getInstance2();
    }

    static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    private Map<String, Object> order(String token, int... ids) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", id);
            item.put("remark", "领口有污渍");
            items.add(item);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("item", items);
        map.put("split_order_id", 0);
        return map;
    }

    @Test
    public void pickItemsConfirmAndOrder() throws Exception {
        LaundryParentBean types = api.listProductTypes(1, "bm-wash").execute().body();
        int typeId = types.getData().getRows().get(1).getId();
        LaundryProductListBean products = api.queryProducts("" + typeId, "bm-wash", true).execute().body();
        assertEquals(2, products.getData().get(0).getProductList().getRows().size());
        int productId = products.getData().get(0).getProductList().getRows().get(0).getId();

        ConfirmationOfOrderBean confirm = HttpServiceClient.getInstance().wash_confirm(json(order("bm-wash", productId, 101))).execute().body();
        assertEquals(4500 + 2500 + 1000, confirm.getData().getPrice().getTotal());
        assertTrue(confirm.getData().getPickup_time_data().get(0).getTime().size() > 0);
        assertEquals(1, confirm.getData().getUser_address().getSend().getId());

        ConfirmationOfOrderBuyBean bought = HttpServiceClient.getInstance().wash_buy(json(order("bm-wash", productId, 101))).execute().body();
        assertEquals("ok", bought.getStatus());
        assertEquals(8000, bought.getData().getPay_amount());
        assertTrue(bought.getData().isIs_need_pay());
    }

    @Test
    public void ordersListCancelAndQualityReport() throws Exception {
        HttpServiceClient main = HttpServiceClient.getInstance();
        int id = main.wash_buy(json(order("bm-wash2", 102))).execute().body().getData().getOrder_id();
        LaundryListBean list = main.wash_order_list("bm-wash2", 1, 10).execute().body();
        assertEquals(1, list.getData().size());

        Map<String, Object> ask = new HashMap<>();
        ask.put("access_token", "bm-wash2");
        ask.put("id", id);
        QualityInspectionReportBean report = main.wash_report(json(ask)).execute().body();
        assertEquals("毛衣干洗", report.getData().getItems().get(0).getName());
        List<Map<String, Object>> choice = new ArrayList<>();
        Map<String, Object> c = new HashMap<>();
        c.put("id", 102);
        c.put("confirm", 5);
        choice.add(c);
        ask.put("item", choice);
        assertEquals("ok", main.wash_reportConfirm(json(ask)).execute().body().getStatus());
        ask.remove("item");
        assertEquals(5, main.wash_report(json(ask)).execute().body().getData().getItems().get(0).getConfirm());

        BaseBean cancelled = main.wash_cancel(json(ask)).execute().body();
        assertEquals("ok", cancelled.getStatus());
        LaundryDetailsBean detail = main.wash_order_detail("bm-wash2", id).execute().body();
        assertEquals(14, detail.getData().getStatusX());
    }
}
