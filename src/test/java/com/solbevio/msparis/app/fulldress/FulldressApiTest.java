package com.solbevio.msparis.app.fulldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.OderFulldressBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;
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
 * Full dress (jobs F2 try-on appointment, F3 order a dress) through the app's HttpServiceClient
 * and beans against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FulldressApiTest {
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
    public void bookATryOnThenSeeIt() throws Exception {
        String token = "bm-dress";
        // no appointment yet: the screens open the form on 12001
        assertEquals("12001", api.booking_info(token).execute().body().getError().getCode());
        AppointmentBean times = api.booking_times(token).execute().body();
        AppointmentBean.TimeBean day = times.getData().getTimes().get(0);

        Map<String, Object> form = new HashMap<>();
        form.put("access_token", token);
        form.put("booking_date", day.getDate());
        form.put("booking_time", day.getTime().get(1));
        form.put("name", "王小姐");
        form.put("mobile", "");
        assertEquals("12002", api.booking_create(json(form)).execute().body().getError().getCode());
        form.put("mobile", "13800000000");
        form.put("occasion", "婚礼");
        assertEquals("ok", api.booking_create(json(form)).execute().body().getStatus());

        AppointmentBean booked = api.booking_info(token).execute().body();
        assertEquals("ok", booked.getStatus());
        assertEquals(day.getTime().get(1), booked.getData().getBooking_time());
        assertEquals("上海旗舰店", booked.getData().getStore());
    }

    @Test
    public void orderADressStaysUnpaid() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("access_token", "bm-dress2");
        order.put("total", 39900);
        OderFulldressBean created = api.order_dress(json(order)).execute().body();
        assertEquals("ok", created.getStatus());
        assertTrue(created.getData().isIs_need_pay());
        assertEquals(39900, created.getData().getPay_amount());
        order.remove("access_token");
        assertEquals("10002", api.order_dress(json(order)).execute().body().getError().getCode());
    }
}
