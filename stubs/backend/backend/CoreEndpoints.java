/*
 * Stand-in for the app's REST server: the start path's endpoints (part core).
 *   GET  advert?platform=android     -> AdvertBean   (store section "adverts", one per platform)
 *   GET  configs                     -> ConfigsBean  (store section "configs")
 *   GET  logisticsDay?region_code=.. -> DaysBean     (region from configs.send_cities, times from "logistics")
 *   POST device_register (JSON)      -> BaseBean     (recorded in store list "devices")
 *   GET  app_version?platform=&version= -> VersionBean (store section "app_versions": data when newer than version)
 * Common (Rutil / PayHelp / the date pickers of app.commom):
 *   GET  userDots?access_token=&days=            -> RentalMonitor (the dots the card leaves a day after the bags, from today; "user_dots" back days)
 *   GET  change_mode?access_token=&mode=         -> BaseBean      (mode 1 daily / 2 full dress, kept in "user_modes")
 *   GET  filter?access_token=                    -> PlansFilterBean (the caller's daily bags of "rent_plans")
 *   GET  common_banner?access_token=&position=   -> CommonBannerBean ("common_banners"[position])
 *   GET  product_coupons?product_id=&prod_view_mode= -> DiscountBean ("product_coupons")
 *   POST pay_sign (JSON)                         -> error: no payment service here, orders stay unpaid
 * H5 pages: GET h5app/{contract,question,buy,gift}.html (data/static/h5app), h5app/wallet.html (the caller's deposits)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoreEndpoints {

    static void register(Backend b) {
        Store store = b.store();

        b.get("advert", req -> {
            String platform = req.query("platform");
            if (platform == null || platform.isEmpty()) {
                return Backend.error("10001", "缺少参数 platform");
            }
            JsonObject adverts = store.section("adverts");
            if (!adverts.has(platform)) {
                // No advert for this platform: the app goes on without one.
                return Backend.ok(null);
            }
            // Image paths in the store are relative to this server (static/..).
            return Backend.ok(b.withUrls(adverts.get(platform)));
        });

        b.get("configs", req -> Backend.ok(b.withUrls(store.section("configs"))));

        b.get("logisticsDay", req -> {
            String regionCode = req.query("region_code");
            JsonObject[] found = findRegion(store, regionCode);
            if (found == null) {
                return Backend.error("20001", "该地区暂不支持配送");
            }
            if (found[2].has("status") && found[2].get("status").getAsInt() != 1) {
                return Backend.error("20002", "该地区暂未开通");
            }
            // The most specific entry wins: region, then city, then province, then default.
            JsonObject logistics = store.section("logistics");
            String deadline = null;
            Integer days = null;
            for (String key : new String[]{regionCode, key(found[1]), key(found[0]), "default"}) {
                JsonObject entry = logistics.has(key) ? logistics.getAsJsonObject(key) : null;
                if (entry == null) {
                    continue;
                }
                if (deadline == null && entry.has("order_deadline")) {
                    deadline = entry.get("order_deadline").getAsString();
                }
                if (days == null && entry.has("express_days")) {
                    days = entry.get("express_days").getAsInt();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_deadline", deadline);
            data.put("express_days", days);
            return Backend.ok(data);
        });

        b.post("device_register", req -> {
            JsonObject device = req.json().deepCopy();
            String deviceId = req.param("device_id");
            if (deviceId == null || deviceId.isEmpty()) {
                return Backend.error("10001", "缺少参数 device_id");
            }
            // One entry per device: registering again replaces the old entry.
            JsonArray devices = store.list("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (deviceId.equals(key(devices.get(i).getAsJsonObject(), "device_id"))) {
                    devices.remove(i);
                }
            }
            device.addProperty("device_id", deviceId);
            if (req.token() != null) {
                device.addProperty("access_token", req.token());
            }
            devices.add(device);
            return Backend.ok(null);
        });

        b.get("app_version", req -> {
            String version = req.query("version");
            if (version == null || version.isEmpty()) {
                return Backend.error("10001", "缺少参数 version");
            }
            JsonObject versions = store.section("app_versions");
            String platform = req.query("platform");
            if (platform == null || !versions.has(platform)) {
                return Backend.ok(null);
            }
            // The latest version for the platform, when it is newer than the caller's.
            JsonObject latest = versions.getAsJsonObject(platform);
            return Backend.ok(newer(latest.get("version").getAsString(), version) ? b.withUrls(latest) : null);
        });

        registerCommon(b);
        registerPages(b);
    }

    /** Whether version a ("1.10.2") is above version b, part by part. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /**
     * H5 pages opened in WebViewActivity (GlobalConsts.CONTEACT, QUESTION, BUY_WEB, LIPING_URL,
     * WALLET_URL): files of data/static/h5app; the wallet lists the caller's deposits ("mine_deposits").
     */
    static void registerPages(Backend b) {
        Store store = b.store();
        for (String name : new String[]{"contract.html", "question.html", "buy.html", "gift.html"}) {
            b.get("h5app/" + name, req -> new Backend.Raw(HTML, Store.resource("static/h5app/" + name)));
        }
        b.get("h5app/wallet.html", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            StringBuilder body = new StringBuilder("<h3>我的钱包</h3>");
            if (mobile == null) {
                body.append("<p>登录后查看押金和余额。</p><p><a href=\"javascript:Android.getJavascriptData('{&quot;type&quot;:&quot;login&quot;}')\">去登录</a></p>");
            } else {
                java.util.List<JsonObject> deposits = MineEndpoints.rows(store, "mine_deposits", mobile);
                body.append("<p>押金 ").append(deposits.size()).append(" 笔</p>");
                for (JsonObject d : deposits) {
                    body.append("<p>").append(d.get("title").getAsString()).append(" ¥")
                            .append(String.format("%.2f", d.get("amount").getAsInt() / 100.0)).append(" ")
                            .append(d.get("status_text").getAsString()).append("</p>");
                }
            }
            body.append("<p><a href=\"question.html\">常见问题</a></p>");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的钱包</title></head><body>" + body + "</body></html>";
            return new Backend.Raw(HTML, html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    private static final String HTML = "text/html; charset=utf-8";

    /** Stand-in reply when a call needs a signed-in user and has no token. */
    static Map<String, Object> notSignedIn() {
        return Backend.error("10002", "请先登录");
    }

    static void registerCommon(Backend b) {
        Store store = b.store();

        b.get("userDots", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return notSignedIn();
            }
            JsonObject conf = store.section("user_dots");
            int backDays = conf.has("default_back_days") ? conf.get("default_back_days").getAsInt() : 4;
            // One entry per day of the user's card, from today on: the dots its bags leave.
            JsonObject data = new JsonObject();
            data.add("date_dots", RentEndpoints.dateDots(store, mobile));
            data.addProperty("default_back_days", backDays);
            return Backend.ok(data);
        });

        b.get("change_mode", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return notSignedIn();
            }
            int mode = req.intParam("mode", 0);
            if (mode != 1 && mode != 2) {
                return Backend.error("10001", "mode 只能是 1 或 2");
            }
            store.section("user_modes").addProperty(token, mode);
            RentEndpoints.cartMode(store, token, mode);
            return Backend.ok(null);
        });

        b.get("filter", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return notSignedIn();
            }
            // The caller's daily bags not ordered yet, with the fields the date picker offers again;
            // no "plans" while there is none (the picker then opens the calendar).
            JsonArray plans = new JsonArray();
            for (JsonObject plan : RentEndpoints.plans(store, MineEndpoints.mobileOf(store, token), 1)) {
                JsonObject p = new JsonObject();
                p.add("plan_id", plan.get("plan_id"));
                p.add("delivery_date", plan.get("delivery_date"));
                p.add("send_back_date", plan.get("send_back_date"));
                p.add("region", plan.get("delivery_region"));
                p.addProperty("region_name", RentEndpoints.regionName(store, key(plan, "delivery_region")));
                plans.add(p);
            }
            JsonObject data = new JsonObject();
            if (plans.size() > 0) {
                data.add("plans", plans);
            }
            return Backend.ok(data);
        });

        b.get("common_banner", req -> {
            String position = req.query("position");
            JsonObject banners = store.section("common_banners");
            if (position == null || !banners.has(position)) {
                return Backend.ok(new JsonArray());
            }
            return Backend.ok(b.withUrls(banners.get(position)));
        });

        b.get("product_coupons", req -> {
            if (req.query("product_id") == null) {
                return Backend.error("10001", "缺少参数 product_id");
            }
            return Backend.ok(store.section("product_coupons"));
        });

        // Payment: there is no payment service behind this stand-in, so a pay request is
        // refused and the order stays unpaid.
        b.post("pay_sign", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return notSignedIn();
            }
            if (req.param("order_id") == null) {
                return Backend.error("10001", "缺少参数 order_id");
            }
            store.list("pay_requests").add(req.json().deepCopy());
            return Backend.error("30001", "支付暂不可用");
        });
    }

    /** {province, city, region} of the region with that key in configs.send_cities, or null. */
    static JsonObject[] findRegion(Store store, String regionCode) {
        if (regionCode == null) {
            return null;
        }
        for (JsonElement p : provinces(store)) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                for (JsonElement r : city.getAsJsonArray("regions")) {
                    if (regionCode.equals(key(r.getAsJsonObject()))) {
                        return new JsonObject[]{province, city, r.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** configs.send_cities.send_cities: provinces -> cities -> regions. */
    static JsonArray provinces(Store store) {
        return store.section("configs").getAsJsonObject("send_cities").getAsJsonArray("send_cities");
    }

    private static String key(JsonObject o) {
        return key(o, "key");
    }

    private static String key(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
