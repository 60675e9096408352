// Replacement for the maker's network library (not served by any registry): JSON binding through Gson (field names = JSON keys).
package com.qn.lib.net.api.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qn.lib.net.api.utils.webrequest.model.Message;
import com.qn.lib.net.api.utils.webrequest.model.MxnzpBrQuery;

import java.nio.charset.StandardCharsets;

public class JsonUtils {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJSON(Object o) { return GSON.toJson(o); }

    public static <T> T fromJSON(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static Message jsonToMessage(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonObject()) return null;
            JsonObject o = e.getAsJsonObject();
            if (!o.has("msgtype") || !o.has("content") || !o.get("content").isJsonPrimitive()) return null;
            o.get("msgtype").getAsInt();
            return GSON.fromJson(o, Message.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMessageContent(Message m) {
        if (!m.encode) return m.content;
        return new String(java.util.Base64.getMimeDecoder().decode(m.content), StandardCharsets.UTF_8);
    }

    public static MxnzpBrQuery jsonToBr(String json) {
        MxnzpBrQuery q = fromJSON(json, MxnzpBrQuery.class);
        return q == null || (q.getData() == null && q.getMsg() == null) ? null : q;
    }
}
