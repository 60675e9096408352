// Server replacement (stands in for the app's back end): the platform's data dictionary (table dict, DataDictInfo keys;
// ships in server-data.json).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.Reply.num;
import static server.Reply.str;

final class DictFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(3154, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("dict", "_dicttype", str(r, "dicttype")))
                if (num(r, "dictvalue") == 0 || num(x, "_dictvalue") == num(r, "dictvalue")) rows.add(x);
            return Reply.page(rows, r);
        }));
    }
}
