/*
 * Bean for an order status change, holding a token, orderid, newstatus, driverid and recvfeename,
 * each stored unchanged by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class COrderStatusRequest {
    private String token;
    private int orderid;
    /**
     * newstatus and driverid are plain ints with no range check, so unset ones read as 0, as does
     * orderid.
     */
    private int newstatus;
    private int driverid;
    private String recvfeename;//收款人

    public String getRecvfeename() {
        return recvfeename;
    }

    public void setRecvfeename(String recvfeename) {
        this.recvfeename = recvfeename;
    }

    public int getDriverid() {
        return driverid;
    }

    public void setDriverid(int driverid) {
        this.driverid = driverid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getNewstatus() {
        return newstatus;
    }

    public void setNewstatus(int newstatus) {
        this.newstatus = newstatus;
    }
}
