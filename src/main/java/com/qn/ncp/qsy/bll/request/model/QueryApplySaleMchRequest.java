/*
 * Holds a token, a salecompname search string, a merchant id and the minid/pagecount paging pair,
 * each stored by its setter without checks.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryApplySaleMchRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stays null if never set; the setter stores the string unchanged.
     */
    private String salecompname;

    public String getSalecompname() {
        return salecompname;
    }

    public void setSalecompname(String salecompname) {
        this.salecompname = salecompname;
    }

    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    /**
     * Like pagecount below, this defaults to 0 when its setter is never called, and no lower or
     * upper bound is enforced.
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
