/*
 * Holds a token, a merchant id and a minid/pagecount paging pair; each setter stores its value as
 * given, with no range checks.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ProductGGListRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    /**
     * Both paging ints default to 0 when not set, and the class does not check that pagecount is
     * positive.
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
