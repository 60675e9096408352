// Server replacement (stands in for the app's back end): merchant -> sales company applications (table sale2mch,
// Sale2mchInfo keys; the company's name, logo, phone... are joined in when replying).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.Reply.num;
import static server.Reply.str;

final class ApplyFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(40010, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.where("sale2mch", "_mchid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid"))) {
                JsonObject o = a.deepCopy(), c = UnitsFamily.unit(s, num(a, "_salecompid"));
                for (String k : new String[]{"compname", "compurl", "compdesc"}) o.addProperty("_" + k, str(c, "_" + k));
                o.addProperty("_comptype", num(c, "_comptype"));
                o.addProperty("_complogo", str(c, "_logoimg"));
                o.addProperty("_compimg1", str(c, "_img1"));
                o.addProperty("_compphone", str(c, "_phone"));
                o.addProperty("_compaddr", str(c, "_addr"));
                if (str(o, "_compname").contains(str(r, "salecompname"))) rows.add(0, o);
            }
            return Reply.page(rows, r);
        }));
        m.put(40011, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid"), sc = num(r, "salecompid");
            JsonObject c = UnitsFamily.unit(s, sc);
            if (c == null || num(c, "_comptype") == 4 || sc == mch) return Reply.fail("该单位不接受销售申请");
            if (num(UnitsFamily.unit(s, mch), "_salecompid") == sc) return Reply.fail("已是该经销商的商户");
            JsonObject a = null;
            for (JsonObject x : s.where("sale2mch", "_mchid", mch)) if (num(x, "_salecompid") == sc) a = x;
            if (a != null && num(a, "_applystatus") == 0) return Reply.fail("已提交申请，请等待审核");
            if (a == null) {
                a = new JsonObject();
                a.addProperty("_id", s.nextId("sale2mch"));
                a.addProperty("_mchid", mch);
                a.addProperty("_salecompid", sc);
                s.table("sale2mch").add(a);
            }
            a.addProperty("_applystatus", 0);
            a.addProperty("_applydesc", str(r, "applydesc"));
            a.addProperty("_applyname", str(u, "nickname"));
            a.addProperty("_applytime", Store.now());
            return ok("申请已提交");
        }));
        m.put(40012, auth((s, u, r) -> {
            JsonObject a = s.find("sale2mch", "_id", num(r, "id"));
            int st = num(r, "applystatus");
            if (a == null || num(a, "_salecompid") != num(u, "unitid")) return Reply.fail("申请不存在");
            if (st != 1 && st != 2) return Reply.fail("审核状态错误");
            a.addProperty("_applystatus", st);
            a.addProperty("_checkdesc", str(r, "checkdesc"));
            a.addProperty("_checkname", str(u, "nickname"));
            a.addProperty("_checktime", Store.now());
            JsonObject mch = UnitsFamily.unit(s, num(a, "_mchid"));
            if (st == 1 && mch != null) mch.addProperty("_salecompid", num(a, "_salecompid"));
            return ok(st == 1 ? "已通过" : "已拒绝");
        }));
    }
}
