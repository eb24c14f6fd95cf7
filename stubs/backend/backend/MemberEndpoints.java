/*
 * Stand-in for the app's REST server: the endpoints of the part "member" (membership cards; data
 * file data/member.json: the cards on sale "member_cards", quota packages "member_dots", card codes
 * "member_card_codes"). A user's cards are the rows of "mine_cards" (data/mine.json) keyed by the
 * user's mobile, found from the access_token through "mine_tokens" (cards(..)); the demo user
 * 13800000000 has one, a new user none. Card orders are rows of "mine_orders" with type 3 (the
 * orders list's 会员卡 page); member.json's "member_card_orders" (the demo user's) and
 * "member_mine_banners" (the mine tab's banner to 我的会员卡) are added to mine_orders and
 * mine_banners at start. Every card order is made unpaid (status 1) and stays so: no endpoint
 * here pays it, payment_done answers "not paid", and an auto-renew order (status 7) only gets an
 * Alipay sign URL. Calls that need a user answer 10002 when there is none.
 *   member tab : user_user_member_card, user_member_card_v2, user_member_card_clothes,
 *                h5app/lease.html, h5app/newclothes.html (the intro for a user without a card),
 *                card_home_banner, card_card_list, member_ship (get_user_card: RentEndpoints)
 *   buy a card : card_check, card_confirm, order_card_confirm_v4, order_card
 *   renew      : renewal_package, membership, order_card (renewal_package_v2: RentEndpoints)
 *   upgrade    : cardUpgraded, upgrade_confirm, upgrade_confirm_v2, card_upgrade, dots_package, card_dots
 *   card state : check_pause, pause_card, activation, ng_stop
 *   redeem     : exchange_card
 *   card orders: cardDetails, cancelCard, zhima (and cardOrder(..) for payment_done)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberEndpoints {

    private static final String NO_USER = "10002";
    private static final String NO_CARD = "17003";
    private static final long DAY = 24 * 3600;
    /** An unpaid card order may be paid within this many seconds. */
    private static final long PAY_TIME = 1800;

    static void register(Backend b) {
        Store store = b.store();
        store.load("member.json");
        store.list("mine_orders").addAll(store.list("member_card_orders"));
        JsonArray banners = store.list("member_mine_banners").deepCopy();
        banners.addAll(store.list("mine_banners"));
        replace(store.list("mine_banners"), banners);

        // ---- the member tab, card info ----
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
        // The member tab's two pages: the cards (v2) and the 包年卡 (clothes, card_type RENTNEW...).
        // A user without a card of the page's kind gets no my_info (the page shows its intro,
        // h5app/lease.html or newclothes.html); a card's actions are renewing it and, for a
        // NORMAL card, the upgrade to VIP.
        for (boolean clothes : new boolean[]{false, true}) {
            b.get(clothes ? "user_member_card_clothes" : "user_member_card_v2", req -> {
                List<JsonObject> mine = tabCards(store, req.token(), clothes);
                JsonObject me = new JsonObject();
                JsonObject data = new JsonObject();
                data.add("me", me);
                if (mine.isEmpty()) {
                    return Backend.ok(data);
                }
                JsonObject card = mine.get(0);
                boolean vip = "VIP".equals(card.get("type").getAsString());
                JsonObject myInfo = new JsonObject();
                myInfo.addProperty("crnt_membership_type", clothes ? (vip ? "clothes_vip" : "clothes") : (vip ? "vip" : "normal"));
                myInfo.addProperty("crnt_membership_expires_text", card.get("name").getAsString() + " " + card.get("expiry_text").getAsString() + " 到期");
                JsonObject user = store.section("mine_users").getAsJsonObject(card.get("mobile").getAsString());
                myInfo.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
                myInfo.addProperty("head_portrait", "static/advert.png");
                me.add("my_info", myInfo);
                JsonArray buttons = new JsonArray();
                buttons.add(actionBtn(2, cardType(store, card.get("card_id").getAsInt()).get("card_type").getAsString(), "续费" + card.get("name").getAsString()));
                if (!vip && !clothes) {
                    buttons.add(actionBtn(3, vipType(store).get("card_type").getAsString(), "升级为VIP会员"));
                }
                data.add("card_action_btn", buttons);
                data.add("privilege_image", store.section("member_privilege_image"));
                return Backend.ok(b.withUrls(data));
            });
        }
        // The intro pages (DisplayCardInformationHelp) for a user without a card: the cards of
        // the page's kind on sale; an entry opens the kind's checkout, a guest's the login.
        for (boolean clothes : new boolean[]{false, true}) {
            b.get(clothes ? "h5app/newclothes.html" : "h5app/lease.html", req -> {
                String title = clothes ? "包年卡" : "会员卡";
                StringBuilder body = new StringBuilder("<h3>在售" + title + "</h3>");
                Map<String, String> kinds = new LinkedHashMap<>();
                for (JsonElement e : store.list("member_cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (isClothes(c) == clothes) {
                        body.append("<p>").append(c.get("name").getAsString()).append(" ¥").append(c.get("price").getAsInt() / 100)
                                .append(" · ").append(c.get("days").getAsInt()).append("天 · ").append(c.get("description").getAsString()).append("</p>");
                        kinds.put(c.get("card_type").getAsString(), (c.get("is_vip").getAsInt() == 1 ? "VIP" : "") + title);
                    }
                }
                if (kinds.isEmpty()) {
                    body.append("<p>暂无可开通的").append(title).append("</p>");
                }
                for (Map.Entry<String, String> kind : kinds.entrySet()) {
                    String js = MineEndpoints.mobileOf(store, req.token()) == null ? "{\"type\":\"login\"}"
                            : "{\"type\":\"intent\",\"load_type\":3,\"value1\":\"com.solbevio.msparis.app.member.activity.CardConfirmationOrderActivity\","
                            + "\"value2\":[{\"key\":\"card_type\",\"value\":\"" + kind.getKey() + "\",\"type\":\"String\"},"
                            + "{\"key\":\"card_operation\",\"value\":\"1\",\"type\":\"int\"}]}";
                    body.append("<p><a href=\"javascript:Android.getJavascriptData('").append(js.replace("\"", "&quot;")).append("')\">开通")
                            .append(kind.getValue()).append("</a></p>");
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
                return new Backend.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            });
        }
        b.get("card_home_banner", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invite_banner", b.withUrls(store.list("member_banners")));
            return Backend.ok(data);
        });
        // The cards on sale (not the 包年卡), one row a kind (normal, VIP) with its terms in "rows".
        b.get("card_card_list", req -> {
            JsonArray kinds = new JsonArray();
            for (int vip = 0; vip <= 1; vip++) {
                JsonObject kind = new JsonObject();
                JsonArray options = new JsonArray();
                for (JsonElement e : store.list("member_cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("is_vip").getAsInt() == vip && !isClothes(c)) {
                        JsonObject option = c.deepCopy();
                        option.addProperty("is_selected", options.size() == 0 ? 1 : 0);
                        options.add(option);
                        kind.addProperty("image", c.get("image").getAsString());
                    }
                }
                kind.addProperty("is_vip", vip);
                kind.addProperty("all_privilege", vip == 1 ? "每月可租 5 件，礼服可租" : "每月可租 3 件");
                kind.add("rows", options);
                kinds.add(kind);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", b.withUrls(kinds));
            return Backend.ok(data);
        });
        b.get("member_ship", req -> {
            if (MineEndpoints.mobileOf(store, req.token()) == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> mine = cards(store, req.token());
            JsonArray services = new JsonArray();
            for (JsonElement e : store.list("member_services")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonArray memberships = new JsonArray();
                for (JsonObject card : mine) {
                    JsonObject m = new JsonObject();
                    m.addProperty("membership_name", card.get("name").getAsString());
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
            if (!mine.isEmpty() && mine.get(0).has("auto_renew") && mine.get(0).get("auto_renew").getAsInt() == 1) {
                JsonObject type = cardType(store, mine.get(0).get("card_id").getAsInt());
                JsonObject privilege = new JsonObject();
                privilege.addProperty("title", "自动续费已开通");
                privilege.addProperty("description", "到期自动续费" + type.get("name").getAsString() + " ¥" + type.get("price").getAsInt() / 100);
                data.add("auto_renew_privilege", privilege);
                data.addProperty("auto_renew_cancel_image", b.url() + "static/member_auto_renew.png");
            }
            return Backend.ok(data);
        });

        // ---- buy a card; the order stays unpaid ----
        b.get("card_check", req -> cardType(store, req.intParam("card_id", 0)) == null
                ? Backend.error("17010", "该会员卡已下架") : Backend.ok(null));
        b.get("card_confirm", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject card = cardType(store, req.intParam("card_id", 0));
            if (card == null) {
                return Backend.error("17010", "该会员卡已下架");
            }
            int price = card.get("price").getAsInt();
            int off = couponOff(store, mobile, req.param("coupon_id"), price);
            JsonObject data = new JsonObject();
            data.addProperty("name", card.get("name").getAsString());
            data.addProperty("price", price);
            data.addProperty("coupon", off);
            data.addProperty("total", price - off);
            JsonArray deposits = new JsonArray();
            JsonObject deposit = new JsonObject();
            deposit.addProperty("title", cards(store, req.token()).isEmpty() ? "押金 ¥300，退卡后退还" : "已交押金，无需再交");
            deposit.addProperty("description", "");
            deposit.addProperty("pic", "static/advert.png");
            deposits.add(deposit);
            data.add("deposit_list", deposits);
            return Backend.ok(b.withUrls(data));
        });
        b.get("order_card_confirm_v4", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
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
                // each term with the picked coupon where it fits, and the count of the user's coupons that fit it
                JsonObject row = confirmRow(c, c.get("id").getAsInt() == selected);
                int price = c.get("price").getAsInt();
                int range = couponRange(store, req.token(), 1, c.get("id").getAsInt());
                int off = couponOff(store, mobile, req.param("coupon_id"), price, range);
                row.addProperty("coupon_id", off > 0 ? req.intParam("coupon_id", 0) : 0);
                row.addProperty("coupon", off);
                row.addProperty("total", price - off);
                row.addProperty("available_coupon_number", cardCoupons(store, mobile, range, price).size());
                rows.add(row);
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
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject card = cardType(store, req.intParam("card_id", 0));
            if (card == null) {
                return Backend.error("17010", "该会员卡已下架");
            }
            int renewed = renewedCard(store, req.token(), card);
            int price = card.get("price").getAsInt();
            int off = couponOff(store, mobile, req.param("coupon_id"), price, couponRange(store, req.token(), 1, card.get("id").getAsInt()));
            JsonObject order = order(store, mobile, renewed == 0 ? "buy" : "renewal", card, renewed, price, off);
            order.addProperty("auto_renew", req.intParam("auto_renew", 0));
            return Backend.ok(b.withUrls(priceCard(order)));
        });

        // ---- renew a card ----
        b.get("renewal_package", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            JsonObject userCard = userCardById(store, req.token(), req.intParam("card_id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            JsonObject type = renewal(store, userCard, req.intParam("onclick_id", 0));
            int price = type.get("price").getAsInt();
            int off = couponOff(store, mobile, req.param("coupon_id"), price);
            JsonObject card = new JsonObject();
            card.addProperty("name", type.get("name").getAsString());
            card.addProperty("cover_img", type.get("image").getAsString());
            card.addProperty("price", price);
            card.addProperty("days", type.get("days").getAsInt());
            JsonObject data = priceData(req, price, off);
            data.add("card", card);
            return Backend.ok(b.withUrls(data));
        });
        b.post("membership", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            JsonObject userCard = userCardById(store, req.token(), req.intParam("id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            JsonObject type = renewal(store, userCard, req.intParam("card_id", 0));
            int price = type.get("price").getAsInt();
            JsonObject order = order(store, mobile, "renewal", type, userCard.get("id").getAsInt(), price,
                    couponOff(store, mobile, req.param("coupon_id"), price));
            return Backend.ok(b.withUrls(priceCard(order)));
        });

        // ---- upgrade to VIP, raise the quota ----
        b.post("cardUpgraded", req -> {
            JsonObject userCard = userCardById(store, req.token(), req.intParam("user_card_id", 0));
            if (userCard == null) {
                return MineEndpoints.mobileOf(store, req.token()) == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            return "VIP".equals(userCard.get("type").getAsString()) ? Backend.error("15058", "您已是VIP会员，无需升级") : Backend.ok(null);
        });
        b.get("upgrade_confirm", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            JsonObject userCard = userCardById(store, req.token(), req.intParam("card_id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            if ("VIP".equals(userCard.get("type").getAsString())) {
                return Backend.error("15058", "您已是VIP会员，无需升级");
            }
            JsonObject vip = vipType(store);
            int price = upgradePrice(store, userCard);
            int off = couponOff(store, mobile, req.param("coupon_id"), price);
            JsonObject target = new JsonObject();
            target.addProperty("card_name", vip.get("name").getAsString());
            target.addProperty("cover_img", vip.get("image").getAsString());
            target.addProperty("price", price);
            JsonObject data = priceData(req, price, off);
            data.add("user_card", target);
            return Backend.ok(b.withUrls(data));
        });
        // The member tab's upgrade (CardConfirmationOrderActivity, card_operation 3): the user's
        // card to the VIP card, one row; its order (card_upgrade) names no card.
        b.get("upgrade_confirm_v2", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            List<JsonObject> mine = tabCards(store, req.token(), false);
            if (mine.isEmpty()) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "您还不是会员");
            }
            if ("VIP".equals(mine.get(0).get("type").getAsString())) {
                return Backend.error("15058", "您已是VIP会员，无需升级");
            }
            int price = upgradePrice(store, mine.get(0));
            int range = couponRange(store, req.token(), 6, 0);
            int off = couponOff(store, mobile, req.param("coupon_id"), price, range);
            JsonObject row = confirmRow(vipType(store), true);
            row.addProperty("price", price);
            row.addProperty("coupon", off);
            row.addProperty("coupon_id", off > 0 ? req.intParam("coupon_id", 0) : 0);
            row.addProperty("total", price - off);
            row.addProperty("available_coupon_number", cardCoupons(store, mobile, range, price).size());
            row.addProperty("days", cardType(store, mine.get(0).get("card_id").getAsInt()).get("days").getAsInt());
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            return Backend.ok(b.withUrls(data));
        });
        b.post("card_upgrade", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            List<JsonObject> mine = tabCards(store, req.token(), false);
            JsonObject userCard = req.param("card_id") == null && !mine.isEmpty() ? mine.get(0) : userCardById(store, req.token(), req.intParam("card_id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            if ("VIP".equals(userCard.get("type").getAsString())) {
                return Backend.error("15058", "您已是VIP会员，无需升级");
            }
            int price = upgradePrice(store, userCard);
            JsonObject order = order(store, mobile, "upgrade", vipType(store), userCard.get("id").getAsInt(), price,
                    couponOff(store, mobile, req.param("coupon_id"), price, couponRange(store, req.token(), 6, 0)));
            return Backend.ok(b.withUrls(priceCard(order)));
        });
        b.get("dots_package", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            JsonObject userCard = userCardById(store, req.token(), req.intParam("id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            JsonObject dots = dots(store, req.intParam("dots_id", 0));
            int price = dots.get("price").getAsInt();
            int off = couponOff(store, mobile, req.param("coupon_id"), price);
            JsonObject card = new JsonObject();
            card.addProperty("id", userCard.get("id").getAsInt());
            card.addProperty("card_name", userCard.get("name").getAsString());
            card.addProperty("dots", cardType(store, userCard.get("card_id").getAsInt()).get("dots").getAsInt());
            card.addProperty("expiry_date", userCard.get("expiry_date").getAsLong());
            JsonObject data = priceData(req, price, off);
            data.add("user_card", card);
            data.add("dots", store.list("member_dots"));
            return Backend.ok(data);
        });
        b.post("card_dots", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            JsonObject userCard = userCardById(store, req.token(), req.intParam("user_card_id", 0));
            if (userCard == null) {
                return mobile == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            JsonObject dots = dots(store, req.intParam("id", 0));
            JsonObject type = cardType(store, userCard.get("card_id").getAsInt()).deepCopy();
            type.addProperty("name", userCard.get("name").getAsString() + " 额度 +" + dots.get("dots").getAsInt() + " 件");
            int price = dots.get("price").getAsInt();
            JsonObject order = order(store, mobile, "dots", type, userCard.get("id").getAsInt(), price,
                    couponOff(store, mobile, req.param("coupon_id"), price));
            return Backend.ok(b.withUrls(priceCard(order)));
        });

        // ---- pause / restart / activate a card, stop auto-renew ----
        b.get("check_pause", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("user_card_id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            return card.get("is_paused").getAsInt() == 1 ? Backend.error("17008", "会员卡已暂停") : Backend.ok(null);
        });
        b.post("pause_card", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            if (card.get("is_paused").getAsInt() == 1) {
                return Backend.error("17008", "会员卡已暂停");
            }
            card.addProperty("is_paused", 1);
            use(store, card, 3, "", "暂停会员卡");
            return Backend.ok(null);
        });
        b.post("activation", req -> {
            JsonObject card = userCardById(store, req.token(), req.intParam("id", 0));
            if (card == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "没有这张会员卡");
            }
            if (card.get("is_paused").getAsInt() == 0 && card.get("activated").getAsInt() == 1) {
                return Backend.error("11024", "会员卡正在使用中");
            }
            use(store, card, 3, "", card.get("is_paused").getAsInt() == 1 ? "重启会员卡" : "激活会员卡");
            card.addProperty("is_paused", 0);
            card.addProperty("activated", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("in_use", 1);
            return Backend.ok(data);
        });
        b.get("ng_stop", req -> {
            List<JsonObject> mine = cards(store, req.token());
            if (mine.isEmpty()) {
                return MineEndpoints.mobileOf(store, req.token()) == null ? Backend.error(NO_USER, "请先登录") : Backend.error(NO_CARD, "您还不是会员");
            }
            JsonObject card = mine.get(0);
            if (!card.has("auto_renew") || card.get("auto_renew").getAsInt() != 1) {
                return Backend.error("17020", "没有开通自动续费");
            }
            card.addProperty("auto_renew", 0);
            String mobile = card.get("mobile").getAsString();
            for (JsonObject order : cardOrders(store, mobile)) {
                if (order.get("status").getAsInt() == 7) {
                    order.addProperty("status", 6);
                }
            }
            return Backend.ok(null);
        });

        // ---- redeem a card code ----
        b.post("exchange_card", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            String code = req.param("code") == null ? "" : req.param("code").trim().toUpperCase();
            JsonObject codes = store.section("member_card_codes");
            if (!codes.has(code)) {
                return Backend.error("15073", "兑换码无效，请核对后重新输入");
            }
            JsonObject used = store.section("member_card_codes_used");
            if (used.has(code)) {
                return Backend.error("15073", "该兑换码已被使用");
            }
            JsonObject type = cardType(store, codes.getAsJsonObject(code).get("card_id").getAsInt());
            int days = codes.getAsJsonObject(code).get("days").getAsInt();
            List<JsonObject> mine = cards(store, req.token());
            JsonObject card;
            if (mine.isEmpty()) {
                card = newCard(store, mobile, type, days);
            } else {
                card = mine.get(0);
                if (card.get("card_id").getAsInt() != type.get("id").getAsInt()
                        && cardType(store, card.get("card_id").getAsInt()).get("is_vip").getAsInt() != type.get("is_vip").getAsInt()) {
                    return Backend.error("15074", "兑换码的卡种与您现有的会员卡不同，请在会员卡到期后兑换。查看我的会员卡？");
                }
                extend(card, days);
            }
            used.addProperty(code, mobile);
            use(store, card, 1, "+" + days, "兑换码 " + code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", card.get("id").getAsInt());
            data.put("card_name", card.get("name").getAsString());
            return Backend.ok(data);
        });

        // ---- card orders ----
        b.get("cardDetails", req -> {
            JsonObject order = cardOrder(store, req.token(), req.intParam("id", 0));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            JsonObject data = order.deepCopy();
            data.remove("mobile");
            data.addProperty("card_order_no", order.get("order_no").getAsString());
            long left = Math.max(0, order.get("created_at").getAsLong() + PAY_TIME - now());
            data.addProperty("remaining_time", left);
            int status = order.get("status").getAsInt();
            if (status == 1 && left == 0) {
                status = 4;
                data.addProperty("cancel_reason", "订单超时未付款");
            }
            data.addProperty("statusX", status);
            return Backend.ok(b.withUrls(data));
        });
        b.post("cancelCard", req -> {
            JsonObject order = cardOrder(store, req.token(), req.intParam("id", 0));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            if (order.get("status").getAsInt() != 1) {
                return Backend.error("13002", "只有待付款的订单可以取消");
            }
            order.addProperty("status", 3);
            order.addProperty("cancel_reason", req.param("cancel_reason") == null ? "用户取消" : req.param("cancel_reason"));
            return Backend.ok(null);
        });
        // The auto-renew order's Alipay sign page (the app hands it to Alipay; nothing is paid here).
        b.get("zhima", req -> {
            JsonObject order = cardOrder(store, req.token(), req.intParam("id", 0));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            if (order.get("status").getAsInt() != 7) {
                return Backend.error("13002", "订单不需要签约支付");
            }
            Map<String, Object> reply = Backend.ok(null);
            reply.put("data", b.url() + "alipay_sign?order_no=" + order.get("order_no").getAsString());
            return reply;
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

    /** The user's cards of one page of the member tab: the 包年卡 (clothes) or the others. */
    private static List<JsonObject> tabCards(Store store, String token, boolean clothes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : cards(store, token)) {
            if (isClothes(cardType(store, card.get("card_id").getAsInt())) == clothes) {
                out.add(card);
            }
        }
        return out;
    }

    private static boolean isClothes(JsonObject type) {
        return type.get("card_type").getAsString().toUpperCase().startsWith("RENTNEW");
    }

    /** A row of the member tab's card_action_btn (type_id 2 renew, 3 upgrade). */
    private static JsonObject actionBtn(int typeId, String cardType, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("type_id", typeId);
        o.addProperty("card_type", cardType);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject userCardById(Store store, String token, int id) {
        for (JsonObject card : cards(store, token)) {
            if (card.get("id").getAsInt() == id) {
                return card;
            }
        }
        return null;
    }

    /** The user's card orders (rows of mine_orders with type 3). */
    static List<JsonObject> cardOrders(Store store, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("mine_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == 3 && o.get("mobile").getAsString().equals(mobile)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The token's user's card order with this id, or null (payment_done asks it too). */
    static JsonObject cardOrder(Store store, String token, int id) {
        String mobile = MineEndpoints.mobileOf(store, token);
        for (JsonObject o : mobile == null ? new ArrayList<JsonObject>() : cardOrders(store, mobile)) {
            if (o.get("id").getAsInt() == id) {
                return o;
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

    /** The first VIP card on sale (what a NORMAL card is upgraded to). */
    private static JsonObject vipType(Store store) {
        for (JsonElement e : store.list("member_cards")) {
            if (e.getAsJsonObject().get("is_vip").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Upgrading pays the difference of the monthly prices. */
    private static int upgradePrice(Store store, JsonObject userCard) {
        JsonObject own = cardType(store, userCard.get("card_id").getAsInt());
        return Math.max(0, vipType(store).get("price").getAsInt() * own.get("days").getAsInt() / 30
                - own.get("price").getAsInt());
    }

    /** The term chosen to renew the card with (its own kind; the card's own term by default). */
    private static JsonObject renewal(Store store, JsonObject userCard, int typeId) {
        JsonObject own = cardType(store, userCard.get("card_id").getAsInt());
        JsonObject chosen = cardType(store, typeId);
        return chosen != null && chosen.get("is_vip").getAsInt() == own.get("is_vip").getAsInt() ? chosen : own;
    }

    private static JsonObject dots(Store store, int id) {
        JsonArray all = store.list("member_dots");
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return all.get(0).getAsJsonObject();
    }

    /** couponOff(..) for an order of any use_range. */
    private static int couponOff(Store store, String mobile, String couponId, int price) {
        return couponOff(store, mobile, couponId, price, 0);
    }

    /**
     * What the user's coupon with this id takes off the price: type 1 its amount, type 2 a
     * percentage (discount 90 = 10% off, at most discount_max_price); 0 when it isn't one of
     * cardCoupons(..).
     */
    private static int couponOff(Store store, String mobile, String couponId, int price, int range) {
        for (JsonObject c : cardCoupons(store, mobile, range, price)) {
            if (!c.get("id").getAsString().equals(couponId)) {
                continue;
            }
            if (c.get("type").getAsInt() == 2) {
                int off = price * (100 - c.get("discount").getAsInt()) / 100;
                int max = c.get("discount_max_price").getAsInt();
                return max > 0 ? Math.min(off, max) : off;
            }
            return Math.min(price, c.get("discount").getAsInt());
        }
        return 0;
    }

    /**
     * The user's coupons that take something off an order of this price: unused and not expired,
     * the price at least their use_limit, their use_range all (1) or the order's (0: any).
     */
    private static List<JsonObject> cardCoupons(Store store, String mobile, int range, int price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("mine_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && fits(c, range, price)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Whether the coupon takes something off an order of this price and use_range (see cardCoupons). */
    static boolean fits(JsonObject c, int range, int price) {
        return "unused".equals(c.get("state").getAsString()) && c.get("to_date").getAsLong() >= now()
                && price >= c.get("use_limit").getAsInt() && inRange(c, range);
    }

    /** Whether the coupon's use_range holds all (1) or this range (0: any order). */
    static boolean inRange(JsonObject c, int range) {
        JsonArray uses = c.getAsJsonArray("use_range");
        return range == 0 || uses.contains(new JsonPrimitive(1)) || uses.contains(new JsonPrimitive(range));
    }

    /**
     * The use_range (CouponDialogAdapter's) a coupon needs for an order of the coupon screen's type:
     * at the card checkout (types 1 and 10) 会员续费 (3) when the card typeId renews one of the
     * user's, else 会员购买 (2); at the upgrade (types 6 and 17) 会员升级 (11); 0 (any) for the other orders.
     */
    static int couponRange(Store store, String token, int type, int typeId) {
        if (type == 6 || type == 17) {
            return 11;
        }
        JsonObject card = cardType(store, typeId);
        return (type != 1 && type != 10) || card == null ? 0 : renewedCard(store, token, card) == 0 ? 2 : 3;
    }

    /** The user's card that an order of this card renews (one of its kind, the member tab's 续费), or 0. */
    private static int renewedCard(Store store, String token, JsonObject card) {
        int renewed = 0;
        for (JsonObject own : cards(store, token)) {
            if (cardType(store, own.get("card_id").getAsInt()).get("card_type").equals(card.get("card_type"))) {
                renewed = own.get("id").getAsInt();
            }
        }
        return renewed;
    }

    /** The price part of a card checkout page: the coupon taken off and the total. */
    private static JsonObject priceData(Backend.Request req, int price, int off) {
        JsonObject data = new JsonObject();
        data.addProperty("coupon_id", off > 0 ? req.intParam("coupon_id", 0) : 0);
        data.addProperty("coupon", off);
        data.addProperty("member", 0);
        data.addProperty("original_total", price);
        data.addProperty("total", price - off);
        return data;
    }

    /** A new unpaid card order (status 1) in mine_orders: action buy / renewal / upgrade / dots. */
    private static JsonObject order(Store store, String mobile, String action, JsonObject type, int userCardId, int price, int off) {
        JsonArray orders = store.list("mine_orders");
        int id = 1;
        for (JsonElement e : orders) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("mobile", mobile);
        order.addProperty("id", id);
        order.addProperty("order_no", "V" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        order.addProperty("type", 3);
        order.addProperty("status", 1);
        order.addProperty("is_comment", 0);
        order.addProperty("card_action_type", action);
        order.addProperty("card_id", type.get("id").getAsInt());
        order.addProperty("user_card_id", userCardId);
        order.addProperty("card_name", type.get("name").getAsString());
        order.addProperty("cover_img", type.get("image").getAsString());
        order.addProperty("price", price);
        order.addProperty("discount_price", off);
        order.addProperty("membership_discount_price", 0);
        order.addProperty("deposit", 0);
        order.addProperty("deposit_title", "");
        order.addProperty("first_buy_card_deposit", 0);
        order.addProperty("card_notice", "");
        order.addProperty("total_sale", price - off);
        order.addProperty("auto_renew", 0);
        order.addProperty("cancel_reason", "");
        order.addProperty("created_at", now());
        orders.add(order);
        return order;
    }

    /** An order in the shape of PriceCardBean / CardUpgradeBean data (is_pay 0: unpaid). */
    private static JsonObject priceCard(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.get("id").getAsInt());
        data.addProperty("order_no", order.get("order_no").getAsString());
        data.addProperty("order_theme", order.get("card_name").getAsString());
        data.addProperty("cover_img", order.get("cover_img").getAsString());
        data.addProperty("total_sale", order.get("total_sale").getAsInt());
        data.addProperty("is_pay", 0);
        data.addProperty("auto_renew", order.get("auto_renew").getAsInt());
        data.addProperty("alipay_sign_url", "");
        return data;
    }

    /** A new card of this kind for the user, from today for days days. */
    private static JsonObject newCard(Store store, String mobile, JsonObject type, int days) {
        JsonArray all = store.list("mine_cards");
        int id = 1;
        for (JsonElement e : all) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject card = new JsonObject();
        card.addProperty("mobile", mobile);
        card.addProperty("id", id);
        card.addProperty("card_id", type.get("id").getAsInt());
        card.addProperty("name", type.get("name").getAsString());
        card.addProperty("type", type.get("is_vip").getAsInt() == 1 ? "VIP" : "NORMAL");
        card.addProperty("is_paused", 0);
        card.addProperty("activated", 1);
        card.addProperty("is_show_expiry_date", true);
        card.addProperty("expiry_date", now());
        card.addProperty("image", type.get("image").getAsString());
        card.addProperty("auto_renew", 0);
        extend(card, days);
        all.add(card);
        return card;
    }

    /** The card's expiry moves on by days (from today when it has run out). */
    private static void extend(JsonObject card, int days) {
        long expiry = Math.max(now(), card.get("expiry_date").getAsLong()) + days * DAY;
        card.addProperty("expiry_date", expiry);
        card.addProperty("expiry_text", new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry * 1000)));
    }

    /** A line of the card's use details (card_use_details, MineEndpoints). */
    private static void use(Store store, JsonObject card, int action, String rewardDay, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("mobile", card.get("mobile").getAsString());
        row.addProperty("card_id", card.get("id").getAsString());
        row.addProperty("action_type", action);
        row.addProperty("reward_day", rewardDay);
        row.addProperty("remark", remark);
        row.addProperty("created_at", now());
        store.list("mine_card_uses").add(row);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void replace(JsonArray list, JsonArray with) {
        while (list.size() > 0) {
            list.remove(0);
        }
        list.addAll(with);
    }

    /** A user's card in the shape of MemberBean.data.my_card_info.rows[]. */
    private static JsonObject userCard(Store store, JsonObject card) {
        JsonObject row = new JsonObject();
        row.addProperty("id", card.get("id").getAsInt());
        row.addProperty("type", card.get("type").getAsString());
        row.addProperty("is_paused", card.get("is_paused").getAsInt());
        row.addProperty("expiry_date", card.get("expiry_date").getAsString());
        row.addProperty("expiry_string", card.get("expiry_text").getAsString() + " 到期");
        row.addProperty("expiry_string_new", card.get("expiry_text").getAsString() + " 到期");
        row.addProperty("images", card.get("image").getAsString());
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
