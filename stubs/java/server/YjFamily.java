// Server replacement (stands in for the app's back end): deposits (押金). A merchant's deposit items (table yjproducts,
// MchYJProductInfo keys + id, delflag 0 listed / 1 taken down) and the deposits its customers hold (table customeryj,
// CustomerYJInfo keys, yjstatus 0 held / 1 returned). No message of the app creates customer deposits.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.desc;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class YjFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(80019, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("yjproducts", "mchid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid")))
                if (CatalogFamily.listed(x, num(r, "isup")) && CatalogFamily.like(str(r, "searchkey"), str(x, "productname"), str(x, "typename")))
                    rows.add(x);
            return Reply.page(desc(rows), r);
        }));
        m.put(80020, auth((s, u, r) -> CatalogFamily.optEdit(s, u, r, "yjproducts", "productname")));
        m.put(80022, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("customeryj", "userid", num(r, "cid"))) if (num(x, "mchid") == num(u, "unitid")) rows.add(x);
            return Reply.page(desc(rows), r);
        }));
        // returns deposit yjid of customer cid; its items go back into the item's stock
        m.put(80025, auth((s, u, r) -> {
            JsonObject y = s.find("customeryj", "id", num(r, "yjid"));
            if (y == null || num(y, "userid") != num(r, "cid") || num(y, "mchid") != num(u, "unitid")) return Reply.fail("押金记录不存在");
            if (num(y, "yjstatus") == 1) return Reply.fail("客户押金已退还");
            JsonObject p = s.find("yjproducts", "id", num(y, "mchyhjproductid"));
            if (p != null) p.addProperty("storenum", num(p, "storenum") + num(y, "buycount"));
            put(y, "yjstatus", 1, "editor", str(u, "nickname"), "backdate", Store.now());
            return ok("已退还押金" + String.format("%.2f", num(y, "totalfee") / 100.0) + "元");
        }));
    }
}
