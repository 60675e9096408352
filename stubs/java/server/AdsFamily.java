// Server replacement (stands in for the app's back end): platform banners (gg), announcements (productgg), news (rollnews)
// and push messages (pushmsgs; userid 0 = to everyone). These tables ship in server-data.json.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.Reply.num;

final class AdsFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(1201, (s, u, r) -> Reply.page(of(s, "gg", "platid", num(r, "platid")), new JsonObject()));
        m.put(40018, (s, u, r) -> Reply.page(of(s, "productgg", "mchid", num(r, "mchid")), r));
        m.put(40019, (s, u, r) -> Reply.page(of(s, "rollnews", "mchid", num(r, "mchid")), r));
        m.put(2051, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.table("pushmsgs"))
                if (num(x, "userid") == 0 || num(x, "userid") == num(u, "id")) rows.add(0, x);
            JsonObject o = Reply.page(rows, r);
            o.add("lsmsg", o.remove("listdata"));
            return o;
        }));
    }

    // rows of platform id, newest first; all rows when that platform has none of its own
    static List<JsonObject> of(Store s, String table, String key, int plat) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.table(table)) if (num(x, key) == plat) rows.add(0, x);
        if (rows.isEmpty()) for (JsonObject x : s.table(table)) rows.add(0, x);
        return rows;
    }
}
