// Server replacement (stands in for the app's back end): users, login, SMS, staff.
// users rows: id, loginname, phone, password (MD5 hex), nickname, headicon, openid, rolecode (int), unitid, token,
// expireddate, lat, lon, addr, beizhu, times.
package server;

import com.google.gson.JsonObject;
import com.qn.lib.net.api.utils.MD5;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static server.Reply.num;
import static server.Reply.str;

final class AuthFamily {
    static final String[] ROLES = {"超级管理员", "企业管理员", "销售管理员", "门店用户", "配送人员", "门店业务员"};
    // ModifyUserType values 0..4: User_Icon, User_Nick, User_Acc, User_Phone, User_LoginPass
    static final String[] USER_FIELDS = {"headicon", "nickname", "loginname", "phone", "password"};

    static void register(Map<Integer, Handler> m) {
        m.put(1000, AuthFamily::login);
        m.put(1002, auth((s, u, r) -> {
            JsonObject unit = UnitsFamily.unit(s, num(u, "unitid"));
            int sale = num(unit, "_salecompid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.table("users"))
                if ((num(x, "unitid") == num(u, "unitid") || sale > 0 && num(x, "unitid") == sale) && hit(x, str(r, "querykey")))
                    rows.add(info(s, x));
            return Reply.page(rows, r);
        }));
        m.put(1003, auth(AuthFamily::regUnit));
        m.put(1006, auth((s, u, r) -> {
            String id = str(r, "openid");
            if (num(r, "bindtype") == 0) {
                u.remove("openid");
                return ok("已解除绑定");
            }
            JsonObject o = s.find("users", "openid", id);
            if (id.isEmpty() || o != null && o != u) return Reply.fail("该微信已绑定其他账号");
            u.addProperty("openid", id);
            if (!str(r, "nickname").isEmpty()) u.addProperty("nickname", str(r, "nickname"));
            return ok("绑定成功");
        }));
        m.put(1008, auth((s, u, r) -> {
            int t = num(r, "modifyuservaluetype");
            String v = str(r, "newvalue");
            if (t < 0 || t >= USER_FIELDS.length) return Reply.fail("修改类型错误");
            if ((t == 2 || t == 3) && (v.isEmpty() || byName(s, v) != null && byName(s, v) != u)) return Reply.fail("该账号已被使用");
            if (t == 3 && !phone(v)) return Reply.fail("手机号不正确");
            u.addProperty(USER_FIELDS[t], v);
            return ok("修改成功");
        }));
        m.put(2001, (s, u, r) -> {
            String phone = str(r, "phonenumber");
            if (!phone(phone)) return Reply.fail("电话号码不合法");
            if (num(r, "smstype") == 1 && byName(s, phone) == null) return Reply.fail("该手机号未注册");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("id", s.nextId("sms"));
            sms.addProperty("phone", phone);
            sms.addProperty("smstype", num(r, "smstype"));
            sms.addProperty("code", code);
            sms.addProperty("times", Store.now());
            s.table("sms").add(sms);
            System.out.println("[sms] to " + phone + ": " + code); // the SMS gateway's part
            JsonObject o = ok("发送成功");
            o.addProperty("verifycode", code);
            return o;
        });
        m.put(40020, auth((s, u, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.where("users", "unitid", num(r, "mchid")))
                if (num(x, "rolecode") >= 4 && hit(x, str(r, "querykey"))) rows.add(0, info(s, x));
            return Reply.page(rows, r);
        }));
        m.put(40021, auth((s, u, r) -> {
            JsonObject d = r.getAsJsonObject("data"), unit = UnitsFamily.unit(s, num(r, "mchid"));
            if (d == null || !UnitsFamily.canEdit(u, unit)) return Reply.fail("无权编辑该商户员工");
            int et = num(r, "edittype");
            String ph = str(d, "phone");
            JsonObject x = et == 0 ? null : s.find("users", "id", num(d, "userid") > 0 ? num(d, "userid") : num(d, "id"));
            if (et != 0 && (x == null || num(x, "unitid") != num(unit, "id"))) return Reply.fail("员工不存在");
            if (et == 2) {
                if (x == u) return Reply.fail("不能删除自己");
                s.table("users").remove(x);
                return ok("删除成功");
            }
            if (!phone(ph)) return Reply.fail("电话号码不合法");
            JsonObject o = byName(s, ph);
            if (o != null && o != x) return Reply.fail("该手机号已注册");
            if (x == null) x = newUser(s, ph, str(d, "pass"), num(d, "rolecode"), num(unit, "id"), str(d, "username"));
            x.addProperty("phone", ph);
            x.addProperty("nickname", str(d, "username"));
            x.addProperty("rolecode", num(d, "rolecode"));
            x.addProperty("beizhu", str(d, "beizhu"));
            if (!str(d, "pass").isEmpty()) x.addProperty("password", str(d, "pass"));
            return ok("保存成功");
        }));
    }

