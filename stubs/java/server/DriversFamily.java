// Server replacement (stands in for the app's back end): delivery drivers = users of a unit with rolecode 4 (RoleType
// PEISONG), as CDriverInfo (3505/3506) and DriverInfo (4400/4401).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class DriversFamily {
    static final int DRIVER = 4;

    static void register(Map<Integer, Handler> m) {
        m.put(3505, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : drivers(s, mch))
                if (AuthFamily.hit(x, str(r, "querykey")))
                    rows.add(put(new JsonObject(), "id", num(x, "id"), "username", str(x, "nickname"), "phone", str(x, "phone"), "enterpriseid", mch));
            return Reply.page(CatalogFamily.desc(rows), r);
        }));
        m.put(3506, auth((s, u, r) -> {
            JsonObject x = s.find("users", "id", num(r, "id"));
            if (x == null || num(x, "rolecode") != DRIVER || !UnitsFamily.canEdit(u, UnitsFamily.unit(s, num(x, "unitid"))))
                return Reply.fail("配送人员不存在");
            if (!AuthFamily.phone(str(r, "phone"))) return Reply.fail("电话号码不合法");
            put(x, "nickname", str(r, "username"), "phone", str(r, "phone"));
            return ok("修改成功");
        }));
        m.put(4400, auth((s, u, r) -> {
            int mch = num(r, "businessid") > 0 ? num(r, "businessid") : num(u, "unitid");
            String name = str(UnitsFamily.unit(s, mch), "_compname");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : drivers(s, mch))
                rows.add(put(new JsonObject(), "_id", num(x, "id"), "_names", str(x, "nickname"), "_loginname", str(x, "loginname"),
                        "_pwd", "", "_businessid", mch, "_businessname", name, "_regionid", num(x, "regionid"), "_regionname", "",
                        "_tel", str(x, "phone"), "_openid", str(x, "openid"), "_del", 0));
            return Reply.page(CatalogFamily.desc(rows), r);
        }));
        // id 0 adds a driver login to unit businessid, otherwise edits driver id
        m.put(4401, auth((s, u, r) -> {
            int mch = num(r, "businessid") > 0 ? num(r, "businessid") : num(u, "unitid");
            String login = str(r, "loginname").isEmpty() ? str(r, "tel") : str(r, "loginname");
            JsonObject x = num(r, "id") > 0 ? s.find("users", "id", num(r, "id")) : null, o = AuthFamily.byName(s, login);
            if (!UnitsFamily.canEdit(u, UnitsFamily.unit(s, mch))) return Reply.fail("无权编辑该商户的配送人员");
            if (num(r, "id") > 0 && (x == null || num(x, "unitid") != mch || num(x, "rolecode") != DRIVER)) return Reply.fail("配送人员不存在");
            if (login.isEmpty() || o != null && o != x) return Reply.fail("该账号已被使用");
            if (x == null) x = AuthFamily.newUser(s, login, str(r, "pwd"), DRIVER, mch, str(r, "names"));
            put(x, "loginname", login, "nickname", str(r, "names"), "phone", str(r, "tel"), "regionid", num(r, "regionid"));
            if (!str(r, "openid").isEmpty()) x.addProperty("openid", str(r, "openid"));
            if (!str(r, "pwd").isEmpty()) x.addProperty("password", str(r, "pwd"));
            return ok("保存成功");
        }));
    }

    static List<JsonObject> drivers(Store s, int mch) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.where("users", "unitid", mch)) if (num(x, "rolecode") == DRIVER) l.add(x);
        return l;
    }
}
