/*
 * Holds a token, a minid/pagecount paging pair, a reauesttype code and a pagenumber, each behind
 * an unchecked getter and setter; there is no merchant id field.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryGWCRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    /**
     * Codes for reauesttype are not defined in this class; an unset value reads as 0.
     */
    private int reauesttype;

    public int getReauesttype() {
        return reauesttype;
    }

    public void setReauesttype(int reauesttype) {
        this.reauesttype = reauesttype;
    }

    private int pagenumber;

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }
}