    static Handler auth(Handler h) { return (s, u, r) -> u == null ? Reply.fail("请先登录") : h.handle(s, u, r); }

    static JsonObject ok(String info) {
        JsonObject o = Reply.ok();
        o.addProperty("resultinfo", info);
        return o;
    }

    static String md5(String s) { return MD5.getMessageDigest(s.getBytes(StandardCharsets.UTF_8)); }

    static boolean phone(String s) { return s.matches("1[3-9]\\d{9}"); }

    static JsonObject byName(Store s, String name) {
        JsonObject u = s.find("users", "loginname", name);
        return u != null ? u : s.find("users", "phone", name);
    }

    static boolean hit(JsonObject x, String key) {
        return key.isEmpty() || str(x, "nickname").contains(key) || str(x, "phone").contains(key) || str(x, "loginname").contains(key);
    }

    static JsonObject newUser(Store s, String login, String md5pass, int role, int unitid, String nick) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("loginname", login);
        u.addProperty("phone", login);
        u.addProperty("password", md5pass);
        u.addProperty("nickname", nick);
        u.addProperty("headicon", "");
        u.addProperty("rolecode", role);
        u.addProperty("unitid", unitid);
        u.addProperty("expireddate", "");
        u.addProperty("times", Store.now());
        s.table("users").add(u);
        return u;
    }

    // accounttype = LoginType ordinal: 0 Account, 1 WeiXin (username = WeChat id, password "1"), 4 Phone
    static JsonObject login(Store s, JsonObject none, JsonObject r) {
        String name = str(r, "username"), pass = str(r, "password");
        int type = num(r, "accounttype");
        boolean wx = type == 1;
        if (type != 0 && type != 1 && type != 4) return Reply.fail("不支持的登录方式");
        if (name.isEmpty()) return Reply.fail("用户名不能为空");
        JsonObject u = wx ? s.find("users", "openid", name) : byName(s, name);
        if (num(r, "isreg") == 1) {
            if (u != null) return Reply.fail(wx ? "该微信已注册" : "该手机号已注册");
            if (!wx && !phone(name)) return Reply.fail("电话号码不合法");
            if (!wx && pass.isEmpty()) return Reply.fail("请输入密码");
            JsonObject unit = UnitsFamily.newUnit(s, wx ? "微信商户" : name, 4);
            u = newUser(s, wx ? "" : name, wx ? "" : md5(pass), 3, num(unit, "id"), wx ? "微信用户" : name);
            if (wx) u.addProperty("openid", name);
        } else if (u == null) {
            return Reply.fail(wx ? "该微信未绑定账号" : "用户不存在");
        } else if (!wx && !pass.equals(str(u, "password")) && !md5(pass).equals(str(u, "password"))) {
            return Reply.fail("密码错误");
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject unit = UnitsFamily.unit(s, num(u, "unitid")), wxm = s.find("wxmch", "_enterpriseid", num(u, "unitid"));
        JsonObject o = ok("登录成功");
        o.addProperty("token", str(u, "token"));
        o.addProperty("userid", num(u, "id"));
        for (String k : new String[]{"loginname", "nickname", "phone", "headicon", "expireddate"}) o.addProperty(k, str(u, k));
        o.addProperty("wxopenid", str(u, "openid"));
        o.addProperty("rolecode", String.valueOf(num(u, "rolecode")));
        o.addProperty("unitid", num(u, "unitid"));
        o.addProperty("unitname", str(unit, "_compname"));
        o.addProperty("unittype", num(unit, "_comptype"));
        o.addProperty("salecompid", num(unit, "_salecompid"));
        o.addProperty("managerid", num(unit, "_managerid"));
        o.addProperty("mchlevel", num(unit, "_mchlevel"));
        o.addProperty("wxmchstatus", str(wxm, "_status_merchant"));
        return o;
    }

    // a users row as UserUnitInfo
    static JsonObject info(Store s, JsonObject x) {
        JsonObject unit = UnitsFamily.unit(s, num(x, "unitid")), o = new JsonObject();
        int role = num(x, "rolecode");
        o.addProperty("id", num(x, "id"));
        o.addProperty("_userid", num(x, "id"));
        o.addProperty("_username", str(x, "nickname"));
        for (String k : new String[]{"phone", "loginname", "headicon", "addr", "lat", "lon", "expireddate", "beizhu"})
            o.addProperty("_" + k, str(x, k));
        o.addProperty("_rolecode", String.valueOf(role));
        o.addProperty("_rolename", role >= 0 && role < ROLES.length ? ROLES[role] : "");
        o.addProperty("_compid", num(x, "unitid"));
        o.addProperty("_userunitid", num(x, "unitid"));
        o.addProperty("_compname", str(unit, "_compname"));
        o.addProperty("_comptype", num(unit, "_comptype"));
        o.addProperty("_compaddr", str(unit, "_addr"));
        o.addProperty("_upmchid", num(unit, "_upmchid"));
        return o;
    }

    // 1003: edittype 0 adds a unit with its owner login (initial password = last 6 digits of the phone); 1 edits a unit
    static JsonObject regUnit(Store s, JsonObject u, JsonObject r) {
        String[] keys = {"compname", "addr", "contact", "phone", "mchid", "bankcardcode", "logoimg", "img1", "sendaddr1",
                "comptype", "salecompid", "upmchid", "managerid", "mchlevel"};
        JsonObject unit;
        if (num(r, "edittype") == 0) {
            String ph = str(r, "phone"), login = str(r, "loginname").isEmpty() ? ph : str(r, "loginname");
            if (str(r, "compname").isEmpty()) return Reply.fail("请输入商户名称");
            if (!phone(ph)) return Reply.fail("电话号码不合法");
            if (byName(s, login) != null || byName(s, ph) != null) return Reply.fail("该手机号已注册");
            unit = UnitsFamily.newUnit(s, str(r, "compname"), num(r, "comptype") > 0 ? num(r, "comptype") : 4);
            unit.addProperty("_upmchid", num(u, "unitid"));
            unit.addProperty("_salecompid", num(UnitsFamily.unit(s, num(u, "unitid")), "_salecompid"));
            JsonObject x = newUser(s, login, md5(ph.substring(5)), 3, num(unit, "id"), str(r, "contact").isEmpty() ? str(r, "compname") : str(r, "contact"));
            x.addProperty("phone", ph);
        } else {
            unit = UnitsFamily.unit(s, num(r, "unitid") > 0 ? num(r, "unitid") : num(r, "id"));
            if (!UnitsFamily.canEdit(u, unit)) return Reply.fail("无权修改该商户");
        }
        for (String k : keys) {
            String v = str(r, k);
            if (!v.isEmpty() && !v.equals("0")) unit.add("_" + k, r.get(k));
        }
        return ok(num(r, "edittype") == 0 ? "添加成功，登录名" + (str(r, "loginname").isEmpty() ? str(r, "phone") : str(r, "loginname")) + "，初始密码为手机号后6位" : "修改成功");
    }
}
