/*
 * Stand-in for the app's REST server: the endpoints of the part "mine" (account, the "mine" tab,
 * orders, coupons, addresses, wish list, invoices, deposits, points, wardrobe, membership cards).
 * Seed data: data/mine.json. Users are kept in "mine_users" by mobile; a login hands out a token
 * ("mine_tokens": token -> mobile). sms / voice make a 4-digit code per mobile ("mine_sms") and
 * login checks it; a test reads the code from the store. Per-user rows (orders, coupons,
 * addresses, ...) carry the owner's "mobile" in the store and are answered without it. The seed
 * holds rows for the demo user 13800000000; a new user starts with none.
 *   account : common_mobile, common/image-code, common_sms, sms, voice, login, password_login,
 *             register, retrieve_password, thirdParty, replace_mobile
 *   mine tab: User, getUser, User_Order, Requst_signs, signs, home_member, user_points
 *   orders  : user_orders, user_orderDearil, cancel, orderSign
 *   coupons : coupon_selete, exchange_coupon, coupon_old
 *   address : address, address_save, address_delete
 *   wish    : user_wish, to_wish, to_no_wish
 *   others  : user_billing_list, make_invoice, invoice_records, mydeposit, user_wardrobe,
 *             user_card, card_use_details, user_browsing_history, logistics, after_sale_list,
 *             after_sale_record, evaluate_all, evaluate_order, feed_back, pushimg
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MineEndpoints {

    static final String NO_USER = "10002";
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store store = b.store();
        store.load("mine.json");

        // ---------------- account ----------------
        b.get("common_mobile", req -> {
            // A code already sent and not yet used: the next one needs the image code (CodeDialog).
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_sent_sms", store.section("mine_sms").has(String.valueOf(req.param("mobile"))) ? 1 : 0);
            return Backend.ok(data);
        });
        b.get("common/image-code", req -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            store.section("mine_image_codes").addProperty(String.valueOf(req.param("mobile")), code);
            // shown in the output too; the start command's "type:ID=image:MOBILE" reads it from here
            System.out.println("image code for " + req.param("mobile") + ": " + code);
            System.setProperty("backend.image." + req.param("mobile"), code);
            return new Backend.Raw("image/png", codeImage(code));
        });
        b.get("common_sms", req -> {
            String mobile = String.valueOf(req.param("mobile"));
            JsonObject codes = store.section("mine_image_codes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(req.param("image_code"))) {
                return Backend.error("11006", "图形验证码错误");
            }
            codes.remove(mobile);
            return sendCode(store, mobile);
        });
        b.get("sms", req -> sendCode(store, req.param("mobile")));
        b.get("voice", req -> sendCode(store, req.param("mobile")));
        b.post("login", req -> {
            String mobile = req.param("mobile");
            if (!checkCode(store, mobile, req.param("code"))) {
                return Backend.error("11001", "验证码错误");
            }
            boolean isNew = !store.section("mine_users").has(mobile);
            JsonObject user = user(store, mobile);
            return Backend.ok(session(store, user, isNew));
        });
        b.post("password_login", req -> {
            String mobile = req.param("mobile");
            JsonObject users = store.section("mine_users");
            if (!users.has(mobile)) {
                return Backend.error("11003", "该手机号还没有注册");
            }
            JsonObject user = users.getAsJsonObject(mobile);
            if (!user.has("password") || !user.get("password").getAsString().equals(req.param("password"))) {
                return Backend.error("11004", "密码错误");
            }
            return Backend.ok(session(store, user, false));
        });
        b.post("register", req -> {
            String mobile = req.param("mobile");
            if (!checkCode(store, mobile, req.param("code"))) {
                return Backend.error("11001", "验证码错误");
            }
            JsonObject user = user(store, mobile);
            if (req.param("password") != null && !req.param("password").isEmpty()) {
                user.addProperty("password", req.param("password"));
            }
            return Backend.ok(session(store, user, true));
        });
        b.post("retrieve_password", req -> {
            String mobile = req.param("mobile");
            if (!store.section("mine_users").has(mobile)) {
                return Backend.error("11003", "该手机号还没有注册");
            }
            if (!checkCode(store, mobile, req.param("code"))) {
                return Backend.error("11001", "验证码错误");
            }
            store.section("mine_users").getAsJsonObject(mobile).addProperty("password", req.param("password"));
            return Backend.ok(null);
        });
        b.post("thirdParty", req -> {
            String key = req.param("type") + ":" + req.param("open_id");
            JsonObject bound = store.section("mine_third");
            String mobile = req.param("mobile");
            if (mobile != null) {
                if (!checkCode(store, mobile, req.param("code"))) {
                    return Backend.error("11001", "验证码错误");
                }
                bound.addProperty(key, mobile);
            }
            if (!bound.has(key)) {
                return Backend.error("11011", "请绑定手机号");
            }
            return Backend.ok(session(store, user(store, bound.get(key).getAsString()), false));
        });
        b.post("replace_mobile", req -> {
            String old = mobileOf(store, req.token());
            if (old == null) {
                return noUser();
            }
            if (!codeSent(store, old, req.param("old_code"))) {
                return Backend.error("11001", "原手机号的验证码错误");
            }
            String mobile = req.param("mobile");
            if (!codeSent(store, mobile, req.param("code"))) {
                return Backend.error("11001", "验证码错误");
            }
            JsonObject users = store.section("mine_users");
            if (users.has(mobile)) {
                return Backend.error("11005", "该手机号已被使用");
            }
            // both codes are right: they are used up together
            checkCode(store, old, req.param("old_code"));
            checkCode(store, mobile, req.param("code"));
            JsonObject user = users.getAsJsonObject(old);
            users.remove(old);
            user.addProperty("mobile", mobile);
            users.add(mobile, user);
            store.section("mine_tokens").addProperty(req.token(), mobile);
            for (String list : new String[]{"mine_orders", "mine_coupons", "mine_addresses", "mine_wishes", "mine_bills",
                    "mine_invoices", "mine_deposits", "mine_points", "mine_wardrobe", "mine_cards", "mine_card_uses", "mine_browsing"}) {
                for (JsonElement e : store.list(list)) {
                    if (old.equals(str(e.getAsJsonObject(), "mobile"))) {
                        e.getAsJsonObject().addProperty("mobile", mobile);
                    }
                }
            }
            return Backend.ok(null);
        });

        // ---------------- the "mine" tab ----------------
        b.get("User", req -> {
            JsonObject user = currentUser(store, req);
            if (user == null) {
                return noUser();
            }
            String mobile = str(user, "mobile");
            List<JsonObject> cards = rows(store, "mine_cards", mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickname", str(user, "nickname"));
            data.put("head_portrait", b.withUrls(Backend.GSON.toJsonTree(str(user, "head_portrait"))));
            data.put("points", points(store, mobile));
            data.put("is_sign", today().equals(str(user, "sign_date")) ? 1 : 0);
            data.put("user_card_num", cards.size());
            data.put("user_card", cards.isEmpty() ? null : cards.get(0));
            data.put("favorite_brand_num", 0);
            int browsed = 0;
            for (JsonObject day : rows(store, "mine_browsing", mobile)) {
                browsed += day.getAsJsonArray("rows").size();
            }
            data.put("browsing_history_total", browsed);
            data.put("authentication_type", user.has("authentication_type") ? user.get("authentication_type").getAsInt() : 0);
            data.put("crnt_membership_type", cards.isEmpty() ? "" : str(cards.get(0), "type"));
            data.put("crnt_membership_expires_text", cards.isEmpty() ? "" : "会员有效期至 " + str(cards.get(0), "expiry_text"));
            data.put("crnt_membership_rentnew_type", "");
            data.put("crnt_membership_rentnew_expires_text", "");
            return Backend.ok(data);
        });
        b.get("getUser", req -> currentUser(store, req) == null ? noUser() : Backend.ok(null));
        b.get("User_Order", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int pending = 0, delivering = 0, receiving = 0, evaluate = 0;
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                if (inFiller(order, 1)) pending++;
                if (inFiller(order, 2)) delivering++;
                if (inFiller(order, 3)) receiving++;
                if (inFiller(order, 4)) evaluate++;
            }
            Map<String, Object> orders = new LinkedHashMap<>();
            orders.put("pending_num", pending);
            orders.put("to_be_delivered_num", delivering);
            orders.put("to_be_received_num", receiving);
            orders.put("be_evaluated", evaluate);
            orders.put("wardrobe_num", rows(store, "mine_wardrobe", mobile).size());
            orders.put("coupon_num", availableCoupons(store, mobile).size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orders", orders);
            return Backend.ok(data);
        });
        b.post("Requst_signs", req -> {
            JsonObject user = currentUser(store, req);
            if (user == null) {
                return noUser();
            }
            if (today().equals(str(user, "sign_date"))) {
                return Backend.error("12001", "今天已经签到过了");
            }
            user.addProperty("sign_date", today());
            JsonObject record = new JsonObject();
            record.addProperty("mobile", str(user, "mobile"));
            record.addProperty("title", "每日签到");
            record.addProperty("points", 5);
            record.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.list("mine_points").add(record);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("message", "签到成功，积分 +5");
            return Backend.ok(data);
        });
        b.get("signs", req -> currentUser(store, req) == null ? noUser() : Backend.ok(null));
        b.get("home_member", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invite_banner_multi", b.withUrls(store.list("mine_banners")));
            return Backend.ok(data);
        });
        b.get("user_points", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            Map<String, Object> data = page(rows(store, "mine_points", mobile), req);
            data.put("points", points(store, mobile));
            return Backend.ok(data);
        });

        // ---------------- orders ----------------
        b.get("user_orders", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int type = req.intParam("type", 1);
            int filler = req.intParam("filler", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                if (order.get("type").getAsInt() != type) {
                    continue;
                }
                if (filler == 0 || inFiller(order, filler)) {
                    found.add(0, b.withUrls(order).getAsJsonObject());
                }
            }
            // newest first; of two made in one second, the later added
            found.sort(java.util.Comparator.comparingLong(o -> -o.get("created_at").getAsLong()));
            return Backend.ok(page(found, req));
        });
        b.get("user_orderDearil", req -> {
            JsonObject order = order(store, req, req.param("id"));
            return order == null ? Backend.error("13001", "订单不存在") : Backend.ok(b.withUrls(strip(order)));
        });
        b.post("cancel", req -> {
            JsonObject order = order(store, req, req.param("order_id"));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            if (order.get("status").getAsInt() != 1 && order.get("status").getAsInt() != 2) {
                return Backend.error("13002", "只有待付款、待发货的订单可以取消");
            }
            order.addProperty("status", 9);
            order.addProperty("is_comment", 2);
            order.addProperty("remaining_payment_time", 0);
            order.addProperty("cancel_reason", req.param("reason") == null ? "用户取消" : req.param("reason"));
            return Backend.ok(null);
        });
        b.post("orderSign", req -> {
            if ("1".equals(req.param("type"))) {
                return LaundryEndpoints.washSign(store, req); // a laundry order
            }
            JsonObject order = order(store, req, req.param("order_id"));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            if (!inFiller(order, 3)) {
                return Backend.error("13003", "订单还没有发货");
            }
            order.addProperty("status", 13);
            order.addProperty("is_comment", 0);
            order.addProperty("show_receiving", 0);
            order.addProperty("sign_time", System.currentTimeMillis() / 1000);
            return Backend.ok(null);
        });

        // ---------------- coupons ----------------
        b.get("coupon_selete", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int price = req.param("price") == null || req.param("price").isEmpty() ? -1 : req.intParam("price", -1);
            // usable: the price (when given) at least the coupon's use_limit, and its use_range the order's
            int range = MemberEndpoints.couponRange(store, req.token(), req.intParam("type", 0), req.intParam("type_id", 0));
            int usable = 0;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : availableCoupons(store, mobile)) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("is_available", (price < 0 || price >= c.get("use_limit").getAsInt()) && MemberEndpoints.inRange(c, range) ? 1 : 0);
                usable += copy.get("is_available").getAsInt();
                found.add(copy);
            }
            Map<String, Object> data = page(found, req);
            data.put("available_coupon_number", usable);
            return Backend.ok(data);
        });
        b.post("exchange_coupon", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            String code = req.param("code");
            JsonObject codes = store.section("mine_coupon_codes");
            if (code == null || !codes.has(code)) {
                return Backend.error("14001", "兑换码不存在");
            }
            JsonObject used = store.section("mine_coupon_codes_used");
            String usedKey = code + ":" + mobile;
            if (used.has(usedKey)) {
                return Backend.error("14002", "兑换码已使用");
            }
            used.addProperty(usedKey, true);
            JsonObject coupon = codes.getAsJsonObject(code).deepCopy();
            int id = store.list("mine_coupons").size() + 1000;
            coupon.addProperty("id", id);
            coupon.addProperty("mobile", mobile);
            coupon.addProperty("state", "unused");
            coupon.addProperty("from_date", System.currentTimeMillis() / 1000);
            coupon.addProperty("to_date", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
            store.list("mine_coupons").add(coupon);
            Map<String, Object> discount = new LinkedHashMap<>();
            discount.put("coupon_id", id);
            discount.put("discount", coupon.get("discount").getAsInt());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("discount", discount);
            // can_use: the order it is redeemed at (type, id, price; none from 我的优惠券) takes it
            int range = MemberEndpoints.couponRange(store, req.token(), req.intParam("type", 0), req.intParam("id", 0));
            data.put("can_use", req.param("price") != null && MemberEndpoints.fits(coupon, range, req.intParam("price", 0)));
            return Backend.ok(data);
        });
        b.get("coupon_old", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : rows(store, "mine_coupons", mobile)) {
                if (!"unused".equals(str(c, "state")) || c.get("to_date").getAsLong() < now) {
                    found.add(c);
                }
            }
            return Backend.ok(page(found, req));
        });

        // ---------------- addresses ----------------
        b.get("address", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            List<JsonObject> found = rows(store, "mine_addresses", mobile);
            found.sort((x, y) -> y.get("is_default").getAsInt() - x.get("is_default").getAsInt());
            return Backend.ok(page(found, req));
        });
        b.post("address_save", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            for (String field : new String[]{"contact_name", "contact_mobile", "region_code", "address_detail"}) {
                if (req.param(field) == null || req.param(field).trim().isEmpty()) {
                    return Backend.error("15001", "收货地址不完整：" + field);
                }
            }
            int id = req.intParam("id", 0);
            JsonObject address = id == 0 ? null : owned(store, "mine_addresses", mobile, id);
            if (id != 0 && address == null) {
                return Backend.error("15002", "地址不存在");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", nextId(store.list("mine_addresses")));
                address.addProperty("mobile", mobile);
                store.list("mine_addresses").add(address);
            }
            int isDefault = req.intParam("is_default", 0);
            if (isDefault == 1 || rows(store, "mine_addresses", mobile).size() == 1) {
                for (JsonElement e : store.list("mine_addresses")) {
                    if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                        e.getAsJsonObject().addProperty("is_default", 0);
                    }
                }
                isDefault = 1;
            }
            address.addProperty("contact_name", req.param("contact_name"));
            address.addProperty("contact_mobile", req.param("contact_mobile"));
            address.addProperty("region_code", req.param("region_code"));
            address.addProperty("region_name", req.param("region_name"));
            address.addProperty("address_detail", req.param("address_detail"));
            address.addProperty("is_default", isDefault);
            return Backend.ok(strip(address));
        });
        b.post("address_delete", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject address = owned(store, "mine_addresses", mobile, req.intParam("id", 0));
            if (address == null) {
                return Backend.error("15002", "地址不存在");
            }
            store.list("mine_addresses").remove(address);
            return Backend.ok(null);
        });

        // ---------------- wish list ----------------
        b.get("user_wish", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int type = req.intParam("type", 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : rows(store, "mine_wishes", mobile)) {
                if (w.get("wish_type").getAsInt() == type) {
                    found.add(w);
                }
            }
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(page(found, req))));
        });
        b.post("to_wish", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int id = req.intParam("id", 0);
            for (JsonObject w : rows(store, "mine_wishes", mobile)) {
                if (w.get("id").getAsInt() == id) {
                    return Backend.ok(null);
                }
            }
            JsonObject product = null;
            for (JsonElement e : store.list("mine_products")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    product = e.getAsJsonObject().deepCopy();
                }
            }
            if (product == null) {
                product = new JsonObject();
                product.addProperty("id", id);
                product.addProperty("name", "商品 " + id);
                product.addProperty("wish_type", 1);
            }
            product.addProperty("mobile", mobile);
            product.addProperty("is_favorite", 1);
            product.addProperty("wish_id", nextId(store.list("mine_wishes")));
            store.list("mine_wishes").add(product);
            return Backend.ok(null);
        });
        b.post("to_no_wish", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int id = req.intParam("id", 0);
            JsonArray wishes = store.list("mine_wishes");
            for (int i = wishes.size() - 1; i >= 0; i--) {
                JsonObject w = wishes.get(i).getAsJsonObject();
                if (mobile.equals(str(w, "mobile")) && w.get("id").getAsInt() == id) {
                    wishes.remove(i);
                }
            }
            return Backend.ok(null);
        });

        // ---------------- invoices ----------------
        b.get("user_billing_list", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bill : rows(store, "mine_bills", mobile)) {
                if (!bill.has("invoiced") || !bill.get("invoiced").getAsBoolean()) {
                    found.add(bill);
                }
            }
            return Backend.ok(page(found, req));
        });
        b.post("make_invoice", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            String ids = req.param("ids");
            if (ids == null || ids.isEmpty() || req.param("title") == null || req.param("email") == null) {
                return Backend.error("16001", "发票信息不完整");
            }
            int amount = 0;
            for (String id : ids.split(",")) {
                JsonObject bill = owned(store, "mine_bills", mobile, Integer.parseInt(id.trim()));
                if (bill == null || (bill.has("invoiced") && bill.get("invoiced").getAsBoolean())) {
                    return Backend.error("16002", "账单不能开票：" + id);
                }
                amount += bill.get("total_sale").getAsInt();
            }
            for (String id : ids.split(",")) {
                owned(store, "mine_bills", mobile, Integer.parseInt(id.trim())).addProperty("invoiced", true);
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", nextId(store.list("mine_invoices")));
            invoice.addProperty("mobile", mobile);
            invoice.addProperty("title", req.param("title"));
            invoice.addProperty("amount", String.format("%.2f", amount / 100.0));
            invoice.addProperty("email", req.param("email"));
            invoice.addProperty("created_at", System.currentTimeMillis() / 1000);
            invoice.addProperty("status_text", "开票中");
            store.list("mine_invoices").add(invoice);
            return Backend.ok(null);
        });
        b.get("invoice_records", req -> {
            String mobile = mobileOf(store, req.token());
            return mobile == null ? noUser() : Backend.ok(page(rows(store, "mine_invoices", mobile), req));
        });

        // ---------------- deposits, wardrobe, cards, history ----------------
        b.get("mydeposit", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            String type = req.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : rows(store, "mine_deposits", mobile)) {
                if (type == null || type.equals(str(d, "deposit_type"))) {
                    found.add(d);
                }
            }
            return Backend.ok(page(found, req));
        });
        b.get("user_wardrobe", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            int type = req.intParam("type", 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : rows(store, "mine_wardrobe", mobile)) {
                if (w.get("wardrobe_type").getAsInt() == type) {
                    found.add(w);
                }
            }
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(page(found, req))));
        });
        b.get("user_card", req -> {
            String mobile = mobileOf(store, req.token());
            return mobile == null ? noUser() : Backend.ok(page(rows(store, "mine_cards", mobile), req));
        });
        b.get("card_use_details", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : rows(store, "mine_card_uses", mobile)) {
                if (req.param("card_id") == null || req.param("card_id").isEmpty() || req.param("card_id").equals(str(u, "card_id"))) {
                    found.add(u);
                }
            }
            return Backend.ok(page(found, req));
        });
        b.get("user_browsing_history", req -> {
            String mobile = mobileOf(store, req.token());
            return mobile == null ? noUser() : Backend.ok(b.withUrls(Backend.GSON.toJsonTree(page(rows(store, "mine_browsing", mobile), req))));
        });

        // ---------------- logistics, after-sale, evaluate, feedback ----------------
        b.get("logistics", req -> {
            JsonObject order = order(store, req, req.param("id"));
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("mine_logistics")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("order_id").getAsInt() == order.get("id").getAsInt()) {
                    JsonObject copy = l.deepCopy();
                    copy.remove("order_id");
                    found.add(copy);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", found);
            return Backend.ok(data);
        });
        b.get("after_sale_list", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            // the items of received / finished orders, each with whether it has an after-sale
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                int status = order.get("status").getAsInt();
                if (status != 5 && status != 6 && status != 7 && status != 13) {
                    continue;
                }
                for (JsonElement e : items(order)) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("order_id", order.get("id").getAsInt());
                    row.addProperty("order_no", str(order, "order_no"));
                    row.addProperty("split_order_id", num(order, "split_order_id"));
                    row.addProperty("order_split_item_id", num(item, "order_split_item_id"));
                    row.addProperty("created_at", order.get("created_at").getAsLong());
                    row.addProperty("image_url", str(item, "image_url"));
                    row.addProperty("brand_name", str(item, "brand_name"));
                    row.addProperty("name", str(item, "name"));
                    row.addProperty("specification", str(item, "specification"));
                    row.addProperty("product_spu", str(item, "product_spu"));
                    row.addProperty("is_after_sale", afterSaleOf(store, mobile, num(item, "order_split_item_id")) != null);
                    row.addProperty("is_order_return", false);
                    found.add(b.withUrls(row).getAsJsonObject());
                }
            }
            return Backend.ok(page(found, req));
        });
        b.get("after_sale_confirm", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject order = order(store, req, req.param("order_id"));
            JsonObject item = order == null ? null : orderItem(order, req.intParam("order_split_item_id", 0));
            if (item == null) {
                return Backend.error("17001", "订单商品不存在");
            }
            if (afterSaleOf(store, mobile, num(item, "order_split_item_id")) != null) {
                return Backend.error("17002", "该商品已申请售后");
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("id").getAsInt());
            data.addProperty("order_split_item_id", num(item, "order_split_item_id"));
            data.addProperty("created_at", order.get("created_at").getAsLong());
            for (String key : new String[]{"name", "brand_name", "specification", "product_spu", "image_url"}) {
                data.addProperty(key, str(item, key));
            }
            for (String key : new String[]{"shipping_name", "shipping_mobile", "shipping_region_name", "shipping_address"}) {
                data.addProperty(key, str(order, key));
            }
            data.add("action", store.list("mine_after_sale_actions"));
            data.add("after_sale_reason", store.list("mine_after_sale_reasons"));
            return Backend.ok(b.withUrls(data));
        });
        b.post("user_after_sale", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject order = order(store, req, req.param("order_id"));
            JsonObject item = order == null ? null : orderItem(order, req.intParam("order_split_item_id", 0));
            if (item == null) {
                return Backend.error("17001", "订单商品不存在");
            }
            if (afterSaleOf(store, mobile, num(item, "order_split_item_id")) != null) {
                return Backend.error("17002", "该商品已申请售后");
            }
            JsonObject action = byId(store.list("mine_after_sale_actions"), req.intParam("action", 0));
            JsonObject reason = byId(store.list("mine_after_sale_reasons"), req.intParam("reason_id", 0));
            if (action == null || reason == null) {
                return Backend.error("17003", "请选择服务类型和售后原因");
            }
            JsonObject record = newAfterSale(store, req, mobile, order, item, action, str(reason, "content"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("after_sale_id", record.get("id").getAsInt());
            return Backend.ok(data);
        });
        b.get("after_sale_record", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            List<JsonObject> found = rows(store, "mine_after_sales", mobile);
            java.util.Collections.reverse(found);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(page(found, req))));
        });
        b.get("after_sale_detail", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject record = owned(store, "mine_after_sales", mobile, req.intParam("id", 0));
            return record == null ? Backend.error("17004", "售后申请不存在") : Backend.ok(b.withUrls(strip(record)));
        });
        b.get("after_sale_rentnew_detail", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject record = owned(store, "mine_after_sales", mobile, req.intParam("id", 0));
            if (record == null) {
                return Backend.error("17004", "售后申请不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"number", "order_no", "action_name", "reason"}) {
                data.addProperty(key, str(record, key));
            }
            data.addProperty("created_at", record.get("created_at").getAsLong());
            JsonArray descriptions = record.getAsJsonArray("description_detail");
            data.addProperty("remark", descriptions.size() == 0 ? "" : str(descriptions.get(0).getAsJsonObject(), "content"));
            JsonObject item = record.getAsJsonObject("product_detail");
            JsonObject product = new JsonObject();
            product.addProperty("product_id", item.get("product_id").getAsInt());
            product.addProperty("cover_image", str(item, "image_url"));
            product.addProperty("product_brand", str(item, "brand_name"));
            product.addProperty("product_name", str(item, "name"));
            product.addProperty("specification", str(item, "specification"));
            product.addProperty("product_spu", str(item, "product_spu"));
            product.addProperty("is_second_hand", 0);
            data.add("product_detail", product);
            JsonArray flow = new JsonArray();
            int status = record.get("status").getAsInt();
            String[] names = {"提交申请", "审核", "寄回衣物", "完成"};
            int[] reached = {1, 3, 5, 7};
            for (int i = 0; i < names.length; i++) {
                JsonObject step = new JsonObject();
                step.addProperty("name", names[i]);
                step.addProperty("enable", status >= reached[i] ? 1 : 0);
                flow.add(step);
            }
            data.add("status_flow", flow);
            return Backend.ok(b.withUrls(data));
        });
        b.post("user_after_sale_comment", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject record = owned(store, "mine_after_sales", mobile, req.intParam("id", 0));
            if (record == null) {
                return Backend.error("17004", "售后申请不存在");
            }
            if (record.get("status").getAsInt() != 1) {
                return Backend.error("17005", "售后申请已审核，不能再补充描述");
            }
            if (!addDescription(record, req, System.currentTimeMillis() / 1000)) {
                return Backend.error("17006", "请描述问题");
            }
            return Backend.ok(null);
        });
        b.post("user_after_sale_express", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject record = owned(store, "mine_after_sales", mobile, req.intParam("id", 0));
            if (record == null) {
                return Backend.error("17004", "售后申请不存在");
            }
            if (record.get("status").getAsInt() != 3) {
                return Backend.error("17007", "售后申请还没有审核通过");
            }
            String company = req.param("express_company");
            String number = req.param("express_no");
            if (company == null || company.trim().isEmpty() || number == null || number.trim().isEmpty()) {
                return Backend.error("17008", "请输入快递信息");
            }
            long now = System.currentTimeMillis() / 1000;
            record.addProperty("express_no", number.trim());
            JsonObject express = new JsonObject();
            express.addProperty("company", company.trim());
            express.addProperty("express_no", number.trim());
            JsonArray detail = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("accept_station", "快递单号已提交，等待快递揽收");
            step.addProperty("accept_time", now);
            detail.add(step);
            express.add("detail", detail);
            record.add("express_detail", express);
            addLog(record, 3, "已填写寄回快递：" + company.trim() + " " + number.trim(), now);
            return Backend.ok(null);
        });
        b.get("evaluate_all", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            // filter 1: the items still to comment on; otherwise all items of received / finished orders
            List<JsonObject> found = new ArrayList<>();
            int toComment = 0;
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                for (JsonObject item : evaluationRows(store, mobile, order)) {
                    if (item.get("integrity").getAsInt() == 1) {
                        toComment++;
                    }
                    if (req.intParam("filter", 0) != 1 || item.get("integrity").getAsInt() == 1) {
                        found.add(b.withUrls(item).getAsJsonObject());
                    }
                }
            }
            Map<String, Object> data = page(found, req);
            data.put("to_be_commented_num", toComment);
            data.put("to_be_sunset", 0);
            return Backend.ok(data);
        });
        b.get("evaluate_order", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                if (req.param("split_order_id") == null || req.intParam("split_order_id", 0) == num(order, "split_order_id")) {
                    for (JsonObject item : evaluationRows(store, mobile, order)) {
                        found.add(b.withUrls(item).getAsJsonObject());
                    }
                }
            }
            return Backend.ok(page(found, req));
        });
        b.get("evaluate_details_selete", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                JsonObject item = num(order, "split_order_id") == req.intParam("order_split_id", 0)
                        ? orderItem(order, req.intParam("order_split_item_id", 0)) : null;
                if (item != null) {
                    JsonObject comment = comment(store, mobile, item);
                    JsonObject data = new JsonObject();
                    data.addProperty("mode", comment == null ? 1 : 2);
                    data.addProperty("order_split_item_id", num(item, "order_split_item_id"));
                    data.addProperty("order_no", str(order, "order_no"));
                    data.addProperty("image", str(item, "image_url"));
                    data.add("comment_data", comment);
                    return Backend.ok(b.withUrls(data));
                }
            }
            return Backend.error("17001", "订单商品不存在");
        });
        b.post("order_comment_v2", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            for (JsonElement e : store.list("mine_orders")) {
                JsonObject order = e.getAsJsonObject();
                JsonObject item = mobile.equals(str(order, "mobile")) && str(order, "order_no").equals(req.param("order_no"))
                        ? orderItem(order, req.intParam("order_split_item_id", 0)) : null;
                if (item == null) {
                    continue;
                }
                JsonObject comment = comment(store, mobile, item);
                JsonArray images = new JsonArray();
                JsonObject body = req.json();
                if (body.has("images") && body.get("images").isJsonArray()) {
                    JsonArray uris = body.getAsJsonArray("images");
                    JsonArray hosts = body.has("host_name") && body.get("host_name").isJsonArray() ? body.getAsJsonArray("host_name") : new JsonArray();
                    for (int i = 0; i < uris.size(); i++) {
                        JsonObject image = new JsonObject();
                        image.addProperty("src", (i < hosts.size() ? hosts.get(i).getAsString() : "") + uris.get(i).getAsString());
                        images.add(image);
                    }
                }
                String remark = req.param("product_remark") == null ? "" : req.param("product_remark").trim();
                if (comment == null) {
                    if (remark.length() < 6 && images.size() == 0) {
                        return Backend.error("18001", "最少输入 6个字才能提交！");
                    }
                    comment = new JsonObject();
                    comment.addProperty("product_vote", req.intParam("product_vote", 5));
                    comment.addProperty("fit_vote", req.intParam("fit_vote", 0));
                    comment.addProperty("product_remark", remark);
                    comment.add("images", images);
                    store.section("mine_comments").add(mobile + ":" + num(item, "order_split_item_id"), comment);
                } else {
                    if (images.size() == 0) {
                        return Backend.error("18002", "最少上传 1 张图片才能提交！");
                    }
                    comment.getAsJsonArray("images").addAll(images);
                }
                boolean all = true;
                for (JsonElement i : items(order)) {
                    all &= comment(store, mobile, i.getAsJsonObject()) != null;
                }
                order.addProperty("is_comment", all ? 1 : 0);
                return Backend.ok(null);
            }
            return Backend.error("17001", "订单商品不存在");
        });
        b.get("evaluate_details", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            for (JsonObject order : rows(store, "mine_orders", mobile)) {
                JsonObject item = orderItem(order, req.intParam("order_split_item_id", 0));
                JsonObject comment = item == null ? null : comment(store, mobile, item);
                if (comment != null) {
                    JsonObject data = comment.deepCopy();
                    data.addProperty("image", str(item, "image_url"));
                    return Backend.ok(b.withUrls(data));
                }
            }
            return Backend.error("18003", "还没有评价");
        });
        b.post("feed_back", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            String content = req.param("content") == null ? "" : req.param("content").trim();
            String images = req.param("feed_images") == null ? "" : req.param("feed_images").trim();
            if (req.intParam("feed_type", 0) == 0) {
                return Backend.error("19001", "请选择问题场景");
            }
            if (content.isEmpty() && images.isEmpty()) {
                return Backend.error("19002", "至少填写一项");
            }
            JsonObject feedback = req.json().deepCopy();
            feedback.remove("access_token");
            feedback.addProperty("mobile", mobile);
            store.list("mine_feedback").add(feedback);
            return Backend.ok(null);
        });
        // a share reported by a product's details: counted for the user
        b.get("share_success", req -> {
            String mobile = mobileOf(store, req.token());
            if (mobile == null) {
                return noUser();
            }
            JsonObject shares = store.section("mine_shares");
            shares.addProperty(mobile, shares.has(mobile) ? shares.get(mobile).getAsInt() + 1 : 1);
            return Backend.ok(null);
        });
        // the help page of "客服与帮助" (NewCustomerServiceActivity, GlobalConsts.H5APP)
        b.get("h5app/help.html", req -> new Backend.Raw("text/html; charset=utf-8", Store.resource("static/h5app/help.html")));
        // 图片上传：收下请求，回一张占位图（这台替身服务器不存上传的文件）
        b.post("pushimg", req -> {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("host_name", b.url());
            image.put("uri", "static/advert.png");
            image.put("url", b.url() + "static/advert.png");
            List<Object> data = new ArrayList<>();
            data.add(image);
            return Backend.ok(data);
        });
    }

    // ---------------- helpers ----------------

    static Map<String, Object> noUser() {
        return Backend.error(NO_USER, "请先登录");
    }

    private static Map<String, Object> sendCode(Store store, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Backend.error("11002", "手机号不正确");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        store.section("mine_sms").addProperty(mobile, code);
        // The SMS gateway's part: the start command's "type:ID=sms:MOBILE" reads the code from
        // here (the app runs in another class loader), and the message shows in the output.
        System.setProperty("backend.sms." + mobile, code);
        System.out.println("sms to " + mobile + ": 验证码 " + code);
        return Backend.ok(null);
    }

    /** A PNG of the image code: its digits drawn as seven-segment figures (no fonts needed). */
    private static byte[] codeImage(String code) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(140, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xF5F5F5));
        g.fillRect(0, 0, 140, 48);
        g.setColor(new java.awt.Color(0x333333));
        // segments a b c d e f g of each digit 0-9
        String[] on = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        for (int i = 0; i < code.length(); i++) {
            String s = on[code.charAt(i) - '0'];
            int x = 14 + i * 32, y = 8, w = 18, h = 16, t = 4;
            if (s.indexOf('a') >= 0) g.fillRect(x, y, w, t);
            if (s.indexOf('b') >= 0) g.fillRect(x + w - t, y, t, h);
            if (s.indexOf('c') >= 0) g.fillRect(x + w - t, y + h, t, h);
            if (s.indexOf('d') >= 0) g.fillRect(x, y + 2 * h - t, w, t);
            if (s.indexOf('e') >= 0) g.fillRect(x, y + h, t, h);
            if (s.indexOf('f') >= 0) g.fillRect(x, y, t, h);
            if (s.indexOf('g') >= 0) g.fillRect(x, y + h - t / 2, w, t);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The code sent to this mobile is right; it is used up. */
    private static boolean checkCode(Store store, String mobile, String code) {
        if (!codeSent(store, mobile, code)) {
            return false;
        }
        store.section("mine_sms").remove(mobile);
        return true;
    }

    /** The code sent to this mobile is right (it stays). */
    private static boolean codeSent(Store store, String mobile, String code) {
        JsonObject codes = store.section("mine_sms");
        return mobile != null && code != null && codes.has(mobile) && codes.get(mobile).getAsString().equals(code.trim());
    }

    /** The user with this mobile, created when new. */
    private static JsonObject user(Store store, String mobile) {
        JsonObject users = store.section("mine_users");
        if (!users.has(mobile)) {
            JsonObject user = new JsonObject();
            user.addProperty("id", users.size() + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
            user.addProperty("head_portrait", "static/avatar_default.png"); // the default avatar a new user gets
            users.add(mobile, user);
        }
        return users.getAsJsonObject(mobile);
    }

    /** A new token for the user: LoginBean / PasswordLoginBean / RegisterBean / ThirdBean data. */
    private static Map<String, Object> session(Store store, JsonObject user, boolean isNew) {
        String token = "tk" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        store.section("mine_tokens").addProperty(token, str(user, "mobile"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("mobile", str(user, "mobile"));
        data.put("nickname", str(user, "nickname"));
        data.put("is_old_user", !isNew);
        data.put("new_user", isNew ? "1" : "0");
        return data;
    }

    static String mobileOf(Store store, String token) {
        JsonObject tokens = store.section("mine_tokens");
        return token == null || !tokens.has(token) ? null : tokens.get(token).getAsString();
    }

    private static JsonObject currentUser(Store store, Backend.Request req) {
        String mobile = mobileOf(store, req.token());
        return mobile == null ? null : user(store, mobile);
    }

    /** The user's rows of a list section, each a copy without the owner's mobile. */
    static List<JsonObject> rows(Store store, String list, String mobile) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            JsonObject row = e.getAsJsonObject();
            if (mobile.equals(str(row, "mobile"))) {
                found.add(strip(row));
            }
        }
        return found;
    }

    private static JsonObject owned(Store store, String list, String mobile, int id) {
        for (JsonElement e : store.list(list)) {
            JsonObject row = e.getAsJsonObject();
            if (mobile.equals(str(row, "mobile")) && row.has("id") && row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject order(Store store, Backend.Request req, String id) {
        String mobile = mobileOf(store, req.token());
        if (mobile == null || id == null) {
            return null;
        }
        return owned(store, "mine_orders", mobile, (int) Double.parseDouble(id));
    }

    /**
     * The order list's filters (the app's "data" extra): 1 to pay (status 1), 2 to ship (2), 3 to
     * receive (3 part shipped, 4 shipped), 4 to evaluate (7 done, 13 received, not yet commented).
     */
    private static boolean inFiller(JsonObject order, int filler) {
        int status = order.get("status").getAsInt();
        switch (filler) {
            case 1:
                return status == 1;
            case 2:
                return status == 2;
            case 3:
                return status == 3 || status == 4;
            case 4:
                return (status == 7 || status == 13) && num(order, "is_comment") == 0;
            default:
                return status == filler;
        }
    }

    static JsonObject orderItem(JsonObject order, int itemId) {
        for (JsonElement e : items(order)) {
            if (num(e.getAsJsonObject(), "order_split_item_id") == itemId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** An order's items (orders of other parts in mine_orders may have none). */
    private static JsonArray items(JsonObject order) {
        return order.has("order_detail") && order.get("order_detail").isJsonArray() ? order.getAsJsonArray("order_detail") : new JsonArray();
    }

    private static JsonObject comment(Store store, String mobile, JsonObject item) {
        JsonObject comments = store.section("mine_comments");
        String key = mobile + ":" + num(item, "order_split_item_id");
        return comments.has(key) ? comments.getAsJsonObject(key) : null;
    }

    /**
     * The items of a received / finished order as evaluation rows: integrity 1 to comment on,
     * 2 commented without photos (photos may be added), 3 commented with photos.
     */
    private static List<JsonObject> evaluationRows(Store store, String mobile, JsonObject order) {
        List<JsonObject> found = new ArrayList<>();
        int status = order.get("status").getAsInt();
        if (status != 7 && status != 13) {
            return found;
        }
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject comment = comment(store, mobile, item);
            JsonObject row = new JsonObject();
            row.addProperty("id", num(item, "order_split_item_id"));
            row.addProperty("split_order_id", num(order, "split_order_id"));
            row.addProperty("product_id", num(item, "id"));
            row.addProperty("product_brand", str(item, "brand_name"));
            row.addProperty("product_name", str(item, "name"));
            row.addProperty("product_spu", str(item, "product_spu"));
            row.addProperty("specification", str(item, "specification"));
            row.addProperty("image_url", str(item, "image_url"));
            row.addProperty("integrity", comment == null ? 1 : comment.getAsJsonArray("images").size() == 0 ? 2 : 3);
            found.add(row);
        }
        return found;
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new after-sale request (待审核) of the user for an order item, with the request's description; kept in "mine_after_sales". */
    static JsonObject newAfterSale(Store store, Backend.Request req, String mobile, JsonObject order, JsonObject item, JsonObject action, String reason) {
        long now = System.currentTimeMillis() / 1000;
        int id = nextId(store.list("mine_after_sales"));
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("id", id);
        record.addProperty("order_id", order.get("id").getAsInt());
        record.addProperty("order_no", str(order, "order_no"));
        record.addProperty("order_split_item_id", num(item, "order_split_item_id"));
        record.addProperty("number", "AS" + now + id);
        // rent-new orders (type 4) have their own after-sale kind (6)
        record.addProperty("type", order.get("type").getAsInt() == 4 ? 6 : action.get("id").getAsInt());
        record.addProperty("action", action.get("id").getAsInt());
        record.addProperty("action_name", str(action, "name"));
        record.addProperty("reason", reason);
        record.addProperty("price", action.get("price").getAsInt());
        record.addProperty("apply_amount", action.get("id").getAsInt() == 1 ? item.get("price").getAsInt() : action.get("price").getAsInt());
        record.addProperty("status", 1);
        record.addProperty("create_at", now);
        record.addProperty("created_at", now);
        JsonObject product = new JsonObject();
        product.addProperty("id", item.get("id").getAsInt());
        product.addProperty("product_id", item.get("id").getAsInt());
        for (String key : new String[]{"image_url", "brand_name", "name", "specification", "product_spu"}) {
            product.addProperty(key, str(item, key));
        }
        product.addProperty("is_second_hand", 0);
        record.add("product_detail", product);
        record.add("description_detail", new JsonArray());
        record.add("after_sale_logs", new JsonArray());
        addDescription(record, req, now);
        addLog(record, 1, "您的售后申请已提交，等待审核", now);
        record.add("express_company", store.section("mine_after_sale_return").get("express_company"));
        record.addProperty("return_name", str(store.section("mine_after_sale_return"), "return_name"));
        record.add("return_link_phone", store.section("mine_after_sale_return").get("return_link_phone"));
        record.add("return_address", store.section("mine_after_sale_return").get("return_address"));
        store.list("mine_after_sales").add(record);
        return record;
    }

    /** The user's after-sale request for an order item, or null. */
    static JsonObject afterSaleOf(Store store, String mobile, int itemId) {
        for (JsonElement e : store.list("mine_after_sales")) {
            JsonObject r = e.getAsJsonObject();
            if (mobile.equals(str(r, "mobile")) && r.get("order_split_item_id").getAsInt() == itemId) {
                return r;
            }
        }
        return null;
    }

    /** The request's description and uploaded images ("images" uris on "host_name" hosts) as a description row; false when both are empty. */
    private static boolean addDescription(JsonObject record, Backend.Request req, long now) {
        JsonObject body = req.json();
        String content = req.param("description") == null ? "" : req.param("description").trim();
        JsonArray images = new JsonArray();
        if (body.has("images") && body.get("images").isJsonArray()) {
            JsonArray uris = body.getAsJsonArray("images");
            JsonArray hosts = body.has("host_name") && body.get("host_name").isJsonArray() ? body.getAsJsonArray("host_name") : new JsonArray();
            for (int i = 0; i < uris.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("url", (i < hosts.size() ? hosts.get(i).getAsString() : "") + uris.get(i).getAsString());
                image.addProperty("width", 100);
                image.addProperty("hight", 100);
                images.add(image);
            }
        }
        if (content.isEmpty() && images.size() == 0) {
            return false;
        }
        JsonObject description = new JsonObject();
        description.addProperty("content", content);
        description.addProperty("created_at", now);
        description.add("image", images);
        record.getAsJsonArray("description_detail").add(description);
        return true;
    }

    private static void addLog(JsonObject record, int status, String content, long now) {
        JsonObject log = new JsonObject();
        log.addProperty("status", status);
        log.addProperty("content", content);
        log.addProperty("created_at", now);
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(record.getAsJsonArray("after_sale_logs"));
        record.add("after_sale_logs", logs);
    }

    private static List<JsonObject> availableCoupons(Store store, String mobile) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows(store, "mine_coupons", mobile)) {
            if ("unused".equals(str(c, "state")) && c.get("to_date").getAsLong() >= now) {
                found.add(c);
            }
        }
        return found;
    }

    private static int points(Store store, String mobile) {
        int sum = 0;
        for (JsonObject p : rows(store, "mine_points", mobile)) {
            sum += p.get("points").getAsInt();
        }
        return sum;
    }

    private static JsonObject strip(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("mobile");
        return copy;
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has("id")) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** {total, rows} of one page (page 1-based, page_size default 10). */
    static Map<String, Object> page(List<JsonObject> all, Backend.Request req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("rows", new ArrayList<>(all.subList(from, to)));
        return data;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
