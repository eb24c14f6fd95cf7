/*
 * Stand-in for the app's REST server: its in-memory store. Seeded at start from data/seed.json;
 * a part may add its own file (data/<part>.json) with load(..) from its register method. Each
 * file's top-level keys become sections of the store. Changes made through the endpoints last
 * while the server runs; a new server starts from the seed again.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class Store {

    private final JsonObject data = new JsonObject();

    static Store seeded() {
        Store store = new Store();
        store.load("seed.json");
        return store;
    }

    /** Adds the top-level sections of a data file (a section of the same name is replaced). */
    public synchronized void load(String name) {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new IllegalStateException("backend data file not found: " + name);
        }
        JsonObject file = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> section : file.entrySet()) {
            data.add(section.getKey(), section.getValue());
        }
    }

    /** The object section of that name, created empty when absent. */
    public synchronized JsonObject section(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The list section of that name, created empty when absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /**
     * A data file's bytes, or null: first the class path (stubs/backend/data is a test resource
     * dir, so "seed.json" is a resource), then the data dir on disk, which is the system property
     * backend.data or stubs/backend/data under the working directory.
     */
    public static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            if (in != null) {
                return Backend.readAll(in);
            }
            Path file = Paths.get(System.getProperty("backend.data", "stubs/backend/data"), name);
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            throw new IllegalStateException("backend data file unreadable: " + name, e);
        }
    }
}
