// Server replacement (stands in for the app's back end): WeChat sub-merchant applications (table wxmch, MchWeixinInfo keys,
// _enterpriseid = unit). WeChat's review is an outside service: an application stays "申请待签约".
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import static server.AuthFamily.auth;
import static server.AuthFamily.ok;
import static server.Reply.num;
import static server.Reply.str;

final class WxmchFamily {
    // AddWxMchRequest key -> MchWeixinInfo key
    static final String[][] KEYS = {{"accountbank", "_account_bank"}, {"bankaccountcode", "_account_number"},
            {"bankaccountname", "_account_name"}, {"bankaddresscode", "_bank_address_code"}, {"bankname", "_bank_name"},
            {"feerate", "_rate"}, {"id_card_national", "_id_card_national"}, {"id_card_national_img", "_id_card_national_img"},
            {"idcardcopy", "_id_card_copy"}, {"idcardcopyimg", "_id_card_copy_img"}, {"idcardname", "_id_card_name"},
            {"idcardnumber", "_id_card_number"}, {"indoor_pic", "_indoor_pic"}, {"indoor_pic_img", "_indoor_pic_img"},
            {"managername", "_contact"}, {"managerphone", "_contact_phone"}, {"productdesc", "_product_desc"},
            {"servicephone", "_service_phone"}, {"store_entrance_pic", "_store_entrance_pic"},
            {"store_entrance_pic_img", "_store_entrance_pic_img"}, {"storeaddresscode", "_store_address_code"},
            {"storename", "_store_name"}, {"storeshortname", "_merchant_shortname"}, {"storestreet", "_store_street"},
            {"youxiaoqi", "_id_card_valid_time"}, {"subject_type", "_organization_type"},
            {"license_copy", "_business_license_copy_img"}, {"license_copy_mid", "_business_license_copy"},
            {"license_number", "_business_license_number"}, {"qualifications", "_qualifications"},
            {"qualifications_mid", "_qualifications_copy"}, {"bank_account_type", "_bank_account_type"},
            {"merchant_name", "_merchant_name"}};

    static void register(Map<Integer, Handler> m) {
        m.put(3403, auth((s, u, r) -> {
            JsonObject o = Reply.ok(), x = s.find("wxmch", "_enterpriseid", num(r, "mchid"));
            if (x != null) o.add("model", x);
            return o;
        }));
        m.put(3404, auth((s, u, r) -> {
            int mch = num(r, "mchid");
            if (!UnitsFamily.canEdit(u, UnitsFamily.unit(s, mch))) return Reply.fail("无权为该商户申请");
            JsonObject x = s.find("wxmch", "_enterpriseid", mch);
            if (x == null) {
                int id = s.nextId("wxmch");
                x = new JsonObject();
                x.addProperty("id", id);
                x.addProperty("_id", id);
                x.addProperty("_enterpriseid", mch);
                x.addProperty("_applyment_id", "");
                x.addProperty("_signqrcode", "");
                s.table("wxmch").add(x);
            } else if (str(x, "_status_merchant").equals("申请待签约")) return Reply.fail("等待签约，暂不支持再次提交申请");
            for (String[] k : KEYS) x.addProperty(k[1], str(r, k[0]));
            x.addProperty("_business_code", "WX" + mch + "-" + System.currentTimeMillis());
            x.addProperty("_status_merchant", "申请待签约");
            JsonObject o = ok("申请待签约");
            o.addProperty("id", num(x, "id"));
            return o;
        }));
        m.put(3405, auth((s, u, r) -> {
            JsonObject x = s.find("wxmch", "_id", num(r, "mchid")), o;
            if (x == null) x = s.find("wxmch", "_enterpriseid", num(r, "mchid"));
            o = ok(x == null ? "未申请" : str(x, "_status_merchant"));
            o.addProperty("status", x == null ? "0" : "1");
            // _signqrcode is set only to an empty string when an application is created, and no
            // message here fills it, so qrcodeurl is empty for every application in this stub.
            o.addProperty("qrcodeurl", str(x, "_signqrcode"));
            return o;
        }));
    }
}
