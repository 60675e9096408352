/*
 * Holds a token, a querykey search string, a merchant id and the minid/pagecount paging pair, each
 * stored unchanged by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryCustomerRequest {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null unless set; the class neither trims nor checks it.
     */
    private String querykey;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    /**
     * Both paging ints start at 0 when their setters are never called.
     */
    private int minid;

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    private int pagecount;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
