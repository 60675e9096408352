// Replacement for the maker's network library (not served by any registry): base of every result; result 0 = success, resultinfo = text for the user.
package com.qn.lib.net.api.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private int result;
    private String resultinfo;

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getResultinfo() { return resultinfo; }
    public void setResultinfo(String resultinfo) { this.resultinfo = resultinfo; }
}
