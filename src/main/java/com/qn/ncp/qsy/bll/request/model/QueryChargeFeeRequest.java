/*
 * Request bean pairing the token with mchid; mchid reads as 0 until setMchid is called.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryChargeFeeRequest {
    private String token;
    private int mchid;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
}
