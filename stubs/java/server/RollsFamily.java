// Server replacement (stands in for the app's back end): coupons. A merchant's coupon templates (table mchrolls,
// MchProductRollInfo keys, delflag 0 listed / 1 taken down, expiretime = days of validity, 0 = none), coupons given to a
// customer (table customerrolls, CustomerRollInfo keys with id = _id), and "my coupons" = those given to the caller,
// read as ProductRollInfo (rollstatus 0 usable, 1 withdrawn, 2 expired).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.desc;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class RollsFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(40013, auth((s, u, r) -> CatalogFamily.optEdit(s, u, r, "mchrolls", "productrollname")));
        m.put(40014, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("mchrolls", "mchid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid")))
                if (CatalogFamily.listed(x, num(r, "isup")) && CatalogFamily.like(str(r, "searchkey"), str(x, "productrollname"), str(x, "productname")))
                    rows.add(x);
            return Reply.page(desc(rows), r);
        }));
        m.put(80023, auth((s, u, r) -> {
            JsonObject t = s.find("mchrolls", "id", num(r, "rollid")), unit = CatalogFamily.unitOf(s, u);
            JsonObject c = CustomersFamily.customers(s, num(u, "unitid")).get(num(r, "cid"));
            int n = num(r, "rollcount"), days = num(t, "expiretime");
            if (t == null || num(t, "mchid") != num(u, "unitid") || num(t, "delflag") != 0) return Reply.fail("卡券不存在或已下架");
            if (c == null) return Reply.fail("客户不存在");
            if (n <= 0 || num(t, "storenum") < n) return Reply.fail("卡券库存不足");
            t.addProperty("storenum", num(t, "storenum") - n);
            CatalogFamily.row(s, "customerrolls", put(new JsonObject(), "_userid", num(c, "id"), "_username", str(c, "username"),
                    "_mchid", num(t, "mchid"), "_mchproductid", num(t, "mchproductid"), "_mchproductrollid", num(t, "id"),
                    "_productrollname", str(t, "productrollname"), "_productname", str(t, "productname"), "_rolltype", num(t, "rolltype"),
                    "_rollcount", n, "_rollfee", num(t, "rollfee"), "_facefee", num(t, "facefee"), "_usedesc", str(t, "usedesc"),
                    "_rollimg", str(t, "rollimg"), "_sendunitname", str(t, "sendunitname").isEmpty() ? str(unit, "_compname") : str(t, "sendunitname"),
                    "_senddate", Store.now(), "_expiretime", days > 0 ? LocalDate.now().plusDays(days) + " 23:59:59" : "",
                    "_editor", str(u, "nickname"), "_ordercode", "", "_delflag", 0), "id", "_id");
            return ok("已发送" + n + "张");
        }));
        m.put(80021, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("customerrolls", "_userid", num(r, "cid"))) if (num(x, "_mchid") == num(u, "unitid")) rows.add(x);
            return Reply.page(desc(rows), r);
        }));
        // the caller's coupons with rolstatus, a page below the minid cursor; the reply's maxid is the next cursor
        m.put(3160, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("customerrolls", "_userid", num(u, "id"))) {
                String end = str(x, "_expiretime");
                int st = num(x, "_delflag") != 0 ? 1 : !end.isEmpty() && end.compareTo(Store.now()) < 0 ? 2 : 0;
                if (st == num(r, "rolstatus")) rows.add(put(new JsonObject(), "id", num(x, "id"), "sendtouserid", num(u, "id"),
                        "sendtouser", str(x, "_username"), "salecompid", num(x, "_mchid"), "salecomp", str(x, "_sendunitname"),
                        "rollname", str(x, "_productrollname"), "productsale", str(x, "_productname"), "rollstatus", st,
                        "rollfee", num(x, "_facefee"), "minfee", 0, "sendtime", str(x, "_senddate"), "starttime", str(x, "_senddate"),
                        "endtime", end, "editdate", str(x, "_senddate"), "senduser", str(x, "_editor"), "beizhu", str(x, "_usedesc")));
            }
            JsonObject o = Reply.page(desc(rows), r);
            return put(o, "maxid", num(o, "minid"));
        }));
    }
}
