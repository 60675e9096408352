/*
 * Request bean holding unitid, token, querykey, minid, pagecount and comptype, each set and read
 * through plain accessors with no validation.
 */
package com.qn.ncp.qsy.bll.request.model;

public class UnitRequest {
    private int unitid;
    private String token;
    /**
     * querykey stays null, not empty, when it is never set.
     */
    private String querykey;
    private int minid;
    private int pagecount;
    /**
     * comptype is an int with no constants here, and it reads 0 when never set, which cannot be
     * told apart from an explicit 0.
     */
    private  int  comptype;

    public int getComptype() {
        return comptype;
    }

    public void setComptype(int comptype) {
        this.comptype = comptype;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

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
