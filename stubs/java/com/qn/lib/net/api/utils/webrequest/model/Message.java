// Replacement for the maker's network library (not served by any registry): the envelope of every message; when encode is true content is Base64 (no line breaks) of the UTF-8 JSON.
package com.qn.lib.net.api.utils.webrequest.model;

import com.qn.lib.net.api.utils.Base64;

import java.nio.charset.StandardCharsets;

public class Message {
    public int msgtype;
    public boolean encode;
    public String content;

    public Message(int msgtype, boolean encode, String content) {
        this.msgtype = msgtype;
        this.encode = encode;
        this.content = encode && content != null ? Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : content;
    }
}
