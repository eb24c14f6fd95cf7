/*
 * Stand-in for the app's REST server: the start path's endpoints (part core).
 *   GET  advert?platform=android     -> AdvertBean   (store section "adverts", one per platform)
 *   GET  configs                     -> ConfigsBean  (store section "configs")
 *   GET  logisticsDay?region_code=.. -> DaysBean     (region from configs.send_cities, times from "logistics")
 *   POST device_register (JSON)      -> BaseBean     (recorded in store list "devices")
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
