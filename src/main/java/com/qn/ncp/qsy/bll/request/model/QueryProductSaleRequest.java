/*
 * Holds a querykey, class and subclass ids, a minid/pagecount pair, a reauesttype code, a
 * pagenumber, a ptype, a productsaleid and a token, each kept in a private field behind a getter
 * and setter that store values unchanged.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryProductSaleRequest {
    /**
     * Null unless set; the setter keeps the string exactly as given.
     */
    private String querykey;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    private int classid;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    private int subclassid;

    public int getSubclassid() {
        return subclassid;
    }

    public void setSubclassid(int subclassid) {
        this.subclassid = subclassid;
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

    /**
     * Codes for ptype are not defined in this class; unset it reads as 0.
     */
    private int ptype;

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }
    /**
     * An unset productsaleid reads as 0, which is indistinguishable from an explicit 0 id.
     */
    private int productsaleid;

    public int getProductsaleid() {
        return productsaleid;
    }

    public void setProductsaleid(int productsaleid) {
        this.productsaleid = productsaleid;
    }
    /**
     * Declared last but handled the same as the other fields; null until setToken is called.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
