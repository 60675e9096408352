/*
 * Request bean with pagecount, maxid and the token, each with a getter and setter; maxid and
 * pagecount start at 0 unless set.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryProductBrandRequest {
    private int pagecount;
    private int maxid;
    private String token;

    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public int getMaxid() { return maxid; }
    public void setMaxid(int maxid) { this.maxid = maxid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
