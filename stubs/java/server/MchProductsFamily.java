// Server replacement (stands in for the app's back end): a merchant's own products (table mchproducts, MchSaleProductInfo
// keys with id = _id, _isup 1 listed, _producttag = tag name; "_saleproductid" = the sale standard it was copied from).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.desc;
import static server.CatalogFamily.pick;
import static server.CatalogFamily.put;
import static server.CatalogFamily.row;
import static server.Reply.num;
import static server.Reply.str;

final class MchProductsFamily {
    static final String[] FIELDS = {"descimg1", "descimg2", "descimg3", "storenums", "ywfee", "psfee", "isup", "manufature",
            "productname", "classid", "typename", "unitdesc", "zhibao", "brand", "sortid", "salefee", "productdesc",
            "productdetailurl", "shortimg", "img1", "img2", "img3"};

    static void register(Map<Integer, Handler> m) {
        // upflag = listing filter (2 all, 1 listed, 0 not), tag '' = any
        m.put(3401, auth((s, u, r) -> {
            int up = num(r, "upflag"), cl = num(r, "classid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("mchproducts", "_mchid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid")))
                if ((up == 2 || num(x, "_isup") == up) && (cl == 0 || num(x, "_classid") == cl)
                        && (str(r, "tag").isEmpty() || str(r, "tag").equals(str(x, "_producttag")))
                        && CatalogFamily.like(str(r, "querykey"), str(x, "_productname"), str(x, "_typename"), str(x, "_brand")))
                    rows.add(view(s, x));
            r.addProperty("pagecount", num(r, "maxcount"));
            return Reply.page(desc(rows), r);
        }));
        // EditType Add 0, Modify 1, Del 2 (Del with a pid; without one the request comment's "2 = add listed" applies)
        m.put(3402, auth((s, u, r) -> {
            int et = num(r, "edittype"), own = num(u, "unitid");
            JsonObject x = s.find("mchproducts", "_id", num(r, "pid"));
            boolean add = et == 0 || et == 2 && num(r, "pid") == 0;
            if (!add && (x == null || num(x, "_mchid") != own)) return Reply.fail("商品不存在");
            if (et == 2 && !add) {
                s.table("mchproducts").remove(x);
                s.table("customprices").removeAll(s.where("customprices", "mchproductid", num(x, "_id")));
                return ok("删除成功");
            }
            if (add && str(r, "productname").isEmpty()) return Reply.fail("请输入商品名称");
            if (add) x = row(s, "mchproducts", put(new JsonObject(), "_mchid", own, "_producttag", ""), "id", "_id");
            for (String k : FIELDS) if (r.has(k)) x.add("_" + k, r.get(k));
            if (et == 2) x.addProperty("_isup", 1);
            put(x, "_editor", str(u, "nickname"), "_edittime", Store.now());
            return ok(add ? "添加成功" : "修改成功");
        }));
        m.put(3508, auth((s, u, r) -> {
            int mch = num(u, "unitid");
            JsonObject ps = s.find("productsales", "_id", num(r, "saleproductid"));
            if (ps == null || !CatalogFamily.offered(s, CatalogFamily.unitOf(s, u), ps)) return Reply.fail("商品不存在");
            for (JsonObject x : s.where("mchproducts", "_mchid", mch))
                if (num(x, "_saleproductid") == num(ps, "_id")) return Reply.fail("该商品已添加");
            JsonObject v = CatalogFamily.sale(s, ps), x = new JsonObject();
            pick(x, "_", v, "_", "productname", "typename", "unitdesc", "zhibao", "classid", "productdesc", "productdetailurl",
                    "shortimg", "img1", "img2", "img3", "sortid");
            put(x, "_mchid", mch, "_saleproductid", num(ps, "_id"), "_manufature", str(v, "_manufaturename"), "_brand", str(v, "_brandname"),
                    "_salefee", num(v, "_salefee") > 0 ? num(v, "_salefee") : num(v, "_salefee1"), "_storenums", 0, "_isup", 0,
                    "_ywfee", 0, "_psfee", 0, "_producttag", "", "_descimg1", "", "_descimg2", "", "_descimg3", "",
                    "_editor", str(u, "nickname"), "_edittime", Store.now());
            row(s, "mchproducts", x, "id", "_id");
            return ok("添加成功");
        }));
    }

    // with the name, code and image of its class
    static JsonObject view(Store s, JsonObject x) {
        JsonObject o = x.deepCopy(), c = CatalogFamily.cls(s, num(x, "_classid"), 0);
        put(o, "_classname", str(c, "_classname"), "_classcode", num(c, "_classcode"), "_classimg", str(c, "_classimg"));
        return o;
    }
}
