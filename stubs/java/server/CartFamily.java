// Server replacement (stands in for the app's back end): a buyer's cart (table gwc, GWCInfo keys, one line per user,
// sale standard and event), the buyer's orders, payments and the seller's statistics. Orders live in table corders, one
// row per order shared with COrdersFamily and FeesFamily: OrderInfo + COrderInfo keys (buyer = userid / orderusercompid,
// seller = salecompid = enterpriseid), lines in "sublist" with OrderDetailInfo + COrderDetailInfo keys.
// Payment goes through a billing stand-in: 3206 CreateOrderPay records the order unpaid, 3204 OrderPreparePay records a
// payment row unpaid and returns what the app passes on to the pay SDKs (WeChat PayReq fields, ABC token) computed from
// the order, with no real signature; 3210 QueryPayStatus answers unpaid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.desc;
import static server.CatalogFamily.pick;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class CartFamily {
    // OrderStatus values
    static final int NOTPAY = 0, HASPAY = 1, SENDING = 2, RECEIVED = 3, FINISHED = 4, REFUND = 5, CLOSED = 6, ALLPAYED = 7;

    static void register(Map<Integer, Handler> m) {
        m.put(33011, auth(CartFamily::cart));
        m.put(3301, auth(CartFamily::setLine));
        m.put(3302, auth((s, u, r) -> {
            JsonObject g = s.find("gwc", "_id", num(r, "gwcid"));
            if (g == null || num(g, "_userid") != num(u, "id")) return Reply.fail("购物车中没有该商品");
            s.table("gwc").remove(g);
            return put(ok("删除成功"), "allfee", sums(s, u)[1]);
        }));
        m.put(3307, auth(CartFamily::confirm));
        m.put(3206, auth(CartFamily::createOrder));
        m.put(3204, auth(CartFamily::preparePay));
        m.put(3210, auth((s, u, r) -> {
            JsonObject p = s.find("payments", "ordercode", str(r, "ordercode"));
            if (p == null) return Reply.fail("支付记录不存在");
            boolean paid = num(p, "status") == 1;
            return put(ok(paid ? "已支付" : "未支付"), "status", String.valueOf(num(p, "status")), "errormsg", paid ? "" : "订单尚未支付");
        }));
        m.put(3200, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("corders", "orderusercompid", num(u, "unitid")))
                if (num(o, "orderstatus") == num(r, "orderstatus")) rows.add(o);
            return Reply.page(desc(rows), r);
        }));
        // the buyer may close an unpaid order or move a paid one on; paying goes through the billing only
        m.put(3207, auth((s, u, r) -> {
            JsonObject o = s.find("corders", "id", num(r, "orderid"));
            int st = num(r, "newstatus");
            if (o == null || num(o, "orderusercompid") != num(u, "unitid")) return Reply.fail("订单不存在");
            if (st < 0 || st > CLOSED) return Reply.fail("订单状态错误");
            if (st == HASPAY || num(o, "orderstatus") == NOTPAY && st != CLOSED) return Reply.fail("订单未支付");
            return status(o, st, u);
        }));
        m.put(4276, auth(CartFamily::orderSum));
        m.put(3155, auth(CartFamily::saleSum));
    }

    static JsonObject status(JsonObject o, int st, JsonObject u) {
        String k = st == SENDING ? "sendtime" : st == RECEIVED ? "recvtime" : st == FINISHED ? "finishtime" : st == CLOSED ? "overtime" : "edittime";
        put(o, "orderstatus", st, k, Store.now(), "editor", str(u, "nickname"), "edittime", Store.now());
        return ok("修改成功");
    }

    static boolean paid(int st) { return st >= HASPAY && st <= FINISHED; }

    // a gwc row as GWCInfo, priced from its sale standard and event
    static JsonObject line(Store s, JsonObject g) {
        JsonObject ps = s.find("productsales", "_id", num(g, "_productsaleid")), e = s.find("saleevents", "id", num(g, "_eventid")), o = g.deepCopy();
        pick(o, "_", ps == null ? null : CatalogFamily.sale(s, ps), "_", "productname", "unitdesc", "typename", "classid", "subclassid",
                "shortimg", "manufaturename", "classname", "subclassname", "salecompid", "salecompname", "upsale", "img1",
                "manufatureid", "productdelflag", "salefee1");
        int fee = CatalogFamily.price(ps, e);
        return put(o, "_isactproduct", CatalogFamily.active(e) ? 1 : 0, "_unitfee", fee, "_totalfee", fee * num(g, "_buycount"),
                "_newfee", num(e, "newfee"), "_leftcount", num(e, "leftcount"), "_maxcount", num(e, "maxcount"),
                "_starttime", str(e, "starttime"), "_endtime", str(e, "endtime"));
    }

    // {pieces, total fee, total discount against _salefee1} of the user's cart
    static int[] sums(Store s, JsonObject u) {
        int[] t = new int[3];
        for (JsonObject g : s.where("gwc", "_userid", num(u, "id"))) {
            JsonObject l = line(s, g);
            t[0] += num(l, "_buycount");
            t[1] += num(l, "_totalfee");
            t[2] += Math.max(0, num(l, "_salefee1") * num(l, "_buycount") - num(l, "_totalfee"));
        }
        return t;
    }

    // 0 on sale, 1 sold out, 2 taken down
    static int state(JsonObject ps) { return num(ps, "_upsale") != 1 || num(ps, "_delflag") == 1 ? 2 : num(ps, "_storenums") <= 0 ? 1 : 0; }

    // 33011: the page of cart lines grouped by seller
    static JsonObject cart(Store s, JsonObject u, JsonObject r) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject g : s.where("gwc", "_userid", num(u, "id"))) lines.add(line(s, g));
        JsonObject o = Reply.page(desc(lines), r);
        Map<Integer, JsonObject> by = new LinkedHashMap<>();
        for (JsonElement e : o.getAsJsonArray("listdata")) {
            JsonObject l = e.getAsJsonObject(), g = by.get(num(l, "_salecompid"));
            if (g == null) by.put(num(l, "_salecompid"), g = put(new JsonObject(), "compid", num(l, "_salecompid"),
                    "compname", str(l, "_salecompname"), "sumfee", 0, "isselected", false, "sublist", new JsonArray()));
            g.addProperty("sumfee", num(g, "sumfee") + num(l, "_totalfee"));
            g.getAsJsonArray("sublist").add(l);
        }
        JsonArray list = new JsonArray();
        by.values().forEach(list::add);
        o.add("listdata", list);
        return put(o, "fee", sums(s, u)[1]);
    }

    // 3301: sets the quantity of the line (productsaleid, eventid); a scanned code comes as eventid with productsaleid 0
    static JsonObject setLine(Store s, JsonObject u, JsonObject r) {
        int psid = num(r, "productsaleid"), ev = num(r, "eventid"), n = num(r, "newnum");
        JsonObject e = ev > 0 ? s.find("saleevents", "id", ev) : null;
        if (psid == 0 && e != null) psid = num(e, "productsaleid");
        JsonObject ps = s.find("productsales", "_id", psid), g = null;
        if (ps == null || !CatalogFamily.offered(s, CatalogFamily.unitOf(s, u), ps)) return Reply.fail("商品不存在");
        int st = state(ps);
        if (st == 2) return Reply.fail("商品已下架");
        for (JsonObject x : s.where("gwc", "_userid", num(u, "id")))
            if (num(x, "_productsaleid") == psid && num(x, "_eventid") == ev) g = x;
        if (n <= 0) {
            if (g != null) s.table("gwc").remove(g);
        } else {
            if (st == 1) return Reply.fail("商品已售完");
            if (CatalogFamily.active(e) && num(e, "maxcount") > 0 && n > num(e, "maxcount")) return Reply.fail("超过活动限购数量");
            if (g == null) g = CatalogFamily.row(s, "gwc", put(new JsonObject(), "_userid", num(u, "id"), "_username", str(u, "nickname"),
                    "_phone", str(u, "phone"), "_productsaleid", psid, "_eventid", ev, "_buydesc", ""), "_id");
            g.addProperty("_buycount", n);
        }
        int[] t = sums(s, u);
        return put(ok("购物车已更新"), "productstatus", st, "newfee", CatalogFamily.price(ps, e), "sumcount", t[0], "sumfee", t[1], "allfee", t[2]);
    }

    // a ProductConfirmInfo for n of sale standard ps under event ev
    static JsonObject item(Store s, JsonObject ps, int ev, int n, int gwcid) {
        JsonObject v = CatalogFamily.sale(s, ps), e = s.find("saleevents", "id", ev);
        boolean act = CatalogFamily.active(e);
        int fee = CatalogFamily.price(ps, e), give = act && num(e, "buycond") > 0 ? n / num(e, "buycond") * num(e, "givecount") : 0;
        boolean can = n > 0 && state(ps) == 0 && num(ps, "_storenums") >= n + give && n >= num(ps, "_minsalecount")
                && (!act || n <= num(e, "leftcount"));
        return put(new JsonObject(), "gwcid", gwcid, "id", num(ps, "_id"), "productsaleid", num(ps, "_id"),
                "manufacturename", str(v, "_manufaturename"), "salecompname", str(v, "_salecompname"),
                "producttypename", str(v, "_productname") + "-" + str(v, "_typename"), "unitdesc", str(v, "_unitdesc"),
                "shortimg", str(v, "_shortimg"), "eventimg", act ? str(e, "eventimg") : "", "unitfee", fee, "sumfee", fee * n,
                "buycount", n, "givecount", give, "eventid", act ? ev : 0, "eventdesc", act ? str(e, "eventname") : "", "canaddorder", can ? 1 : 0);
    }

    // 3307: prices the selection (one seller) without storing anything
    static JsonObject confirm(Store s, JsonObject u, JsonObject r) {
        JsonArray in = r.getAsJsonArray("datalist");
        if (in == null || in.size() == 0) return Reply.fail("请选择要购买的商品");
        JsonArray list = new JsonArray();
        int seller = -1, total = 0;
        for (JsonElement el : in) {
            JsonObject b = el.getAsJsonObject(), g = s.find("gwc", "_id", num(b, "gwcid"));
            if (num(b, "gwcid") > 0 && (g == null || num(g, "_userid") != num(u, "id"))) return Reply.fail("购物车已变化，请刷新");
            JsonObject ps = s.find("productsales", "_id", g != null ? num(g, "_productsaleid") : num(b, "saleproductid"));
            if (ps == null) return Reply.fail("商品不存在");
            if (seller >= 0 && seller != num(ps, "_salecompid")) return Reply.fail("请分别购买不同商家的商品");
            seller = num(ps, "_salecompid");
            JsonObject c = item(s, ps, g != null ? num(g, "_eventid") : num(ps, "_saleeventid"),
                    num(b, "buycount") > 0 || g == null ? num(b, "buycount") : num(g, "_buycount"), num(b, "gwcid"));
            c.addProperty("buydesc", str(b, "buydesc"));
            if (num(c, "canaddorder") == 1) total += num(c, "sumfee");
            list.add(c);
        }
        JsonObject buyer = CatalogFamily.unitOf(s, u);
        return put(ok("ok"), "id", 0, "acttotalpayfee", total, "sendaddress", address(buyer), "salecompid", seller,
                "salecompname", str(UnitsFamily.unit(s, seller), "_compname"), "buycompid", num(u, "unitid"),
                "buycompname", str(buyer, "_compname"), "listdata", list);
    }

    static String address(JsonObject unit) { return str(unit, "_sendaddr1").isEmpty() ? str(unit, "_addr") : str(unit, "_sendaddr1"); }

    // 3206: the order of the confirmed lines, re-priced from the store; removes the used cart lines
    static JsonObject createOrder(Store s, JsonObject u, JsonObject r) {
        JsonArray in = r.getAsJsonArray("listdata");
        if (in == null || in.size() == 0) return Reply.fail("订单中没有商品");
        int id = s.nextId("corders"), seller = num(r, "salecompid"), total = 0, pieces = 0, psTc = 0, ywTc = 0;
        String code = Store.now().replaceAll("\\D", "") + id;
        JsonArray sub = new JsonArray();
        List<JsonObject[]> use = new ArrayList<>();
        for (JsonElement el : in) {
            JsonObject c = el.getAsJsonObject(), ps = s.find("productsales", "_id", num(c, "productsaleid"));
            if (ps == null || num(ps, "_salecompid") != seller) return Reply.fail("商品不存在");
            JsonObject it = item(s, ps, num(c, "eventid"), num(c, "buycount"), num(c, "gwcid"));
            if (num(it, "canaddorder") != 1) return Reply.fail(str(it, "producttypename") + "库存不足或已下架");
            JsonObject v = CatalogFamily.sale(s, ps), e = s.find("saleevents", "id", num(it, "eventid")), mp = null;
            int n = num(it, "buycount"), fee = num(it, "sumfee");
            for (JsonObject x : s.where("mchproducts", "_mchid", seller)) if (num(x, "_saleproductid") == num(ps, "_id")) mp = x;
            JsonObject d = put(new JsonObject(), "id", sub.size() + 1, "orderid", id, "ordercode", code, "productsaleid", num(ps, "_id"),
                    "productid", num(ps, "_productid"), "isactproduct", e != null ? 1 : 0, "unitfee", num(it, "unitfee"),
                    "salefee", num(v, "_salefee"), "buycount", n, "givecount", num(it, "givecount"), "totalfee", fee, "acttotalfee", fee,
                    "eventid", num(it, "eventid"), "eventname", str(e, "eventname"), "buydesc", str(c, "buydesc"), "rollid", 0,
                    "rolltype", 0, "rollcount", 0, "ordertype", 0, "isup", 1, "delflag", 0, "salecompid", seller,
                    "manufature", str(v, "_manufaturename"), "brand", str(v, "_brandname"), "editor", str(u, "nickname"));
            pick(d, "", v, "_", "productname", "typename", "unitdesc", "zhibao", "classid", "classname", "sortid", "shortimg", "img1",
                    "img2", "img3", "productdesc", "productdetailurl", "manufatureid", "manufaturename", "salefee1", "salefee2",
                    "salefee3", "salefeemanager");
            pick(d, "", e, "", "newfee", "oldfee", "starttime", "endtime", "maxcount", "leftcount", "eventimg");
            sub.add(d);
            use.add(new JsonObject[]{ps, e, d});
            total += fee;
            pieces += n;
            psTc += num(mp, "_psfee") * n;
            ywTc += num(mp, "_ywfee") * n;
        }
        JsonObject buyer = CatalogFamily.unitOf(s, u), sc = UnitsFamily.unit(s, seller);
        s.table("corders").add(put(new JsonObject(), "id", id, "ordercode", code, "payordercode", code,
                "userid", num(u, "id"), "username", str(u, "nickname"), "phone", str(u, "phone"), "loginname", str(u, "loginname"),
                "headicon", str(u, "headicon"), "orderusercompid", num(u, "unitid"), "orderusercompname", str(buyer, "_compname"),
                "comptype", num(buyer, "_comptype"), "compname", str(buyer, "_compname"), "logoimg", str(buyer, "_logoimg"),
                "lxr", str(buyer, "_contact").isEmpty() ? str(u, "nickname") : str(buyer, "_contact"),
                "lxrphone", str(buyer, "_phone").isEmpty() ? str(u, "phone") : str(buyer, "_phone"),
                "salecompid", seller, "enterpriseid", seller, "salecompname", str(sc, "_compname"), "salecompphone", str(sc, "_phone"),
                "mchphone", str(sc, "_phone"), "address", str(r, "sendaddress").isEmpty() ? address(buyer) : str(r, "sendaddress"),
                "senddesc", str(r, "senddesc"), "typenums", sub.size(), "totalnums", pieces, "totalfee", total, "realfee", total,
                "reprollid", num(r, "rollid"), "islackfee", 0, "lackfee", 0, "orderstatus", NOTPAY, "paytype", num(r, "paytype"),
                "paytime", "", "ordertime", Store.now(), "sendtime", "", "recvtime", "", "finishtime", "", "overtime", "", "payerrinfo", "",
                "managerid", num(buyer, "_managerid"), "yewuid", num(buyer, "_managerid"), "sendywtc", ywTc, "sendshtc", psTc,
                "driverid", 0, "drivername", "", "driverphone", "", "recvfeename", "", "ordertype", 0, "evid", 0, "delflag", 0,
                "editor", str(u, "nickname"), "edittime", Store.now(), "beizhu", "", "sublist", sub));
        for (JsonObject[] x : use) {
            int n = num(x[2], "buycount");
            put(x[0], "_storenums", num(x[0], "_storenums") - n - num(x[2], "givecount"), "_salecount", num(x[0], "_salecount") + n);
            if (x[1] != null) x[1].addProperty("leftcount", num(x[1], "leftcount") - n);
        }
        for (JsonElement el : in) {
            JsonObject g = s.find("gwc", "_id", num(el.getAsJsonObject(), "gwcid"));
            if (g != null && num(g, "_userid") == num(u, "id")) s.table("gwc").remove(g);
        }
        return put(ok("下单成功"), "actfee", total, "orderid", id, "payordercode", code);
    }

    // 3204: a payment row (unpaid) and the launch data of the pay app
    static JsonObject preparePay(Store s, JsonObject u, JsonObject r) {
        JsonObject o = s.find("corders", "id", num(r, "orderid"));
        int pt = num(r, "paytype"), pid = s.nextId("payments");
        if (o == null || num(o, "orderusercompid") != num(u, "unitid")) return Reply.fail("订单不存在");
        if (num(o, "orderstatus") != NOTPAY) return Reply.fail("订单已支付或已关闭");
        if (pt <= 0) return Reply.fail("请选择支付方式");
        String code = str(o, "ordercode") + "P" + pid, nonce = AuthFamily.md5(code), ts = String.valueOf(System.currentTimeMillis() / 1000),
                partner = String.format("%010d", num(o, "salecompid")), prepay = "wx" + code;
        s.table("payments").add(put(new JsonObject(), "id", pid, "orderid", num(o, "id"), "ordercode", code, "paytype", pt,
                "fee", num(o, "realfee"), "status", 0, "times", Store.now()));
        put(o, "paytype", pt, "payordercode", code);
        return put(ok("支付已创建，等待付款"), "paytype", pt, "partnerid", partner, "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "packagevalue", "Sign=WXPay", "ordercode", code, "abctokenid", "ABC" + code,
                "sign", AuthFamily.md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay
                        + "&timestamp=" + ts + "&total_fee=" + num(o, "realfee")).toUpperCase());
    }

    // an order as OrderInfo2 (every plain key with "_" in front), lines as OrderInfo2Detail
    static JsonObject info2(Store s, JsonObject o) {
        String mg = str(s.find("users", "id", num(o, "managerid")), "nickname");
        JsonObject x = under(o);
        JsonArray d = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("sublist"))
            d.add(put(under(e.getAsJsonObject()), "_num", num(e.getAsJsonObject(), "buycount"), "_username", str(o, "username"),
                    "_managerid", num(o, "managerid"), "_managername", mg));
        return put(x, "_merchantid", num(o, "orderusercompid"), "_merchantname", str(o, "orderusercompname"), "_managername", mg,
                "dingdanxianglist", d);
    }

    static JsonObject under(JsonObject o) {
        JsonObject x = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive()) x.add("_" + e.getKey(), e.getValue());
        x.addProperty("id", num(o, "id"));
        return x;
    }

    // 4276: orders of the caller's unit (as seller, buyer or over the buyer) in a time span; realfee = sum over all matches
    static JsonObject orderSum(Store s, JsonObject u, JsonObject r) {
        int own = num(u, "unitid"), mch = num(r, "merchantid"), mg = num(r, "managerid"), st = num(r, "orderstatus"), real = 0;
        String a = str(r, "shijianqi").trim().length() < 10 ? "" : str(r, "shijianqi"),
                b = str(r, "shijianzhi").trim().length() < 10 ? "" : str(r, "shijianzhi");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.table("corders")) {
            int buy = num(o, "orderusercompid"), sel = num(o, "salecompid"), os = num(o, "orderstatus");
            String t = str(o, "ordertime");
            if (sel != own && !UnitsFamily.canEdit(u, UnitsFamily.unit(s, buy)) || mch > 0 && buy != mch && sel != mch
                    || mg > 0 && num(o, "managerid") != mg || (st == ALLPAYED ? !paid(os) : os != st)
                    || !a.isEmpty() && t.compareTo(a) < 0 || !b.isEmpty() && t.compareTo(b) > 0) continue;
            real += num(o, "realfee");
            rows.add(info2(s, o));
        }
        JsonObject x = Reply.page(desc(rows), r);
        x.add("messagelist", x.remove("listdata"));
        return put(x, "realfee", real);
    }

    // 3155: the seller's waiting orders, paid sales of today / the last 7 days / this month, best buyers and products
    static JsonObject saleSum(Store s, JsonObject u, JsonObject r) {
        int unit = num(r, "unitid") > 0 ? num(r, "unitid") : num(u, "unitid");
        int[] c = new int[3], fee = new int[3];
        String day = LocalDate.now().toString(), week = LocalDate.now().minusDays(6).toString();
        Map<Integer, Integer> byUnit = new HashMap<>(), byProduct = new HashMap<>();
        for (JsonObject o : s.where("corders", "salecompid", unit)) {
            int st = num(o, "orderstatus"), f = num(o, "realfee");
            String t = str(o, "ordertime");
            if (st <= SENDING) c[st]++;
            if (!paid(st)) continue;
            if (t.startsWith(day)) fee[0] += f;
            if (t.compareTo(week) >= 0) fee[1] += f;
            if (t.startsWith(day.substring(0, 7))) fee[2] += f;
            byUnit.merge(num(o, "orderusercompid"), f, Integer::sum);
            for (JsonElement e : o.getAsJsonArray("sublist"))
                byProduct.merge(num(e.getAsJsonObject(), "productsaleid"), num(e.getAsJsonObject(), "totalfee"), Integer::sum);
        }
        List<JsonObject> units = new ArrayList<>(), prods = new ArrayList<>();
        byUnit.forEach((k, v) -> {
            JsonObject x = UnitsFamily.unit(s, k);
            if (x != null) units.add(put(UnitsFamily.out(s, x), "_unitsumfee", v));
        });
        byProduct.forEach((k, v) -> {
            JsonObject p = s.find("productsales", "_id", k);
            if (p != null) prods.add(put(CatalogFamily.sale(s, p), "_sumfee", v));
        });
        units.sort(Comparator.comparingInt(x -> -num(x, "_unitsumfee")));
        prods.sort(Comparator.comparingInt(x -> -num(x, "_sumfee")));
        JsonObject paging = put(new JsonObject(), "pagenumber", num(r, "pagenumber"), "pagecount", num(r, "pagecount"));
        return put(ok("ok"), "querytype", num(r, "querytype"), "waitpaycount", c[0], "waitsendcount", c[1], "waitentercount", c[2],
                "dayfee", fee[0], "weekfee", fee[1], "monthfee", fee[2], "totalunitcount", units.size(), "totalproductcount", prods.size(),
                "lsunit", Reply.page(units, paging).get("listdata"), "lsproduct", Reply.page(prods, paging).get("listdata"));
    }
}
