/*
 * Request bean with orderid, newstatus and the token; neither int is checked, so an unset orderid
 * or newstatus stays 0.
 */
package com.qn.ncp.qsy.bll.request.model;

public class OrderStatusRequest {
    private int orderid;
    private String token;
    private int newstatus;

    public int getOrderid() { return orderid; }
    public void setOrderid(int orderid) { this.orderid = orderid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getNewstatus() { return newstatus; }
    public void setNewstatus(int newstatus) { this.newstatus = newstatus; }
}
