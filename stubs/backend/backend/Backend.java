/*
 * Stand-in for the app's REST server (GlobalConsts.URL and the paths of HttpServiceClient).
 * A small HTTP server on 127.0.0.1 with an in-memory Store seeded from data/seed.json.
 * Each part registers its endpoints from its own file (CoreEndpoints, ...); a new part adds one
 * line to registerParts below. GET static/NAME serves data/static/NAME (placeholder images/pages);
 * withUrls(..) turns the store's "static/.." strings into URLs on this server.
 * Run alone: java -cp <test classes + test resources + gson> backend.Backend [port, default 18086]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** One endpoint: returns the object to send as JSON (usually ok(..) or error(..)), or a Raw. */
    public interface Endpoint {
        Object handle(Request req) throws Exception;
    }

    /** A reply sent as it is, e.g. a static image. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Store store;
    /** "GET advert" -> endpoint; paths are kept without the leading slash. */
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded afresh. */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend backend = new Backend(server, Store.seeded());
            registerParts(backend);
            server.createContext("/", backend::dispatch);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    private static void registerParts(Backend backend) {
        CoreEndpoints.register(backend);
        BagMallEndpoints.register(backend);
        HomepageEndpoints.register(backend);
        FindEndpoints.register(backend);
        MineEndpoints.register(backend);
        WardrobeEndpoints.register(backend);
        MemberEndpoints.register(backend);
        RentEndpoints.register(backend);
        SalesMallEndpoints.register(backend);
        LaundryEndpoints.register(backend);
        AccountEndpoints.register(backend);
        BrowseEndpoints.register(backend);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** From now on the path (e.g. "advert") answers HTTP 500, until heal(path). */
    public void fail(String path) {
        failing.add(strip(path));
    }

    public void heal(String path) {
        failing.remove(strip(path));
    }

    public void get(String path, Endpoint endpoint) {
        routes.put("GET " + strip(path), endpoint);
    }

    public void post(String path, Endpoint endpoint) {
        routes.put("POST " + strip(path), endpoint);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "ok");
        reply.put("error", null);
        reply.put("data", data);
        return reply;
    }

    /** code is a string, as the app compares it, e.g. "11016". */
    public static Map<String, Object> error(String code, String message) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("message", message);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "error");
        reply.put("error", err);
        reply.put("data", null);
        return reply;
    }

    /**
     * A copy of the store data in which each string "static/NAME" (a file this server serves)
     * becomes a full URL on this server, as the app loads images by URL.
     */
    public JsonElement withUrls(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("static/")) {
            return new JsonPrimitive(url() + element.getAsString());
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), withUrls(e.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(withUrls(e)));
            return copy;
        }
        return element;
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            if (failing.contains(path)) {
                send(ex, 500, error("500", "failure set by the test"));
                return;
            }
            if (path.startsWith("static/") && "GET".equals(ex.getRequestMethod())) {
                sendStatic(ex, path);
                return;
            }
            Endpoint endpoint = routes.get(ex.getRequestMethod() + " " + path);
            if (endpoint == null) {
                send(ex, 404, error("404", "no endpoint " + ex.getRequestMethod() + " /" + path));
                return;
            }
            Request req = new Request(ex);
            // One request at a time works on the store, and its reply is written before the next.
            synchronized (store) {
                send(ex, 200, endpoint.handle(req));
            }
        } catch (Exception e) {
            send(ex, 500, error("500", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** GET static/NAME serves the file data/static/NAME (placeholder images), also as NAME!w750 and the like. */
    private static void sendStatic(HttpExchange ex, String path) throws IOException {
        path = path.replaceFirst("![^/]*$", ""); // an image CDN's size suffix (NAME!w750): the image as it is
        byte[] bytes = path.contains("..") ? null : Store.resource(path);
        if (bytes == null) {
            send(ex, 404, error("404", "no file /" + path));
            return;
        }
        String type = path.endsWith(".png") ? "image/png"
                : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, new Raw(type, bytes));
    }

    private static void send(HttpExchange ex, int status, Object reply) throws IOException {
        byte[] bytes;
        if (reply instanceof Raw) {
            ex.getResponseHeaders().set("Content-Type", ((Raw) reply).contentType);
            bytes = ((Raw) reply).bytes;
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request as endpoints read it: query parameters, the JSON body, the access_token. */
    public static class Request {
        private final HttpExchange ex;
        private final Map<String, String> query = new HashMap<>();
        private JsonObject json;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
            } else {
                json = new JsonObject();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    Map<String, String> form = new HashMap<>();
                    parseForm(text, form);
                    form.forEach(json::addProperty);
                }
            }
        }

        public String path() {
            return strip(ex.getRequestURI().getPath());
        }

        /** A query parameter, or null. */
        public String query(String name) {
            return query.get(name);
        }

        /** The JSON body (an empty object when there is none). */
        public JsonObject json() {
            return json;
        }

        /** The JSON body as a map (Gson's types: numbers are Double). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> body() {
            return GSON.fromJson(json, Map.class);
        }

        /** A query parameter, else a body field as a string, else null. */
        public String param(String name) {
            String value = query.get(name);
            if (value == null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            return (int) Double.parseDouble(value);
        }

        /** The caller's access_token (query or body), or null. */
        public String token() {
            return param("access_token");
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        Backend backend = start(port);
        System.out.println(backend.url());
    }
}
