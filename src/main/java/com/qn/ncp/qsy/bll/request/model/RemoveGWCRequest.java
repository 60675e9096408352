/*
 * Request bean with gwcid and the token; gwcid is a plain int that reads as 0 when unset.
 */
package com.qn.ncp.qsy.bll.request.model;

public class RemoveGWCRequest {
    private int gwcid;
    private String token;

    public int getGwcid() { return gwcid; }
    public void setGwcid(int gwcid) { this.gwcid = gwcid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
