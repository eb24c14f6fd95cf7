/*
 * Stand-in for the app's REST server: the endpoints of the parts shoppingbag, salesmall, second
 * and fulldress (data file data/bagmall.json; the laundry's are in LaundryEndpoints). Per-user
 * state is kept in the store: the mall's carts and buy orders by the user's mobile (buy and dress
 * orders in mine_orders, with the user's coupons and points), bookings and deposits by access_token; calls
 * that need a user answer 10002 when there is none. Payment stays unpaid: orders are created
 * unpaid and payment_done_card answers "not paid".
 *   mall buy   : mall, mall_list, mall_list_count, mall_popular_item, mall_index_v2, issued,
 *                cart_mall, add_cart_mall_test, delect_cart_mall, order_mall_confirm, price_mall,
 *                order_mall (with rent_new 1 they are the wear-new-clothes ones: RentEndpoints)
 *   second     : second_hand, second_list, second_list_count
 *   bag (rent) : longrent_cart_mode, longrent_cart, order_daily_first, daily_paused,
 *                order_deposit_check, order_deposit_check2, deposit_create, payment_done_card
 *   full dress : booking_info, booking_times, booking_create, cart_dress, order_dress
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BagMallEndpoints {

    private static final String NO_USER = "10002";

    static void register(Backend b) {
        Store store = b.store();
        store.load("bagmall.json");

        // ---- the mall ----
        b.get("mall", req -> {
            JsonObject home = store.section("mall_home");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", b.withUrls(home.get("banner")));
            data.put("category", b.withUrls(store.list("mall_categories")));
            data.put("brand", b.withUrls(home.get("brand")));
            data.put("info_image", b.withUrls(home.get("info_image")));
            data.put("popular_product", b.withUrls(toArray(products(store, 0, null, 0))));
            return Backend.ok(data);
        });
        b.get("mall_list", req -> page(b, req, products(store, 0, req.query("filter"), req.intParam("category_id", 0))));
        b.get("mall_list_count", req -> page(b, req, products(store, 0, req.query("filter"), req.intParam("category_id", 0))));
        b.get("mall_popular_item", req -> page(b, req, products(store, 0, req.query("filter"), 0)));
        b.get("mall_index_v2", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", b.withUrls(store.section("mall_home").get("banner")));
            data.put("category", b.withUrls(store.list("mall_categories")));
            Map<String, Object> block = new LinkedHashMap<>();
            block.put("title", "积分可抵现，下单立减");
            block.put("url", "");
            data.put("block", block);
            data.put("popular_product", page(b, req, products(store, 0, null, 0)).get("data"));
            return Backend.ok(data);
        });
        // the mall coupon: once per user, into the user's coupons (mine_coupons)
        b.get("issued", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject coupon = null;
            for (JsonObject c : MineEndpoints.rows(store, "mine_coupons", mobile)) {
                if ("mall".equals(c.has("source") ? c.get("source").getAsString() : "")) {
                    coupon = c;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (coupon != null) {
                data.put("user_coupon_id", 0);
                data.put("notice", "您已领取过该优惠券");
            } else {
                coupon = store.section("mall_coupon").deepCopy();
                coupon.addProperty("id", nextId(store.list("mine_coupons")));
                coupon.addProperty("mobile", mobile);
                coupon.addProperty("source", "mall");
                coupon.addProperty("state", "unused");
                coupon.addProperty("is_available", 1);
                store.list("mine_coupons").add(coupon);
                data.put("user_coupon_id", coupon.get("id").getAsInt());
                data.put("notice", "领取成功，下单时可用");
            }
            data.put("jump_flag", 1);
            data.put("user_coupon", coupon);
            return Backend.ok(data);
        });

        // ---- second hand ----
        b.get("second_hand", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", b.withUrls(store.section("mall_home").get("second_banner")));
            data.put("block", null);
            data.put("category", b.withUrls(store.list("mall_categories")));
            List<JsonObject> rows = products(store, 1, null, 0);
            Map<String, Object> recommend = new LinkedHashMap<>();
            recommend.put("total", rows.size());
            recommend.put("rows", b.withUrls(slice(rows, req.intParam("page", 1), 20)));
            data.put("recommend_product", recommend);
            return Backend.ok(data);
        });
        b.get("second_list", req -> page(b, req, products(store, 1, req.query("filter"), req.intParam("category_id", 0))));
        b.get("second_list_count", req -> page(b, req, products(store, 1, req.query("filter"), req.intParam("category_id", 0))));

        // ---- buy / rent-new cart and order; carts are the user's (by mobile) ----
        b.get("cart_mall", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            int type = req.intParam("type", 0);
            JsonArray items = new JsonArray();
            for (JsonElement e : cart(store, mobile)) {
                if (e.getAsJsonObject().get("rent_new").getAsInt() == (type == 1 ? 1 : 0)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    JsonObject product = product(store, item.get("product_id").getAsInt());
                    // sold out since it went into the cart: status 2
                    item.addProperty("status", product.get("sale_stock").getAsInt() > 0 ? 1 : 2);
                    items.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_change_cart", 0);
            data.put("items", b.withUrls(items));
            data.put("free_count", 0);
            data.put("rental_count", 5);
            // the pieces an exchange of a 穿新衣 order still lets the user pick (its new order is still to come)
            int exchange = type == 1 ? RentEndpoints.openExchanges(store, mobile).size() : 0;
            data.put("exchange_goods_count", exchange);
            data.put("exchange_goods_tip", exchange > 0 ? "换货：挑选 " + exchange + " 件新衣，提交换货单后发出" : "");
            data.put("cart_text", "");
            return Backend.ok(data);
        });
        b.post("add_cart_mall_test", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            if (req.intParam("rent_new", 0) == 1 && RentEndpoints.noCard(store, mobile) != null) {
                return RentEndpoints.noCard(store, mobile);
            }
            JsonObject product = product(store, req.intParam("product_id", 0));
            if (product == null) {
                return Backend.error("14001", "商品不存在");
            }
            if (product.get("sale_stock").getAsInt() <= 0) {
                return Backend.error("14027", "商品已售罄");
            }
            JsonArray cart = cart(store, mobile);
            String spec = req.param("specification_key") == null ? "" : req.param("specification_key");
            if (spec.isEmpty() && product.getAsJsonArray("specifications").size() > 0) {
                return Backend.error("14029", "请选择尺码");
            }
            int rentNew = req.intParam("rent_new", 0);
            for (JsonElement e : cart) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("product_id").getAsInt() == product.get("id").getAsInt()
                        && spec.equals(item.get("specification_key").getAsString())) {
                    return Backend.error("14030", "购物车里已有这件商品");
                }
            }
            JsonObject item = new JsonObject();
            JsonObject counter = store.section("counters");
            int id = counter.has("sale_item") ? counter.get("sale_item").getAsInt() + 1 : 1;
            counter.addProperty("sale_item", id);
            item.addProperty("sale_item_id", id);
            item.addProperty("product_id", product.get("id").getAsInt());
            item.addProperty("specification_key", spec);
            item.addProperty("specification_name", specName(product, spec));
            item.addProperty("is_second_hand", product.get("is_second_hand").getAsInt());
            item.addProperty("rent_new", rentNew);
            item.addProperty("status", 1);
            item.addProperty("name", product.get("name").getAsString());
            item.addProperty("brand", product.get("brand").getAsString());
            item.addProperty("spu", product.get("spu").getAsString());
            item.add("images", product.get("cover_image"));
            item.addProperty("sale_price", product.get("sale_price").getAsInt());
            item.addProperty("sale_stock", product.get("sale_stock").getAsInt());
            item.addProperty("is_clothes", product.get("is_clothes").getAsInt());
            item.add("limit_tag_ids", new JsonArray());
            cart.add(item);
            return Backend.ok(null);
        });
        b.post("delect_cart_mall", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<Integer> ids = new ArrayList<>();
            JsonElement given = req.json().get("sale_item_id");
            if (given != null && given.isJsonArray()) {
                for (JsonElement e : given.getAsJsonArray()) {
                    ids.add(e.getAsInt());
                }
            } else if (given != null) {
                ids.add(given.getAsInt());
            }
            JsonArray cart = cart(store, mobile);
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ids.contains(cart.get(i).getAsJsonObject().get("sale_item_id").getAsInt())) {
                    cart.remove(i);
                }
            }
            return Backend.ok(null);
        });
        b.post("order_mall_confirm", req -> {
            if (req.intParam("rent_new", 0) == 1) {
                return RentEndpoints.rentNewOrder(b, store, req, false);
            }
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> items = orderItems(store, req.json().getAsJsonArray("order_item"));
            if (items == null || items.isEmpty()) {
                return Backend.error("14001", "请选择商品");
            }
            for (JsonObject item : items) {
                if (item.get("sale_stock").getAsInt() <= 0) {
                    return Backend.error("14027", item.get("name").getAsString() + " 已售罄");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coupon_id", 0);
            data.put("is_change_cart", 0);
            data.put("price", price(store, mobile, items, 0, req.intParam("consume_point", -1)));
            data.put("items", b.withUrls(toArray(items)));
            data.put("user_address", defaultAddress(store, mobile));
            data.put("express_method_all", store.list("express_methods"));
            data.put("express_method", store.list("express_methods").get(0));
            data.put("mall_type", 1);
            data.put("second_mode", req.intParam("second_mode", 0));
            data.put("header_text", "");
            return Backend.ok(data);
        });
        Backend.Endpoint price = req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> items = orderItems(store, req.json().getAsJsonArray("order_item"));
            if (items == null) {
                return Backend.error("14001", "请选择商品");
            }
            return Backend.ok(price(store, mobile, items, req.intParam("coupon_id", 0), req.intParam("consume_point", 0)));
        };
        b.post("price_mall", price);
        // a buy order of the user's (mine_orders, type 2), unpaid: points and coupon are spent,
        // stock is held, the items leave the cart
        b.post("order_mall", req -> {
            if (req.intParam("rent_new", 0) == 1) {
                return RentEndpoints.rentNewOrder(b, store, req, true);
            }
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> items = orderItems(store, req.json().getAsJsonArray("order_item"));
            if (items == null || items.isEmpty()) {
                return Backend.error("14001", "请选择商品");
            }
            JsonObject address = null;
            for (JsonObject a : MineEndpoints.rows(store, "mine_addresses", mobile)) {
                if (a.get("id").getAsString().equals(req.param("user_address_id"))) {
                    address = a;
                }
            }
            if (address == null) {
                return Backend.error("15002", "请选择收货地址");
            }
            for (JsonObject item : items) {
                if (product(store, item.get("product_id").getAsInt()).get("sale_stock").getAsInt() <= 0) {
                    return Backend.error("14027", item.get("name").getAsString() + " 已售罄");
                }
            }
            int couponId = req.intParam("coupon_id", 0);
            Map<String, Object> price2 = price(store, mobile, items, couponId, req.intParam("consume_point", 0));
            int total = (Integer) price2.get("total");
            JsonObject order = new JsonObject();
            int id = nextId(store.list("mine_orders"));
            order.addProperty("mobile", mobile);
            order.addProperty("id", id);
            order.addProperty("order_id", id);
            order.addProperty("split_order_id", id + 1000);
            order.addProperty("order_no", "M" + String.format("%08d", id));
            order.addProperty("type", 2);
            order.addProperty("mode", 3);
            order.addProperty("status", 1);
            order.addProperty("is_pay", 0);
            order.addProperty("order_subject", "商城订单");
            order.addProperty("total_sale", total);
            order.addProperty("amount_price", (Integer) price2.get("original_total"));
            order.addProperty("discount_price", (Integer) price2.get("total_discount"));
            order.addProperty("consume_point", (Integer) price2.get("consume_point"));
            order.addProperty("coupon_id", (Integer) price2.get("coupon") > 0 ? couponId : 0);
            order.addProperty("amount_deposit", 0);
            order.addProperty("membership_discount_price", 0);
            order.addProperty("amount_shipping", 0);
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            order.addProperty("shipping_name", address.get("contact_name").getAsString());
            order.addProperty("shipping_mobile", address.get("contact_mobile").getAsString());
            order.addProperty("shipping_region_name", address.get("region_name").getAsString());
            order.addProperty("shipping_address", address.get("address_detail").getAsString());
            order.addProperty("shipping_company", "");
            order.addProperty("pay_method", "");
            order.addProperty("remark", req.param("remark") == null ? "" : req.param("remark"));
            order.addProperty("show_logistics", 0);
            order.addProperty("is_return", false);
            order.addProperty("is_comment", 0);
            order.addProperty("show_receiving", 0);
            order.addProperty("remaining_payment_time", 1800);
            order.addProperty("cnt_items", items.size());
            JsonArray detail = new JsonArray();
            for (JsonObject item : items) {
                JsonObject d = new JsonObject();
                d.addProperty("id", item.get("product_id").getAsInt());
                d.addProperty("name", item.get("name").getAsString());
                d.addProperty("brand", item.get("brand").getAsString());
                d.addProperty("brand_name", item.get("brand").getAsString());
                d.addProperty("product_spu", item.get("spu").getAsString());
                d.add("image", item.get("images"));
                d.addProperty("price", item.get("sale_price").getAsInt());
                d.addProperty("specification_key", item.get("specification_key").getAsString());
                d.addProperty("specification_name", item.get("specification_name").getAsString());
                d.addProperty("status", 1);
                detail.add(d);
                JsonObject product = product(store, item.get("product_id").getAsInt());
                product.addProperty("sale_stock", product.get("sale_stock").getAsInt() - 1);
            }
            order.add("order_detail", detail);
            store.list("mine_orders").add(order);
            if ((Integer) price2.get("consume_point") > 0) {
                JsonObject record = new JsonObject();
                record.addProperty("mobile", mobile);
                record.addProperty("title", "积分抵现 " + order.get("order_no").getAsString());
                record.addProperty("points", -(Integer) price2.get("consume_point"));
                record.addProperty("created_at", System.currentTimeMillis() / 1000);
                store.list("mine_points").add(record);
            }
            JsonObject coupon = userCoupon(store, mobile, couponId);
            if (coupon != null && (Integer) price2.get("coupon") > 0) {
                coupon.addProperty("state", "used");
            }
            // bought items leave the cart
            JsonArray cart = cart(store, mobile);
            for (int i = cart.size() - 1; i >= 0; i--) {
                for (JsonObject item : items) {
                    if (cart.get(i).getAsJsonObject().get("product_id").getAsInt() == item.get("product_id").getAsInt()) {
                        cart.remove(i);
                        break;
                    }
                }
            }
            return Backend.ok(payInfo(order, total));
        });

        // ---- rent bags: long-rent mode, first order, deposit ----
        b.get("longrent_cart_mode", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mode", RentEndpoints.cartMode(store, req.token()));
            return Backend.ok(data);
        });
        b.get("longrent_cart", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error("17000", "请先登录");
            }
            return RentEndpoints.longRentCart(b, store, token);
        });
        Backend.Endpoint first = req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            String mobile = MineEndpoints.mobileOf(store, token);
            boolean isFirst = ordersOf(store, "mall_orders", token).isEmpty() && ordersOf(store, "wash_orders", token).isEmpty()
                    && (mobile == null || MineEndpoints.rows(store, "mine_orders", mobile).isEmpty() && RentEndpoints.orders(store, mobile).isEmpty());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_first", isFirst);
            data.put("is_use_confirm_dialog", isFirst);
            data.put("first_message", isFirst ? "首单下单后 24 小时内发货，确认提交吗？" : "");
            data.put("submit_button_text", "提交订单");
            data.put("cancel_button_text", "再想想");
            return Backend.ok(data);
        };
        b.get("order_daily_first", first);
        b.get("daily_paused", first);
        Backend.Endpoint depositCheck = req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            Map<String, Object> output = new LinkedHashMap<>();
            // true: no deposit due (the user's rent deposit is held or paid), false: the app offers the ways
            output.put("is_deposit", RentEndpoints.hasDeposit(store, token));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(depositOption("zhima", "芝麻信用免押", "信用分 650 以上免押金", 1));
            list.add(depositOption("huabei", "花呗预授权", "冻结花呗额度，还衣后解冻", 0));
            list.add(depositOption("cash", "现金押金", "还衣后原路退回", 0));
            output.put("deposit_list", list);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("output", output);
            return Backend.ok(data);
        };
        b.get("order_deposit_check", depositCheck);
        b.get("order_deposit_check2", depositCheck);
        b.post("deposit_create", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject deposit = newOrder(store, "deposits", token, "D");
            deposit.addProperty("mobile", MineEndpoints.mobileOf(store, token));
            deposit.addProperty("deposit_type", req.param("deposit_type"));
            deposit.addProperty("deposit", RentEndpoints.setting(store, "deposit"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", deposit.get("order_id").getAsInt());
            data.put("deposit", RentEndpoints.setting(store, "deposit"));
            data.put("name", "租衣押金");
            data.put("cover_img", b.withUrls(new com.google.gson.JsonPrimitive("static/advert.png")));
            return Backend.ok(data);
        });
        b.post("payment_done_card", req -> Backend.error("16001", "订单未支付"));

        // ---- full dress: try-on booking and order ----
        b.get("booking_info", req -> {
            String token = req.token();
            JsonObject bookings = store.section("bookings");
            if (token == null || !bookings.has(token)) {
                return Backend.error("12001", "还没有预约");
            }
            return Backend.ok(b.withUrls(bookings.get(token)));
        });
        b.get("booking_times", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("times", store.list("booking_times"));
            return Backend.ok(data);
        });
        b.post("booking_create", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            for (String field : new String[]{"booking_date", "booking_time", "name", "mobile"}) {
                String value = req.param(field);
                if (value == null || value.isEmpty()) {
                    return Backend.error("12002", "请填写 " + field);
                }
            }
            JsonObject booking = store.section("booking_store").deepCopy();
            for (String field : new String[]{"booking_date", "booking_time", "name", "mobile", "gender", "occasion", "remark"}) {
                booking.addProperty(field, req.param(field));
            }
            booking.addProperty("id", store.section("bookings").size() + 1);
            store.section("bookings").add(token, booking);
            return Backend.ok(null);
        });
        // the dresses the user put in the bag (RentEndpoints' cartProduct keeps them in "rent_dress_cart"):
        // the bag's page and the order's confirmation, with those at or above the seed's high price
        b.get("cart_dress", req -> {
            String mobile = RentEndpoints.mobile(store, req);
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject high = store.section("dress_high_price");
            JsonArray items = new JsonArray();
            JsonArray highItems = new JsonArray();
            for (JsonObject row : RentEndpoints.rows(store, "rent_dress_cart", mobile)) {
                JsonObject product = WardrobeEndpoints.product(store, row.get("product_id").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("images", RentEndpoints.str(product, "cover_image"));
                item.addProperty("name", RentEndpoints.str(product, "name"));
                item.addProperty("brand", RentEndpoints.str(product, "brand"));
                item.addProperty("spu", "MS" + product.get("id").getAsInt());
                item.addProperty("specification_name", RentEndpoints.specName(store, product, RentEndpoints.str(row, "specification_key")));
                item.addProperty("rental_price", product.get("rental_price").getAsInt());
                item.addProperty("days", Math.round((row.get("end_date").getAsLong() - row.get("start_date").getAsLong()) / 86400.0) + 1);
                items.add(item);
                if (product.get("market_price").getAsInt() >= high.get("market_price").getAsInt()) {
                    highItems.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.add("high_price_items", highItems);
            data.add("high_price_content", high.get("content"));
            return Backend.ok(b.withUrls(data));
        });
        // orders the dresses of the user's bag, which leave the bag; the rent is theirs. A rent order
        // of the user's (mine_orders, type 1: 我的订单's 租赁 tab; mode 1, its period the dresses' days), unpaid
        b.post("order_dress", req -> {
            String mobile = RentEndpoints.mobile(store, req);
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            if (RentEndpoints.rows(store, "rent_dress_cart", mobile).isEmpty()) {
                return Backend.error("15093", "购物袋里没有礼服");
            }
            JsonObject order = new JsonObject();
            int id = nextId(store.list("mine_orders"));
            JsonObject address = RentEndpoints.defaultAddress(store, mobile);
            order.addProperty("mobile", mobile);
            order.addProperty("id", id);
            order.addProperty("order_id", id);
            order.addProperty("split_order_id", id + 1000);
            order.addProperty("order_no", "F" + String.format("%08d", id));
            order.addProperty("type", 1);
            order.addProperty("mode", 1);
            order.addProperty("status", 1);
            order.addProperty("is_pay", 0);
            order.addProperty("order_subject", "礼服美衣租赁");
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            RentEndpoints.shipTo(order, address, mobile);
            JsonArray dresses = new JsonArray();
            int total = 0;
            JsonArray bag = store.list("rent_dress_cart");
            for (int i = bag.size() - 1; i >= 0; i--) {
                if (mobile.equals(RentEndpoints.str(bag.get(i).getAsJsonObject(), "mobile"))) {
                    JsonObject row = bag.remove(i).getAsJsonObject();
                    JsonObject product = WardrobeEndpoints.product(store, row.get("product_id").getAsInt());
                    JsonObject d = new JsonObject();
                    d.addProperty("id", product.get("id").getAsInt());
                    d.addProperty("order_split_item_id", id * 10 + dresses.size() + 1);
                    d.addProperty("name", RentEndpoints.str(product, "name"));
                    d.addProperty("brand_name", RentEndpoints.str(product, "brand"));
                    d.addProperty("image_url", RentEndpoints.str(product, "cover_image"));
                    d.addProperty("specification", RentEndpoints.specName(store, product, RentEndpoints.str(row, "specification_key")));
                    d.addProperty("specification_key", RentEndpoints.str(row, "specification_key"));
                    d.addProperty("product_spu", "MS" + product.get("id").getAsInt());
                    d.addProperty("price", product.get("rental_price").getAsInt());
                    d.addProperty("status", 1);
                    dresses.add(d);
                    total += product.get("rental_price").getAsInt();
                    order.addProperty("delivery_date", row.get("start_date").getAsLong());
                    order.addProperty("return_date", row.get("end_date").getAsLong());
                }
            }
            order.addProperty("total_sale", total);
            order.addProperty("amount_price", total);
            order.addProperty("cnt_items", dresses.size());
            order.add("order_detail", dresses);
            store.list("mine_orders").add(order);
            return Backend.ok(payInfo(order, total));
        });
    }

    // ---- helpers ----

    /**
     * Mall products for sale (second 0 new, 1 second hand; not the 穿新衣 ones), filtered by
     * category_id or the filter's "category:ID|" and "brand:ID,ID|", ordered by its "sort:N|" (2
     * price high to low, 3 low to high, 4 largest discount first; else as stored).
     */
    static List<JsonObject> products(Store store, int second, String filter, int categoryId) {
        int category = categoryId;
        List<String> brands = new ArrayList<>();
        String sort = "";
        if (filter != null) {
            for (String part : filter.split("\\|")) {
                String value = part.substring(part.indexOf(':') + 1);
                if (part.startsWith("category:")) {
                    try {
                        category = Integer.parseInt(value.split(",")[0]);
                    } catch (NumberFormatException ignored) {
                    }
                } else if (part.startsWith("brand:")) {
                    brands.addAll(java.util.Arrays.asList(value.split(",")));
                } else if (part.startsWith("sort:")) {
                    sort = value;
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            boolean rentNew = p.has("rent_new") && p.get("rent_new").getAsInt() == 1; // 穿新衣 products
            if (!rentNew && p.get("is_second_hand").getAsInt() == second && (category == 0 || p.get("category_id").getAsInt() == category)
                    && (brands.isEmpty() || brands.contains(p.get("brand_id").getAsString()))) {
                rows.add(p);
            }
        }
        int order = "2".equals(sort) ? -1 : 1;
        if ("2".equals(sort) || "3".equals(sort)) {
            rows.sort((x, y) -> order * Integer.compare(x.get("sale_price").getAsInt(), y.get("sale_price").getAsInt()));
        } else if ("4".equals(sort)) {
            rows.sort((x, y) -> Double.compare(x.get("sale_price").getAsDouble() / x.get("market_price").getAsInt(),
                    y.get("sale_price").getAsDouble() / y.get("market_price").getAsInt()));
        }
        return rows;
    }

    static JsonObject product(Store store, int id) {
        for (JsonElement e : store.list("mall_products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of rows: {total, product_count, rows}; page is 1-based. */
    static Map<String, Object> page(Backend b, Backend.Request req, List<JsonObject> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", rows.size());
        data.put("product_count", rows.size());
        data.put("rows", b.withUrls(slice(rows, req.intParam("page", 1), req.intParam("page_size", 20))));
        return Backend.ok(data);
    }

    static JsonArray slice(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        for (int i = from; i < rows.size() && i < from + Math.max(1, size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The user's buy / rent-new cart (by mobile). */
    static JsonArray cart(Store store, String mobile) {
        JsonObject carts = store.section("mall_carts");
        if (!carts.has(mobile)) {
            carts.add(mobile, new JsonArray());
        }
        return carts.getAsJsonArray(mobile);
    }

    static String specName(JsonObject product, String key) {
        for (JsonElement s : product.getAsJsonArray("specifications")) {
            for (JsonElement o : s.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(key)) {
                    return o.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /** The order's items from [{product_id, specification_key, is_second_hand}], or null if a product is unknown. */
    static List<JsonObject> orderItems(Store store, JsonArray given) {
        List<JsonObject> items = new ArrayList<>();
        if (given == null) {
            return items;
        }
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            JsonObject product = product(store, g.get("product_id").getAsInt());
            if (product == null) {
                return null;
            }
            String spec = g.has("specification_key") && !g.get("specification_key").isJsonNull() ? g.get("specification_key").getAsString() : "";
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.get("id").getAsInt());
            item.addProperty("specification_key", spec);
            item.addProperty("specification_name", specName(product, spec));
            item.addProperty("is_second_hand", product.get("is_second_hand").getAsInt());
            item.addProperty("name", product.get("name").getAsString());
            item.addProperty("brand", product.get("brand").getAsString());
            item.addProperty("spu", product.get("spu").getAsString());
            item.add("images", product.get("cover_image"));
            item.addProperty("sale_price", product.get("sale_price").getAsInt());
            item.addProperty("market_price", product.get("market_price").getAsInt());
            item.addProperty("sale_stock", product.get("sale_stock").getAsInt());
            item.addProperty("price", product.get("sale_price").getAsInt());
            items.add(item);
        }
        return items;
    }

    /** Fen one point is worth at the mall checkout. */
    static final int POINT_FEN = 10;

    /**
     * Prices in fen for the user: the user's coupon (mine_coupons) applies when the total reaches
     * its limit; points pay up to half of the new (not second-hand) goods, from the user's points
     * (mine_points). consumePoint -1 uses all it can (the default), 0 none, else up to that many.
     */
    static Map<String, Object> price(Store store, String mobile, List<JsonObject> items, int couponId, int consumePoint) {
        int original = 0;
        int second = 0;
        for (JsonObject item : items) {
            original += item.get("sale_price").getAsInt();
            if (item.get("is_second_hand").getAsInt() == 1) {
                second += item.get("sale_price").getAsInt();
            }
        }
        int discount = 0;
        JsonObject coupon = userCoupon(store, mobile, couponId);
        if (coupon != null && "unused".equals(coupon.get("state").getAsString()) && original >= coupon.get("use_limit").getAsInt()) {
            discount = coupon.get("type").getAsInt() == 2
                    ? original * (100 - coupon.get("discount").getAsInt()) / 100 : coupon.get("discount").getAsInt();
            int max = coupon.has("discount_max_price") ? coupon.get("discount_max_price").getAsInt() : 0;
            discount = max > 0 ? Math.min(discount, max) : Math.min(discount, original);
        }
        int balance = 0;
        for (JsonObject p : MineEndpoints.rows(store, "mine_points", mobile)) {
            balance += p.get("points").getAsInt();
        }
        int usable = Math.max(0, Math.min(balance, (original - second) / 2 / POINT_FEN));
        int used = consumePoint < 0 ? usable : Math.min(consumePoint, usable);
        int left = used;
        for (JsonObject item : items) {
            int share = item.get("is_second_hand").getAsInt() == 1 ? 0 : Math.min(left, item.get("sale_price").getAsInt() / 2 / POINT_FEN);
            left -= share;
            item.addProperty("consume_point", share);
            item.addProperty("price_deduction_by_point", share * POINT_FEN);
        }
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("original_total", original);
        price.put("product", original);
        price.put("mall_price", original);
        price.put("second_mall_amount", second);
        price.put("coupon", discount);
        price.put("total_discount", discount + used * POINT_FEN);
        price.put("express", 0);
        price.put("deposit", 0);
        price.put("consume_point", used);
        price.put("deduction_price_by_point", used * POINT_FEN);
        price.put("default_use_point", usable > 0 ? 1 : 0);
        price.put("total", original - discount - used * POINT_FEN);
        price.put("items", toArray(items));
        return price;
    }

    /** The user's coupon with that id (mine_coupons), or null. */
    static JsonObject userCoupon(Store store, String mobile, int id) {
        for (JsonElement e : store.list("mine_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (id != 0 && mobile.equals(c.get("mobile").getAsString()) && c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    /** The user's default address (mine_addresses), else the first, else null (none yet). */
    static JsonObject defaultAddress(Store store, String mobile) {
        JsonObject found = null;
        for (JsonObject a : MineEndpoints.rows(store, "mine_addresses", mobile)) {
            if (found == null || (a.has("is_default") && a.get("is_default").getAsInt() == 1)) {
                found = a;
            }
        }
        return found;
    }

    /** One more than the largest id in the list. */
    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has("id")) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** A new unpaid order of the user in store list listName, numbered from 1. */
    static JsonObject newOrder(Store store, String listName, String token, String prefix) {
        JsonObject counter = store.section("counters");
        int id = counter.has("order") ? counter.get("order").getAsInt() + 1 : 1;
        counter.addProperty("order", id);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("order_no", prefix + String.format("%08d", id));
        order.addProperty("access_token", token);
        order.addProperty("is_pay", 0);
        store.list(listName).add(order);
        return order;
    }

    static List<JsonObject> ordersOf(Store store, String listName, String token) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(listName)) {
            if (token.equals(e.getAsJsonObject().get("access_token").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static Map<String, Object> payInfo(JsonObject order, int amount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.get("order_id").getAsInt());
        data.put("order_no", order.get("order_no").getAsString());
        data.put("pay_amount", amount);
        data.put("order_subject", order.has("order_subject") ? order.get("order_subject").getAsString() : "订单");
        data.put("is_need_pay", amount > 0);
        return data;
    }

    static int modeOf(Store store) {
        return store.section("bagmall_settings").has("cart_mode") ? store.section("bagmall_settings").get("cart_mode").getAsInt() : 2;
    }

    static Map<String, Object> depositOption(String type, String title, String description, int isDefault) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("deposit_type", type);
        option.put("title", title);
        option.put("description", description);
        option.put("pic", "");
        option.put("is_default", isDefault);
        return option;
    }
}
