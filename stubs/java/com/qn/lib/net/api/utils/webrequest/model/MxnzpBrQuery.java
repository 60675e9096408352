// Replacement for the maker's network library (not served by any registry): reply of the barcode lookup service {code, msg, data}.
package com.qn.lib.net.api.utils.webrequest.model;

import java.io.Serializable;

public class MxnzpBrQuery implements Serializable {
    private int code;
    private String msg;
    private BrModel data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public BrModel getData() { return data; }
    public void setData(BrModel data) { this.data = data; }
}
