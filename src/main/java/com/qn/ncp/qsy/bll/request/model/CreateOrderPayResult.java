/*
 * Result of submitting an order. It adds the paid amount in fen, the numeric order ID and the
 * order code string to BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 提交网购订单的返回数据
 */

public class CreateOrderPayResult extends BaseResult {
    public int getActfee() {
        return actfee;
    }

    public void setActfee(int actfee) {
        this.actfee = actfee;
    }

    private int actfee; //订单实付款(单位：分)

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    /**
     * Numeric ID kept alongside the string payordercode below; callers may need either one.
     */
    private int orderid; //订单ID

    public String getPayordercode() {
        return payordercode;
    }

    public void setPayordercode(String payordercode) {
        this.payordercode = payordercode;
    }

    private String payordercode; //订单号

}
