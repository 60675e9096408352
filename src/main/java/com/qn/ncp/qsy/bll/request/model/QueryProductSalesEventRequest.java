/*
 * Plain bean of request parameters for a sale event query keyed by productsaleid. It has only
 * private fields with matching getters and setters, and it has no constructor logic and no checks.
 * Any int, including a negative one, and any string, including null, is stored as given.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryProductSalesEventRequest {
    private String token;
    private int productsaleid;
    private String querykey;
    private int minid;
    private int pagecount;
    /**
     * The field and its accessors keep the spelling reauesttype, so callers must use
     * getReauesttype and setReauesttype exactly as written.
     */
    private int reauesttype;
    /**
     * pagenumber sits alongside minid, so one request can carry both, and any of these ints left
     * unset reads 0.
     */
    private int pagenumber;

    public int getProductsaleid() {
        return productsaleid;
    }

    public void setProductsaleid(int productsaleid) {
        this.productsaleid = productsaleid;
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

    public int getReauesttype() {
        return reauesttype;
    }

    public void setReauesttype(int reauesttype) {
        this.reauesttype = reauesttype;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }
}
