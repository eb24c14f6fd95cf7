package com.solbevio.msparis.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.member.activity.CardConfirmationOrderActivity;
import com.solbevio.msparis.app.member.activity.ViewingInterestsActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardUpgradeOrderActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.ExchangeCardActivity;
import com.solbevio.msparis.app.mine.activity.LoginActivity;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderVipDeatilsActivity;
import com.solbevio.msparis.app.mine.activity.PayCardActivity;
import com.solbevio.msparis.app.mine.activity.PayResultActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The membership card jobs through the app's screens, signed in through the login screens,
 * against the backend stand-in: the member tab (MemberFragment5) with its cards and the card's
 * benefits, buying, renewing and upgrading from it, pausing and restarting, redeeming a code, card
 * orders. Payment stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCardJobsTest {
    private static final String DEMO = "13800000000";
    private final AppDriver d = new AppDriver(System.out);
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        JsonObject card = card(DEMO);
        card.addProperty("is_paused", 0);
        card.addProperty("auto_renew", 1);
    }

    private String text(String spec) {
        return ((TextView) d.find(spec)).getText().toString();
    }

    private boolean shows(String spec, String text) {
        return d.until(() -> d.find(spec) != null && text.equals(text(spec)), 10_000);
    }

    /** The user's card (mine_cards), or null. */
    private JsonObject card(String mobile) {
        for (JsonElement e : backend.store().list("mine_cards")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's card orders (mine_orders of type 3), oldest first. */
    private List<JsonObject> cardOrders(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.store().list("mine_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == 3 && mobile.equals(o.get("mobile").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** Submits the demo user's card checkout: the pay page charges pay; the order it made. */
    private JsonObject submit(String pay) {
        d.click("card_submit");
        assertTrue(d.until(() -> d.top() instanceof PayCardActivity, 10_000));
        assertEquals(pay, text("pay_card_price"));
        List<JsonObject> orders = cardOrders(DEMO);
        return orders.get(orders.size() - 1);
    }

    /** Logs in through the login screens (the code last sent to this mobile is dropped first). */
    private void signIn(String mobile) {
        System.clearProperty("backend.sms." + mobile);
        d.signIn(mobile);
    }

    /** Opens the checkout's coupon screen, which lists as many usable coupons as the checkout counts, and picks one. */
    private void pickCoupon(String name) {
        String count = text("confirm_card_title2");
        d.click("card_coupon_layout");
        assertTrue(d.until(() -> d.top() instanceof SeleteCouponActivity && d.find("text=" + name) != null, 10_000));
        assertEquals(count, text("select_title2") + "张优惠券可用");
        d.click("text=" + name);
    }

    private void mineTab() {
        d.launch(MainActivity.class);
        d.click("bottom_4");
        assertTrue(d.until(() -> d.find("user_name") != null && d.find("new_mine_imageRl") != null, 10_000));
    }

    private void memberTab() {
        d.launch(MainActivity.class);
        d.click("bottom_1");
    }

    /**
     * Taps the mine tab's banner while it shows its first page, the route to 我的会员卡. The banner
     * turns its page every 3 s; a tap that lands on the next page (the agreement) goes back.
     */
    private void clickCardBanner() {
        ViewFlipper banner = (ViewFlipper) d.find("filpper");
        for (int i = 0; i < 3 && !(d.top() instanceof MyCardActivity); i++) {
            assertTrue(d.until(() -> banner.getDisplayedChild() == 0, 10_000));
            d.click("new_mine_imageRl");
            d.until(() -> d.top() instanceof MyCardActivity || d.top() instanceof WebViewActivity, 10_000);
            if (d.top() instanceof WebViewActivity) {
                d.back();
            }
        }
        assertTrue(d.top() instanceof MyCardActivity);
    }

    /**
     * The member tab shows the cards on sale to a guest (开通 asks to log in) and to a new user,
     * a carded user's card with its actions; 查看权益 with the card and its use details.
     */
    @Test
    public void memberTabShowsTheCards() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
        memberTab();
        assertTrue(d.until(() -> d.find("text=月卡 ¥499 · 30天 · 每月可租 3 件") != null, 10_000));
        d.click("text=开通会员卡");
        assertTrue(d.until(() -> d.top() instanceof LoginActivity, 10_000));

        signIn("13900000101");
        memberTab();
        assertTrue(d.until(() -> d.find("text=VIP月卡 ¥699 · 30天 · 每月可租 5 件，礼服可租") != null, 10_000));
        assertNull(d.find("have_card"));

        signIn(DEMO);
        memberTab();
        assertTrue(shows("user_date", "月卡 2027-01-01 到期"));
        assertEquals("续费月卡", text("item_member_text_tv#1"));
        assertEquals("升级为VIP会员", text("item_member_text_tv#2"));
        d.click("user_date_layput");
        assertTrue(d.until(() -> d.top() instanceof ViewingInterestsActivity, 10_000));
        assertTrue(shows("viewingInterests_statusTv", "使用中"));
        d.click("viewing_interestsRl");
        d.click("home_dialog_laoyout2");
        assertTrue(d.until(() -> d.top() instanceof UseDetailsActivity, 10_000));
        assertTrue(shows("item_use_details_title#1", "开卡"));
    }

    /** A new user buys a card from the member tab: the card, its confirmation, the pay page; unpaid. */
    @Test
    public void buyACardStaysUnpaid() {
        String mobile = "13900000102";
        signIn(mobile);
        memberTab();
        d.click("text=开通会员卡");
        assertTrue(d.until(() -> d.top() instanceof CardConfirmationOrderActivity, 10_000));
        assertTrue(shows("operation_title#2", "季卡"));
        d.click("card_confirmationRl#2");
        assertTrue(shows("card_all_price", "¥1299"));
        d.click("card_submit");
        assertTrue(d.until(() -> d.top() instanceof PayCardActivity, 10_000));
        assertEquals("¥1299.00", text("pay_card_price"));
        d.click("pay_card_button");
        assertTrue(d.until(() -> d.top() instanceof PayResultActivity, 10_000));
        assertTrue(shows("pay_result", "支付失败"));

        List<JsonObject> orders = cardOrders(mobile);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).get("status").getAsInt());
        assertEquals("buy", orders.get(0).get("card_action_type").getAsString());
        assertEquals(129900, orders.get(0).get("total_sale").getAsInt());
        assertNull(card(mobile));
    }

    /** 我的会员卡 → 续费 goes to the member tab, whose 续费 orders the card's renewal; unpaid. */
    @Test
    public void renewFromTheMemberTab() {
        signIn(DEMO);
        mineTab();
        clickCardBanner();
        assertTrue(d.until(() -> d.find("my_card_xufei") != null, 10_000));
        // the card's page shows the card's own name, not the default 会员卡
        assertTrue(d.until(() -> d.find("text=月卡\nNO.31") != null, 10_000));
        d.click("my_card_xufei");
        assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("text=续费月卡") != null, 10_000));
        d.click("text=续费月卡");
        assertTrue(d.until(() -> d.top() instanceof CardConfirmationOrderActivity, 10_000));
        assertTrue(shows("card_all_price", "¥499"));
        JsonObject order = submit("¥499.00");
        assertEquals("renewal", order.get("card_action_type").getAsString());
        assertEquals(31, order.get("user_card_id").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
    }

    /**
     * Renewing with coupons: the checkout counts the coupons that the coupon screen lists as usable; a
     * picked one and then a redeemed code (PARIS2026, ¥30 off) come off the total that the pay
     * page charges; unpaid.
     */
    @Test
    public void renewWithACouponAndACode() {
        backend.store().section("mine_coupon_codes_used").remove("PARIS2026:" + DEMO);
        signIn(DEMO);
        memberTab();
        d.click("text=续费月卡");
        assertTrue(d.until(() -> d.top() instanceof CardConfirmationOrderActivity && d.find("text=¥499") != null, 10_000));
        pickCoupon("新人立减券");
        assertTrue(shows("card_all_price", "¥479"));
        assertEquals("-¥20", text("confirm_card_title2"));
        d.type("coupon_edit", "PARIS2026");
        d.click("coupon_button");
        assertTrue(shows("card_all_price", "¥469"));
        JsonObject order = submit("¥469.00");
        assertEquals(46900, order.get("total_sale").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
    }

    /** The member tab's upgrade: the VIP card at the difference less a coupon, the pay page; the card stays. */
    @Test
    public void upgradeFromTheMemberTab() {
        signIn(DEMO);
        int before = cardOrders(DEMO).size();
        memberTab();
        d.click("text=升级为VIP会员");
        assertTrue(d.until(() -> d.top() instanceof CardConfirmationOrderActivity, 10_000));
        assertTrue(shows("operation_title", "VIP月卡"));
        assertEquals("（补差价）", text("operation_text"));
        assertEquals("¥200", text("card_all_price"));
        pickCoupon("新人立减券");
        assertTrue(shows("card_all_price", "¥180"));
        d.click("card_submit");
        assertTrue(d.until(() -> d.top() instanceof PayCardActivity, 10_000));
        assertEquals("¥180.00", text("pay_card_price"));

        List<JsonObject> orders = cardOrders(DEMO);
        assertEquals(before + 1, orders.size());
        assertEquals("upgrade", orders.get(orders.size() - 1).get("card_action_type").getAsString());
        assertEquals("NORMAL", card(DEMO).get("type").getAsString());
    }

    /** 会员升级 from a coupon: an order the server refuses, with no coupon in it, is not sent again on 关闭. */
    @Test
    public void aRefusedUpgradeOrderClosesOnItsButton() {
        signIn(DEMO);
        mineTab();
        d.click("function_4");
        assertTrue(d.until(() -> d.top() instanceof CouponActivity && d.find("coupon_layout#1") != null, 10_000));
        d.click("coupon_layout#1");
        assertTrue(shows("dialog_item_text#7", "· 会员升级"));
        d.click("dialog_item_button#7");
        assertTrue(d.until(() -> d.top() instanceof ConfirmCardUpgradeOrderActivity && d.windows().size() == 1, 10_000));
        assertTrue(shows("confirm_card_count_price", "合计 ：¥ 200"));
        int before = cardOrders(DEMO).size();
        // meanwhile the card became VIP: the server refuses the order
        card(DEMO).addProperty("type", "VIP");
        try {
            d.click("confirm_card_button");
            assertTrue(d.until(() -> d.find("text=您已是VIP会员，无需升级") != null, 10_000));
            d.click("text=关闭");
            d.settle();
            assertNull(d.find("text=您已是VIP会员，无需升级"));
        } finally {
            card(DEMO).addProperty("type", "NORMAL");
        }
        assertEquals(before, cardOrders(DEMO).size());
    }

    /** The member tab's 查看权益: its menu pauses and restarts the card; its header stops auto-renew. */
    @Test
    public void pauseRestartAndStopAutoRenew() {
        signIn(DEMO);
        memberTab();
        d.click("user_date");
        assertTrue(shows("viewingInterests_statusTv", "使用中"));
        d.click("viewing_interestsRl");
        assertEquals("暂停", text("member_dialog_text"));
        d.click("home_dialog_laoyout1");
        assertTrue(shows("txt_msg", "确认要暂停么？"));
        d.click("text=确认");
        assertTrue(shows("viewingInterests_statusTv", "已暂停"));
        assertEquals(1, card(DEMO).get("is_paused").getAsInt());
        d.click("viewing_interestsRl");
        assertEquals("重启", text("member_dialog_text"));
        d.click("home_dialog_laoyout1");
        assertTrue(shows("viewingInterests_statusTv", "使用中"));

        assertEquals("自动续费已开通", text("header_viewing_cardName_tv"));
        d.click("header_viewing_cardStatus_tv");
        d.click("text=取消自动续订");
        assertTrue(d.until(() -> d.find("header_viewing_cardName_tv") == null, 10_000));
        assertEquals(0, card(DEMO).get("auto_renew").getAsInt());
    }

    /** A new user redeems a card code from 我的会员卡: a wrong code gets its message. */
    @Test
    public void redeemACardCode() {
        String mobile = "13900000106";
        backend.store().section("member_card_codes_used").remove("MSCARD30");
        signIn(mobile);
        mineTab();
        clickCardBanner();
        assertTrue(shows("my_card_leixing", "暂无会员卡"));
        d.click("my_card_jihuo");
        assertTrue(d.until(() -> d.top() instanceof ExchangeCardActivity, 10_000));
        d.type("card_exchange_code", "NOSUCHCODE");
        d.click("card_exchange_button");
        assertTrue(shows("txt_msg", "兑换码无效，请核对后重新输入"));
        d.click("text=关闭");
        d.type("card_exchange_code", "MSCARD30");
        d.click("card_exchange_button");
        assertTrue(d.until(() -> d.top() instanceof PayResultActivity, 10_000));
        assertTrue(shows("pay_result", "兑换成功！"));
        assertEquals(48, card(mobile).get("card_id").getAsInt());
    }

    /** Mine → orders → 会员卡: an unpaid card order's details, cancelled there. */
    @Test
    public void cardOrderDetailsAndCancel() throws Exception {
        signIn(DEMO);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("card_id", 39);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        String orderNo = HttpServiceClient.getInstance().order_card(body).execute().body().getData().getOrder_no();

        mineTab();
        d.click("function_3");
        d.click("myOrder_vip_Rl");
        ViewPager pager = (ViewPager) d.find("myOrder_pager");
        assertTrue(d.until(() -> pager.getScrollX() == 2 * pager.getWidth(), 10_000));
        String row = "订单号 " + orderNo + "    ¥1299    待支付";
        assertTrue(d.until(() -> d.find("text=" + row) != null, 10_000));
        d.click("text=" + row);
        assertTrue(d.until(() -> d.top() instanceof MyOrderVipDeatilsActivity, 10_000));
        assertTrue(shows("myVipDetailsStatusTv", "待支付"));
        assertEquals("季卡", text("myVipDetails_name"));
        d.click("myVipDetails_cancel_Tv");
        d.click("text=我不需要了");
        assertTrue(shows("myVipDetailsStatusTv", "已取消"));
        assertEquals("我不需要了", text("myVipDetails_CaneclTv"));
        List<JsonObject> orders = cardOrders(DEMO);
        assertEquals(3, orders.get(orders.size() - 1).get("status").getAsInt());
    }
}
