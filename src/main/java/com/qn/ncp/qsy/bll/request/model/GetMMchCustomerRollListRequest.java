/*
 * Query body with a page size, a customer id, a minid value and the token. Paging uses minid
 * rather than a page number, unlike DriverListRequest.
 */
package com.qn.ncp.qsy.bll.request.model;

public class GetMMchCustomerRollListRequest {
    private int pagecount;
    private int cid;
    private int minid;
    private String token;

    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public int getMinid() { return minid; }
    public void setMinid(int minid) { this.minid = minid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
