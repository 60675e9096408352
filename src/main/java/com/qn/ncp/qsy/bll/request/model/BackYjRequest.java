/*
 * Bean with a token and two int ids, cid and yjid, each with a plain getter and setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class BackYjRequest {

    /**
     * cid defaults to 0 when it is never set.
     */
    private int cid;

    private String token;
    private int yjid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getYjid() {
        return yjid;
    }

    public void setYjid(int yjid) {
        this.yjid = yjid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
