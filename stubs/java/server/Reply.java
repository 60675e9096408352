// Server replacement (stands in for the app's back end): result objects and paging.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {
    public static JsonObject ok() { return fail(0, "ok"); }

    public static JsonObject fail(String info) { return fail(-1, info); }

    private static JsonObject fail(int rc, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("result", rc);
        o.addProperty("resultinfo", info);
        return o;
    }

    // rows already filtered and sorted; cursor minid (id < minid) / maxid (id > maxid), pagenumber 1-based,
    // pagecount <= 0 = all; a row's id is "id", else "_id"
    public static JsonObject page(List<JsonObject> rows, JsonObject req) {
        int count = num(req, "pagecount"), minid = num(req, "minid"), maxid = num(req, "maxid"), pn = num(req, "pagenumber");
        JsonArray list = new JsonArray();
        int skip = pn > 1 && count > 0 ? (pn - 1) * count : 0, lo = Integer.MAX_VALUE, hi = 0;
        for (JsonObject r : rows) {
            int id = id(r);
            if (minid > 0 && id >= minid || maxid > 0 && id <= maxid) continue;
            if (skip > 0) { skip--; continue; }
            if (count > 0 && list.size() >= count) break;
            list.add(r);
            lo = Math.min(lo, id);
            hi = Math.max(hi, id);
        }
        JsonObject o = ok();
        o.addProperty("totalcount", rows.size());
        o.add("listdata", list);
        o.addProperty("minid", list.size() > 0 ? lo : minid);
        o.addProperty("maxid", list.size() > 0 ? hi : maxid);
        return o;
    }

    static int id(JsonObject r) { return r.has("id") ? num(r, "id") : num(r, "_id"); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Math.min(Integer.MAX_VALUE, e.getAsLong());
        } catch (Exception x) {
            return 0;
        }
    }
}
