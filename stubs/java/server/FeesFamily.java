// Server replacement (stands in for the app's back end): platform fees and staff commissions.
// Platform fees go through a billing stand-in: 40024 records the charge (table charges) unpaid, and it stays unpaid,
// so the expiry date never moves. Fee table: chargeinfo (ChargeInfo keys; the mchid 0 row is the platform default).
// Commissions are derived from the merchant's paid customer orders (table corders, COrderInfo keys: enterpriseid, ordertime,
// realfee, driverid + sendshtc = delivery fee, yewuid + sendywtc = business fee; paid as in the order statistics:
// CartFamily.paid); 80024 marks one as paid (pushfeesent).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.Reply.num;
import static server.Reply.str;

final class FeesFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(40022, auth(FeesFamily::pushFees));
        m.put(40023, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            JsonObject c = s.find("chargeinfo", "mchid", mch), o = Reply.ok();
            if (c == null) {
                if ((c = s.find("chargeinfo", "mchid", 0)) == null) return Reply.fail("平台未设置收费标准");
                c = c.deepCopy();
                c.addProperty("mchid", mch);
            }
            o.add("data", c);
            return o;
        }));
        m.put(40024, auth((s, u, r) -> {
            int fee = num(r, "fee"), n = num(r, "nmonth"), mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            if (fee <= 0 || n <= 0 || n > 12) return Reply.fail("收费金额错误");
            if (num(r, "paytype") <= 0) return Reply.fail("请选择支付方式");
            JsonObject c = new JsonObject(), o = ok("订单已创建，等待支付");
            int id = s.nextId("charges");
            c.addProperty("id", id);
            c.addProperty("mchid", mch);
            c.addProperty("userid", num(r, "userid") > 0 ? num(r, "userid") : num(u, "id"));
            c.addProperty("fee", fee);
            c.addProperty("nmonth", n);
            c.addProperty("paytype", num(r, "paytype"));
            c.addProperty("paystatus", 0);
            c.addProperty("times", Store.now());
            s.table("charges").add(c);
            o.addProperty("paytype", num(r, "paytype"));
            // The prepay id is made up here from the charge's own id, whereas in WeChat Pay the
            // payment service issues it from a unified order call, so the client gets no order it
            // can actually pay.
            o.addProperty("prepayid", "charge" + id);
            // The nonce is a fixed text built from the charge id and fee rather than the random
            // string WeChat Pay expects, and the reply carries no sign field, which the WeChat Pay
            // app request normally needs.
            o.addProperty("noncestr", "out_trade_no=charge" + id + "&total_fee=" + fee);
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("packagevalue", "Sign=WXPay");
            o.addProperty("todate", str(u, "expireddate"));
            return o;
        }));
        m.put(80024, auth((s, u, r) -> {
            JsonObject x = new JsonObject();
            String d = day(str(r, "feedate"));
            if (d.length() < 8 || s.find("users", "id", num(r, "ygid")) == null) return Reply.fail("红包记录不存在");
            if (paid(s, num(u, "unitid"), num(r, "ygid"), num(r, "feetype"), d)) return ok("已发放");
            x.addProperty("id", s.nextId("pushfeesent"));
            x.addProperty("mchid", num(u, "unitid"));
            x.addProperty("ygid", num(r, "ygid"));
            x.addProperty("feetype", num(r, "feetype"));
            x.addProperty("feedate", d);
            x.addProperty("totalfee", num(r, "totalfee"));
            x.addProperty("times", Store.now());
            s.table("pushfeesent").add(x);
            return ok("发放成功");
        }));
    }

    static String day(String t) {
        String d = t.replaceAll("\\D", "");
        return d.length() > 8 ? d.substring(0, 8) : d;
    }

    static boolean paid(Store s, int mch, int yg, int type, String d) {
        for (JsonObject x : s.where("pushfeesent", "mchid", mch))
            if (num(x, "ygid") == yg && num(x, "feetype") == type && str(x, "feedate").equals(d)) return true;
        return false;
    }

    // one row per employee, day and fee type; ids ascend from 1, the page holds ids >= minid
    static JsonObject pushFees(Store s, JsonObject u, JsonObject r) {
        int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid"), uid = num(r, "uid"), st = num(r, "sendstatus"), total = 0;
        String a = day(str(r, "stdate")), b = day(str(r, "endate"));
        Map<String, JsonObject> per = new TreeMap<>();
        for (JsonObject o : s.where("corders", "enterpriseid", mch)) {
            String d = day(str(o, "ordertime"));
            if (!CartFamily.paid(num(o, "orderstatus")) || d.length() < 8 || !a.isEmpty() && d.compareTo(a) < 0
                    || !b.isEmpty() && d.compareTo(b) > 0) continue;
            total += num(o, "realfee");
            for (int t = 0; t < 2; t++) {
                int yg = num(o, t == 0 ? "driverid" : "yewuid"), fee = num(o, t == 0 ? "sendshtc" : "sendywtc");
                if (yg <= 0 || fee <= 0 || uid > 0 && yg != uid) continue;
                JsonObject f = per.get(d + "/" + yg + "/" + t);
                if (f == null) {
                    per.put(d + "/" + yg + "/" + t, f = new JsonObject());
                    f.addProperty("ygid", yg);
                    f.addProperty("ygname", str(s.find("users", "id", yg), "nickname"));
                    f.addProperty("feedate", d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) + " 00:00:00");
                    f.addProperty("feetype", t);
                    f.addProperty("sendstatus", paid(s, mch, yg, t, d) ? 1 : 0);
                }
                f.addProperty("tcfee", num(f, "tcfee") + fee);
            }
        }
        int[] sum = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : per.values()) {
            sum[num(f, "feetype") * 2 + num(f, "sendstatus")] += num(f, "tcfee");
            if (st == 2 || num(f, "sendstatus") == st) {
                f.addProperty("id", rows.size() + 1);
                rows.add(f);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject f : rows) if (num(f, "id") >= num(r, "minid") && (num(r, "pagecount") <= 0 || page.size() < num(r, "pagecount"))) page.add(f);
        JsonObject o = Reply.page(page, new JsonObject());
        o.addProperty("totalcount", rows.size());
        o.addProperty("minid", page.isEmpty() ? num(r, "minid") : num(page.get(page.size() - 1), "id"));
        o.addProperty("ordertotalfee", total);
        o.addProperty("sumpsfee0", sum[0]);
        o.addProperty("sumpsfee1", sum[1]);
        o.addProperty("sumywfee0", sum[2]);
        o.addProperty("sumywfee1", sum[3]);
        return o;
    }
}
