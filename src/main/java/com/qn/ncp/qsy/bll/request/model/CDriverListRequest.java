/*
 * Query bean holding a token, a search key and three ints, mchid, pagecount and minid, each stored
 * as given by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class CDriverListRequest {
    private String token;
    /**
     * querykey stays null if it is never set, and nothing here treats null and empty differently.
     */
    private String querykey;
    private int mchid;
    private int pagecount;
    /**
     * minid has the same name and type as CDriverListResult.minid, which that class marks as the
     * next-page cut-off id.
     */
    private int minid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }
}
