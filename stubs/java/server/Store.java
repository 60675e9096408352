// Server replacement (stands in for the app's back end): in-memory tables, seeded from /server-data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Store() throws java.io.IOException {
        try (InputStream in = Store.class.getResourceAsStream("/server-data.json")) {
            if (in == null) return;
            JsonObject all = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : all.entrySet())
                for (JsonElement r : t.getValue().getAsJsonArray()) table(t.getKey()).add(r.getAsJsonObject());
        }
    }

    public List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    // above the largest "id" (or "_id") already in the table
    public int nextId(String table) {
        int max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, Math.max(Reply.num(r, "id"), Reply.num(r, "_id")));
        return max + 1;
    }

    public JsonObject find(String table, String key, Object value) {
        for (JsonObject r : table(table)) if (eq(r.get(key), value)) return r;
        return null;
    }

    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : table(table)) if (eq(r.get(key), value)) l.add(r);
        return l;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static boolean eq(JsonElement e, Object v) {
        if (e == null || e.isJsonNull()) return v == null;
        if (v == null || !e.isJsonPrimitive()) return false;
        try {
            if (v instanceof Number) return e.getAsDouble() == ((Number) v).doubleValue();
            if (v instanceof Boolean) return e.getAsBoolean() == (Boolean) v;
        } catch (Exception x) {
            return false;
        }
        return e.getAsString().equals(String.valueOf(v));
    }
}
