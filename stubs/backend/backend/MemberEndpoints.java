/*
 * Stand-in for the app's REST server: the endpoints of the part "member" (membership cards; data
 * file data/member.json: the cards on sale, "member_cards"). A user's cards are the rows of
 * "mine_cards" (data/mine.json) keyed by the user's mobile, found from the access_token through
 * "mine_tokens" (cards(..)); the demo user 13800000000 has one, a new user none. Calls that need a
 * user answer 10002 when there is none. Buying a card makes an order that stays unpaid (is_pay 0): payment_done
 * (WardrobeEndpoints) answers "not paid" for it.
 *   M1 member tab : user_user_member_card, user_member_card_v2, user_member_card_clothes,
 *                   card_home_banner, card_card_list, member_ship
 *   M2 buy a card : card_check, order_card_confirm_v4, order_card
 *   M5 card state : check_pause, pause_card, activation
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberEndpoints {

    private static final String NO_USER = "10002";

    static void register(Backend b) {
        Store store = b.store();
        store.load("member.json");

        // ---- M1: the member tab ----
        b.get("user_user_member_card", req -> {
            JsonObject data = store.section("member_page").deepCopy();
            JsonObject info = new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject card : cards(store, req.token())) {
                rows.add(userCard(store, card));
            }
            info.add("rows", rows);
            data.add("my_card_info", info);
            return Backend.ok(b.withUrls(data));
        });
        Backend.Endpoint moduleHome = req -> {
            List<JsonObject> mine = cards(store, req.token());
            JsonObject me = new JsonObject();
            JsonObject myInfo = new JsonObject();
            if (mine.isEmpty()) {
                myInfo.addProperty("crnt_membership_type", "");
                myInfo.addProperty("crnt_membership_expires_text", "");
            } else {
                JsonObject card = mine.get(0);
                myInfo.addProperty("crnt_membership_type", "VIP".equals(card.get("type").getAsString()) ? "vip" : "normal");
                myInfo.addProperty("crnt_membership_expires_text", card.get("expiry_text").getAsString() + " 到期");
            }
            myInfo.addProperty("nickname", req.token() == null ? "" : "小巴黎");
            myInfo.addProperty("head_portrait", "static/advert.png");
            me.add("my_info", myInfo);
            JsonObject upversion = new JsonObject();
            upversion.addProperty("price", mine.isEmpty() ? 0 : 20000);
            me.add("upversion_option", upversion);
            JsonArray buttons = new JsonArray();
            String[][] btn = mine.isEmpty() ? new String[][]{{"1", "normal", "开通会员"}, {"1", "vip", "开通VIP"}}
                    : new String[][]{{"2", "normal", "续费"}, {"3", "vip", "升级VIP"}};
            for (String[] s : btn) {
                JsonObject o = new JsonObject();
                o.addProperty("type_id", Integer.parseInt(s[0]));
                o.addProperty("card_type", s[1]);
                o.addProperty("name", s[2]);
                buttons.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("me", me);
            data.add("card_action_btn", buttons);
            data.add("privilege_image", store.section("member_privilege_image"));
            return Backend.ok(b.withUrls(data));
        };
        b.get("user_member_card_v2", moduleHome);
        b.get("user_member_card_clothes", moduleHome);
        b.get("card_home_banner", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invite_banner", b.withUrls(store.list("member_banners")));
            return Backend.ok(data);
        });
        b.get("card_card_list", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", b.withUrls(store.list("member_cards")));
            return Backend.ok(data);
        });
        b.get("member_ship", req -> {
            if (req.token() == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> mine = cards(store, req.token());
            JsonArray services = new JsonArray();
            for (JsonElement e : store.list("member_services")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonArray memberships = new JsonArray();
                for (JsonObject card : mine) {
                    JsonObject m = new JsonObject();
                    m.addProperty("membership_name", cardType(store, card).get("name").getAsString());
                    m.addProperty("expiry_string", card.get("expiry_text").getAsString() + " 到期");
                    m.addProperty("use_string", card.get("is_paused").getAsInt() == 1 ? "已暂停" : "使用中");
                    m.addProperty("privileged_expiry_string", "");
                    memberships.add(m);
                }
                s.add("membership", memberships);
                services.add(s);
            }
            JsonObject data = new JsonObject();
            data.add("service", b.withUrls(services));
            data.addProperty("show_pause", !mine.isEmpty());
            data.addProperty("rent_card_id", mine.isEmpty() ? 0 : mine.get(0).get("id").getAsInt());
            data.addProperty("rent_card_paused", !mine.isEmpty() && mine.get(0).get("is_paused").getAsInt() == 1);
            return Backend.ok(data);
        });

        // ---- M2: buy a card; the order stays unpaid ----
        b.get("card_check", req -> cardType(store, req.intParam("card_id", 0)) == null
                ? Backend.error("17010", "该会员卡已下架") : Backend.ok(null));
        b.get("order_card_confirm_v4", req -> {
            JsonArray rows = new JsonArray();
            int selected = req.intParam("card_id", 0);
            String type = req.query("card_type");
            for (JsonElement e : store.list("member_cards")) {
                JsonObject c = e.getAsJsonObject();
                if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(c.get("card_type").getAsString())) {
                    continue;
                }
                if (selected == 0) {
                    selected = c.get("id").getAsInt();
                }
                rows.add(confirmRow(c, c.get("id").getAsInt() == selected));
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            JsonObject banner = new JsonObject();
            banner.addProperty("image", "static/advert.png");
            banner.addProperty("width", 750);
            banner.addProperty("height", 300);
            data.add("banner", banner);
            return Backend.ok(b.withUrls(data));
        });
        b.post("order_card", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject card = cardType(store, req.intParam("card_id", 0));
            if (card == null) {
                return Backend.error("17010", "该会员卡已下架");
            }
            JsonArray orders = store.list("member_orders");
            int id = 8001 + orders.size();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", id);
            order.addProperty("order_no", "C" + (20261216000L + id));
            order.addProperty("order_theme", card.get("name").getAsString());
            order.addProperty("cover_img", card.get("image").getAsString());
            order.addProperty("total_sale", card.get("price").getAsInt());
            order.addProperty("is_pay", 0);
            order.addProperty("auto_renew", req.intParam("auto_renew", 0));
            order.addProperty("alipay_sign_url", "");
            order.addProperty("access_token", token);
            order.addProperty("card_id", card.get("id").getAsInt());
            orders.add(order);
            return Backend.ok(b.withUrls(order));
        });

        // ---- M5: pause / restart / activate a card ----
        b.get("check_pause", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("user_card_id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error("17003", "没有这张会员卡");
            }
            return Backend.ok(null);
        });
        b.post("pause_card", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error("17003", "没有这张会员卡");
            }
            card.addProperty("is_paused", card.get("is_paused").getAsInt() == 1 ? 0 : 1);
            return Backend.ok(null);
        });
        b.post("activation", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error("17003", "没有这张会员卡");
            }
            card.addProperty("activated", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("in_use", 1);
            return Backend.ok(data);
        });
    }

    /**
     * The user's cards: the rows of "mine_cards" (MineEndpoints' store, one list for every part)
     * whose "mobile" is the token's user (section "mine_tokens"); the rows themselves, so changes
     * persist. None without a user.
     */
    static List<JsonObject> cards(Store store, String token) {
        List<JsonObject> out = new ArrayList<>();
        String mobile = MineEndpoints.mobileOf(store, token);
        if (mobile == null) {
            return out;
        }
        for (JsonElement e : store.list("mine_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (mobile.equals(card.get("mobile").getAsString())) {
                out.add(card);
            }
        }
        return out;
    }

    private static JsonObject userCardById(Store store, String token, int id) {
        for (JsonObject card : cards(store, token)) {
            if (card.get("id").getAsInt() == id) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject cardType(Store store, int id) {
        for (JsonElement e : store.list("member_cards")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject cardType(Store store, JsonObject userCard) {
        return cardType(store, userCard.get("card_id").getAsInt());
    }

    /** A user's card in the shape of MemberBean.data.my_card_info.rows[]. */
    private static JsonObject userCard(Store store, JsonObject card) {
        JsonObject type = cardType(store, card);
        JsonObject row = new JsonObject();
        row.addProperty("id", card.get("id").getAsInt());
        row.addProperty("type", card.get("type").getAsString());
        row.addProperty("is_paused", card.get("is_paused").getAsInt());
        row.addProperty("expiry_date", card.get("expiry_date").getAsString());
        row.addProperty("expiry_string", card.get("expiry_text").getAsString() + " 到期");
        row.addProperty("expiry_string_new", card.get("expiry_text").getAsString() + " 到期");
        row.addProperty("images", type.get("image").getAsString());
        row.addProperty("is_expiry_show", 1);
        row.addProperty("can_upgrade", "VIP".equals(card.get("type").getAsString()) ? 0 : 1);
        row.add("card_privilege", new JsonArray());
        return row;
    }

    /** A card in the shape of CardOperationBean.data.rows[] (prices in fen). */
    private static JsonObject confirmRow(JsonObject c, boolean selected) {
        JsonObject row = new JsonObject();
        row.addProperty("id", c.get("id").getAsInt());
        row.addProperty("name", c.get("name").getAsString());
        row.addProperty("is_selected", selected ? 1 : 0);
        row.addProperty("price", c.get("price").getAsInt());
        row.addProperty("total", c.get("price").getAsInt());
        row.addProperty("market_price", c.get("market_price").getAsInt());
        row.addProperty("daily_price", c.get("daily_price").getAsString());
        row.addProperty("days", c.get("days").getAsInt());
        row.addProperty("description", c.get("description").getAsString());
        row.addProperty("coupon", 0);
        row.addProperty("available_coupon_number", 0);
        row.addProperty("can_auto_renew", 0);
        return row;
    }
}
