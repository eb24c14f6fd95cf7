/*
 * Stand-in for the app's REST server: the laundry part (order laundry, the laundry orders),
 * data file data/laundry.json. The catalogue (listProductTypes, queryProducts: the second base URL
 * of HttpServiceClient); an order is confirmed (wash_confirm: items, the user's addresses, pickup
 * slots, price) and made (wash_buy), unpaid (status 0). The user's laundry orders ("wash_orders",
 * by mobile): wash_order_list, wash_order_detail, wash_cancel (only unpaid ones, to 11), the
 * quality report (wash_report: a line the factory can't wash (check_status 1) is refunded; a line
 * with a problem (2 a stain, 3 needing special care) is refunded when the user leaves it unwashed
 * (confirm 4) or washed (5), for a fee when it needs special care) and its confirmation
 * (wash_reportConfirm: a fee due turns the order to 14 "补差价", else it goes on to 8 "清洗中"),
 * and the receipt of a returned order (washSign, reached through orderSign with type 1: 10 to 18).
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

public class LaundryEndpoints {

    private static final String NO_USER = "10002";
    /** A line needing special care costs this much more when washed (fen). */
    private static final int CARE_FEE = 1000;

    static void register(Backend b) {
        Store store = b.store();
        store.load("laundry.json");

        b.get("listProductTypes", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", store.list("laundry_types"));
            return Backend.ok(data);
        });
        b.get("queryProducts", req -> {
            int type = req.intParam("product_type_id", 0);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("laundry_products")) {
                if (e.getAsJsonObject().get("productTypeId").getAsInt() == type) {
                    rows.add(e);
                }
            }
            Map<String, Object> productList = new LinkedHashMap<>();
            productList.put("rows", rows);
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("productList", productList);
            List<Object> data = new ArrayList<>();
            data.add(one);
            return Backend.ok(data);
        });
        b.post("wash_confirm", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonArray items = items(store, req.json().getAsJsonArray("item"));
            if (items == null || items.size() == 0) {
                return Backend.error("33001", "请选择要洗的衣服");
            }
            int product = sum(items);
            Map<String, Object> userAddress = new LinkedHashMap<>();
            userAddress.put("return", address(store, mobile, req.intParam("user_address_id", 0)));
            userAddress.put("send", address(store, mobile, req.intParam("send_user_address_id", 0)));
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("product", product);
            price.put("express", express(store));
            price.put("total", product + express(store));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            data.put("user_address", userAddress);
            data.put("pickup_time_data", pickupTimes());
            data.put("price", price);
            data.put("send_type", req.intParam("send_type", 0));
            data.put("courier_company", new JsonArray());
            return Backend.ok(data);
        });
        b.post("wash_buy", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonArray items = items(store, req.json().getAsJsonArray("item"));
            if (items == null || items.size() == 0) {
                return Backend.error("33001", "请选择要洗的衣服");
            }
            JsonObject pickup = owned(store, mobile, req.intParam("user_address_id", 0));
            if (pickup == null) {
                return Backend.error("33002", "请选择取件地址");
            }
            long start = req.intParam("get_bag_starttime", 0);
            boolean offered = false;
            for (Map<String, Object> day : pickupTimes()) {
                for (Object slot : (List<?>) day.get("time")) {
                    offered |= start == (Long) ((Map<?, ?>) slot).get("start_time")
                            && req.intParam("get_bag_endtime", 0) == (Long) ((Map<?, ?>) slot).get("end_time");
                }
            }
            if (!offered) {
                return Backend.error("33003", "请选择上门取件时间");
            }
            int sendType = req.intParam("send_type", 0);
            JsonObject back = sendType == 1 ? owned(store, mobile, req.intParam("send_user_address_id", 0)) : pickup;
            if (back == null) {
                return Backend.error("33002", "请选择寄回地址");
            }
            int product = sum(items);
            JsonObject order = BagMallEndpoints.newOrder(store, "wash_orders", req.token(), "W");
            int id = order.get("order_id").getAsInt();
            order.addProperty("mobile", mobile);
            order.addProperty("id", id);
            order.addProperty("status", 0);
            order.addProperty("cnt_items", items.size());
            order.addProperty("amount_price", product);
            order.addProperty("express_price", express(store));
            order.addProperty("total_sale", product + express(store));
            order.addProperty("order_subject", "洗衣订单");
            order.addProperty("send_type", sendType);
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            order.addProperty("appointment_starttime", start);
            order.addProperty("appointment_endtime", req.intParam("get_bag_endtime", 0));
            order.addProperty("remaining_time", 1800);
            order.addProperty("show_logistics", 0);
            order.addProperty("is_receiving", 0);
            order.addProperty("check_report_btn_show", 0);
            order.addProperty("check_report_show", 0);
            order.addProperty("supplementary_price", 0);
            order.addProperty("pay_method", "");
            order.add("items", items);
            JsonObject pair = new JsonObject();
            pair.add("return", pickup);
            pair.add("send", back);
            order.add("user_address", pair);
            return Backend.ok(BagMallEndpoints.payInfo(order, product + express(store)));
        });
        b.get("wash_order_list", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : store.list("wash_orders")) {
                if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                    orders.add(0, e.getAsJsonObject());
                }
            }
            return Backend.ok(BagMallEndpoints.slice(orders, req.intParam("page", 1), req.intParam("page_size", 10)));
        });
        b.get("wash_order_detail", req -> {
            JsonObject order = order(store, req);
            return order == null ? Backend.error("33004", "订单不存在") : Backend.ok(order);
        });
        b.post("wash_cancel", req -> {
            JsonObject order = order(store, req);
            if (order == null) {
                return Backend.error("33004", "订单不存在");
            }
            if (order.get("status").getAsInt() != 0) {
                return Backend.error("33005", "订单已支付，不能取消");
            }
            order.addProperty("status", 11);
            order.addProperty("remaining_time", 0);
            return Backend.ok(null);
        });
        b.post("wash_report", req -> {
            JsonObject order = order(store, req);
            if (order == null || !order.has("report")) {
                return Backend.error("33004", "没有质检报告");
            }
            return Backend.ok(b.withUrls(Backend.GSON.toJsonTree(report(order, choices(req)))));
        });
        b.post("wash_reportConfirm", req -> {
            JsonObject order = order(store, req);
            if (order == null || !order.has("report")) {
                return Backend.error("33004", "没有质检报告");
            }
            if (order.get("status").getAsInt() != 6) {
                return Backend.error("33006", "质检结果已确认");
            }
            Map<String, Object> report = report(order, choices(req));
            for (Object e : (List<?>) report.get("items")) {
                JsonObject item = (JsonObject) e;
                if (item.get("confirm").getAsInt() != 4 && item.get("confirm").getAsInt() != 5) {
                    return Backend.error("33008", "请选择处理方式");
                }
            }
            JsonArray kept = new JsonArray();
            for (Object e : (List<?>) report.get("items")) {
                kept.add((JsonObject) e);
            }
            order.add("report", kept);
            order.addProperty("check_report_btn_show", 0);
            int fee = (Integer) report.get("fee");
            order.addProperty("supplementary_price", fee);
            order.addProperty("status", fee > 0 ? 14 : 8);
            Map<String, Object> data = BagMallEndpoints.payInfo(order, fee);
            data.put("order_subject", "洗衣补差价");
            return Backend.ok(data);
        });
    }

    /**
     * Confirms the receipt of the user's returned laundry order (orderSign with type 1): only an
     * order on its way back (10) can be signed for; it is done (18).
     */
    static Map<String, Object> washSign(Store store, Backend.Request req) {
        JsonObject order = order(store, req.token(), req.intParam("order_id", 0));
        if (order == null) {
            return Backend.error("33004", "订单不存在");
        }
        if (order.get("status").getAsInt() != 10) {
            return Backend.error("33009", "衣物还没有寄回");
        }
        order.addProperty("status", 18);
        order.addProperty("is_receiving", 0);
        return Backend.ok(null);
    }

    private static JsonObject order(Store store, Backend.Request req) {
        return order(store, req.token(), req.intParam("id", 0));
    }

    private static JsonObject order(Store store, String token, int id) {
        String mobile = MineEndpoints.mobileOf(store, token);
        for (JsonElement e : store.list("wash_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (mobile != null && mobile.equals(o.get("mobile").getAsString()) && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** The order lines {id, name, remark, price, image_url} from [{id, remark, image_url}]; null if an id is unknown. */
    private static JsonArray items(Store store, JsonArray given) {
        JsonArray out = new JsonArray();
        if (given == null) {
            return out;
        }
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            JsonObject product = null;
            for (JsonElement p : store.list("laundry_products")) {
                if (p.getAsJsonObject().get("id").getAsInt() == g.get("id").getAsInt()) {
                    product = p.getAsJsonObject();
                }
            }
            if (product == null) {
                return null;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", product.get("id").getAsInt());
            item.addProperty("name", product.get("name").getAsString());
            item.addProperty("remark", g.has("remark") && !g.get("remark").isJsonNull() ? g.get("remark").getAsString() : "");
            item.addProperty("price", product.get("salePriceFen").getAsInt());
            item.add("image_url", g.has("image_url") && g.get("image_url").isJsonArray() ? g.get("image_url") : new JsonArray());
            out.add(item);
        }
        return out;
    }

    private static int sum(JsonArray items) {
        int total = 0;
        for (JsonElement e : items) {
            total += e.getAsJsonObject().get("price").getAsInt();
        }
        return total;
    }

    private static int express(Store store) {
        JsonObject settings = store.section("bagmall_settings");
        return settings.has("laundry_express") ? settings.get("laundry_express").getAsInt() : 1000;
    }

    /** The user's address with that id, else the default one; null when the user has none. */
    private static JsonObject address(Store store, String mobile, int id) {
        JsonObject address = owned(store, mobile, id);
        return address != null ? address : BagMallEndpoints.defaultAddress(store, mobile);
    }

    private static JsonObject owned(Store store, String mobile, int id) {
        for (JsonObject a : MineEndpoints.rows(store, "mine_addresses", mobile)) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    /** Pickup slots for the next three days (start_time and end_time in seconds since 1970). */
    static List<Map<String, Object>> pickupTimes() {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = 1; d <= 3; d++) {
            long day = today.plusDays(d).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("date", day);
            List<Object> times = new ArrayList<>();
            for (int[] slot : new int[][]{{9, 12}, {14, 18}}) {
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("start_time", day + slot[0] * 3600L);
                time.put("end_time", day + slot[1] * 3600L);
                time.put("content", slot[0] + ":00-" + slot[1] + ":00");
                times.add(time);
            }
            date.put("time", times);
            days.add(date);
        }
        return days;
    }

    /** The handling the user chose per report line ({id, confirm}), from the request. */
    private static Map<Integer, Integer> choices(Backend.Request req) {
        Map<Integer, Integer> chosen = new LinkedHashMap<>();
        JsonArray given = req.json().getAsJsonArray("item");
        if (given != null) {
            for (JsonElement e : given) {
                chosen.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("confirm").getAsInt());
            }
        }
        return chosen;
    }

    /**
     * The order's quality report with the user's choices: a line the factory can't wash
     * (check_status 1) or the user leaves unwashed (confirm 4) is refunded; one needing special care
     * (3) costs the care fee when washed (5). total_sale is the sum: a refund when negative.
     */
    private static Map<String, Object> report(JsonObject order, Map<Integer, Integer> chosen) {
        List<JsonObject> items = new ArrayList<>();
        int total = 0;
        int fee = 0;
        for (JsonElement e : order.getAsJsonArray("report")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int id = item.get("id").getAsInt();
            // a line the factory can't wash is left unwashed
            int confirm = item.get("check_status").getAsInt() == 1 ? 4 : chosen.containsKey(id) ? chosen.get(id) : item.get("confirm").getAsInt();
            item.addProperty("confirm", confirm);
            int price = 0;
            String text = "";
            if (item.get("check_status").getAsInt() == 1 || confirm == 4) {
                price = -item.get("price").getAsInt();
                text = "退款";
            } else if (confirm == 5 && item.get("check_status").getAsInt() == 3) {
                price = CARE_FEE;
                fee += CARE_FEE;
                text = "特殊护理费";
            }
            total += price;
            item.addProperty("show_price", Math.abs(price));
            item.addProperty("show_price_negative", price < 0);
            item.addProperty("show_text", text);
            items.add(item);
        }
        JsonObject descript = new JsonObject();
        descript.addProperty("title", "质检报告");
        descript.addProperty("desc", "衣物已到洗护工厂，质检结果如下，有问题的衣物请选择处理方式");
        descript.addProperty("confirm_title", "处理方式说明");
        JsonArray confirmData = new JsonArray();
        confirmData.add("不洗了：不清洗，退回该件的洗护费");
        confirmData.add("继续清洗：尽量去除污渍，不保证洗净；需特殊护理的加收 " + CARE_FEE / 100 + " 元");
        descript.add("confirm_data", confirmData);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", order.get("status").getAsInt());
        data.put("total_sale", total);
        data.put("total_sale_negative", total < 0);
        data.put("total_show_text", total < 0 ? "退款金额" : "需补差价");
        data.put("descript", descript);
        data.put("items", items);
        data.put("fee", fee);
        return data;
    }
}
