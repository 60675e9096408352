/*
 * Wraps a MchProductRollInfo in data, together with an opttype and the token; data is null until
 * setData is called, and the class does not check opttype.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.MchProductRollInfo;

public class SaleMchProductRollRequest {
    private int opttype;
    private MchProductRollInfo data;
    private String token;

    public int getOpttype() { return opttype; }
    public void setOpttype(int opttype) { this.opttype = opttype; }
    public MchProductRollInfo getData() { return data; }
    public void setData(MchProductRollInfo data) { this.data = data; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
