/*
 * Request bean with an ordercode string, a paytype int and the token; ordercode is a String here,
 * while OrderPayRequest identifies an order by the int orderid.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryPayStatusRequest {
    private String ordercode;
    private String token;
    private int paytype;

    public String getOrdercode() { return ordercode; }
    public void setOrdercode(String ordercode) { this.ordercode = ordercode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getPaytype() { return paytype; }
    public void setPaytype(int paytype) { this.paytype = paytype; }
}
