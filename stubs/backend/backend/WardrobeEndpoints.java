/*
 * Stand-in for the app's REST server: the endpoints of the part "wardrobe" (data file
 * data/wardrobe.json; the products themselves are the store's "home_products"). The bags and
 * orders of the rent jobs are RentEndpoints' (per user, by mobile); calls that need a user answer
 * 10002 when there is none. Payment stays unpaid: orders are created with is_pay 0 and
 * payment_done answers "not paid" (16001) for them.
 *   catalogue : product_list (filters and sorts: BrowseEndpoints)
 *   details   : product, product_comments (the rest of the rent jobs: RentEndpoints)
 *   checkout  : payment_done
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

        // ---- the rent catalogue, filtered and paged ----
        b.get("product_list", req -> {
            // category 2: the full dresses (mode_id 2), else the daily rent clothes (mode_id 1)
            int modeId = req.intParam("category", 1) == 2 ? 2 : 1;
            String spu = req.query("spu");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(store)) {
                p = HomepageEndpoints.forUser(store, req.token(), p);
                if (p != null && p.get("mode_id").getAsInt() == modeId && BrowseEndpoints.matches(p, req.query("filter"), req.intParam("use_limit_days", 0))
                        && (spu == null || spu.isEmpty() || spu.equals(p.get("id").getAsString()))) {
                    rows.add(p);
                }
            }
            rows = BrowseEndpoints.sorted(rows, req.query("filter"));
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

        // ---- product details and its comments ----
        b.get("product", req -> {
            JsonObject p = product(store, req.intParam("product_id", 0));
            if (p == null && BagMallEndpoints.product(store, req.intParam("product_id", 0)) != null) {
                // a product of the mall / second hand (BagMallEndpoints' data)
                return Backend.ok(b.withUrls(BagMallEndpoints.product(store, req.intParam("product_id", 0))));
            }
            if (p == null) {
                return Backend.error("12001", "商品不存在");
            }
            JsonObject details = details(store, p);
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

        b.post("payment_done", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            int id = req.intParam("id", 0);
            JsonObject rent = RentEndpoints.order(store, MineEndpoints.mobileOf(store, token), id);
            if (rent != null) {
                return rent.get("is_pay").getAsInt() == 1 ? Backend.ok(null) : Backend.error("16001", "订单未支付");
            }
            for (String list : new String[]{"wardrobe_orders"}) {
                for (JsonElement e : store.list(list)) {
                    JsonObject order = e.getAsJsonObject();
                    if (order.get("order_id").getAsInt() == id && token.equals(RentEndpoints.str(order, "access_token"))) {
                        return order.get("is_pay").getAsInt() == 1 ? Backend.ok(null) : Backend.error("16001", "订单未支付");
                    }
                }
            }
            JsonObject card = MemberEndpoints.cardOrder(store, token, id);
            if (card != null) {
                return card.get("status").getAsInt() == 2 ? Backend.ok(null) : Backend.error("16001", "订单未支付");
            }
            return Backend.error("16002", "订单不存在");
        });
    }

    /** The rent products (store "home_products"): daily clothes (kind 1) and full dresses (kind 3). */
    static List<JsonObject> products(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("home_products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("kind") || p.get("kind").getAsInt() == 1 || p.get("kind").getAsInt() == 3) {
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

    /** The details of a product (store "wardrobe_details" by id, else its "default"). */
    static JsonObject details(Store store, JsonObject p) {
        JsonObject d = store.section("wardrobe_details");
        return d.has(p.get("id").getAsString()) ? d.getAsJsonObject(p.get("id").getAsString()) : d.getAsJsonObject("default");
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
}
