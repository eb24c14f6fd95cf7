/*
 * Stand-in for the app's REST server: the endpoints of the part "wardrobe" (data file
 * data/wardrobe.json; the products themselves are the store's "home_products"). Per-user state
 * (bags = plans, orders) is kept in the store keyed by access_token; calls that need a user answer
 * 10002 when there is none. Payment stays unpaid: orders are created with is_pay 0 and
 * payment_done answers "not paid" (16001) for them.
 *   H3 catalogue : product_list
 *   R1 details   : product, product_comments
 *   R2 bag       : packageAdd, all_plan
 *   R4 checkout  : price_plan_daily, order_plan_daily, payment_done
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WardrobeEndpoints {

    private static final String NO_USER = "10002";

    static void register(Backend b) {
        Store store = b.store();
        store.load("wardrobe.json");

        // ---- H3: the rent catalogue, filtered and paged ----
        b.get("product_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(store)) {
                if (matches(p, req.query("filter"))) {
                    rows.add(p);
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("page_size", 10));
            JsonArray pageRows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                pageRows.add(rows.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", rows.size());
            data.put("product_count", rows.size());
            data.put("rows", b.withUrls(pageRows));
            return Backend.ok(data);
        });

        // ---- R1: product details and its comments ----
        b.get("product", req -> {
            JsonObject p = product(store, req.intParam("product_id", 0));
            if (p == null && BagMallEndpoints.product(store, req.intParam("product_id", 0)) != null) {
                // a product of the mall / second hand (BagMallEndpoints' data)
                return Backend.ok(b.withUrls(BagMallEndpoints.product(store, req.intParam("product_id", 0))));
            }
            if (p == null) {
                return Backend.error("12001", "商品不存在");
            }
            JsonObject d = store.section("wardrobe_details");
            JsonObject details = d.has(p.get("id").getAsString()) ? d.getAsJsonObject(p.get("id").getAsString())
                    : d.getAsJsonObject("default");
            JsonObject data = p.deepCopy();
            details.entrySet().forEach(e -> data.add(e.getKey(), e.getValue().deepCopy()));
            data.addProperty("product_master_id", p.get("id").getAsInt());
            List<JsonObject> comments = comments(store, p.get("id").getAsInt());
            JsonObject c = new JsonObject();
            c.addProperty("total", comments.size());
            JsonArray first = new JsonArray();
            comments.stream().limit(3).forEach(first::add);
            c.add("rows", first);
            data.add("comments", c);
            return Backend.ok(b.withUrls(data));
        });
        b.get("product_comments", req -> {
            List<JsonObject> comments = comments(store, req.intParam("product_master_id", 0));
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("page_size", 10));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(comments.size(), page * size); i++) {
                rows.add(comments.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", comments.size());
            data.put("rows", b.withUrls(rows));
            return Backend.ok(data);
        });

        // ---- R2: put a product (one size, a date range) into a bag ----
        b.post("packageAdd", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject p = product(store, req.intParam("product_id", 0));
            if (p == null) {
                return Backend.error("12001", "商品不存在");
            }
            JsonObject plan = plan(store, token, req.intParam("plan_id", 0));
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("plan_id", store.list("wardrobe_plans").size() + 1);
                plan.addProperty("access_token", token);
                plan.addProperty("delivery_region", req.param("region_code") == null ? "310101" : req.param("region_code"));
                plan.addProperty("start_date", req.param("start_date"));
                plan.addProperty("end_date", req.param("end_date"));
                plan.addProperty("ordered", false);
                plan.add("items", new JsonArray());
                store.list("wardrobe_plans").add(plan);
            }
            JsonObject item = new JsonObject();
            item.addProperty("plan_item_id", plan.getAsJsonArray("items").size() + 1);
            item.addProperty("product_id", p.get("id").getAsInt());
            item.addProperty("name", p.get("name").getAsString());
            item.addProperty("brand", p.get("brand").getAsString());
            item.addProperty("specification", req.param("specification_key") == null ? "" : req.param("specification_key"));
            item.addProperty("dots", p.get("dots").getAsInt());
            item.addProperty("images", p.get("cover_image").getAsString());
            item.addProperty("rental_price", p.get("rental_price").getAsInt());
            item.addProperty("is_valid", true);
            plan.getAsJsonArray("items").add(item);
            return Backend.ok(b.withUrls(planData(plan)));
        });
        b.get("all_plan", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("wardrobe_plans")) {
                JsonObject plan = e.getAsJsonObject();
                if (token.equals(plan.get("access_token").getAsString()) && !plan.get("ordered").getAsBoolean()) {
                    data.add(planData(plan));
                }
            }
            return Backend.ok(b.withUrls(data));
        });

        // ---- R4: price and order a daily-rent bag; payment is confirmed by payment_done ----
        b.post("price_plan_daily", req -> {
            JsonObject plan = plan(store, req.token(), req.intParam("plan_id", 0));
            if (plan == null) {
                return req.token() == null ? Backend.error(NO_USER, "请先登录") : Backend.error("13001", "衣袋不存在");
            }
            return Backend.ok(price(store, plan));
        });
        b.post("order_plan_daily", req -> {
            String token = req.token();
            JsonObject plan = plan(store, token, req.intParam("plan_id", 0));
            if (plan == null) {
                return token == null ? Backend.error(NO_USER, "请先登录") : Backend.error("13001", "衣袋不存在");
            }
            if (plan.get("ordered").getAsBoolean()) {
                return Backend.error("13002", "该衣袋已下单");
            }
            JsonArray orders = store.list("wardrobe_orders");
            int id = 5001 + orders.size();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", id);
            order.addProperty("order_no", "R" + (20261216000L + id));
            order.addProperty("order_subject", "日租美衣（" + plan.getAsJsonArray("items").size() + "件）");
            order.addProperty("pay_amount", (Integer) price(store, plan).get("total"));
            order.addProperty("is_need_pay", true);
            order.addProperty("access_token", token);
            order.addProperty("plan_id", plan.get("plan_id").getAsInt());
            order.addProperty("address_id", req.param("address_id"));
            order.addProperty("is_pay", 0);
            orders.add(order);
            plan.addProperty("ordered", true);
            return Backend.ok(order);
        });
        b.post("payment_done", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            int id = req.intParam("id", 0);
            for (JsonElement e : store.list("wardrobe_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("order_id").getAsInt() == id && token.equals(order.get("access_token").getAsString())) {
                    return order.get("is_pay").getAsInt() == 1 ? Backend.ok(null) : Backend.error("16001", "订单未支付");
                }
            }
            JsonObject card = MemberEndpoints.cardOrder(store, token, id);
            if (card != null) {
                return card.get("status").getAsInt() == 2 ? Backend.ok(null) : Backend.error("16001", "订单未支付");
            }
            return Backend.error("16002", "订单不存在");
        });
    }

    /** The rent products (store "home_products"). */
    static List<JsonObject> products(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("home_products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("kind") || p.get("kind").getAsInt() == 1) {
                out.add(p);
            }
        }
        return out;
    }

    static JsonObject product(Store store, int id) {
        for (JsonObject p : products(store)) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    /** filter "panel:id1,id2|panel2:id3|"; the panel "brand" matches brand_id, others are ignored. */
    private static boolean matches(JsonObject p, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (String part : filter.split("\\|")) {
            int colon = part.indexOf(':');
            if (colon < 0 || !"brand".equals(part.substring(0, colon))) {
                continue;
            }
            boolean any = false;
            for (String id : part.substring(colon + 1).split(",")) {
                any |= id.trim().equals(p.get("brand_id").getAsString());
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> comments(Store store, int productMasterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("wardrobe_comments")) {
            if (e.getAsJsonObject().get("product_master_id").getAsInt() == productMasterId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject plan(Store store, String token, int planId) {
        if (token == null) {
            return null;
        }
        for (JsonElement e : store.list("wardrobe_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("plan_id").getAsInt() == planId && token.equals(plan.get("access_token").getAsString())) {
                return plan;
            }
        }
        return null;
    }

    /** A bag in the shape of PackageAddBean.data / PackageListBean.data[]. */
    private static JsonObject planData(JsonObject plan) {
        JsonObject d = new JsonObject();
        JsonArray items = plan.getAsJsonArray("items");
        int dots = 0;
        for (JsonElement e : items) {
            dots += e.getAsJsonObject().get("dots").getAsInt();
        }
        d.addProperty("plan_id", plan.get("plan_id").getAsInt());
        d.addProperty("items_count", items.size());
        d.addProperty("delivery_region", plan.get("delivery_region").getAsString());
        d.addProperty("product_cost_dots", dots);
        d.addProperty("is_valid", true);
        d.addProperty("is_full", items.size() >= 3);
        d.add("items", items.deepCopy());
        return d;
    }

    /** Bag price in fen: the items' rental prices plus the express fee. */
    private static Map<String, Object> price(Store store, JsonObject plan) {
        JsonObject settings = store.section("wardrobe_settings");
        int goods = 0;
        for (JsonElement e : plan.getAsJsonArray("items")) {
            goods += e.getAsJsonObject().get("rental_price").getAsInt();
        }
        int express = settings.get("daily_express").getAsInt();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("original_total", goods + express);
        data.put("coupon", 0);
        data.put("express", express);
        data.put("deposit", settings.get("daily_deposit").getAsInt());
        data.put("total", goods + express);
        data.put("comment", "");
        return data;
    }
}
