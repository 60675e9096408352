/*
 * Request bean naming an orderid, a fee, a paytype and the token; fee and paytype are plain ints,
 * so an unset fee or paytype reads as 0.
 */
package com.qn.ncp.qsy.bll.request.model;

public class OrderPayRequest {
    private int orderid;
    private int fee;
    private String token;
    private int paytype;

    public int getOrderid() { return orderid; }
    public void setOrderid(int orderid) { this.orderid = orderid; }
    public int getFee() { return fee; }
    public void setFee(int fee) { this.fee = fee; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getPaytype() { return paytype; }
    public void setPaytype(int paytype) { this.paytype = paytype; }
}
