/*
 * Paged driver query: pagenumber and pagecount set the page, businessid names the owner and token
 * holds the session. Page values default to 0 if not set.
 */
package com.qn.ncp.qsy.bll.request.model;

public class DriverListRequest {
    private int pagenumber;
    private int pagecount;
    private int businessid;
    private String token;

    public int getPagenumber() { return pagenumber; }
    public void setPagenumber(int pagenumber) { this.pagenumber = pagenumber; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public int getBusinessid() { return businessid; }
    public void setBusinessid(int businessid) { this.businessid = businessid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
