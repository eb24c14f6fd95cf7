/*
 * Stand-in for the app's REST server: the endpoints of the part homepage (data file
 * data/homepage.json). The home feed, topics, occasions, pop-up ads, new arrivals, search, brands
 * (follow / unfollow kept per access_token) and the message center. Lists are filtered and paged
 * from the store ("home_products", "home_brands", ...).
 *   home, home_guess_favor, home_topics, home_occasion, common_advertising
 *   product_newarrival, product_recommend, product_keyword, wear_right_away
 *   brand, brand_flagship, product_brand, mall_brand, user_brands_0, user_brands_1
 *   message_center, message_list
 *   product_gather (not interested: left out of this part's lists for that user), gather_pv_list (products seen)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class HomepageEndpoints {

    private static final String NO_USER = "10002";

    static void register(Backend b) {
        Store store = b.store();
        store.load("homepage.json");

        // ---- home feed ----
        b.get("home", req -> {
            JsonObject home = store.section("home_page").deepCopy();
            return Backend.ok(b.withUrls(home));
        });
        b.get("home_guess_favor", req -> {
            // type 1 rent, 2 buy, 4 second-hand; last_product_id: continue after that product
            int type = req.intParam("type", 1);
            List<JsonObject> rows = products(store, req.token(), p -> p.get("kind").getAsInt() == type);
            String last = req.query("last_product_id");
            if (last != null && !last.isEmpty()) {
                int lastId = Integer.parseInt(last);
                int at = -1;
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).get("id").getAsInt() == lastId) at = i;
                }
                rows = at < 0 ? rows : rows.subList(at + 1, rows.size());
                return Backend.ok(pageData(b, rows, 1, req.intParam("page_size", 10)));
            }
            return Backend.ok(pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10)));
        });
        b.get("home_topics", req -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : store.list("home_topics")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonArray ids = t.remove("product_ids").getAsJsonArray();
                List<JsonObject> rows = products(store, req.token(), p -> contains(ids, p.get("id").getAsInt()));
                t.add("products", Backend.GSON.toJsonTree(pageData(b, rows, 1, rows.size() == 0 ? 1 : rows.size())));
                topics.add(t);
            }
            return Backend.ok(pageData(b, topics, req.intParam("page", 1), req.intParam("page_size", 10)));
        });
        b.get("home_occasion", req -> Backend.ok(b.withUrls(store.section("home_occasion"))));
        b.get("common_advertising", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("advertising_data", b.withUrls(store.list("home_advertising")));
            return Backend.ok(data);
        });

        // ---- product lists ----
        b.get("product_newarrival", req -> {
            // type 0 每日新品 (the latest shelf day), 1 新品, 2 VIP新品; the filter as product_list's
            int type = req.intParam("type", 1);
            List<JsonObject> rows = products(store, req.token(), p -> p.get("is_new").getAsInt() == 1 && p.get("kind").getAsInt() == 1
                    && (type != 2 || p.has("vip") && p.get("vip").getAsInt() == 1) && BrowseEndpoints.matches(p, req.query("filter"), req.intParam("use_limit_days", 0)));
            String latest = rows.stream().map(p -> p.has("on_shelf") ? p.get("on_shelf").getAsString() : "").max(String::compareTo).orElse("");
            rows.removeIf(p -> type == 0 && !(p.has("on_shelf") && latest.equals(p.get("on_shelf").getAsString())));
            return Backend.ok(pageData(b, BrowseEndpoints.sorted(rows, req.query("filter")), req.intParam("page", 1), req.intParam("page_size", 10)));
        });
        b.get("product_recommend", req -> {
            Map<String, Object> data = pageData(b, products(store, req.token(), p -> p.get("kind").getAsInt() == 1),
                    req.intParam("page", 1), req.intParam("page_size", 10));
            data.put("tab_type", 3);
            return Backend.ok(data);
        });
        b.get("wear_right_away", req -> Backend.ok(pageData(b,
                products(store, req.token(), p -> p.get("in_stock").getAsInt() == 1 && p.get("kind").getAsInt() == 1
                        && BrowseEndpoints.matches(p, req.query("filter"), 0)),
                req.intParam("page", 1), req.intParam("page_size", 10))));
        b.get("product_keyword", req -> {
            // type 0: all kinds, and tab_type tells which tab the hits belong to (1 rent, 4 buy,
            // 5 second-hand; 3 = nothing found). Other types search that tab only.
            String keyword = req.query("keyword") == null ? "" : req.query("keyword").trim().toLowerCase();
            int type = req.intParam("type", 0);
            Predicate<JsonObject> hit = p -> keyword.isEmpty()
                    || p.get("name").getAsString().toLowerCase().contains(keyword)
                    || p.get("brand").getAsString().toLowerCase().contains(keyword);
            Predicate<JsonObject> inTab = p -> {
                int kind = p.get("kind").getAsInt();
                switch (type) {
                    case 4: return kind == 2;
                    case 5: return kind == 4;
                    case 0: return true;
                    default: return kind == 1;
                }
            };
            List<JsonObject> rows = products(store, req.token(), p -> hit.test(p) && inTab.test(p));
            int tabType;
            if (rows.isEmpty()) {
                tabType = 3;
            } else if (type != 0) {
                tabType = type;
            } else {
                int kind = rows.get(0).get("kind").getAsInt();
                tabType = kind == 2 ? 4 : kind == 4 ? 5 : 1;
            }
            Map<String, Object> data = pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10));
            data.put("tab_type", tabType);
            return Backend.ok(data);
        });

        // ---- brands ----
        b.get("brand", req -> {
            JsonObject brand = brand(store, req.intParam("brand_id", 0));
            if (brand == null) {
                return Backend.error("404", "没有这个品牌");
            }
            JsonObject data = brand.deepCopy();
            data.addProperty("is_favorite", follows(store, req.token()).contains(brand.get("id").getAsInt()) ? 1 : 0);
            return Backend.ok(b.withUrls(data));
        });
        b.get("brand_flagship", req -> {
            JsonObject brand = brand(store, req.intParam("brand_id", 0));
            if (brand == null) {
                return Backend.error("404", "没有这个品牌");
            }
            int id = brand.get("id").getAsInt();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", brand.get("name").getAsString());
            data.put("is_favorite", follows(store, req.token()).contains(id) ? 1 : 0);
            data.put("flagship_banners", b.withUrls(store.section("home_page").get("flagship_brands")));
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title_image", b.url() + "static/advert.png");
            section.put("banner_image", b.url() + "static/advert.png");
            section.put("product", b.withUrls(Backend.GSON.toJsonTree(products(store, req.token(), p -> p.get("brand_id").getAsInt() == id))));
            section.put("prod_display_limit", 4);
            section.put("prod_display_more", true);
            section.put("default_prod_view_mode", "grid");
            List<Object> sections = new ArrayList<>();
            sections.add(section);
            data.put("sections", sections);
            data.put("footers", new ArrayList<>());
            return Backend.ok(data);
        });
        b.get("product_brand", req -> {
            int id = req.intParam("brand_id", 0);
            Map<String, Object> data = pageData(b, products(store, req.token(), p -> p.get("brand_id").getAsInt() == id),
                    req.intParam("page", 1), req.intParam("page_size", 10));
            data.put("new_page_num", 0);
            data.put("new_brand_id", 0);
            return Backend.ok(data);
        });
        b.get("mall_brand", req -> {
            List<Integer> followed = follows(store, req.token());
            JsonArray all = new JsonArray();
            Map<Integer, JsonArray> byLevel = new LinkedHashMap<>();
            for (JsonElement e : store.list("home_brands")) {
                JsonObject src = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", src.get("id").getAsInt());
                row.addProperty("name", src.get("name").getAsString());
                row.add("logo", src.get("logo"));
                row.addProperty("is_favorite", followed.contains(src.get("id").getAsInt()) ? 1 : 0);
                all.add(row);
                byLevel.computeIfAbsent(src.get("level").getAsInt(), k -> new JsonArray()).add(row);
            }
            List<Object> categories = new ArrayList<>();
            byLevel.forEach((level, rows) -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("level", level);
                c.put("rows", rows);
                categories.add(c);
            });
            Map<String, Object> allBean = new LinkedHashMap<>();
            allBean.put("rows", all);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("brand_by_category", categories);
            data.put("all", allBean);
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(data)));
        });
        b.post("user_brands_0", req -> follow(store, req, true));
        b.post("user_brands_1", req -> follow(store, req, false));

        // ---- not interested, products seen ----
        b.get("product_gather", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            int id = req.intParam("product_id", 0);
            if (id <= 0) {
                return Backend.error("10001", "缺少参数 product_id");
            }
            JsonObject all = store.section("home_not_interested");
            if (!all.has(token)) {
                all.add(token, new JsonArray());
            }
            if (!notInterested(store, token).contains(id)) {
                all.getAsJsonArray(token).add(id);
            }
            return Backend.ok(null);
        });
        b.post("gather_pv_list", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            // data: base64 of the JSON list of {pid, time, timestamp, listType, name}
            JsonArray seen;
            try {
                String json = new String(java.util.Base64.getMimeDecoder().decode(String.valueOf(req.param("data"))), java.nio.charset.StandardCharsets.UTF_8);
                seen = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
            } catch (RuntimeException e) {
                return Backend.error("10001", "data 不是浏览记录");
            }
            for (JsonElement e : seen) {
                JsonObject view = e.getAsJsonObject().deepCopy();
                view.addProperty("access_token", token);
                store.list("home_page_views").add(view);
            }
            return Backend.ok(null);
        });

        // ---- message center ----
        b.get("message_center", req -> {
            if (req.token() == null || req.token().isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            Map<Integer, JsonObject> latest = new LinkedHashMap<>();
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : store.list("home_messages")) {
                JsonObject m = e.getAsJsonObject();
                int type = m.get("msg_type").getAsInt();
                latest.put(type, m);
                counts.merge(type, 1, Integer::sum);
            }
            List<Object> data = new ArrayList<>();
            latest.forEach((type, m) -> data.add(message(m, counts.get(type))));
            return Backend.ok(data);
        });
        b.get("message_list", req -> {
            if (req.token() == null || req.token().isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            int type = req.intParam("msg_type", 1);
            List<Object> all = new ArrayList<>();
            JsonArray messages = store.list("home_messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (m.get("msg_type").getAsInt() == type) {
                    all.add(message(m, 0));
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("page_size", 10));
            int from = Math.min(all.size(), (page - 1) * size);
            return Backend.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
    }

    private static Map<String, Object> message(JsonObject m, int count) {
        Map<String, Object> type = new LinkedHashMap<>();
        int id = m.get("msg_type").getAsInt();
        type.put("id", id);
        type.put("name", id == 2 ? "物流消息" : id == 3 ? "还衣消息" : id == 4 ? "活动精选" : "系统消息");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("body", m.get("body").getAsString());
        out.put("createdAt", m.get("createdAt").getAsString());
        out.put("count", count);
        out.put("msgType", type);
        return out;
    }

    private static Object follow(Store store, Backend.Request req, boolean on) {
        String token = req.token();
        if (token == null || token.isEmpty()) {
            return Backend.error(NO_USER, "请先登录");
        }
        int id = req.intParam("id", req.intParam("brand_id", 0));
        if (brand(store, id) == null) {
            return Backend.error("404", "没有这个品牌");
        }
        JsonObject all = store.section("home_brand_follows");
        if (!all.has(token)) {
            all.add(token, new JsonArray());
        }
        JsonArray list = all.getAsJsonArray(token);
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsInt() != id) kept.add(e);
        }
        if (on) kept.add(id);
        all.add(token, kept);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_favorite", on ? 1 : 0);
        return Backend.ok(data);
    }

    private static List<Integer> follows(Store store, String token) {
        List<Integer> ids = new ArrayList<>();
        JsonObject all = store.section("home_brand_follows");
        if (token != null && all.has(token)) {
            for (JsonElement e : all.getAsJsonArray(token)) ids.add(e.getAsInt());
        }
        return ids;
    }

    private static JsonObject brand(Store store, int id) {
        for (JsonElement e : store.list("home_brands")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }

    /** Copies of the catalogue products that match, less those the user marked not interested. */
    static List<JsonObject> products(Store store, String token, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list("home_products")) {
            JsonObject p = forUser(store, token, e.getAsJsonObject());
            if (p != null && filter.test(p)) rows.add(p);
        }
        return rows;
    }

    /** A product as the user sees it in a list: null when marked not interested, else a copy with is_favorite 1 when on the user's wish list. */
    static JsonObject forUser(Store store, String token, JsonObject p) {
        int id = p.get("id").getAsInt();
        if (notInterested(store, token).contains(id)) {
            return null;
        }
        String mobile = MineEndpoints.mobileOf(store, token);
        boolean wished = false;
        for (JsonObject w : mobile == null ? new ArrayList<JsonObject>() : MineEndpoints.rows(store, "mine_wishes", mobile)) {
            wished |= w.get("id").getAsInt() == id;
        }
        JsonObject row = p.deepCopy();
        row.addProperty("is_favorite", wished ? 1 : 0);
        return row;
    }

    /** Ids of the products the user marked "not interested" (product_gather). */
    static List<Integer> notInterested(Store store, String token) {
        List<Integer> ids = new ArrayList<>();
        JsonObject all = store.section("home_not_interested");
        if (token != null && all.has(token)) {
            for (JsonElement e : all.getAsJsonArray(token)) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** {rows: that page, total, last_page} with image paths turned into URLs. */
    static Map<String, Object> pageData(Backend b, List<JsonObject> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray rows = new JsonArray();
        for (JsonObject o : all.subList(from, to)) rows.add(b.withUrls(o));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        data.put("total", all.size());
        data.put("last_page", to >= all.size());
        return data;
    }
}
