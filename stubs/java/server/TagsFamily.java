// Server replacement (stands in for the app's back end): a merchant's product tags (table tags, ProductTagInfo keys);
// a product carries its tag by name in mchproducts._producttag.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.CatalogFamily.put;
import static server.Reply.num;
import static server.Reply.str;

final class TagsFamily {
    static void register(Map<Integer, Handler> m) {
        m.put(40015, auth((s, u, r) ->
                Reply.page(CatalogFamily.desc(s.where("tags", "mchid", num(r, "mchid") > 0 ? num(r, "mchid") : num(u, "unitid"))), r)));
        // OptType Del 0 removes tag data.id (and from the products), otherwise adds data.tagname
        m.put(40016, auth((s, u, r) -> {
            JsonObject d = r.getAsJsonObject("data");
            int own = num(u, "unitid");
            if (d == null) return Reply.fail("标签信息不完整");
            if (num(r, "opttype") == 0) {
                JsonObject t = s.find("tags", "id", num(d, "id"));
                if (t == null || num(t, "mchid") != own) return Reply.fail("标签不存在");
                s.table("tags").remove(t);
                for (JsonObject x : s.where("mchproducts", "_mchid", own))
                    if (str(x, "_producttag").equals(str(t, "tagname"))) x.addProperty("_producttag", "");
                return ok("删除成功");
            }
            String name = str(d, "tagname");
            if (name.isEmpty()) return Reply.fail("请输入标签名称");
            for (JsonObject t : s.where("tags", "mchid", own)) if (name.equals(str(t, "tagname"))) return Reply.fail("标签已存在");
            CatalogFamily.row(s, "tags", put(new JsonObject(), "mchid", own, "tagname", name, "tagimg", str(d, "tagimg"),
                    "beizhu", str(d, "beizhu"), "editor", str(u, "nickname"), "editdate", Store.now()), "id");
            return ok("添加成功");
        }));
        // opttype 0 clears the tag of the listed products, otherwise sets it to mchproducttag
        m.put(40017, auth((s, u, r) -> {
            JsonArray ids = r.getAsJsonArray("mchproductid");
            if (ids == null || ids.size() == 0) return Reply.fail("请选择商品");
            String tag = num(r, "opttype") == 0 ? "" : str(r, "mchproducttag");
            for (JsonElement e : ids) {
                JsonObject x = s.find("mchproducts", "_id", e.getAsInt());
                if (x != null && num(x, "_mchid") == num(u, "unitid")) x.addProperty("_producttag", tag);
            }
            return ok("设置成功");
        }));
    }
}
