/*
 * Request bean with minid, mchid and the token; both ints start at 0, and the setters accept any
 * value, negative ones included.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ProductTagListRequest {
    private int minid;
    private String token;
    private int mchid;

    public int getMinid() { return minid; }
    public void setMinid(int minid) { this.minid = minid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
}
