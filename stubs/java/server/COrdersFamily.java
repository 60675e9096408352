// Server replacement (stands in for the app's back end): the orders placed at a merchant, seen by the merchant (table
// corders written by CartFamily; seller = salecompid): status changes with driver assignment, price change while
// unpaid, refunds (recorded on the order; the billing stand-in moves no money).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CartFamily.NOTPAY;
import static server.CartFamily.REFUND;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class COrdersFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(3501, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("corders", "salecompid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid")))
                if (num(o, "orderstatus") == num(r, "orderstatus")) rows.add(o);
            return Reply.page(CatalogFamily.desc(rows), r);
        }));
        m.put(3507, auth((s, u, r) -> {
            JsonObject o = mine(s, u, r), d = s.find("users", "id", num(r, "driverid"));
            int st = num(r, "newstatus");
            if (o == null) return Reply.fail("订单不存在");
            if (st < 0 || st > CartFamily.CLOSED) return Reply.fail("订单状态错误");
            if (num(r, "driverid") > 0 && (d == null || num(d, "unitid") != num(o, "salecompid"))) return Reply.fail("配送人员不存在");
            if (d != null) put(o, "driverid", num(d, "id"), "drivername", str(d, "nickname"), "driverphone", str(d, "phone"));
            if (!str(r, "recvfeename").isEmpty()) o.addProperty("recvfeename", str(r, "recvfeename"));
            return CartFamily.status(o, st, u);
        }));
        m.put(3509, auth((s, u, r) -> {
            JsonObject o = mine(s, u, r);
            if (o == null) return Reply.fail("订单不存在");
            if (num(o, "orderstatus") == NOTPAY || num(o, "orderstatus") == REFUND) return Reply.fail("订单未支付或已退款");
            String info = "已退款" + String.format("%.2f", num(o, "realfee") / 100.0) + "元"
                    + (str(r, "reason").isEmpty() ? "" : "，原因：" + str(r, "reason"));
            CartFamily.status(o, REFUND, u);
            put(o, "refundinfo", info, "refundreason", str(r, "reason"), "refundproof", str(r, "proof"));
            return put(ok("退款成功"), "refundinfo", info, "refundtatus", 1);
        }));
        m.put(3510, auth((s, u, r) -> {
            JsonObject o = mine(s, u, r);
            if (o == null) return Reply.fail("订单不存在");
            if (num(o, "orderstatus") != NOTPAY) return Reply.fail("只能修改未支付订单的金额");
            if (num(r, "newfee") <= 0) return Reply.fail("金额错误");
            put(o, "totalfee", num(r, "newfee"), "realfee", num(r, "newfee"), "editor", str(u, "nickname"), "edittime", Store.now());
            return ok("修改成功");
        }));
    }

    // order orderid sold by the caller's unit
    static JsonObject mine(Store s, JsonObject u, JsonObject r) {
        JsonObject o = s.find("corders", "id", num(r, "orderid"));
        return o != null && num(o, "salecompid") == num(u, "unitid") ? o : null;
    }
}
