/*
 * Request bean with mchid and the token; mchid stays 0 until setMchid is called.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryWxMchRequest {
    private int mchid;
    private String token;

    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
