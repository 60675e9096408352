/*
 * Request bean for submitting an online-shopping order for payment: token, delivery address and
 * note, total paid, seller and buyer IDs, a rollid, pay type and the product list. Every field is
 * public and also has a getter and setter, so direct access and accessors touch the same storage.
 * Nothing validates the fields; the caller fills them before the request is sent.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;

import java.util.List;

/**
 * 提交网购订单的请求
 */
public class CreateOrderPayRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String token;

    public String getSendaddress() {
        return sendaddress;
    }
    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }
    public int getActtotalpayfee() {
        return acttotalpayfee;
    }
    public void setActtotalpayfee(int acttotalpayfee) {
        this.acttotalpayfee = acttotalpayfee;
    }
    public int getSalecompid() {
        return salecompid;
    }
    public void setSalecompid(int salecompid) {
        this.salecompid = salecompid;
    }
    public int getBuycompid() {
        return buycompid;
    }
    public void setBuycompid(int buycompid) {
        this.buycompid = buycompid;
    }
    public int getRollid() {
        return rollid;
    }
    public void setRollid(int rollid) {
        this.rollid = rollid;
    }
    public int getPaytype() {
        return paytype;
    }
    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }
    public List<ProductConfirmInfo> getListdata() {
        return listdata;
    }
    public void setListdata(List<ProductConfirmInfo> listdata) {
        this.listdata = listdata;
    }
    public String getSenddesc() {
        return senddesc;
    }
    public void setSenddesc(String senddesc) {
        this.senddesc = senddesc;
    }
    public String sendaddress;
    /**
     * Paid total as an int, the same as acttotalpayfee in ConfirmBuyProductResult, which is
     * documented in fen.
     */
    public int acttotalpayfee;
    public int salecompid;
    public int buycompid;
    public int rollid;
    public int paytype;
    public String senddesc;
    /**
     * The getter hands back the stored list itself, so changing that list after setting it also
     * changes the request.
     */
    public List<ProductConfirmInfo> listdata;
}
