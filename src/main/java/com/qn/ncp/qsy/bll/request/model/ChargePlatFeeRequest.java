/*
 * Mutable bean that holds a platform-fee payment request: user and merchant IDs, a token, the fee,
 * a pay type and a month count. Each private field has a plain getter and setter with no checks.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 平台服务费缴纳请求
 */
public class ChargePlatFeeRequest {
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    private int userid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    private int mchid;
    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * Plain int with no range check, so zero or negative amounts are stored unchanged.
     */
    private int fee;
    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    /**
     * No paytype codes are listed in this class, and any int is stored.
     */
    private int paytype;
    public int getNmonth() {
        return nmonth;
    }

    public void setNmonth(int nmonth) {
        this.nmonth = nmonth;
    }

    private int nmonth;
}
