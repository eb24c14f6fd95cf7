/*
 * Stand-in for the app's REST server: the mall checkout's order check (orderCheck), which every
 * "to pay" step calls before a payment (NetworkDataHelp.orderTesting). It finds the user's unpaid
 * order in the store: a buy order of the user's (mine_orders, by mobile) or an order of the other
 * parts' lists (by access_token), and answers what is to be paid; a paid or unknown order is an
 * error. Also the points rules page (GlobalConsts.H5APPV2 integral_rule.html).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SalesMallEndpoints {

    /** The other parts' order lists whose orders carry order_id and access_token. */
    private static final String[] TOKEN_LISTS = {"wash_orders", "deposits", "wardrobe_orders", "member_orders"};

    static void register(Backend b) {
        Store store = b.store();
        b.get("h5app/v2/integral_rule.html", req -> new Backend.Raw("text/html; charset=utf-8",
                Store.resource("static/h5app/v2/integral_rule.html")));
        b.get("orderCheck", req -> {
            String token = req.token();
            if (token == null) {
                return Backend.error("10002", "请先登录");
            }
            int id = req.intParam("order_id", 0);
            JsonObject order = null;
            boolean paid = false;
            String mobile = MineEndpoints.mobileOf(store, token);
            for (JsonElement e : store.list("mine_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (mobile != null && mobile.equals(o.get("mobile").getAsString()) && o.get("id").getAsInt() == id) {
                    order = o;
                    paid = o.get("status").getAsInt() != 1 && o.get("total_sale").getAsInt() > 0;
                }
            }
            for (String list : TOKEN_LISTS) {
                for (JsonElement e : store.list(list)) {
                    JsonObject o = e.getAsJsonObject();
                    boolean mine = (o.has("access_token") && token.equals(o.get("access_token").getAsString()))
                            || (mobile != null && o.has("mobile") && mobile.equals(o.get("mobile").getAsString()));
                    if (order == null && mine && o.has("order_id") && o.get("order_id").getAsInt() == id) {
                        order = o;
                        paid = o.has("is_pay") && o.get("is_pay").getAsInt() == 1;
                    }
                }
            }
            if (order == null) {
                return Backend.error("13001", "订单不存在");
            }
            if (paid) {
                return Backend.error("13004", "订单已支付");
            }
            int amount = order.has("total_sale") ? order.get("total_sale").getAsInt()
                    : order.has("pay_amount") ? order.get("pay_amount").getAsInt() : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", id);
            data.put("order_no", order.has("order_no") ? order.get("order_no").getAsString() : "");
            data.put("order_subject", order.has("order_subject") ? order.get("order_subject").getAsString() : "订单");
            data.put("pay_amount", amount);
            data.put("is_need_pay", amount > 0);
            return Backend.ok(data);
        });
    }
}
