/*
 * Banner query body holding the session token and a platform id, which defaults to 0 when unset.
 */
package com.qn.ncp.qsy.bll.request.model;

public class GGRequest {
    private String token;
    private int platid;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getPlatid() { return platid; }
    public void setPlatid(int platid) { this.platid = platid; }
}
