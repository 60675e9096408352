// Server replacement (stands in for the app's back end): the catalog. Product library (products, ProductInfo keys),
// sale standards (productsales, ProductSaleInfo keys; product, class, brand and seller fields are joined in when read),
// classes (classes, ProductClassInfo keys, _classcode = id; sub-classes carry "parentcode"), brands, flash-sale events
// (saleevents, SaleEventInfo keys) and the barcode library (barcodes). Also the helpers the other families here share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.Reply.num;
import static server.Reply.str;

final class CatalogFamily {
    static final String[] PRODUCT_KEYS = {"productname", "classid", "subclassid", "typename", "unitdesc", "zhibao", "brandid",
            "salefee", "productdesc", "productdetailurl", "shortimg", "img1", "img2", "img3", "manufatureid", "manufaturename",
            "manufaturelogo", "classname", "subclassname", "brandname", "brandimg"};

    static void register(Map<Integer, Handler> m) {
        m.put(3100, auth(CatalogFamily::products));
        m.put(31001, auth(CatalogFamily::products));
        m.put(3101, auth(CatalogFamily::editProduct));
        m.put(3103, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.table("saleevents")) {
                JsonObject v = event(s, e);
                if ((num(r, "productsaleid") == 0 || num(e, "productsaleid") == num(r, "productsaleid"))
                        && like(str(r, "querykey"), str(v, "eventname"), str(v, "productname"))) rows.add(v);
            }
            return Reply.page(desc(rows), r);
        }));
        m.put(3150, auth(CatalogFamily::sales));
        m.put(3151, auth(CatalogFamily::editSale));
        m.put(3152, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.where("classes", "mchid", num(r, "mchid"))) if (!c.has("parentcode")) rows.add(c);
            rows.sort(Comparator.comparingInt(Reply::id));
            return Reply.page(rows, r);
        }));
        m.put(3153, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>(s.table("brands"));
            rows.sort(Comparator.comparingInt(Reply::id));
            return Reply.page(rows, r);
        }));
        m.put(3158, auth(CatalogFamily::editClass));
        m.put(50000, CatalogFamily::barcode);
    }

    // ---- helpers shared by the families of this part ----

    static JsonObject unitOf(Store s, JsonObject u) { return UnitsFamily.unit(s, num(u, "unitid")); }

    static boolean like(String key, String... texts) {
        if (key.isEmpty()) return true;
        for (String t : texts) if (t.contains(key)) return true;
        return false;
    }

    static List<JsonObject> desc(List<JsonObject> rows) {
        rows.sort((a, b) -> Reply.id(b) - Reply.id(a));
        return rows;
    }

    // key/value pairs into o (numbers, booleans, Json elements, anything else as text)
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    // to[tp + k] = from[fp + k] for the keys from has
    static void pick(JsonObject to, String tp, JsonObject from, String fp, String... keys) {
        for (String k : keys) {
            JsonElement e = from == null ? null : from.get(fp + k);
            if (e != null && to != null) to.add(tp + k, e.deepCopy());
        }
    }

    static void merge(JsonObject to, JsonObject from, String... skip) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (!Arrays.asList(skip).contains(e.getKey())) to.add(e.getKey(), e.getValue().deepCopy());
    }

    // adds o to table under a new id written to every key of ids
    static JsonObject row(Store s, String table, JsonObject o, String... ids) {
        int id = s.nextId(table);
        for (String k : ids) o.addProperty(k, id);
        s.table(table).add(o);
        return o;
    }

    // isup filter of the merchant lists: 2 all, 1 listed (delflag 0), 0 taken down
    static boolean listed(JsonObject x, int isup) { return isup == 2 || num(x, "delflag") == (isup == 1 ? 0 : 1); }

    // OptType (Del 0, Add 1, Edit 2, Up 3, Down 4) on a merchant row d.id of table; name = the required text field
    static JsonObject optEdit(Store s, JsonObject u, JsonObject r, String table, String name) {
        JsonObject d = r.getAsJsonObject("data"), x = d == null ? null : s.find(table, "id", num(d, "id"));
        int t = num(r, "opttype"), own = num(u, "unitid");
        if (d == null || (t != 1 || num(d, "id") > 0) && (x == null || num(x, "mchid") != own)) return Reply.fail("记录不存在");
        if (t == 0) {
            s.table(table).remove(x);
            return ok("删除成功");
        }
        if (t >= 3) {
            x.addProperty("delflag", t == 4 ? 1 : 0);
            return ok(t == 4 ? "已下架" : "已上架");
        }
        if (str(d, name).isEmpty()) return Reply.fail("请输入名称");
        if (x == null) x = row(s, table, put(new JsonObject(), "mchid", own, "delflag", 0), "id");
        merge(x, d, "id", "_id", "mchid", "delflag", "isselected");
        return ok(t == 1 ? "添加成功" : "修改成功");
    }

    static JsonObject cls(Store s, int code, int sub) {
        for (JsonObject c : s.table("classes"))
            if (sub == 0 ? num(c, "_classcode") == code && !c.has("parentcode") : num(c, "parentcode") == code && num(c, "_classcode") == sub)
                return c;
        return null;
    }

    // a products row as ProductInfo with class, brand and manufacturer names
    static JsonObject product(Store s, JsonObject p) {
        JsonObject o = p.deepCopy(), b = s.find("brands", "_id", num(p, "_brandid")), mf = UnitsFamily.unit(s, num(p, "_manufatureid"));
        put(o, "_classname", str(cls(s, num(p, "_classid"), 0), "_classname"),
                "_subclassname", str(num(p, "_subclassid") > 0 ? cls(s, num(p, "_classid"), num(p, "_subclassid")) : null, "_classname"));
        if (b != null) put(o, "_brandname", str(b, "_brandname"), "_brandimg", str(b, "_brandimg"));
        if (mf != null) put(o, "_manufaturename", str(mf, "_compname"), "_manufaturelogo", str(mf, "_logoimg"));
        return o;
    }

    // a productsales row as ProductSaleInfo with its product and seller
    static JsonObject sale(Store s, JsonObject ps) {
        JsonObject o = ps.deepCopy(), p = s.find("products", "_id", num(ps, "_productid")), c = UnitsFamily.unit(s, num(ps, "_salecompid"));
        if (p != null) {
            pick(o, "_", product(s, p), "_", PRODUCT_KEYS);
            o.addProperty("_productdelflag", num(p, "_delflag"));
        }
        put(o, "_salecompname", str(c, "_compname"), "_salecomptype", num(c, "_comptype"), "_salecompaddr", str(c, "_addr"));
        return o;
    }

    static JsonObject event(Store s, JsonObject e) {
        JsonObject o = e.deepCopy(), ps = s.find("productsales", "_id", num(e, "productsaleid"));
        pick(o, "", ps == null ? null : sale(s, ps), "_", "zhibao", "brandname", "salecompname", "productname", "classname",
                "subclassname", "typename", "classid", "subclassid", "unitdesc", "productdesc", "productid", "productdetailurl",
                "shortimg", "img1", "img2", "img3", "salefee1", "salefee2", "salefee3", "salefeemanager", "upsale", "salefee",
                "manufaturename", "manufatureid", "salecompid");
        return o;
    }

    static boolean active(JsonObject e) {
        String now = Store.now();
        return e != null && num(e, "leftcount") > 0 && str(e, "starttime").compareTo(now) <= 0
                && (str(e, "endtime").isEmpty() || str(e, "endtime").compareTo(now) >= 0);
    }

    // buying price of a sale standard: the event price while the event runs, else _salefee1
    static int price(JsonObject ps, JsonObject e) { return active(e) ? num(e, "newfee") : num(ps, "_salefee1"); }

    // sale standards a unit may buy: its own, its platform's, its parent's and those of units under its platform
    static boolean offered(Store s, JsonObject unit, JsonObject ps) {
        int sid = num(ps, "_salecompid"), plat = num(unit, "_salecompid");
        JsonObject su = UnitsFamily.unit(s, sid);
        if (num(ps, "_delflag") == 1) return false;
        return sid == num(unit, "id") || num(ps, "_upsale") == 1 && (sid == plat || sid == num(unit, "_upmchid")
                || plat > 0 && (num(su, "_salecompid") == plat || num(su, "_upmchid") == plat));
    }

    // ---- handlers ----

    // 3100 / 31001: _salecompid = the caller's unit when it already sells the product, else 0
    static JsonObject products(Store s, JsonObject u, JsonObject r) {
        JsonObject unit = unitOf(s, u);
        int own = num(unit, "id"), cl = num(r, "classid"), sub = num(r, "subclassid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.table("products")) {
            if (num(p, "_delflag") == 1 || num(unit, "_comptype") == 2 && num(p, "_manufatureid") != own
                    || cl > 0 && num(p, "_classid") != cl || sub > 0 && num(p, "_subclassid") != sub) continue;
            JsonObject v = product(s, p);
            if (!like(str(r, "querykey"), str(v, "_productname"), str(v, "_typename"), str(v, "_brandname"), str(v, "_manufaturename")))
                continue;
            int has = 0;
            for (JsonObject ps : s.where("productsales", "_productid", num(p, "_id")))
                if (num(ps, "_salecompid") == own && num(ps, "_delflag") != 1) has = own;
            v.addProperty("_salecompid", has);
            rows.add(v);
        }
        return Reply.page(desc(rows), r);
    }

    // 3101: EditType Add 0 (also creates the caller's sale standard of it), Modify 1, Del 2
    static JsonObject editProduct(Store s, JsonObject u, JsonObject r) {
        JsonObject d = r.getAsJsonObject("model");
        int et = num(r, "edittype"), own = num(u, "unitid");
        if (d == null) return Reply.fail("产品信息不完整");
        if (et == 0) {
            if (str(d, "_productname").isEmpty()) return Reply.fail("请输入产品名称");
            JsonObject p = d.deepCopy();
            p.remove("id");   // the row's id is _id; the client's model also carries an unset id
            row(s, "products", p, "_id");
            put(p, "_delflag", 0, "_editor", str(u, "nickname"), "_edittime", Store.now());
            int fee = num(p, "_salefee");
            row(s, "productsales", put(new JsonObject(), "_productid", num(p, "_id"), "_salecompid", num(d, "_salecompid") > 0 ? num(d, "_salecompid") : own,
                    "_salefee1", fee, "_salefee2", fee, "_salefee3", fee, "_salefeemanager", fee, "_storenums", 9999999, "_minsalecount", 1,
                    "_upsale", 1, "_sortid", 1, "_salecount", 0, "_clickcount", 0, "_saleeventid", 0, "_delflag", 0, "_pubdate", Store.now()), "_id");
            return ok("添加成功");
        }
        JsonObject p = s.find("products", "_id", num(d, "_id"));
        if (p == null) return Reply.fail("产品不存在");
        if (et == 2) p.addProperty("_delflag", 1);
        else merge(p, d, "_id", "id", "_delflag");
        put(p, "_editor", str(u, "nickname"), "_edittime", Store.now());
        return ok(et == 2 ? "删除成功" : "修改成功");
    }

    // 3150: ptype 1 newest first, 2 best sellers, else by _sortid; page number paging
    static JsonObject sales(Store s, JsonObject u, JsonObject r) {
        JsonObject unit = unitOf(s, u);
        int pt = num(r, "ptype"), id = num(r, "productsaleid"), cl = num(r, "classid"), sub = num(r, "subclassid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ps : s.table("productsales")) {
            if (!offered(s, unit, ps) || id > 0 && num(ps, "_id") != id) continue;
            JsonObject v = sale(s, ps);
            if (num(v, "_productdelflag") != 1 && (cl == 0 || num(v, "_classid") == cl) && (sub == 0 || num(v, "_subclassid") == sub)
                    && like(str(r, "querykey"), str(v, "_productname"), str(v, "_typename"), str(v, "_brandname"), str(v, "_manufaturename")))
                rows.add(v);
        }
        desc(rows);
        if (pt == 2) rows.sort(Comparator.comparingInt(v -> -num(v, "_salecount")));
        else if (pt != 1) rows.sort(Comparator.comparingInt(v -> num(v, "_sortid")));
        return Reply.page(rows, r);
    }

    // 3151: EditType Add 0 / Modify 1 / Del 2 of the caller's own sale standards
    static JsonObject editSale(Store s, JsonObject u, JsonObject r) {
        JsonObject d = r.getAsJsonObject("model");
        int et = num(r, "edittype"), own = num(u, "unitid");
        if (d == null) return Reply.fail("销售信息不完整");
        if (et == 0) {
            if (s.find("products", "_id", num(d, "_productid")) == null) return Reply.fail("产品不存在");
            for (JsonObject x : s.where("productsales", "_productid", num(d, "_productid")))
                if (num(x, "_salecompid") == own && num(x, "_delflag") != 1) return Reply.fail("该产品已在销售");
            JsonObject x = d.deepCopy();
            row(s, "productsales", x, "id", "_id");
            put(x, "_salecompid", own, "_delflag", 0, "_salecount", 0, "_clickcount", 0, "_editor", str(u, "nickname"), "_edittime", Store.now());
            if (str(x, "_pubdate").isEmpty()) x.addProperty("_pubdate", Store.now());
            return ok("添加成功");
        }
        JsonObject x = s.find("productsales", "_id", num(d, "_id"));
        if (x == null || num(x, "_salecompid") != own) return Reply.fail("销售标准不存在");
        if (et == 2) x.addProperty("_delflag", 1);
        else merge(x, d, "id", "_id", "_salecompid", "_productid", "_delflag", "_salecount", "_clickcount", "isselect");
        put(x, "_editor", str(u, "nickname"), "_edittime", Store.now());
        return ok(et == 2 ? "删除成功" : "修改成功");
    }

    // 3158: edittype 0 new class of mchid (its code = its id), 1 rename pid, 2 delete pid
    static JsonObject editClass(Store s, JsonObject u, JsonObject r) {
        int et = num(r, "edittype"), own = num(u, "unitid"), mch = num(r, "mchid") > 0 ? num(r, "mchid") : own;
        String name = str(r, "classname");
        if (mch != own) return Reply.fail("无权编辑该商户的分类");
        if (et != 2 && name.isEmpty()) return Reply.fail("请输入分类名称");
        for (JsonObject c : s.where("classes", "mchid", mch))
            if (et != 2 && name.equals(str(c, "_classname")) && num(c, "_id") != num(r, "pid")) return Reply.fail("分类已存在");
        if (et == 0) {
            JsonObject c = row(s, "classes", put(new JsonObject(), "mchid", mch, "_classname", name, "_classimg", ""), "id", "_id", "_classcode", "_sortid");
            return ok("添加成功，分类编号" + num(c, "_classcode"));
        }
        JsonObject c = s.find("classes", "_id", num(r, "pid"));
        if (c == null || num(c, "mchid") != mch) return Reply.fail("分类不存在");
        if (et == 2) s.table("classes").remove(c);
        else c.addProperty("_classname", name);
        return ok(et == 2 ? "删除成功" : "修改成功");
    }

    // 50000: with a token = apply (upsert by brcode); without = look-up of brcode / barcode in the shape of the
    // barcode service reply {code 1 found / 0 not, msg, data {barcode, goodsName, price, brand, standard, supplier}}
    static JsonObject barcode(Store s, JsonObject u, JsonObject r) {
        String code = str(r, "brcode").isEmpty() ? str(r, "barcode") : str(r, "brcode");
        JsonObject b = s.find("barcodes", "brcode", code);
        if (!r.has("token")) {
            JsonObject o = ok(b == null ? "条码库中没有该商品" : "查询成功");
            put(o, "code", b == null ? 0 : 1, "msg", str(o, "resultinfo"));
            if (b != null) o.add("data", put(new JsonObject(), "barcode", code, "goodsName", str(b, "productname"), "price", str(b, "price"),
                    "brand", str(b, "brand"), "standard", str(b, "biaozhun"), "supplier", str(b, "provider")));
            return o;
        }
        if (u == null) return Reply.fail("请先登录");
        if (code.isEmpty() || str(r, "productname").isEmpty()) return Reply.fail("条码信息不完整");
        boolean add = b == null;
        if (add) b = row(s, "barcodes", put(new JsonObject(), "brcode", code), "id");
        for (String k : new String[]{"productname", "price", "brand", "biaozhun", "provider", "desc", "beizhu", "descurl"})
            b.addProperty(k, str(r, k));
        put(b, "userid", num(u, "id"), "edittime", Store.now());
        return ok(add ? "已加入条码库" : "条码库已更新");
    }
}
