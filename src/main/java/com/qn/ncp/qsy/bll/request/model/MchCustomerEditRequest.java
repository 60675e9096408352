/*
 * Request bean carrying caddr, cname, cid, cphone, mchid and the session token; each field has a
 * plain getter and setter and there is no other logic.
 */
package com.qn.ncp.qsy.bll.request.model;

public class MchCustomerEditRequest {
    private String caddr;
    private String cname;
    /**
     * The int fields cid and mchid read as 0 when never set, while the String fields stay null.
     */
    private int cid;
    private String cphone;
    private int mchid;
    private String token;

    public String getCaddr() { return caddr; }
    public void setCaddr(String caddr) { this.caddr = caddr; }
    public String getCname() { return cname; }
    public void setCname(String cname) { this.cname = cname; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getCphone() { return cphone; }
    public void setCphone(String cphone) { this.cphone = cphone; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
