/*
 * Stand-in for the app's REST server: the endpoints of the part find (the 发现 community; data in
 * data/homepage.json, sections "find_*"). Posts, likes, comments and new posts are kept in the
 * store while it runs; likes, comments, follows and new posts need an access_token.
 *   findList (type 1 all posts, 2 posts of followed users), find_details, find_user,
 *   find_comments, find_like, find_comment, find_add, clothesList
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FindEndpoints {

    private static final String NO_USER = "10002";

    static void register(Backend b) {
        Store store = b.store();

        b.get("findList", req -> {
            String token = req.token();
            boolean followedOnly = "2".equals(req.query("type"));
            if (followedOnly && (token == null || token.isEmpty())) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<Integer> followed = followed(store, token);
            List<JsonObject> rows = new ArrayList<>();
            JsonArray posts = store.list("find_posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject p = posts.get(i).getAsJsonObject();
                if (!followedOnly || followed.contains(p.get("user_id").getAsInt())) {
                    rows.add(row(store, p, token));
                }
            }
            Map<String, Object> data = HomepageEndpoints.pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10));
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("url", b.url() + "static/agreement.html");
            top.put("image_url", b.url() + "static/advert.png");
            top.put("width", 750);
            top.put("height", 300);
            data.put("top", top);
            return Backend.ok(data);
        });
        b.get("find_details", req -> {
            JsonObject p = post(store, req.intParam("find_id", 0));
            if (p == null) {
                return Backend.error("404", "晒图不存在");
            }
            JsonObject data = row(store, p, req.token());
            data.addProperty("is_follow", followed(store, req.token()).contains(p.get("user_id").getAsInt()) ? 1 : 0);
            JsonArray clothes = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("clothes_ids")) {
                JsonObject c = clothing(store, id.getAsString());
                if (c != null) clothes.add(c);
            }
            data.add("clothes", clothes);
            List<JsonObject> comments = comments(store, p.get("id").getAsInt());
            JsonArray latest = new JsonArray();
            for (JsonObject c : comments.subList(0, Math.min(3, comments.size()))) latest.add(c);
            data.add("comments", latest);
            return Backend.ok(b.withUrls(data));
        });
        b.get("find_user", req -> {
            int userId = req.intParam("user_id", 0);
            JsonObject user = user(store, userId);
            if (user == null) {
                return Backend.error("404", "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            JsonArray posts = store.list("find_posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject p = posts.get(i).getAsJsonObject();
                if (p.get("user_id").getAsInt() == userId) rows.add(row(store, p, req.token()));
            }
            Map<String, Object> data = HomepageEndpoints.pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10));
            data.put("user_id", userId);
            data.put("name", user.get("name").getAsString());
            data.put("head_image", b.url() + user.get("head_image").getAsString());
            data.put("find_num", rows.size());
            return Backend.ok(data);
        });
        b.get("find_comments", req -> {
            int findId = req.intParam("find_id", 0);
            if (post(store, findId) == null) {
                return Backend.error("404", "晒图不存在");
            }
            return Backend.ok(HomepageEndpoints.pageData(b, comments(store, findId), req.intParam("page", 1), req.intParam("page_size", 20)));
        });
        b.post("find_like", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject p = post(store, req.intParam("find_id", 0));
            if (p == null) {
                return Backend.error("404", "晒图不存在");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("likes")) {
                if (!token.equals(e.getAsString())) kept.add(e);
            }
            boolean like = req.intParam("status", 1) == 1;
            if (like) kept.add(token);
            p.add("likes", kept);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_like", like ? 1 : 0);
            data.put("like_num", kept.size());
            return Backend.ok(data);
        });
        b.post("find_comment", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject p = post(store, req.intParam("find_id", 0));
            String content = req.param("content");
            if (p == null) {
                return Backend.error("404", "晒图不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Backend.error("400", "请输入评论内容");
            }
            JsonArray all = store.list("find_comments");
            JsonObject c = new JsonObject();
            c.addProperty("id", all.size() + 1);
            c.addProperty("find_id", p.get("id").getAsInt());
            c.addProperty("user_id", me(store, token).get("user_id").getAsInt());
            c.addProperty("content", content.trim());
            c.addProperty("created_at", "2026-12-16 12:00");
            all.add(c);
            return Backend.ok(null);
        });
        b.post("find_add", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            JsonObject body = req.json();
            if (!body.has("images") || body.getAsJsonArray("images").size() == 0) {
                return Backend.error("400", "请至少选一张图片");
            }
            JsonArray posts = store.list("find_posts");
            JsonObject p = new JsonObject();
            p.addProperty("id", posts.size() + 1);
            p.addProperty("user_id", me(store, token).get("user_id").getAsInt());
            p.addProperty("content", req.param("content") == null ? "" : req.param("content"));
            p.add("images", body.getAsJsonArray("images"));
            p.addProperty("created_at", "2026-12-16 12:00");
            p.addProperty("address", "上海");
            p.add("clothes_ids", body.has("clothes_ids") ? body.getAsJsonArray("clothes_ids") : new JsonArray());
            p.add("likes", new JsonArray());
            posts.add(p);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", p.get("id").getAsInt());
            return Backend.ok(data);
        });
        b.get("clothesList", req -> {
            String token = req.token();
            if (token == null || token.isEmpty()) {
                return Backend.error(NO_USER, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.list("home_products")) {
                JsonObject c = clothing(store, e.getAsJsonObject().get("id").getAsString());
                if (c != null) rows.add(c);
            }
            return Backend.ok(HomepageEndpoints.pageData(b, rows, req.intParam("page", 1), req.intParam("page_size", 10)));
        });
    }

    /** A post as the list shows it: author, likes and comment counts for this caller. */
    private static JsonObject row(Store store, JsonObject p, String token) {
        JsonObject row = new JsonObject();
        int userId = p.get("user_id").getAsInt();
        JsonObject user = user(store, userId);
        row.addProperty("id", p.get("id").getAsInt());
        row.addProperty("user_id", userId);
        row.addProperty("name", user == null ? "" : user.get("name").getAsString());
        row.add("head_image", user == null ? null : user.get("head_image"));
        row.add("content", p.get("content"));
        row.add("images", p.get("images"));
        row.add("created_at", p.get("created_at"));
        row.add("address", p.get("address"));
        boolean liked = false;
        for (JsonElement e : p.getAsJsonArray("likes")) {
            if (e.getAsString().equals(token)) liked = true;
        }
        row.addProperty("is_like", liked ? 1 : 0);
        row.addProperty("like_num", p.getAsJsonArray("likes").size());
        row.addProperty("comment_num", comments(store, p.get("id").getAsInt()).size());
        return row;
    }

    private static List<JsonObject> comments(Store store, int findId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = store.list("find_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("find_id").getAsInt() != findId) continue;
            JsonObject user = user(store, c.get("user_id").getAsInt());
            JsonObject row = c.deepCopy();
            row.addProperty("name", user == null ? "" : user.get("name").getAsString());
            row.add("head_image", user == null ? null : user.get("head_image"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject post(Store store, int id) {
        for (JsonElement e : store.list("find_posts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject user(Store store, int id) {
        for (JsonElement e : store.list("find_users")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The community user of this access_token, made on first use. */
    private static JsonObject me(Store store, String token) {
        JsonObject byToken = store.section("find_user_tokens");
        if (!byToken.has(token)) {
            JsonArray users = store.list("find_users");
            JsonObject u = new JsonObject();
            u.addProperty("user_id", 1000 + users.size());
            u.addProperty("name", "我");
            u.addProperty("head_image", "static/advert.png");
            users.add(u);
            byToken.addProperty(token, u.get("user_id").getAsInt());
        }
        return user(store, byToken.get(token).getAsInt());
    }

    private static List<Integer> followed(Store store, String token) {
        List<Integer> ids = new ArrayList<>();
        JsonObject all = store.section("find_follows");
        if (token != null && all.has(token)) {
            for (JsonElement e : all.getAsJsonArray(token)) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** A catalogue product as a clothes row (id as a string), or null. */
    private static JsonObject clothing(Store store, String id) {
        for (JsonElement e : store.list("home_products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", p.get("id").getAsString());
                c.add("name", p.get("name"));
                c.add("brand", p.get("brand"));
                c.add("cover_image", p.get("cover_image"));
                return c;
            }
        }
        return null;
    }
}
