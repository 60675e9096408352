/*
 * Request bean with cid, rollid, rollcount and the token; rollcount is an unchecked int, so 0 or a
 * negative count passes through this class unchanged.
 */
package com.qn.ncp.qsy.bll.request.model;

public class SendCustomerRollRequest {
    private int cid;
    private int rollcount;
    private int rollid;
    private String token;

    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public int getRollcount() { return rollcount; }
    public void setRollcount(int rollcount) { this.rollcount = rollcount; }
    public int getRollid() { return rollid; }
    public void setRollid(int rollid) { this.rollid = rollid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
