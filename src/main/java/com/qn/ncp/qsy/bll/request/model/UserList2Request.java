/*
 * Request bean for one mchid, holding a token, a querykey, and the minid and pagecount ints, all
 * stored unchanged by plain setters.
 */
package com.qn.ncp.qsy.bll.request.model;

public class UserList2Request {
    private String token;
    private int  mchid;
    private String querykey;
    /**
     * minid and pagecount read 0 when never set, so a request built without calling their setters
     * carries zeros rather than an absent value.
     */
    private int minid;
    private int pagecount;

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

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
