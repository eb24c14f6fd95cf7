package com.solbevio.msparis.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.member.bean.CardOperationBean;
import com.solbevio.msparis.app.member.bean.MemberBannerBean;
import com.solbevio.msparis.app.member.bean.MemberBean;
import com.solbevio.msparis.app.member.bean.MemberShipBean;
import com.solbevio.msparis.app.member.bean.NewMemberBean;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;
import com.solbevio.msparis.app.mine.bean.NewBuyCardBean;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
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
 * The member part's jobs through the app's HttpServiceClient and beans against the backend stand-in:
 * M1 the member tab and card info, M2 buying a card (the order stays unpaid), M5 pausing and
 * activating a card. The token "member-demo" is the demo user's, whose card is 31.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend().store().section("mine_tokens").addProperty("member-demo", "13800000000");
        api = HttpServiceClient.getInstance();
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    @Test
    public void memberTabShowsMyCardAndTheCardsOnSale() throws Exception {
        MemberBean page = api.user_user_member_card("member-demo", "310101").execute().body();
        assertEquals("ok", page.getStatus());
        assertEquals(1, page.getData().getMy_card_info().getRows().size());
        MemberBean.DataBean.MyCardInfoBean.RowsBeanX card = page.getData().getMy_card_info().getRows().get(0);
        assertEquals(31, card.getId());
        assertEquals("NORMAL", card.getType());
        assertEquals(3, page.getData().getStrengths().size());
        assertEquals("normal", page.getData().getButton().get(0).getCard_type());
        assertTrue(page.getData().getBackground_image().getSelected().startsWith("http://127.0.0.1:"));

        NewMemberBean module = api.user_member_card_v2("member-demo").execute().body();
        assertEquals("normal", module.getData().getMe().getMy_info().getCrnt_membership_type());
        assertEquals(2, module.getData().getCard_action_btn().get(0).getType_id());
        NewMemberBean guest = api.user_member_card_clothes(null).execute().body();
        assertEquals("", guest.getData().getMe().getMy_info().getCrnt_membership_type());
        assertEquals(1, guest.getData().getCard_action_btn().get(0).getType_id());

        MemberBannerBean banner = api.card_home_banner("member-demo").execute().body();
        assertEquals(1, banner.getData().getInvite_banner().size());
        NewBuyCardBean cards = api.card_card_list("member-demo").execute().body();
        assertEquals(3, cards.getData().getRows().size());
        assertEquals(1, cards.getData().getRows().get(2).getIs_vip());
    }

    @Test
    public void buyACardMakesAnUnpaidOrder() throws Exception {
        String token = "member-demo";
        assertEquals("ok", api.card_check("48").execute().body().getStatus());
        CardOperationBean confirm = api.order_card_confirm_v4(token, "normal", 0, 0, null, 0, 1, "platform").execute().body();
        assertEquals(2, confirm.getData().getRows().size());
        CardOperationBean.RowTryEntity first = confirm.getData().getRows().get(0);
        assertEquals(1, first.getIs_selected());
        assertEquals(49900, first.getPrice());

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("card_id", first.getId());
        map.put("auto_renew", 0);
        PriceCardBean order = api.order_card(json(map)).execute().body();
        assertEquals("ok", order.getStatus());
        assertEquals(0, order.getData().getIs_pay());
        assertEquals(49900, order.getData().getTotal_sale());

        Map<String, Object> done = new HashMap<>();
        done.put("access_token", token);
        done.put("type", 2);
        done.put("id", order.getData().getOrder_id());
        BaseBean paid = api.payment_done(json(done)).execute().body();
        assertEquals("16001", paid.getError().getCode());

        map.remove("access_token");
        assertEquals("10002", api.order_card(json(map)).execute().body().getError().getCode());
    }

    @Test
    public void pauseAndActivateMyCard() throws Exception {
        assertEquals("ok", api.check_pause("member-demo", "31").execute().body().getStatus());
        assertEquals("17003", api.check_pause("member-demo", "9999").execute().body().getError().getCode());
        MemberShipBean before = api.member_ship("member-demo").execute().body();
        assertFalse(before.getData().isRent_card_paused());
        assertEquals("使用中", before.getData().getService().get(0).getMembership().get(0).getUse_string());

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", "member-demo");
        map.put("id", 31);
        assertEquals("ok", api.pause_card(json(map)).execute().body().getStatus());
        MemberShipBean paused = api.member_ship("member-demo").execute().body();
        assertTrue(paused.getData().isRent_card_paused());
        assertEquals("ok", api.pause_card(json(map)).execute().body().getStatus());
        assertFalse(api.member_ship("member-demo").execute().body().getData().isRent_card_paused());

        ActivateCardBean activated = api.activation(json(map)).execute().body();
        assertEquals(1, activated.getData().getIn_use());
    }
}
