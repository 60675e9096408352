// Server replacement (stands in for the app's back end): units (companies / merchants), stored under UnitInfo keys
// (id = _id, _compname, _comptype 1 platform / 2 manufacturer / 3 dealer / 4 merchant, _upmchid, _salecompid, ...) plus _mchlevel.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.Reply.num;
import static server.Reply.str;

final class UnitsFamily {
    // ModifyUnitType values 0..15: Unit_Name, Unit_Mchid, Unit_BankCard, Unit_Contact, Unit_Phone, Unit_Addr, Unit_SendAddr,
    // Unit_Icon, Unit_img, Unit_descimg1..3, Unit_psrange, Unit_pstime, Unit_psfee, Unit_Close
    static final String[] UNIT_FIELDS = {"_compname", "_mchid", "_bankcardcode", "_contact", "_phone", "_addr", "_sendaddr1",
            "_logoimg", "_img1", "_descimg1", "_descimg2", "_descimg3", "_range", "_timeframe", "_distributionprice", "_isclosed"};

    static void register(Map<Integer, Handler> m) {
        m.put(2005, auth((s, u, r) -> {
            for (String k : new String[]{"lat", "lon", "addr"}) u.addProperty(k, str(r, k));
            u.addProperty("loctime", Store.now());
            return Reply.ok();
        }));
        m.put(3004, auth((s, u, r) -> {
            int id = num(r, "unitid"), ct = num(r, "comptype"), own = num(u, "unitid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.table("units")) {
                boolean hit = id > 0 ? num(x, "id") == id : ct > 0 ? num(x, "_comptype") == ct
                        : num(x, "id") != own && canEdit(u, x);
                if (hit && str(x, "_compname").contains(str(r, "querykey"))) rows.add(0, out(s, x));
            }
            return Reply.page(rows, r);
        }));
        m.put(3005, pick(t -> t >= 1 && t < 4));
        m.put(3006, auth((s, u, r) -> {
            int t = num(r, "modifyvaluetype");
            JsonObject x = unit(s, num(r, "unitid") > 0 ? num(r, "unitid") : num(u, "unitid"));
            if (!canEdit(u, x)) return Reply.fail("无权修改该商户");
            if (t < 0 || t >= UNIT_FIELDS.length) return Reply.fail("修改类型错误");
            String v = str(r, "newvalue");
            if (t >= 14) {
                if (!v.matches("\\d{1,9}")) return Reply.fail("数值不正确");
                x.addProperty(UNIT_FIELDS[t], Integer.parseInt(v));
            } else x.addProperty(UNIT_FIELDS[t], v);
            if (t == 5) {
                x.addProperty("_lat", str(r, "lat"));
                x.addProperty("_lon", str(r, "lng"));
            }
            return ok("修改成功");
        }));
        m.put(3007, pick(t -> t == 2));
    }

    static JsonObject unit(Store s, int id) { return s.find("units", "id", id); }

    // the user's own unit, or a unit under it (child, its sales company's merchant, or one it manages)
    static boolean canEdit(JsonObject u, JsonObject x) {
        int own = num(u, "unitid");
        return x != null && (num(x, "id") == own || num(x, "_upmchid") == own || num(x, "_salecompid") == own
                || num(x, "_managerid") == num(u, "id"));
    }

    static JsonObject newUnit(Store s, String name, int type) {
        JsonObject x = new JsonObject(), plat = s.find("units", "_comptype", 1);
        int id = s.nextId("units");
        x.addProperty("id", id);
        x.addProperty("_id", id);
        x.addProperty("_compname", name);
        x.addProperty("_comptype", type);
        x.addProperty("_salecompid", num(plat, "id"));
        x.addProperty("_upmchid", 0);
        x.addProperty("_managerid", 0);
        x.addProperty("_mchlevel", 1);
        x.addProperty("_isclosed", 0);
        x.addProperty("_distributionprice", 0);
        x.addProperty("_initialdeliveryprice", 0);
        s.table("units").add(x);
        return x;
    }

    // a units row as UnitInfo, with the names of its manager, parent and sales company
    static JsonObject out(Store s, JsonObject x) {
        JsonObject o = x.deepCopy(), m = s.find("users", "id", num(x, "_managerid"));
        o.addProperty("_username", str(m, "nickname"));
        o.addProperty("_upmchname", str(unit(s, num(x, "_upmchid")), "_compname"));
        o.addProperty("_salecompname", str(unit(s, num(x, "_salecompid")), "_compname"));
        return o;
    }

    // 3005 / 3007: candidate units as SelectUnitInfo, ascending ids (maxid cursor)
    static Handler pick(IntPredicate type) {
        return auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.table("units"))
                if (num(x, "id") != num(u, "unitid") && type.test(num(x, "_comptype")) && str(x, "_compname").contains(str(r, "querykey"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(x, "id"));
                    o.addProperty("unitname", str(x, "_compname"));
                    o.addProperty("iconurl", str(x, "_logoimg"));
                    rows.add(o);
                }
            return Reply.page(rows, r);
        });
    }
}
