/*
 * Stand-in for the app's REST server: the rent endpoints (parts wardrobe and shoppingbag; data
 * file data/rent.json). A user is the mobile behind the access_token (MineEndpoints'
 * "mine_tokens"); calls that need one answer 10002 without. The membership card is the user's row
 * of "mine_cards": renting needs one (17003 without, 17004 when it has run out). Bags ("plans") are
 * kept in the list "rent_plans": {plan_id, mobile, mode (1 daily, 2 long rent), delivery_region,
 * delivery_date, send_back_date (seconds), ordered, items[]}. Dates are local midnights in seconds.
 * Payment stays unpaid: orders are made with is_pay 0. "rent_seed_rows" of data/rent.json are
 * added to the lists of that name: the user 13800000002 has a card and no deposit; the mall's
 * products that can be worn new (rent_new).
 *   details : valid_plan, productDots, package_scheuule, packages_size, product_similar,
 *             cartProduct, get_user_card, share_success, coupon_receive
 *   bag     : packageAdd, all_plan, plans_items, plans_items2, chose_product_list, product_jion,
 *             reset_plans, invalid_product
 *   bag tab : plans_cart2, delete_plans, delete_plans2, delete_plans_item; the cart's mode
 *             (longrent_cart_mode in BagMallEndpoints): the one the user last rented in
 *   order   : confirm_plan_daily, price_plan_daily, order_plan_daily, order_address; the
 *             orders: "wardrobe_orders" by mobile (orderCheck and payment_done read them),
 *             each also a row of the user's orders list (listed: mine_orders, 我的订单)
 *   deposit : order_deposit_check(2), deposit_create (BagMallEndpoints) read hasDeposit
 *   long    : longrent_stock, longrent_product, confirm_daily_longrent, price_longrent_plan_daily,
 *             order_daily_longrent, renewal_package_v2; longrent_cart (BagMallEndpoints) reads
 *             longRentCart
 *   wardrobe: clothes_sale_v3_confirm, price_clothes_sale, order_clothes_sale(2, _v3),
 *             confirm_clothes_sale, reletDots, confirm_plan_relet, order_plan_relet (the user's
 *             rows of MineEndpoints' "mine_wardrobe")
 *   return  : order_return_confirm(2), order_return, order_return_detail, order_returnbill
 *             (returns in "rent_returns"; the wardrobe row turns 归还中)
 *   无忧    : carefree_list, order_confirm, carefree_reslut, carefree_code ("rent_carefree")
 *   new     : rent_new, rent_list, price_rent_new; with rent_new 1, order_mall_confirm and order_mall
 *             (BagMallEndpoints) are rentNewOrder; the exchange of a delivered 穿新衣 order:
 *             sale_rentnew_confirm, sale_rentnew, then from the cart exchange_goods_confirm,
 *             price_rent_new_exchange, order_exchange_goods (cart_mall counts openExchanges)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RentEndpoints {

    static final long DAY = 86400L;

    static void register(Backend b) {
        Store store = b.store();
        store.load("rent.json");
        // rows of the user lists that the rent jobs need besides the demo user's (a card without a deposit)
        for (java.util.Map.Entry<String, JsonElement> list : store.section("rent_seed_rows").entrySet()) {
            store.list(list.getKey()).addAll(list.getValue().getAsJsonArray());
        }

        // ---- what the product page needs besides the product ----
        b.get("valid_plan", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            Map<String, Object> noCard = noCard(store, mobile);
            if (noCard != null) {
                return noCard;
            }
            int productId = req.intParam("product_id", 0);
            JsonObject found = null;
            for (JsonObject plan : plans(store, mobile, 1)) {
                if (plan.get("plan_id").getAsInt() == req.intParam("plan_id", 0) || has(plan, productId)) {
                    found = plan;
                    break;
                }
                if (found == null && plan.getAsJsonArray("items").size() < setting(store, "bag_size")) {
                    found = plan;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("plan_count", plans(store, mobile, 1).size());
            data.put("valid_plan", found == null ? null : planData(store, found, productId));
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        Backend.Endpoint dots = req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            if (!inStock(store, product, req.param("specification_key"))) {
                return Backend.error("10008", "该尺码暂无库存");
            }
            return Backend.ok(calendar(store, mobile, product, req.param("specification_key"), req.intParam("days", 7)));
        };
        b.get("productDots", dots);
        b.get("package_scheuule", dots);
        b.get("packages_size", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("package_amount", plans(store, mobile, 1).size());
            data.put("package_long_rent_amount", plans(store, mobile, 2).isEmpty() ? 0 : plans(store, mobile, 2).get(0).getAsJsonArray("items").size());
            data.put("cart_item_amount", rows(store, "rent_dress_cart", mobile).size());
            data.put("sale_item_amount", BagMallEndpoints.cart(store, mobile).size());
            return Backend.ok(data);
        });
        b.get("product_similar", req -> {
            String id = req.param("product_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : req.intParam("rent_new", 0) == 1 ? rentNewProducts(store) : WardrobeEndpoints.products(store)) {
                if (!p.get("id").getAsString().equals(id)) {
                    rows.add(p);
                }
            }
            return BagMallEndpoints.page(b, req, rows);
        });
        b.post("cartProduct", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            JsonObject row = req.json().deepCopy();
            row.remove("access_token");
            row.addProperty("mobile", mobile);
            store.list("rent_dress_cart").add(row);
            return Backend.ok(null);
        });
        b.get("get_user_card", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            Map<String, Object> noCard = noCard(store, mobile);
            return noCard != null ? noCard : Backend.ok(card(store, mobile));
        });
        b.get("share_success", req -> mobile(store, req) == null ? MineEndpoints.noUser() : Backend.ok(null));
        b.post("coupon_receive", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject received = store.section("rent_coupons_received");
            String key = mobile + ":" + req.param("coupon_id");
            if (received.has(key)) {
                return Backend.error("14002", "您已领取过该优惠券");
            }
            received.addProperty(key, true);
            return Backend.ok(null);
        });

        // ---- the bag tab ----
        b.get("plans_cart2", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonArray data = new JsonArray();
            for (JsonObject plan : plans(store, mobile, 1)) {
                data.add(planData(store, plan, 0));
            }
            return Backend.ok(b.withUrls(data));
        });
        Backend.Endpoint deleteItem = req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null || plan.get("ordered").getAsBoolean()) {
                return Backend.error("13001", "衣袋不存在");
            }
            JsonArray items = plan.getAsJsonArray("items");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getAsJsonObject().get("plan_item_id").getAsInt() == req.intParam("plan_item_id", 0)) {
                    items.remove(i);
                }
            }
            return Backend.ok(b.withUrls(planData(store, plan, req.intParam("product_id", 0))));
        };
        b.post("delete_plans", deleteItem);
        b.post("delete_plans2", deleteItem);
        b.post("delete_plans_item", deleteItem);

        // ---- check out a daily bag; orders stay unpaid (is_pay 0) ----
        b.post("confirm_plan_daily", req -> confirmPlan(b, store, req, ""));
        b.post("price_plan_daily", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return Backend.error("13001", "衣袋不存在");
            }
            String method = req.param("express_method") == null ? "1" : req.param("express_method");
            Map<String, Object> data = dailyPrice(store, mobile, plan, method, req.intParam("coupon_id", 0));
            data.put("express_method", expressMethod(store, method));
            data.put("express_method_all", store.list("express_methods"));
            return Backend.ok(data);
        });
        b.post("order_plan_daily", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return Backend.error("13001", "衣袋不存在");
            }
            if (plan.get("ordered").getAsBoolean()) {
                return Backend.error("18002", "该衣袋已下单");
            }
            JsonObject address = address(store, mobile, req.intParam("user_address_id", 0));
            if (address == null) {
                return Backend.error("15002", "请选择收货地址");
            }
            String method = req.param("express_method") == null ? "1" : req.param("express_method");
            Map<String, Object> price = dailyPrice(store, mobile, plan, method, req.intParam("coupon_id", 0));
            JsonArray items = ordered(plan, req.json().getAsJsonArray("order_item"));
            JsonObject order = newOrder(store, mobile, "R", "日租美衣（" + items.size() + "件）", (Integer) price.get("total"));
            order.addProperty("plan_id", plan.get("plan_id").getAsInt());
            order.add("address", address);
            order.add("items", items);
            order.addProperty("delivery_date", plan.get("delivery_date").getAsLong());
            order.addProperty("return_date", plan.get("send_back_date").getAsLong());
            listed(store, order, 1, 1, (Integer) price.get("express"));
            if (req.intParam("coupon_id", 0) != 0 && (Integer) price.get("coupon") > 0) {
                useCoupon(store, mobile, req.intParam("coupon_id", 0));
            }
            plan.addProperty("ordered", true);
            return Backend.ok(payInfo(order));
        });
        b.get("order_address", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            List<JsonObject> can = new ArrayList<>();
            List<JsonObject> cannot = new ArrayList<>();
            for (JsonObject a : rows(store, "mine_addresses", mobile)) {
                a.addProperty("express_days", 1);
                (sendable(store, str(a, "region_code")) ? can : cannot).add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("can_choose", java.util.Collections.singletonMap("rows", can));
            data.put("cannot_choose", java.util.Collections.singletonMap("rows", cannot));
            return Backend.ok(data);
        });

        // ---- long rent (不限时): one bag a user, no return date while the card runs ----
        b.get("longrent_stock", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            List<JsonObject> plans = plans(store, mobile, 2);
            JsonObject data = plans.isEmpty() ? new JsonObject() : planData(store, plans.get(0), product.get("id").getAsInt());
            data.addProperty("product_exist", !plans.isEmpty() && has(plans.get(0), product.get("id").getAsInt()));
            data.addProperty("no_stock", !inStock(store, product, req.param("specification_key")));
            return Backend.ok(b.withUrls(data));
        });
        b.post("longrent_product", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            if (noCard(store, mobile) != null) {
                return Backend.error("18016", "开通会员后即可不限时长租美衣");
            }
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            String spec = req.param("specification_key");
            if (!inStock(store, product, spec)) {
                return Backend.error("10008", "该尺码已抢完");
            }
            List<JsonObject> plans = plans(store, mobile, 2);
            JsonObject plan = plans.isEmpty() ? newPlan(store, mobile, 2, req.param("delivery_region"), today() + 2 * DAY,
                    card(store, mobile).get("expiry_date").getAsLong()) : plans.get(0);
            if (has(plan, product.get("id").getAsInt())) {
                return Backend.error("12005", "衣袋里已有这件美衣");
            }
            if (plan.getAsJsonArray("items").size() >= setting(store, "bag_size")) {
                return Backend.error("12006", "衣袋已满，先结算吧");
            }
            plan.getAsJsonArray("items").add(item(store, plan, product, spec));
            store.section("rent_cart_modes").addProperty(mobile, 2);
            return Backend.ok(b.withUrls(planData(store, plan, product.get("id").getAsInt())));
        });
        b.post("confirm_daily_longrent", req -> confirmPlan(b, store, req, "不限时长租：会员期内随时归还，换新衣"));
        b.post("price_longrent_plan_daily", req -> {
            String mobile = mobile(store, req);
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "衣袋不存在");
            }
            String method = req.param("express_method") == null ? "1" : req.param("express_method");
            Map<String, Object> data = dailyPrice(store, mobile, plan, method, req.intParam("coupon_id", 0));
            data.put("express_method", expressMethod(store, method));
            data.put("express_method_all", store.list("express_methods"));
            return Backend.ok(data);
        });
        b.post("order_daily_longrent", req -> {
            String mobile = mobile(store, req);
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "衣袋不存在");
            }
            if (plan.get("ordered").getAsBoolean()) {
                return Backend.error("18002", "该衣袋已下单");
            }
            JsonObject address = address(store, mobile, req.intParam("user_address_id", 0));
            if (address == null) {
                return Backend.error("15002", "请选择收货地址");
            }
            String method = req.param("express_method") == null ? "1" : req.param("express_method");
            Map<String, Object> price = dailyPrice(store, mobile, plan, method, req.intParam("coupon_id", 0));
            JsonArray items = ordered(plan, req.json().getAsJsonArray("order_item"));
            JsonObject order = newOrder(store, mobile, "L", "不限时长租（" + items.size() + "件）", (Integer) price.get("total"));
            order.addProperty("plan_id", plan.get("plan_id").getAsInt());
            order.add("address", address);
            order.add("items", items);
            order.addProperty("delivery_date", plan.get("delivery_date").getAsLong());
            order.addProperty("return_date", plan.get("send_back_date").getAsLong());
            listed(store, order, 1, 2, (Integer) price.get("express"));
            plan.addProperty("ordered", true);
            return Backend.ok(payInfo(order));
        });
        b.get("renewal_package_v2", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject card = card(store, mobile);
            if (card == null) {
                return Backend.error("17003", "您还没有可续费的会员卡，请先开通会员");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("upgrade_image", "");
            data.put("card", java.util.Collections.singletonList(card));
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });

        // ---- my wardrobe: buy what is at hand or sent back, renew ----
        b.post("clothes_sale_v3_confirm", req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("order_id", 0));
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            // in_hand 0: the clothes with the user (HardInFragment), 1: the ones sent back (HardOutFragment)
            boolean atHand = req.intParam("in_hand", 0) == 0;
            JsonArray items = new JsonArray();
            int price = 0;
            for (JsonElement e : row.getAsJsonArray("product")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("can_buy").getAsInt() == 1 && (p.get("in_hand").getAsInt() == 1) == atHand) {
                    items.add(saleItem(p));
                    price += p.get("sale_price").getAsInt();
                }
            }
            if (items.size() == 0) {
                return Backend.ok(null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("header_text", atHand ? "喜欢就买下，会员折扣价，收下不必归还" : "已寄回的美衣也可买下，我们再寄给您");
            data.put("order_no", str(row, "order_no"));
            data.put("price", price);
            data.put("user_address", defaultAddress(store, mobile));
            data.put("express_method_all", store.list("express_methods"));
            data.put("express_method", store.list("express_methods").get(0));
            data.put("items", items);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        b.post("price_clothes_sale", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            int product = 0;
            for (JsonObject p : wardrobeProducts(store, mobile, req.param("product_id"))) {
                product += p.get("sale_price").getAsInt();
            }
            int coupon = couponDiscount(store, mobile, req.intParam("coupon_id", 0), product);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product", product);
            data.put("coupon", coupon);
            data.put("member", 0);
            data.put("total", product - coupon);
            data.put("express", "0");
            return Backend.ok(data);
        });
        Backend.Endpoint saleOrder = req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            String ids = req.param("order_split_item_ids") != null ? req.param("order_split_item_ids")
                    : req.param("order_split_item_id") != null ? req.param("order_split_item_id") : req.param("product_id");
            List<JsonObject> products = wardrobeProducts(store, mobile, ids);
            if (products.isEmpty()) {
                return Backend.error("13003", "请至少选择一件美衣");
            }
            int amount = 0;
            JsonArray items = new JsonArray();
            for (JsonObject p : products) {
                amount += p.get("sale_price").getAsInt();
                items.add(saleItem(p));
            }
            amount -= couponDiscount(store, mobile, req.intParam("coupon_id", 0), amount);
            JsonObject order = newOrder(store, mobile, "S", "留购美衣（" + products.size() + "件）", amount);
            order.add("items", items);
            listed(store, order, 2, 3, 0);
            return Backend.ok(payInfo(order));
        };
        b.post("order_clothes_sale_v3", saleOrder);
        b.post("order_clothes_sale", saleOrder);
        b.post("order_clothes_sale2", saleOrder);
        b.post("confirm_clothes_sale", req -> {
            String mobile = mobile(store, req);
            JsonObject row = null;
            for (JsonElement e : store.list("mine_wardrobe")) {
                if (mobile != null && mobile.equals(str(e.getAsJsonObject(), "mobile")) && str(e.getAsJsonObject(), "order_no").equals(req.param("order_no"))) {
                    row = e.getAsJsonObject();
                }
            }
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            JsonArray items = new JsonArray();
            int price = 0;
            for (JsonElement e : row.getAsJsonArray("product")) {
                if (e.getAsJsonObject().get("can_buy").getAsInt() == 1) {
                    items.add(saleItem(e.getAsJsonObject()));
                    price += e.getAsJsonObject().get("sale_price").getAsInt();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("price", price);
            data.put("items", items);
            data.put("is_hold", false);
            data.put("header_text", "喜欢就买下，会员折扣价");
            data.put("order_no", str(row, "order_no"));
            data.put("coupon_id", 0);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        b.get("reletDots", req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("order_id", 0));
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            Map<String, Object> noCard = noCard(store, mobile);
            if (noCard != null) {
                return noCard;
            }
            long from = Math.max(row.get("return_date").getAsLong() / DAY * DAY, today()) + DAY;
            JsonArray dateDots = new JsonArray();
            for (long d = from; d <= card(store, mobile).get("expiry_date").getAsLong(); d += DAY) {
                JsonObject o = new JsonObject();
                o.addProperty("date", d);
                o.addProperty("dots", dotsLeft(store, mobile, d, 0));
                o.addProperty("dots_text", "余" + dotsLeft(store, mobile, d, 0));
                dateDots.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("date_dots", dateDots);
            data.addProperty("default_back_days", setting(store, "rent_days"));
            data.addProperty("last_rental_start", row.get("delivery_date").getAsLong());
            data.addProperty("last_rental_end", from - DAY);
            return Backend.ok(data);
        });
        Backend.Endpoint relet = req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("order_id", 0));
            List<JsonObject> products = wardrobeProducts(store, mobile, req.param("order_split_item_id"));
            if (row == null || products.isEmpty()) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            long start = (long) Double.parseDouble(req.param("start_date"));
            long end = (long) Double.parseDouble(req.param("end_date"));
            if (end < start) {
                return Backend.error("12003", "请选择续租日期");
            }
            int days = (int) ((end - start) / DAY) + 1;
            int total = days * setting(store, "relet_day_price");
            JsonObject p = products.get(0);
            if (req.path().equals("order_plan_relet")) {
                JsonObject order = newOrder(store, mobile, "X", "续租（" + days + "天）", total);
                order.addProperty("relet_item", p.get("id").getAsInt());
                JsonObject piece = saleItem(p);
                piece.addProperty("price", total);
                order.add("items", BagMallEndpoints.toArray(java.util.Collections.singletonList(piece)));
                order.addProperty("delivery_date", start);
                order.addProperty("return_date", end);
                listed(store, order, 1, 1, 0);
                return Backend.ok(payInfo(order));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("start_date", start);
            data.put("end_date", end);
            data.put("dots", p.get("product_dots").getAsInt());
            data.put("pay_dots_num", 0);
            data.put("pay_dots_price", 0);
            data.put("deposit", 0);
            data.put("original_total", total);
            data.put("total", total);
            data.put("images", str(p, "image_url"));
            data.put("name", str(p, "name"));
            data.put("brand", str(p, "brand_name"));
            data.put("specification_name", str(p, "specification"));
            data.put("order_id", row.get("id").getAsInt());
            data.put("order_split_item_id", p.get("id").getAsInt());
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        };
        b.post("confirm_plan_relet", relet);
        b.post("order_plan_relet", relet);

        // ---- return the clothes (a courier picks them up), track it, its waybill ----
        Backend.Endpoint returnConfirm = req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("id", 0));
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            if (row.get("return_clothes").getAsInt() != 1) {
                return Backend.error("13005", "该订单暂不能还衣");
            }
            JsonObject address = req.param("address_id") == null ? defaultAddress(store, mobile) : address(store, mobile, req.intParam("address_id", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", row.get("id").getAsInt());
            data.put("split_order_id", row.get("split_order_id").getAsInt());
            data.put("order_no", str(row, "order_no"));
            data.put("type", row.get("type").getAsInt());
            data.put("mode", row.get("mode").getAsInt());
            data.put("header_text", "预约快递上门取件，请连同环保袋一起交给快递员");
            data.put("bag_num", row.get("bag_num").getAsInt());
            data.put("return_date", row.get("return_date").getAsLong());
            data.put("delivery_date", row.get("delivery_date").getAsLong());
            data.put("shipping_name", address == null ? "" : str(address, "contact_name"));
            data.put("shipping_mobile", address == null ? "" : str(address, "contact_mobile"));
            data.put("shipping_region_name", address == null ? "" : str(address, "region_name"));
            data.put("shipping_address", address == null ? "" : str(address, "address_detail"));
            data.put("courier_company", couriers());
            data.put("pickup_time_data", LaundryEndpoints.pickupTimes());
            JsonArray products = new JsonArray();
            for (JsonElement e : row.getAsJsonArray("product")) {
                if (e.getAsJsonObject().get("in_hand").getAsInt() == 1) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("order_split_item_id", p.get("id").getAsInt());
                    p.addProperty("image", str(p, "image_url"));
                    p.addProperty("brand", str(p, "brand_name"));
                    p.addProperty("specification_name", str(p, "specification"));
                    products.add(p);
                }
            }
            data.put("product", products);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        };
        b.get("order_return_confirm", returnConfirm);
        b.get("order_return_confirm2", returnConfirm);
        b.post("order_return", req -> {
            String mobile = mobile(store, req);
            JsonObject row = null;
            for (JsonElement e : store.list("mine_wardrobe")) {
                JsonObject w = e.getAsJsonObject();
                if (mobile != null && mobile.equals(str(w, "mobile")) && w.get("split_order_id").getAsInt() == req.intParam("split_order_id", 0)) {
                    row = w;
                }
            }
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            if (row.get("return_clothes").getAsInt() != 1) {
                return Backend.error("13005", "该订单已在还衣中");
            }
            if (req.param("express_company") == null || req.param("express_company").isEmpty()) {
                return Backend.error("13006", "请选择快递公司");
            }
            if (req.param("get_bag_starttime") == null || req.intParam("get_bag_starttime", 0) <= 0) {
                return Backend.error("13007", "请选择取件时间");
            }
            JsonObject address = req.intParam("user_address_id", 0) == 0 ? defaultAddress(store, mobile) : address(store, mobile, req.intParam("user_address_id", 0));
            JsonObject ret = new JsonObject();
            ret.addProperty("mobile", mobile);
            ret.addProperty("id", row.get("split_order_id").getAsInt());
            ret.addProperty("order_id", row.get("id").getAsInt());
            ret.addProperty("express_company", req.param("express_company"));
            ret.addProperty("appointment_starttime", req.intParam("get_bag_starttime", 0));
            ret.addProperty("new_express_no", "");
            ret.add("address", address);
            ret.addProperty("comment_list", req.param("comment_list"));
            store.list("rent_returns").add(ret);
            row.addProperty("return_clothes", 2);
            row.addProperty("status", 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("after_sale_id", 0);
            data.put("order_id", row.get("id").getAsInt());
            data.put("split_order_id", row.get("split_order_id").getAsInt());
            data.put("is_comment", false);
            data.put("can_comment", false);
            data.put("points_rule", "");
            return Backend.ok(data);
        });
        b.get("order_return_detail", req -> {
            String mobile = mobile(store, req);
            JsonObject ret = returned(store, mobile, req.intParam("id", 0));
            if (ret == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "没有还衣记录");
            }
            JsonObject row = wardrobe(store, mobile, ret.get("order_id").getAsInt());
            JsonObject address = ret.get("address").isJsonObject() ? ret.getAsJsonObject("address") : new JsonObject();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", ret.get("id").getAsInt());
            data.put("order_id", ret.get("order_id").getAsInt());
            data.put("express_id", ret.get("id").getAsInt());
            data.put("type", 1);
            data.put("enabled", 1);
            data.put("canChange", str(ret, "new_express_no").isEmpty());
            data.put("express_company", str(ret, "express_company"));
            data.put("new_express_no", str(ret, "new_express_no"));
            data.put("appointment_starttime", ret.get("appointment_starttime").getAsLong());
            data.put("contact_name", str(address, "contact_name"));
            data.put("contact_mobile", str(address, "contact_mobile"));
            data.put("region_name", str(address, "region_name"));
            data.put("address_detail", str(address, "address_detail"));
            data.put("company_name", "MSPARIS 还衣中心");
            data.put("company_link_phone", java.util.Collections.singletonList("400-000-0000"));
            Map<String, Object> center = new LinkedHashMap<>();
            center.put("provincial", "上海市");
            center.put("city", "上海市");
            center.put("area", "闵行区");
            center.put("detail", "申长路 1 号 还衣中心");
            data.put("company_address", center);
            JsonArray products = new JsonArray();
            for (JsonElement e : row.getAsJsonArray("product")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.addProperty("image_url", str(p, "image_url"));
                q.addProperty("name", str(p, "name"));
                q.addProperty("product_brand", str(p, "brand_name"));
                q.addProperty("product_spu", "MS" + p.get("product_id").getAsInt());
                q.addProperty("specification", str(p, "specification"));
                q.addProperty("status", p.get("status").getAsInt());
                q.addProperty("enabled", 1);
                products.add(q);
            }
            data.put("product", products);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        b.post("order_returnbill", req -> {
            String mobile = mobile(store, req);
            JsonObject ret = returned(store, mobile, req.intParam("order_return_id", req.intParam("express_id", 0)));
            if (ret == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "没有还衣记录");
            }
            String no = req.param("express_no");
            if (no == null || no.trim().isEmpty()) {
                return Backend.error("13008", "请填写运单号");
            }
            ret.addProperty("new_express_no", no.trim());
            if (req.param("express_company") != null) {
                ret.addProperty("express_company", req.param("express_company"));
            }
            return Backend.ok(null);
        });

        // ---- carefree (无忧) insurance for the rented clothes ----
        b.get("carefree_list", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : rows(store, "mine_wardrobe", mobile)) {
                if (w.get("return_clothes").getAsInt() == 1 && returnedCarefree(store, mobile, w.get("id").getAsInt()) == null) {
                    rows.add(carefreeRow(w));
                }
            }
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(MineEndpoints.page(rows, req))));
        });
        b.get("order_confirm", req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("order_id", 0));
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            JsonObject data = carefreeRow(row);
            data.add("insurance_list", store.section("rent_settings").getAsJsonArray("insurances").deepCopy());
            return Backend.ok(b.withUrls(data));
        });
        b.post("carefree_reslut", req -> {
            String mobile = mobile(store, req);
            JsonObject row = wardrobe(store, mobile, req.intParam("order_id", 0));
            if (row == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13001", "订单不存在");
            }
            if (returnedCarefree(store, mobile, row.get("id").getAsInt()) != null) {
                return Backend.error("13009", "该订单已申请无忧");
            }
            JsonObject insurance = null;
            for (JsonElement e : store.section("rent_settings").getAsJsonArray("insurances")) {
                if (e.getAsJsonObject().get("insurance_id").getAsInt() == req.intParam("insurance_id", 0)) {
                    insurance = e.getAsJsonObject();
                }
            }
            if (insurance == null) {
                return Backend.error("13010", "请选择无忧类型");
            }
            JsonObject record = carefreeRow(row);
            record.addProperty("mobile", mobile);
            record.addProperty("insurance_type", insurance.get("insurance_id").getAsInt());
            record.addProperty("insurance_name", str(insurance, "name"));
            record.addProperty("insurance_no", "WY" + (20261216000L + store.list("rent_carefree").size() + 1));
            record.addProperty("apply_time", date("yyyy.MM.dd HH:mm", System.currentTimeMillis() / 1000));
            record.addProperty("user_card_id", card(store, mobile) == null ? 0 : card(store, mobile).get("id").getAsInt());
            store.list("rent_carefree").add(record);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", 1);
            data.put("insurance_name", str(insurance, "name"));
            data.put("user_card_id", record.get("user_card_id").getAsInt());
            return Backend.ok(data);
        });
        b.get("carefree_code", req -> {
            String mobile = mobile(store, req);
            return mobile == null ? MineEndpoints.noUser()
                    : Backend.ok(b.withUrls(Backend.GSON.toJsonTree(MineEndpoints.page(rows(store, "rent_carefree", mobile), req))));
        });

        // ---- wear new clothes (穿新衣) ----
        // its home (WearNewClothesActivity): the second-hand home's banner over the 穿新衣 products
        b.get("rent_new", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", b.withUrls(store.section("mall_home").get("second_banner")));
            List<JsonObject> rows = rentNewProducts(store);
            Map<String, Object> recommend = new LinkedHashMap<>();
            recommend.put("total", rows.size());
            recommend.put("rows", b.withUrls(BagMallEndpoints.slice(rows, req.intParam("page", 1), 20)));
            data.put("recommend_product", recommend);
            return Backend.ok(data);
        });
        b.get("rent_list", req -> {
            // filtered by the sizes and tags of the seed's rent_new_facts (kept apart: the product's own "tags" differ)
            JsonObject facts = store.section("rent_new_facts");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : rentNewProducts(store)) {
                JsonObject f = facts.getAsJsonObject(p.get("id").getAsString());
                if (f == null || BrowseEndpoints.matches(f, req.query("filter"), 0)) {
                    rows.add(p);
                }
            }
            return BagMallEndpoints.page(b, req, rows);
        });

        b.post("price_rent_new", req -> rentNewOrder(b, store, req, false));
        // 换货 of a delivered 穿新衣 order (mine_orders type 4, is_change_clothes): the pieces go back by
        // courier, an after-sale request each ("mine_after_sales", exchange_open until the new ones are ordered)
        b.get("sale_rentnew_confirm", req -> {
            String mobile = mobile(store, req);
            JsonObject order = changeable(store, mobile, "id", req.param("id"));
            if (order == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13005", "该订单暂不能换货");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"id", "split_order_id", "order_no", "type", "shipping_name", "shipping_mobile", "shipping_region_name", "shipping_address"}) {
                data.put(key, order.get(key));
            }
            data.put("header_text", "换下的美衣由快递员上门取回，提交后在穿新衣衣袋挑选同样件数的新衣");
            data.put("express_text", "上门取件，运费由平台承担");
            data.put("courier_company", couriers());
            data.put("pickup_time_data", LaundryEndpoints.pickupTimes());
            JsonObject rule = new JsonObject();
            rule.addProperty("image", "static/advert.png");
            rule.addProperty("width", 750);
            rule.addProperty("height", 1000);
            data.put("pop_img_rule", rule);
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("order_detail")) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("is_sale", MineEndpoints.afterSaleOf(store, mobile, p.get("order_split_item_id").getAsInt()) == null);
                products.add(p);
            }
            data.put("product", products);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        b.post("sale_rentnew", req -> {
            String mobile = mobile(store, req);
            JsonObject order = changeable(store, mobile, "order_no", req.param("order_no"));
            if (order == null) {
                return mobile == null ? MineEndpoints.noUser() : Backend.error("13005", "该订单暂不能换货");
            }
            List<JsonObject> items = new ArrayList<>();
            for (String id : String.valueOf(req.param("order_split_item_ids")).split(",")) {
                JsonObject item = id.matches("\\d+") ? MineEndpoints.orderItem(order, Integer.parseInt(id)) : null;
                if (item != null && MineEndpoints.afterSaleOf(store, mobile, Integer.parseInt(id)) == null) {
                    items.add(item);
                }
            }
            if (items.isEmpty()) {
                return Backend.error("13003", "请选择需要换货的商品");
            }
            if (req.param("get_bag_starttime") == null || req.param("express_company") == null || req.param("express_company").isEmpty()) {
                return Backend.error("13006", "请选择取件时间和配送物流");
            }
            JsonObject action = MineEndpoints.byId(store.list("mine_after_sale_actions"), 2);
            Map<String, Object> data = new LinkedHashMap<>();
            for (JsonObject item : items) {
                JsonObject record = MineEndpoints.newAfterSale(store, req, mobile, order, item, action, "换新衣");
                record.addProperty("exchange_open", true);
                record.addProperty("exchange_amount", item.get("reserve_price").getAsInt());
                record.addProperty("pickup_company", req.param("express_company"));
                record.addProperty("pickup_time", req.param("get_bag_starttime") + " - " + req.param("get_bag_endtime"));
                data.putIfAbsent("after_sale_id", record.get("id").getAsInt());
            }
            data.put("order_id", order.get("id").getAsInt());
            return Backend.ok(data);
        });
        // the new pieces of an exchange, from the 穿新衣 cart: the difference to the pieces sent back is due
        b.post("exchange_goods_confirm", req -> rentNewOrder(b, store, req, false, true));
        b.post("price_rent_new_exchange", req -> rentNewOrder(b, store, req, false, true));
        b.post("order_exchange_goods", req -> rentNewOrder(b, store, req, true, true));

        // ---- bags ----
        b.post("packageAdd", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            Map<String, Object> noCard = noCard(store, mobile);
            if (noCard != null) {
                return noCard;
            }
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            String spec = req.param("specification_key");
            if (spec == null || spec.isEmpty() || "0".equals(spec)) {
                return Backend.error("12002", "请选择尺码");
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                long start = req.intParam("start_date", 0);
                long end = req.intParam("end_date", 0);
                if (start <= 0 || end < start) {
                    return Backend.error("12003", "请选择租期");
                }
                if (plans(store, mobile, 1).size() >= 3) {
                    return Backend.error("12004", "最多同时拥有 3 个衣袋，请先结算或删除衣袋");
                }
                plan = newPlan(store, mobile, 1, req.param("delivery_region"), start, end);
            }
            if (has(plan, product.get("id").getAsInt())) {
                return Backend.error("12005", "衣袋里已有这件美衣");
            }
            if (plan.getAsJsonArray("items").size() >= setting(store, "bag_size")) {
                return Backend.error("18010", "衣袋已满");
            }
            if (!inStock(store, product, spec) || booked(store, product, spec, plan)) {
                return Backend.error("10008", "该尺码在这段租期内已被租完");
            }
            plan.getAsJsonArray("items").add(item(store, plan, product, spec));
            store.section("rent_cart_modes").addProperty(mobile, 1);
            return Backend.ok(b.withUrls(planData(store, plan, product.get("id").getAsInt())));
        });
        b.get("all_plan", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonArray data = new JsonArray();
            for (JsonObject plan : plans(store, mobile, 1)) {
                data.add(planData(store, plan, req.intParam("product_id", 0)));
            }
            return Backend.ok(b.withUrls(data));
        });
        Backend.Endpoint oneBag = req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return Backend.error("13001", "衣袋不存在");
            }
            return Backend.ok(b.withUrls(planData(store, plan, req.intParam("product_id", 0))));
        };
        b.get("plans_items", oneBag);
        b.get("plans_items2", oneBag);
        b.get("chose_product_list", req -> {
            // the rent products not in one of the user's bags yet
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : WardrobeEndpoints.products(store)) {
                boolean inBag = false;
                for (JsonObject plan : plans(store, mobile(store, req), 1)) {
                    inBag |= has(plan, p.get("id").getAsInt());
                }
                if (!inBag) {
                    rows.add(p);
                }
            }
            return BagMallEndpoints.page(b, req, rows);
        });
        b.get("product_jion", req -> {
            JsonObject product = WardrobeEndpoints.product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("12001", "商品不存在");
            }
            JsonObject details = WardrobeEndpoints.details(store, product);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("specifications", details.get("specifications"));
            return Backend.ok(data);
        });
        b.post("reset_plans", req -> {
            // a daily bag is deleted, the long-rent bag emptied
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null || plan.get("ordered").getAsBoolean()) {
                return Backend.error("13001", "衣袋不存在");
            }
            if (plan.get("mode").getAsInt() == 1) {
                store.list("rent_plans").remove(plan);
            } else {
                plan.add("items", new JsonArray());
            }
            return Backend.ok(null);
        });
        b.post("invalid_product", req -> {
            String mobile = mobile(store, req);
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
            if (plan == null) {
                return Backend.error("13001", "衣袋不存在");
            }
            List<String> ids = List.of(String.valueOf(req.param("plan_item_ids")).split(","));
            JsonArray items = plan.getAsJsonArray("items");
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (ids.contains(item.get("plan_item_id").getAsString()) || (ids.contains("") && !item.get("is_valid").getAsBoolean())) {
                    items.remove(i);
                }
            }
            return Backend.ok(null);
        });
    }

    // ---------------- helpers ----------------

    /** The checkout page of a bag (confirm_plan_daily, confirm_daily_longrent): its pieces, dates, price and address. */
    static Object confirmPlan(Backend b, Store store, Backend.Request req, String headerText) {
        String mobile = mobile(store, req);
        if (mobile == null) {
            return MineEndpoints.noUser();
        }
        JsonObject plan = plan(store, mobile, req.intParam("plan_id", 0));
        if (plan == null || plan.get("ordered").getAsBoolean()) {
            return Backend.error("13001", "衣袋不存在或已下单");
        }
        Map<String, Object> noCard = noCard(store, mobile);
        if (noCard != null) {
            return noCard;
        }
        JsonArray items = ordered(plan, req.json().getAsJsonArray("order_item"));
        if (items.size() == 0) {
            return Backend.error("13003", "请至少选择一件美衣");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plan_id", plan.get("plan_id").getAsInt());
        data.put("header_text", headerText);
        data.put("delivery_date", plan.get("delivery_date").getAsLong());
        data.put("return_date", plan.get("send_back_date").getAsLong());
        data.put("express_days", 1);
        Map<String, Object> price = dailyPrice(store, mobile, plan, "1", 0);
        data.put("expected_arrival_time", price.get("expected_arrival_time"));
        data.put("must_return_date_text", price.get("must_return_date_text"));
        data.put("zhima_mode", 0);
        data.put("price", price);
        data.put("user_address", defaultAddress(store, mobile));
        data.put("express_method", store.list("express_methods").get(0));
        data.put("express_method_all", store.list("express_methods"));
        data.put("items", items);
        return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
    }

    static String mobile(Store store, Backend.Request req) {
        return MineEndpoints.mobileOf(store, req.token());
    }

    /** The bag tab's mode (1 daily bags, 2 long rent): the one the user last rented in, else the settings'. */
    static int cartMode(Store store, String token) {
        String mobile = MineEndpoints.mobileOf(store, token);
        JsonObject modes = store.section("rent_cart_modes");
        return mobile != null && modes.has(mobile) ? modes.get(mobile).getAsInt() : BagMallEndpoints.modeOf(store);
    }

    /** change_mode: the user chose a rent mode. */
    static void cartMode(Store store, String token, int mode) {
        String mobile = MineEndpoints.mobileOf(store, token);
        if (mobile != null) {
            store.section("rent_cart_modes").addProperty(mobile, mode);
        }
    }

    static int setting(Store store, String name) {
        return store.section("rent_settings").get(name).getAsInt();
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The user's card row (mine_cards), or null. */
    static JsonObject card(Store store, String mobile) {
        for (JsonElement e : store.list("mine_cards")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.remove("mobile");
                return card;
            }
        }
        return null;
    }

    /** 17003 without a card, 17004 when it has run out, 17005 when it is paused; null when the user may rent. */
    static Map<String, Object> noCard(Store store, String mobile) {
        JsonObject card = card(store, mobile);
        if (card == null) {
            return error("17003", "您还不是会员", "开通会员卡后即可租衣");
        }
        if (card.has("expiry_date") && card.get("expiry_date").getAsLong() < System.currentTimeMillis() / 1000) {
            return error("17004", "您的会员卡已过期", "续费会员卡后即可继续租衣");
        }
        if (card.has("is_paused") && card.get("is_paused").getAsInt() == 1) {
            return error("17005", "您的会员卡已暂停，重启后即可租衣", "");
        }
        return null;
    }

    /**
     * The user's rent deposit is held: a rent deposit of the user's deposits (mine_deposits,
     * deposit_type "1") still frozen, or a deposit order (deposit_create) paid.
     */
    static boolean hasDeposit(Store store, String token) {
        String mobile = MineEndpoints.mobileOf(store, token);
        if (mobile == null) {
            return false;
        }
        for (JsonObject d : rows(store, "mine_deposits", mobile)) {
            if ("1".equals(str(d, "deposit_type")) && "已冻结".equals(str(d, "status_text"))) {
                return true;
            }
        }
        for (JsonElement e : store.list("deposits")) {
            JsonObject d = e.getAsJsonObject();
            if (mobile.equals(str(d, "mobile")) && d.get("is_pay").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** An error reply with the content line that ErrorDialog shows under the message. */
    static Map<String, Object> error(String code, String message, String content) {
        Map<String, Object> reply = Backend.error(code, message);
        @SuppressWarnings("unchecked")
        Map<String, Object> err = (Map<String, Object>) reply.get("error");
        err.put("content", content);
        return reply;
    }

    /** The user's bags not ordered yet, of one mode (1 daily, 2 long rent). */
    static List<JsonObject> plans(Store store, String mobile, int mode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("rent_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (mobile != null && mobile.equals(str(plan, "mobile")) && plan.get("mode").getAsInt() == mode
                    && !plan.get("ordered").getAsBoolean()) {
                out.add(plan);
            }
        }
        return out;
    }

    /** The user's bag with this id (ordered or not), or null. */
    static JsonObject plan(Store store, String mobile, int planId) {
        for (JsonElement e : store.list("rent_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (mobile != null && mobile.equals(str(plan, "mobile")) && plan.get("plan_id").getAsInt() == planId) {
                return plan;
            }
        }
        return null;
    }

    static JsonObject newPlan(Store store, String mobile, int mode, String region, long start, long end) {
        JsonObject counter = store.section("counters");
        int id = counter.has("rent_plan") ? counter.get("rent_plan").getAsInt() + 1 : 3001;
        counter.addProperty("rent_plan", id);
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_id", id);
        plan.addProperty("mobile", mobile);
        plan.addProperty("mode", mode);
        plan.addProperty("delivery_region", region == null || region.isEmpty() ? "310101" : region);
        plan.addProperty("delivery_date", start);
        plan.addProperty("send_back_date", end);
        plan.addProperty("ordered", false);
        plan.add("items", new JsonArray());
        store.list("rent_plans").add(plan);
        return plan;
    }

    static boolean has(JsonObject plan, int productId) {
        for (JsonElement e : plan.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("product_id").getAsInt() == productId) {
                return true;
            }
        }
        return false;
    }

    static JsonObject item(Store store, JsonObject plan, JsonObject product, String spec) {
        JsonObject counter = store.section("counters");
        int id = counter.has("rent_plan_item") ? counter.get("rent_plan_item").getAsInt() + 1 : 1;
        counter.addProperty("rent_plan_item", id);
        JsonObject item = new JsonObject();
        item.addProperty("plan_item_id", id);
        item.addProperty("product_id", product.get("id").getAsInt());
        item.addProperty("name", str(product, "name"));
        item.addProperty("brand", str(product, "brand"));
        item.addProperty("spu", product.has("spu") ? str(product, "spu") : "MS" + product.get("id").getAsInt());
        item.addProperty("specification_key", spec);
        item.addProperty("specification", specName(store, product, spec));
        item.addProperty("dots", product.get("dots").getAsInt());
        item.addProperty("images", str(product, "cover_image"));
        item.addProperty("rental_price", product.get("rental_price").getAsInt());
        item.addProperty("product_price", product.get("rental_price").getAsInt());
        item.addProperty("type", 1);
        item.addProperty("is_valid", true);
        return item;
    }

    /** The option name of a size key ("M"), from the product's details. */
    static String specName(Store store, JsonObject product, String key) {
        for (JsonElement s : WardrobeEndpoints.details(store, product).getAsJsonArray("specifications")) {
            for (JsonElement o : s.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(key)) {
                    return o.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    static boolean inStock(Store store, JsonObject product, String key) {
        for (JsonElement s : WardrobeEndpoints.details(store, product).getAsJsonArray("specifications")) {
            for (JsonElement o : s.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(key)) {
                    return o.getAsJsonObject().get("has_stock").getAsInt() == 1;
                }
            }
        }
        return false;
    }

    /** One piece a size: taken when another bag (anyone's) holds it for overlapping days. */
    static boolean booked(Store store, JsonObject product, String spec, JsonObject plan) {
        return booked(store, product.get("id").getAsInt(), spec, plan.get("delivery_date").getAsLong(),
                plan.get("send_back_date").getAsLong(), plan.get("plan_id").getAsInt());
    }

    static boolean booked(Store store, int productId, String spec, long from, long to, int exceptPlan) {
        for (JsonElement e : store.list("rent_plans")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("plan_id").getAsInt() == exceptPlan || other.get("mode").getAsInt() != 1
                    || other.get("delivery_date").getAsLong() > to || other.get("send_back_date").getAsLong() < from) {
                continue;
            }
            for (JsonElement i : other.getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("product_id").getAsInt() == productId && spec.equals(str(i.getAsJsonObject(), "specification_key"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks the items whose size is taken for the bag's (new) days as no longer valid. */
    static void validate(Store store, JsonObject plan) {
        for (JsonElement e : plan.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("is_valid", !booked(store, item.get("product_id").getAsInt(), str(item, "specification_key"),
                    plan.get("delivery_date").getAsLong(), plan.get("send_back_date").getAsLong(), plan.get("plan_id").getAsInt()));
        }
    }

    /** The dots the card leaves on a day after the user's bags that cover it (none below 0). */
    static int dotsLeft(Store store, String mobile, long day, int exceptPlan) {
        int left = setting(store, "card_dots");
        for (JsonElement e : store.list("rent_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (mobile.equals(str(plan, "mobile")) && plan.get("mode").getAsInt() == 1 && plan.get("plan_id").getAsInt() != exceptPlan
                    && plan.get("delivery_date").getAsLong() <= day && plan.get("send_back_date").getAsLong() >= day) {
                for (JsonElement i : plan.getAsJsonArray("items")) {
                    left -= i.getAsJsonObject().get("dots").getAsInt();
                }
            }
        }
        return Math.max(0, left);
    }

    /** The dots left a day (dotsLeft), from today to the card's end (at most 90 days); none without a card. */
    static JsonArray dateDots(Store store, String mobile) {
        long today = today();
        JsonObject card = card(store, mobile);
        long cardEnd = card == null ? 0 : Math.min(card.has("expiry_date") ? card.get("expiry_date").getAsLong() : today + 90 * DAY, today + 90 * DAY);
        JsonArray dateDots = new JsonArray();
        for (long d = today; d <= cardEnd; d += DAY) {
            JsonObject o = new JsonObject();
            int left = dotsLeft(store, mobile, d, 0);
            o.addProperty("date", d);
            o.addProperty("dots", left);
            o.addProperty("dots_text", "余" + left);
            dateDots.add(o);
        }
        return dateDots;
    }

    /** A bag in the shape of DataBean (PackageAddBean, ShoppingPlansOneBean, PackageListBean, PackageInfoBean). */
    static JsonObject planData(Store store, JsonObject plan, int productId) {
        JsonArray items = plan.getAsJsonArray("items");
        int dots = 0;
        boolean invalid = false;
        for (JsonElement e : items) {
            dots += e.getAsJsonObject().get("dots").getAsInt();
            invalid |= !e.getAsJsonObject().get("is_valid").getAsBoolean();
        }
        int size = setting(store, "bag_size");
        boolean full = items.size() >= size;
        // the piece asked about, not in the bag yet, counts with the bag's pieces: whether they pass
        // the card's dots, and what it adds to the extra dots' price the checkout charges
        JsonObject with = plan.deepCopy();
        JsonObject product = productId == 0 || has(plan, productId) ? null : WardrobeEndpoints.product(store, productId);
        if (product != null) {
            JsonObject piece = new JsonObject();
            piece.addProperty("dots", product.get("dots").getAsInt());
            piece.addProperty("is_valid", true);
            with.getAsJsonArray("items").add(piece);
        }
        int total = dots + (product == null ? 0 : product.get("dots").getAsInt());
        boolean payGrid = total > setting(store, "card_dots");
        int extra = (Integer) price(store, with).get("pay_dots_price") - (Integer) price(store, plan).get("pay_dots_price");
        JsonObject d = new JsonObject();
        d.addProperty("plan_id", plan.get("plan_id").getAsInt());
        d.addProperty("delivery_region", str(plan, "delivery_region"));
        d.addProperty("delivery_region_name", regionName(store, str(plan, "delivery_region")));
        d.addProperty("delivery_date", plan.get("delivery_date").getAsLong());
        d.addProperty("send_back_date", plan.get("send_back_date").getAsLong());
        d.addProperty("items_count", items.size());
        d.addProperty("product_cost_dots", dots);
        d.addProperty("can_use_dots", Math.max(0, setting(store, "card_dots") - dots));
        d.addProperty("max_rental_count", size);
        d.addProperty("free_rental_count", Math.max(0, size - items.size()));
        d.addProperty("pay_rental_count", 0);
        d.addProperty("dots_price", setting(store, "dots_price"));
        d.addProperty("dots_origin_price", setting(store, "dots_price"));
        d.addProperty("is_full", full);
        d.addProperty("go_chose", !full);
        d.addProperty("is_valid", !invalid);
        d.addProperty("is_disabled", false);
        d.addProperty("is_pay_grid", payGrid);
        d.addProperty("no_stock", false);
        d.addProperty("have_invalid_product", invalid);
        d.addProperty("product_exist", productId != 0 && has(plan, productId));
        d.addProperty("pay_tips_content", payGrid ? "衣袋美衣共" + total + "点，超出会员卡的" + setting(store, "card_dots") + "点，超出的点数需付费" : "");
        d.addProperty("plan_product_price", extra);
        d.addProperty("plan_product_original_price", extra);
        d.addProperty("is_paused", plan.has("paused") && plan.get("paused").getAsBoolean());
        // the pieces the user has at hand (wardrobe rows still to return) against the card's limit
        int atHand = 0;
        for (JsonObject w : rows(store, "mine_wardrobe", str(plan, "mobile"))) {
            atHand += w.get("return_clothes").getAsInt() == 1 ? 1 : 0;
        }
        d.addProperty("already_have_clothes", atHand);
        d.addProperty("have_clothes_limit", setting(store, "have_clothes_limit"));
        d.add("items", items.deepCopy());
        d.add("price", Backend.GSON.toJsonTree(price(store, plan)));
        return d;
    }

    /**
     * A bag's price in fen: the card covers card_dots of the items' dots, each dot more costs
     * dots_price; the first delivery way's fee on top.
     */
    static Map<String, Object> price(Store store, JsonObject plan) {
        int dots = 0;
        for (JsonElement e : plan.getAsJsonArray("items")) {
            dots += e.getAsJsonObject().get("is_valid").getAsBoolean() ? e.getAsJsonObject().get("dots").getAsInt() : 0;
        }
        int extra = Math.max(0, dots - setting(store, "card_dots"));
        int express = expressMethod(store, "1").get("price").getAsInt();
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("pay_dots_num", extra);
        price.put("pay_dots_grid", extra);
        price.put("pay_dots_price", extra * setting(store, "dots_price"));
        price.put("express", express);
        price.put("deposit", 0);
        price.put("coupon", 0);
        price.put("original_total", express + extra * setting(store, "dots_price"));
        price.put("total", express + extra * setting(store, "dots_price"));
        price.put("comment", "");
        return price;
    }

    /** "上海市黄浦区" for a region or city key of the configs' send cities. */
    static String regionName(Store store, String key) {
        for (JsonElement p : store.section("configs").getAsJsonObject("send_cities").getAsJsonArray("send_cities")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (key.equals(str(c.getAsJsonObject(), "key"))) {
                    return str(c.getAsJsonObject(), "name");
                }
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("regions")) {
                    if (key.equals(str(r.getAsJsonObject(), "key"))) {
                        return str(r.getAsJsonObject(), "fullname");
                    }
                }
            }
        }
        return key;
    }

    /**
     * The calendar (REntity): delivery days from the day after tomorrow, each returned after the
     * rent days (a dress's own rental_limit_days, else the plan's; up to days), unless this size is
     * taken then; the card's dots a day (none without a card: the app then offers one); the user's bags.
     */
    static JsonObject calendar(Store store, String mobile, JsonObject product, String spec, int days) {
        long today = today();
        int rentDays = product.get("mode_id").getAsInt() == 2 ? product.get("rental_limit_days").getAsInt() : setting(store, "rent_days");
        JsonObject card = card(store, mobile);
        JsonObject data = new JsonObject();
        data.addProperty("start_date", today + 2 * DAY);
        data.addProperty("end_date", today + 60 * DAY);
        JsonArray schedules = new JsonArray();
        for (long d = today + 2 * DAY; d <= today + 60 * DAY; d += DAY) {
            long back = d + (rentDays - 1) * DAY;
            if (spec != null && booked(store, product.get("id").getAsInt(), spec, d, back, 0)) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("delivery_date", d);
            s.addProperty("default_return_date", back);
            s.addProperty("min_return_date", back);
            s.addProperty("max_return_date", d + (Math.max(days, rentDays) - 1) * DAY);
            JsonArray send = new JsonArray();
            send.add(d - DAY);
            s.add("send_dates", send);
            schedules.add(s);
        }
        data.add("schedules", schedules);
        if (card != null) {
            data.add("date_dots", dateDots(store, mobile));
        }
        JsonArray plans = new JsonArray();
        for (JsonObject plan : plans(store, mobile, 1)) {
            JsonObject p = new JsonObject();
            p.addProperty("delivery_date", plan.get("delivery_date").getAsLong());
            p.addProperty("return_date", plan.get("send_back_date").getAsLong());
            p.addProperty("click_show_message", true);
            p.addProperty("click_message", "这几天已有衣袋，加入那个衣袋吗？");
            plans.add(p);
        }
        data.add("plans", plans);
        data.addProperty("over_user_card_expiry_message", "会员卡到期后的日子，续费后可选");
        data.addProperty("less_user_card_begin_message", "会员卡生效前的日子不可选");
        return data;
    }

    /** The bag's items that order_item names ({plan_item_id}), only valid ones. */
    static JsonArray ordered(JsonObject plan, JsonArray orderItem) {
        List<String> ids = new ArrayList<>();
        if (orderItem != null) {
            for (JsonElement e : orderItem) {
                ids.add(e.getAsJsonObject().get("plan_item_id").getAsString());
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ((orderItem == null || ids.contains(item.get("plan_item_id").getAsString())) && item.get("is_valid").getAsBoolean()) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("specification_name", str(item, "specification"));
                items.add(copy);
            }
        }
        return items;
    }

    /** A daily bag's price: the dots over the card's, the express method's fee, less a coupon of the user. */
    static Map<String, Object> dailyPrice(Store store, String mobile, JsonObject plan, String method, int couponId) {
        Map<String, Object> price = price(store, plan);
        int express = expressMethod(store, method).get("price").getAsInt();
        price.put("expected_arrival_time", "预计 " + new java.text.SimpleDateFormat("M月d日").format(new java.util.Date(plan.get("delivery_date").getAsLong() * 1000)) + " 送达");
        price.put("must_return_date_text", "请于 " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(plan.get("send_back_date").getAsLong() * 1000)) + " 前归还");
        int original = (Integer) price.get("pay_dots_price") + express;
        int coupon = couponDiscount(store, mobile, couponId, original);
        price.put("express", express);
        price.put("original_total", original);
        price.put("coupon", coupon);
        price.put("total", original - coupon);
        price.put("deposit", 0);
        return price;
    }

    static JsonObject expressMethod(Store store, String id) {
        for (JsonElement e : store.list("express_methods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return store.list("express_methods").get(0).getAsJsonObject();
    }

    /** What an unused coupon of the user takes off this amount (type 1 a sum, type 2 a discount in %). */
    static int couponDiscount(Store store, String mobile, int couponId, int amount) {
        for (JsonObject c : rows(store, "mine_coupons", mobile)) {
            if (couponId != 0 && c.get("id").getAsInt() == couponId && "unused".equals(str(c, "state"))
                    && amount >= c.get("use_limit").getAsInt()) {
                int off = c.get("type").getAsInt() == 1 ? c.get("discount").getAsInt() : amount * (100 - c.get("discount").getAsInt()) / 100;
                if (c.get("discount_max_price").getAsInt() > 0) {
                    off = Math.min(off, c.get("discount_max_price").getAsInt());
                }
                return Math.min(off, amount);
            }
        }
        return 0;
    }

    static void useCoupon(Store store, String mobile, int couponId) {
        for (JsonElement e : store.list("mine_coupons")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile")) && e.getAsJsonObject().get("id").getAsInt() == couponId) {
                e.getAsJsonObject().addProperty("state", "used");
            }
        }
    }

    /** The user's default address (mine_addresses), or null. */
    static JsonObject defaultAddress(Store store, String mobile) {
        JsonObject found = null;
        for (JsonObject a : rows(store, "mine_addresses", mobile)) {
            if (found == null || a.get("is_default").getAsInt() == 1) {
                found = a;
            }
        }
        return found;
    }

    /** An unpaid row of the user's orders list: where it goes (the address, else the user's mobile alone), 30 minutes to pay. */
    static void shipTo(JsonObject row, JsonObject address, String mobile) {
        row.addProperty("shipping_name", address == null ? "" : str(address, "contact_name"));
        row.addProperty("shipping_mobile", address == null ? mobile : str(address, "contact_mobile"));
        row.addProperty("shipping_region_name", address == null ? "" : str(address, "region_name"));
        row.addProperty("shipping_address", address == null ? "" : str(address, "address_detail"));
        row.addProperty("remaining_payment_time", 1800);
    }

    static JsonObject address(Store store, String mobile, int id) {
        for (JsonObject a : rows(store, "mine_addresses", mobile)) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    /** Bags go to the regions the configs' send cities mark open (status 1). */
    static boolean sendable(Store store, String key) {
        for (JsonElement p : store.section("configs").getAsJsonObject("send_cities").getAsJsonArray("send_cities")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("regions")) {
                    if (key.equals(str(r.getAsJsonObject(), "key"))) {
                        return r.getAsJsonObject().get("status").getAsInt() == 1;
                    }
                }
            }
        }
        return false;
    }

    /** A new unpaid rent order of the user ("wardrobe_orders"); listed(..) puts it in the user's orders list. */
    static JsonObject newOrder(Store store, String mobile, String prefix, String subject, int amount) {
        JsonObject counter = store.section("counters");
        // apart from the seeds' order ids (orderCheck looks an id up in every order list) and from
        // the ids of the user's orders list, where the order stands under its own id
        int id = Math.max(counter.has("rent_order") ? counter.get("rent_order").getAsInt() + 1 : 80001, BagMallEndpoints.nextId(store.list("mine_orders")));
        counter.addProperty("rent_order", id);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("order_no", prefix + (20261216000L + id));
        order.addProperty("mobile", mobile);
        order.addProperty("order_subject", subject);
        order.addProperty("pay_amount", amount);
        order.addProperty("is_pay", 0);
        order.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list("wardrobe_orders").add(order);
        return order;
    }

    /**
     * The order's row in the user's orders list (mine_orders: 我的订单's page of its type, 1 租赁,
     * 2 购买, 4 穿新衣; mode 1 daily, 2 long rent, 3 bought), 待支付 (status 1), or 待发货 (2) if it
     * needs no payment, under the order's id and number, with its pieces (the order's
     * items), address (else the user's default one), dates and amount, express the fee in it.
     */
    static void listed(Store store, JsonObject order, int type, int mode, int express) {
        String mobile = str(order, "mobile");
        int id = order.get("order_id").getAsInt();
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : defaultAddress(store, mobile);
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("id", id);
        row.addProperty("split_order_id", id + 1000);
        row.addProperty("order_no", str(order, "order_no"));
        row.addProperty("order_subject", str(order, "order_subject"));
        row.addProperty("type", type);
        row.addProperty("mode", mode);
        row.addProperty("status", needsPay(order) ? 1 : 2);
        row.addProperty("is_comment", 2);
        row.addProperty("total_sale", order.get("pay_amount").getAsInt());
        row.addProperty("amount_price", order.get("pay_amount").getAsInt() - express);
        row.addProperty("amount_shipping", express);
        row.addProperty("created_at", order.get("created_at").getAsLong());
        row.addProperty("delivery_date", order.has("delivery_date") ? order.get("delivery_date").getAsLong() : 0);
        row.addProperty("return_date", order.has("return_date") ? order.get("return_date").getAsLong() : 0);
        shipTo(row, address, mobile);
        JsonArray detail = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject d = item.deepCopy();
            d.addProperty("id", item.get("product_id").getAsInt());
            d.addProperty("order_split_item_id", id * 10 + detail.size() + 1);
            d.addProperty("brand_name", str(item, "brand"));
            d.addProperty("image_url", str(item, "images"));
            d.addProperty("specification", str(item, "specification_name"));
            d.addProperty("product_spu", str(item, "spu"));
            d.addProperty("price", (item.has("price") ? item.get("price") : item.get("rental_price")).getAsInt());
            if (item.has("sale_price") && !item.has("reserve_price")) {
                d.add("reserve_price", item.get("sale_price"));
            }
            d.addProperty("status", 1);
            detail.add(d);
        }
        row.addProperty("cnt_items", detail.size());
        row.add("order_detail", detail);
        store.list("mine_orders").add(row);
    }

    static List<JsonObject> orders(Store store, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("wardrobe_orders")) {
            if (mobile != null && mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject order(Store store, String mobile, int id) {
        for (JsonElement e : store.list("wardrobe_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (mobile != null && mobile.equals(str(order, "mobile")) && order.get("order_id").getAsInt() == id) {
                return order;
            }
        }
        return null;
    }

    /** OrderPlansBean / CheckBean data of an order. */
    static Map<String, Object> payInfo(JsonObject order) {
        int amount = order.get("pay_amount").getAsInt();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.get("order_id").getAsInt());
        data.put("order_no", str(order, "order_no"));
        data.put("order_subject", str(order, "order_subject"));
        data.put("pay_amount", amount);
        data.put("is_need_pay", needsPay(order));
        return data;
    }

    /** Whether the order has an amount left to pay. */
    static boolean needsPay(JsonObject order) {
        return order.get("pay_amount").getAsInt() > 0 && order.get("is_pay").getAsInt() == 0;
    }

    /** The couriers that pick clothes up (CourierCompanyBean). */
    static List<Map<String, Object>> couriers() {
        List<Map<String, Object>> companies = new ArrayList<>();
        for (String c : new String[]{"顺丰速运", "京东物流"}) {
            companies.add(java.util.Collections.singletonMap("value", c));
        }
        return companies;
    }

    /** The user's 穿新衣 order (mine_orders type 4) with that id or order_no that can be exchanged (is_change_clothes), or null. */
    static JsonObject changeable(Store store, String mobile, String key, String value) {
        for (JsonObject o : mobile == null ? new ArrayList<JsonObject>() : rows(store, "mine_orders", mobile)) {
            if (o.get("type").getAsInt() == 4 && str(o, key).equals(value) && o.has("is_change_clothes") && o.get("is_change_clothes").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    /** The user's exchange requests (sale_rentnew) whose new pieces are not ordered yet. */
    static List<JsonObject> openExchanges(Store store, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("mine_after_sales")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "mobile").equals(mobile) && r.has("exchange_open") && r.get("exchange_open").getAsBoolean()) {
                out.add(r);
            }
        }
        return out;
    }

    static Map<String, Object> rentNewOrder(Backend b, Store store, Backend.Request req, boolean order) {
        return rentNewOrder(b, store, req, order, false);
    }

    /**
     * Wear new clothes from the cart (rent_new 1): the card covers up to rental_count new clothes at
     * a time, so they cost nothing but the delivery way's fee; 17003 without a card. Answers the
     * price (ConfirmMallBean / CartPriceBean data), or with order the unpaid order in
     * "wardrobe_orders", its clothes leaving the cart. As an exchange, as many pieces as the open
     * exchanges send back, and the amount above their value (the difference) is due; the order
     * closes the exchanges.
     */
    static Map<String, Object> rentNewOrder(Backend b, Store store, Backend.Request req, boolean order, boolean exchange) {
        String mobile = mobile(store, req);
        if (mobile == null) {
            return MineEndpoints.noUser();
        }
        Map<String, Object> noCard = noCard(store, mobile);
        if (noCard != null) {
            return noCard;
        }
        List<JsonObject> items = BagMallEndpoints.orderItems(store, req.json().getAsJsonArray("order_item"));
        if (items == null || items.isEmpty()) {
            return Backend.error("14001", "请选择美衣");
        }
        if (items.size() > 5) {
            return Backend.error("18010", "穿新衣每次最多 5 件");
        }
        List<JsonObject> exchanged = exchange ? openExchanges(store, mobile) : new ArrayList<>();
        if (exchange && exchanged.isEmpty()) {
            return Backend.error("18011", "没有待换的美衣");
        }
        if (exchange && items.size() > exchanged.size()) {
            return Backend.error("18012", "这次最多换 " + exchanged.size() + " 件新衣");
        }
        int value = 0;
        for (JsonObject item : items) {
            value += item.get("sale_price").getAsInt();
            item.addProperty("price", 0);
            item.addProperty("rent_new_vip", 0);
        }
        int back = 0;
        for (JsonObject r : exchanged) {
            back += r.get("exchange_amount").getAsInt();
        }
        String method = req.param("express_method") == null ? "1" : req.param("express_method");
        int express = expressMethod(store, method).get("price").getAsInt();
        int difference = exchange ? Math.max(0, value - back) : 0;
        JsonObject card = card(store, mobile);
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("original_total", exchange ? value : express);
        price.put("exchange_goods_amount", back);
        price.put("product", difference);
        price.put("coupon", 0);
        price.put("total_discount", 0);
        price.put("express", express);
        price.put("deposit", 0);
        price.put("total", difference + express);
        price.put("expected_arrival_time", "预计 " + new java.text.SimpleDateFormat("M月d日").format(new java.util.Date((today() + 2 * DAY) * 1000)) + " 送达");
        price.put("must_return_date_text", "会员卡到期（" + str(card, "expiry_text") + "）前归还，喜欢可买下");
        price.put("express_method", expressMethod(store, method));
        price.put("express_method_all", store.list("express_methods"));
        price.put("items", BagMallEndpoints.toArray(items));
        if (!order) {
            Map<String, Object> data = new LinkedHashMap<>(price);
            data.put("price", price);
            data.put("coupon_id", 0);
            data.put("is_change_cart", 0);
            data.put("user_address", defaultAddress(store, mobile));
            data.put("mall_type", 1);
            data.put("second_mode", 0);
            data.put("header_text", "");
            if (exchange) {
                data.put("ex_order_id", exchanged.get(0).get("order_id").getAsInt());
            }
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        }
        JsonObject address = address(store, mobile, req.intParam("user_address_id", 0));
        if (address == null) {
            return Backend.error("15002", "请选择收货地址");
        }
        JsonObject made = newOrder(store, mobile, "N", (exchange ? "换新衣（" : "穿新衣（") + items.size() + "件）", difference + express);
        for (JsonObject r : exchanged) {
            r.addProperty("exchange_open", false);
            r.addProperty("ex_new_order_id", made.get("order_id").getAsInt());
        }
        made.add("address", address);
        made.add("items", BagMallEndpoints.toArray(items));
        made.addProperty("delivery_date", today() + 2 * DAY);
        made.addProperty("return_date", card.get("expiry_date").getAsLong());
        listed(store, made, 4, 1, express);
        JsonArray cart = BagMallEndpoints.cart(store, mobile);
        for (int i = cart.size() - 1; i >= 0; i--) {
            for (JsonObject item : items) {
                if (cart.get(i).getAsJsonObject().get("product_id").getAsInt() == item.get("product_id").getAsInt()) {
                    cart.remove(i);
                    break;
                }
            }
        }
        return Backend.ok(payInfo(made));
    }

    /** The user's long-rent bag (ShoppingPlansOneBean data), empty when there is none; 17003 without a card. */
    static Map<String, Object> longRentCart(Backend b, Store store, String token) {
        String mobile = MineEndpoints.mobileOf(store, token);
        if (mobile == null) {
            return Backend.error("17000", "请先登录");
        }
        Map<String, Object> noCard = noCard(store, mobile);
        if (noCard != null) {
            return noCard;
        }
        List<JsonObject> plans = plans(store, mobile, 2);
        JsonObject data;
        if (plans.isEmpty()) {
            data = planData(store, newPlanData(mobile), 0);
        } else {
            data = planData(store, plans.get(0), 0);
        }
        data.addProperty("limit_hour", 0);
        return Backend.ok(b.withUrls(data));
    }

    /** A long-rent bag not stored yet (no items). */
    private static JsonObject newPlanData(String mobile) {
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_id", 0);
        plan.addProperty("mobile", mobile);
        plan.addProperty("mode", 2);
        plan.addProperty("delivery_region", "310101");
        plan.addProperty("delivery_date", today() + 2 * DAY);
        plan.addProperty("send_back_date", today() + 2 * DAY);
        plan.addProperty("ordered", false);
        plan.add("items", new JsonArray());
        return plan;
    }

    /** The user's wardrobe row (mine_wardrobe) of this order id, the stored one; or null. */
    static JsonObject wardrobe(Store store, String mobile, int id) {
        for (JsonElement e : store.list("mine_wardrobe")) {
            JsonObject w = e.getAsJsonObject();
            if (mobile != null && mobile.equals(str(w, "mobile")) && w.get("id").getAsInt() == id) {
                return w;
            }
        }
        return null;
    }

    /** The products of the user's wardrobe whose ids are in the list "3,7". */
    static List<JsonObject> wardrobeProducts(Store store, String mobile, String ids) {
        List<String> wanted = ids == null ? new ArrayList<>() : java.util.Arrays.asList(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : rows(store, "mine_wardrobe", mobile)) {
            for (JsonElement e : w.getAsJsonArray("product")) {
                if (wanted.contains(e.getAsJsonObject().get("id").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** A wardrobe product as a line to buy (HardBean / BuyOrderBean items). */
    static JsonObject saleItem(JsonObject p) {
        JsonObject i = new JsonObject();
        i.addProperty("id", p.get("id").getAsInt());
        i.addProperty("order_split_item_id", p.get("id").getAsInt());
        i.addProperty("product_id", p.get("product_id").getAsInt());
        i.addProperty("spu", "MS" + p.get("product_id").getAsInt());
        i.addProperty("image", str(p, "image_url"));
        i.addProperty("images", str(p, "image_url"));
        i.addProperty("name", str(p, "name"));
        i.addProperty("brand", str(p, "brand_name"));
        i.addProperty("specification_name", str(p, "specification"));
        i.addProperty("specification_key", str(p, "specification_key"));
        i.addProperty("is_sale", true);
        i.addProperty("is_stock", true);
        i.addProperty("sale_price", p.get("sale_price").getAsInt());
        i.addProperty("origin_sale_price", p.get("sale_price").getAsInt());
        i.addProperty("reserve_price", p.get("sale_price").getAsInt());
        i.addProperty("market_price", p.get("market_price").getAsInt());
        i.addProperty("price", p.get("sale_price").getAsInt());
        i.addProperty("status", p.get("status").getAsInt());
        return i;
    }

    /** The user's return of that split order id (rent_returns), or null. */
    static JsonObject returned(Store store, String mobile, int id) {
        for (JsonElement e : store.list("rent_returns")) {
            JsonObject r = e.getAsJsonObject();
            // the return's own id (split order, from the wardrobe row) or its order's (from the booking result)
            if (mobile != null && mobile.equals(str(r, "mobile")) && (r.get("id").getAsInt() == id || r.get("order_id").getAsInt() == id)) {
                return r;
            }
        }
        return null;
    }

    static JsonObject returnedCarefree(Store store, String mobile, int orderId) {
        for (JsonObject r : rows(store, "rent_carefree", mobile)) {
            if (r.get("order_id").getAsInt() == orderId) {
                return r;
            }
        }
        return null;
    }

    /** Epoch seconds in the form the carefree pages print them. */
    static String date(String pattern, long seconds) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date(seconds * 1000));
    }

    /** A rented order as the carefree pages list it (CarefreeBean rows / ApplyCarefreeBean data). */
    static JsonObject carefreeRow(JsonObject w) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", w.get("id").getAsInt());
        row.addProperty("order_no", str(w, "order_no"));
        row.addProperty("delivery_date", date("yyyy.MM.dd", w.get("delivery_date").getAsLong()));
        row.addProperty("return_date", date("yyyy.MM.dd", w.get("return_date").getAsLong()));
        row.addProperty("mode", w.get("mode").getAsInt());
        row.addProperty("is_all_refund", false);
        row.addProperty("number", String.valueOf(w.getAsJsonArray("product").size()));
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement e : w.getAsJsonArray("product")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("image", str(p, "image_url"));
            i.addProperty("brand_name", str(p, "brand_name"));
            i.addProperty("product_name", str(p, "name"));
            i.addProperty("specification", str(p, "specification"));
            i.addProperty("is_refund", 0);
            i.addProperty("product_id", p.get("product_id").getAsInt());
            items.add(i);
            total += p.get("market_price").getAsInt();
        }
        row.add("items", items);
        row.addProperty("total_price", total);
        row.addProperty("amount_shipping", 0);
        return row;
    }

    /** The wear-new-clothes products: the mall's products marked rent_new (data/rent.json adds them). */
    static List<JsonObject> rentNewProducts(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("mall_products")) {
            if (e.getAsJsonObject().has("rent_new") && e.getAsJsonObject().get("rent_new").getAsInt() == 1) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> rows(Store store, String list, String mobile) {
        return MineEndpoints.rows(store, list, mobile);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
