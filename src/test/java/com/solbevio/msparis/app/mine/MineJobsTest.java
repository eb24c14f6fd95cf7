package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.WishListBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.mine.bean.DepositBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.InvoiceRecordsBean;
import com.solbevio.msparis.app.mine.bean.LoginBean;
import com.solbevio.msparis.app.mine.bean.OldCouponBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.mine.bean.SignsRequestBean;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The mine part's jobs through the app's own HttpServiceClient and beans, against the backend
 * stand-in: log in with an SMS code (A1), the "mine" counters (O7), orders (O1), coupons (O5),
 * addresses (O6), wish list (O8), invoices (O10), sign-in points and deposits (O7, O13). (The screens wait for other parts' classes.)
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private static final String DEMO = "13800000000";
    private Backend backend;
    private HttpServiceClient api;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        api = HttpServiceClient.getInstance();
    }

    private static RequestBody json(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    /** A1: the code the server sent logs in; a wrong code does not. */
    private String login(String mobile) throws Exception {
        assertEquals("ok", api.sms(mobile).execute().body().getStatus());
        String code = backend.store().section("mine_sms").get(mobile).getAsString();
        Map<String, String> wrong = new HashMap<>();
        wrong.put("mobile", mobile);
        wrong.put("code", code.equals("0000") ? "1111" : "0000");
        assertEquals("11001", api.login(json(wrong)).execute().body().getError().getCode());
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        LoginBean bean = api.login(json(map)).execute().body();
        assertEquals("ok", bean.getStatus());
        assertEquals(mobile, bean.getData().getMobile());
        return bean.getData().getAccess_token();
    }

    @Test
    public void couponsListRedeemAndOld() throws Exception {
        String token = login(DEMO);
        SeleteCouponBean before = api.coupon_selete(token, "", 0).execute().body();
        int n = before.getData().getRows().size();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("code", "PARIS2026");
        ExchangeCouponBean redeemed = api.exchange_coupon(json(map)).execute().body();
        assertEquals("ok", redeemed.getStatus());
        assertEquals(n + 1, api.coupon_selete(token, "", 0).execute().body().getData().getRows().size());
        assertEquals("14002", api.exchange_coupon(json(map)).execute().body().getError().getCode());
        OldCouponBean old = api.coupon_old(token, 1, 10).execute().body();
        assertTrue(old.getData().getRows().size() >= 1);
    }

    @Test
    public void wishListAndInvoices() throws Exception {
        String token = login(DEMO);
        WishListBean wishes = api.user_wish(token, 1, null, null, "1", "10", 0).execute().body();
        assertTrue(wishes.getData().getRows().size() >= 1);
        int id = wishes.getData().getRows().get(0).getId();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("id", String.valueOf(id));
        BaseBean removed = api.to_no_wish(json(map)).execute().body();
        assertEquals("ok", removed.getStatus());
        assertEquals(wishes.getData().getRows().size() - 1, api.user_wish(token, 1, null, null, "1", "10", 0).execute().body().getData().getRows().size());

        Map<String, Object> invoice = new HashMap<>();
        invoice.put("access_token", token);
        invoice.put("ids", "1");
        invoice.put("title", "个人");
        invoice.put("email", "a@example.com");
        assertEquals("ok", api.make_invoice(json(invoice)).execute().body().getStatus());
        InvoiceRecordsBean records = api.invoice_records(token, 1, 10).execute().body();
        assertNotNull(records.getData().getRows());
        assertEquals("599.00", records.getData().getRows().get(records.getData().getRows().size() - 1).getAmount());
    }

    /** O7 / O13: daily sign-in adds points once a day; deposits by kind. */
    @Test
    public void signInPointsAndDeposits() throws Exception {
        String token = login(DEMO);
        int before = api.User(token).execute().body().getData().getPoints();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        SignsRequestBean signed = api.Requst_signs(json(map)).execute().body();
        assertEquals("ok", signed.getStatus());
        GetUserBean user = api.User(token).execute().body();
        assertEquals(before + 5, user.getData().getPoints());
        assertEquals(1, user.getData().getIs_sign());
        assertEquals("12001", api.Requst_signs(json(map)).execute().body().getError().getCode());
        DepositBean rent = api.mydeposit(token, "1", "1", "10").execute().body();
        assertEquals(1, rent.getData().getRows().size());
        assertEquals(30000, rent.getData().getRows().get(0).getAmount());
    }
}
