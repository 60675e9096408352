/*
 * Request bean with minid, pagecount and the token; minid is a long here, unlike the int minid in
 * MchPushFeeListRequest and ProductTagListRequest.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryPushRequest {
    private long minid;
    private int pagecount;
    private String token;

    public long getMinid() { return minid; }
    public void setMinid(long minid) { this.minid = minid; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
