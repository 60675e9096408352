/*
 * Request for a merchant to send a red-packet transfer to one employee. It carries the token, the
 * employee ID, the fee type, the amount in fen and the date string.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 商家红包转账请求信息
 */

public class MchSendPushFeeRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public int getYgid() {
        return ygid;
    }

    public void setYgid(int ygid) {
        this.ygid = ygid;
    }

    public int getFeetype() {
        return feetype;
    }

    public void setFeetype(int feetype) {
        this.feetype = feetype;
    }

    public int getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(int totalfee) {
        this.totalfee = totalfee;
    }

    public String getFeedate() {
        return feedate;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    private int ygid;//红包接收员工ID
    /**
     * An unset feetype defaults to 0, which is the delivery-fee type.
     */
    private int feetype;//红包类型（0配送费，1业务费）
    private int totalfee; //转账总金额(单位：分)
    /**
     * A plain string; no date format is enforced here.
     */
    private String feedate; //红包接收日期
}
