// Server replacement (stands in for the app's back end): a merchant's customers = the users who ordered from it
// (corders with salecompid = the merchant) as CustomerInfo (id = the user id), with the merchant's own edits of name,
// phone and address (table customers {id, mchid, userid, username, phone, addr}); per-customer prices of the merchant's
// products (table customprices {id, mchid, mchproductid, customerid, buyunitfee}, read as CustomProductInfo).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.like;
import static server.CatalogFamily.pick;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class CustomersFamily {
    static void register(Map<Integer, Handler> m) {
        // the screen sends minid and reads maxid as its next cursor
        m.put(3502, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : customers(s, num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid")).values())
                if (like(str(r, "querykey"), str(c, "username"), str(c, "phone"), str(c, "addr"))) rows.add(c);
            JsonObject o = Reply.page(CatalogFamily.desc(rows), r);
            return put(o, "maxid", num(o, "minid"));
        }));
        m.put(80018, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            if (mch != num(u, "unitid") || !customers(s, mch).containsKey(num(r, "cid"))) return Reply.fail("客户不存在");
            if (str(r, "cname").isEmpty()) return Reply.fail("请输入客户名称");
            if (!str(r, "cphone").isEmpty() && !AuthFamily.phone(str(r, "cphone"))) return Reply.fail("电话号码不合法");
            JsonObject e = null;
            for (JsonObject x : s.where("customers", "mchid", mch)) if (num(x, "userid") == num(r, "cid")) e = x;
            if (e == null) e = CatalogFamily.row(s, "customers", put(new JsonObject(), "mchid", mch, "userid", num(r, "cid")), "id");
            put(e, "username", str(r, "cname"), "phone", str(r, "cphone"), "addr", str(r, "caddr"));
            return ok("修改成功");
        }));
        m.put(3503, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            Map<Integer, JsonObject> cs = customers(s, mch);
            JsonObject unit = UnitsFamily.unit(s, mch);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.where("customprices", "mchid", mch)) {
                if (num(r, "productid") > 0 && num(p, "mchproductid") != num(r, "productid")) continue;
                JsonObject v = p.deepCopy(), mp = s.find("mchproducts", "_id", num(p, "mchproductid"));
                pick(v, "", mp, "_", "manufature", "productname", "classid", "isup", "typename", "unitdesc", "zhibao", "brand", "sortid",
                        "salefee", "productdesc", "productdetailurl", "shortimg", "img1", "img2", "img3");
                put(v, "mchimg1", str(mp, "_img1"), "compname", str(unit, "_compname"), "logoimg", str(unit, "_logoimg"), "salecompid", mch, "delflag", 0);
                pick(v, "", cs.get(num(p, "customerid")), "", "addr", "username", "loginname", "wxopenid", "phone", "headicon");
                if (like(str(r, "querykey"), str(v, "username"), str(v, "productname"))) rows.add(v);
            }
            if (num(r, "maxcount") > 0) r.addProperty("pagecount", num(r, "maxcount"));
            return Reply.page(CatalogFamily.desc(rows), r);
        }));
        // custid 0 = new (or the existing price of that customer and product), else price row custid
        m.put(3504, auth((s, u, r) -> {
            int mch = num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid");
            JsonObject mp = s.find("mchproducts", "_id", num(r, "mchproductid")), p = s.find("customprices", "id", num(r, "custid"));
            if (mch != num(u, "unitid") || mp == null || num(mp, "_mchid") != mch) return Reply.fail("商品不存在");
            if (!customers(s, mch).containsKey(num(r, "customerid"))) return Reply.fail("客户不存在");
            if (num(r, "buyunitfee") < 0) return Reply.fail("价格错误");
            if (p != null && num(p, "mchid") != mch) return Reply.fail("客户价格不存在");
            for (JsonObject x : s.where("customprices", "mchid", mch))
                if (p == null && num(x, "mchproductid") == num(mp, "_id") && num(x, "customerid") == num(r, "customerid")) p = x;
            if (p == null) p = CatalogFamily.row(s, "customprices", put(new JsonObject(), "mchid", mch, "mchproductid", num(mp, "_id"),
                    "customerid", num(r, "customerid")), "id");
            p.addProperty("buyunitfee", num(r, "buyunitfee"));
            return ok("保存成功");
        }));
    }

    // the merchant's customers by user id (address of the latest order unless the merchant set one)
    static Map<Integer, JsonObject> customers(Store s, int mch) {
        Map<Integer, JsonObject> by = new TreeMap<>();
        for (JsonObject o : s.where("corders", "salecompid", mch)) {
            JsonObject x = s.find("users", "id", num(o, "userid"));
            if (x != null) by.put(num(x, "id"), put(new JsonObject(), "id", num(x, "id"), "username", str(x, "nickname"), "phone", str(x, "phone"),
                    "addr", str(o, "address"), "headicon", str(x, "headicon"), "enterpriseid", mch, "loginname", str(x, "loginname"),
                    "wxopenid", str(x, "openid")));
        }
        for (JsonObject e : s.where("customers", "mchid", mch)) pick(by.get(num(e, "userid")), "", e, "", "username", "phone", "addr");
        return by;
    }
}
