/*
 * Holds a merchant id, an orderstatus code, a token, and two paging schemes side by side: minid
 * with pagecount, and pagenumber. Every field has a plain getter and setter with no validation.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryCOrderRequest {

    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    /**
     * Codes for orderstatus are not defined in this class; unset it reads as 0.
     */
    private int orderstatus;

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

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
     * The getter and setter names follow the field name exactly, getReauesttype and
     * setReauesttype; its codes are not defined in this class.
     */
    private int reauesttype;

    public int getReauesttype() {
        return reauesttype;
    }

    public void setReauesttype(int reauesttype) {
        this.reauesttype = reauesttype;
    }

    /**
     * Independent of minid; nothing here keeps pagenumber and minid consistent, and both default
     * to 0.
     */
    private int pagenumber;

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }
}
