/*
 * Order fee change body with the order id, the new fee and the token.
 */
package com.qn.ncp.qsy.bll.request.model;

public class COrderChangeFeeRequest {
    private int orderid;
    /**
     * The new fee is a whole number; no fraction can be carried.
     */
    private int newfee;
    private String token;

    public int getOrderid() { return orderid; }
    public void setOrderid(int orderid) { this.orderid = orderid; }
    public int getNewfee() { return newfee; }
    public void setNewfee(int newfee) { this.newfee = newfee; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
