/*
 * Request bean with maxid, reauesttype, pagecount, querykey and the token; it has the same fields
 * as SelectUpUnitQueryRequest, in a different order.
 */
package com.qn.ncp.qsy.bll.request.model;

public class UserListRequest {
    private int maxid;
    private int reauesttype;
    private int pagecount;
    /**
     * querykey and the token stay null until set, because the class gives no empty-string default.
     */
    private String querykey;
    private String token;

    public int getMaxid() { return maxid; }
    public void setMaxid(int maxid) { this.maxid = maxid; }
    public int getReauesttype() { return reauesttype; }
    public void setReauesttype(int reauesttype) { this.reauesttype = reauesttype; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public String getQuerykey() { return querykey; }
    public void setQuerykey(String querykey) { this.querykey = querykey; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
