/*
 * Request bean with nine parameters: a token string and eight int fields, namely salecompid,
 * mchid, mchuserid, minid, minfee, datestatus, pagecount and rolstatus. The class only stores
 * values and performs no range checks. Any field left unset stays at the int default 0, and an
 * unset token stays null.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QuerySaleProductRollRequest {
    private String token;
    private int salecompid;
    private int mchid;
    private int mchuserid;
    private int minid;
    /**
     * minfee is held as an int, so only whole values fit; a caller with a fractional value has to
     * convert it before setting it.
     */
    private int  minfee;
    private int datestatus;
    private int pagecount;
    /**
     * rolstatus and datestatus are plain ints with no named constants in this class, so which
     * codes are allowed is not enforced here.
     */
    private int rolstatus;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public int getRolstatus() {
        return rolstatus;
    }

    public void setRolstatus(int rolstatus) {
        this.rolstatus = rolstatus;
    }

    public int getMinfee() {
        return minfee;
    }

    public void setMinfee(int minfee) {
        this.minfee = minfee;
    }

    public int getDatestatus() {
        return datestatus;
    }

    public void setDatestatus(int datestatus) {
        this.datestatus = datestatus;
    }

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    public int getSalecompid() {
        return salecompid;
    }

    public void setSalecompid(int salecompid) {
        this.salecompid = salecompid;
    }

    public int getMchuserid() {
        return mchuserid;
    }

    public void setMchuserid(int mchuserid) {
        this.mchuserid = mchuserid;
    }
}
