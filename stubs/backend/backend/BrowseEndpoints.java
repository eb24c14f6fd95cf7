/*
 * Stand-in for the app's REST server: browsing the catalogue (new arrivals, the rent catalogue,
 * wear right away; full dress). Data file data/browse.json: the facts the filters
 * ask about for each rent product of the store's "home_products" (tags t1-t3, sizes s1, category,
 * goods type, shelf date, popularity, vip, booked days), merged into those rows at start, and the
 * full dresses (kind 3, mode_id 2), added to "home_products" so their details open like any product;
 * the home page's entrances (banner position 29) to the browse screens, as the server routes them.
 *   filter strings as the app's NewSelectUtil / NewSelectUtil2 / FilterHelp build them:
 *   "d:DATE|sort:new|s1:1,2|t1:101|type:1|on_sale_only:1|dots:2|rvip:1|category2:2|brand:1|c:REGION"
 *   product_tags (a top list: tag 1 热租榜 by popularity, 2 新品榜 by shelf date)
 *   h5app/full_order.html (the full-dress agreement page)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BrowseEndpoints {

    static void register(Backend b) {
        Store store = b.store();
        store.load("browse.json");
        JsonObject facts = store.section("browse_product_facts");
        for (JsonElement e : store.list("home_products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject f = facts.getAsJsonObject(p.get("id").getAsString());
            if (f != null) {
                f.entrySet().forEach(x -> p.add(x.getKey(), x.getValue().deepCopy()));
            }
        }
        store.list("home_products").addAll(store.list("browse_dresses"));
        // the home page's entrance grid (banner position 29) routes to the browse screens
        JsonObject banners = store.section("common_banners");
        if (!banners.has("29")) {
            JsonObject position = new JsonObject();
            position.add("banners", new JsonArray());
            banners.add("29", new JsonArray());
            banners.getAsJsonArray("29").add(position);
        }
        banners.getAsJsonArray("29").get(0).getAsJsonObject().getAsJsonArray("banners").addAll(store.list("browse_home_entries"));

        // the full-dress agreement page (GlobalConsts.Full_Order)
        b.get("h5app/full_order.html", req -> new Backend.Raw("text/html; charset=utf-8", Store.resource("static/h5app/full_order.html")));
        b.get("product_tags", req -> {
            int modeId = req.intParam("mode_id", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : WardrobeEndpoints.products(store)) {
                if (p.get("mode_id").getAsInt() == modeId && matches(p, req.query("filter"), req.intParam("use_limit_days", 0))) {
                    rows.add(p);
                }
            }
            rows = sorted(rows, "2".equals(req.query("tag_id")) ? "sort:new" : "sort:hot");
            Map<String, Object> data = HomepageEndpoints.pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10));
            data.put("product_count", rows.size());
            return Backend.ok(data);
        });
    }

    /**
     * Whether the product passes every panel of the filter: within a panel any of its ids
     * matches, across panels all must. d: the product is free on the rental days from that date.
     */
    static boolean matches(JsonObject p, String filter, int useLimitDays) {
        if (filter == null) {
            return true;
        }
        for (String part : filter.split("\\|")) {
            int colon = part.indexOf(':');
            if (colon <= 0 || colon == part.length() - 1) {
                continue;
            }
            String panel = part.substring(0, colon);
            String[] ids = part.substring(colon + 1).split(",");
            boolean any = false;
            for (String raw : ids) {
                String id = raw.trim();
                switch (panel.replaceAll("\\d+$", "")) {
                    case "t":
                        any |= has(p, "tags", id);
                        break;
                    case "s":
                        any |= has(p, "sizes", id);
                        break;
                    case "category":
                        any |= id.equals(text(p, "category_id"));
                        break;
                    case "type":
                        any |= id.equals(text(p, "goods_type"));
                        break;
                    case "dots":
                        any |= id.equals(text(p, "dots"));
                        break;
                    case "brand":
                        any |= id.equals(text(p, "brand_id"));
                        break;
                    case "on_sale_only":
                        any |= !"1".equals(id) || "1".equals(text(p, "in_stock"));
                        break;
                    case "rvip":
                        any |= "1".equals(text(p, "vip"));
                        break;
                    case "d":
                        any |= free(p, id, Math.max(1, useLimitDays));
                        break;
                    default:
                        any = true; // sort, c (the delivery region: every product goes everywhere)
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The rows in the order of the filter's sort panel: new (shelf date), hot, else as stored. */
    static List<JsonObject> sorted(List<JsonObject> rows, String filter) {
        String sort = "";
        for (String part : filter == null ? new String[0] : filter.split("\\|")) {
            if (part.startsWith("sort:")) {
                sort = part.substring(5);
            }
        }
        List<JsonObject> out = new ArrayList<>(rows);
        if ("new".equals(sort)) {
            out.sort(Comparator.comparing((JsonObject p) -> text(p, "on_shelf")).reversed());
        } else if ("hot".equals(sort)) {
            out.sort(Comparator.comparing((JsonObject p) -> p.has("hot") ? p.get("hot").getAsInt() : 0).reversed());
        }
        return out;
    }

    private static boolean free(JsonObject p, String date, int days) {
        LocalDate from;
        try {
            from = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return true;
        }
        for (int i = 0; i < days; i++) {
            if (has(p, "booked", from.plusDays(i).toString())) {
                return false;
            }
        }
        return true;
    }

    private static boolean has(JsonObject p, String list, String id) {
        if (!p.has(list) || !p.get(list).isJsonArray()) {
            return false;
        }
        for (JsonElement e : p.getAsJsonArray(list)) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject p, String field) {
        return p.has(field) && !p.get(field).isJsonNull() ? p.get(field).getAsString() : "";
    }
}
