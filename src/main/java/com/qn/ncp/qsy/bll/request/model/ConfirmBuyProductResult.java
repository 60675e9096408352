/*
 * Response to a confirmed purchase. It adds an order ID, the amount paid in fen, the delivery
 * address, the seller and buyer IDs and names, and the list of confirmed products to what
 * BaseResult carries. It implements Serializable, so an instance can go through Java serialization
 * as long as the ProductConfirmInfo elements are serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields changes it.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 提交购买列表获取返回的订单列表数据。
 */
public class ConfirmBuyProductResult extends BaseResult implements Serializable {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id; //订单ID

    public int getActtotalpayfee() {
        return acttotalpayfee;
    }

    public void setActtotalpayfee(int acttotalpayfee) {
        this.acttotalpayfee = acttotalpayfee;
    }

    /**
     * The amount is whole fen held in an int, so 1999 stands for 19.99 yuan.
     */
    private int acttotalpayfee; //订单实付款(单位：分)

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    private String sendaddress; //送货地址

    public int getSalecompid() {
        return salecompid;
    }

    public void setSalecompid(int salecompid) {
        this.salecompid = salecompid;
    }

    private int salecompid; //卖方ID

    public String getSalecompname() {
        return salecompname;
    }

    public void setSalecompname(String salecompname) {
        this.salecompname = salecompname;
    }

    private String salecompname; //卖方名称

    public String getBuycompname() {
        return buycompname;
    }

    public void setBuycompname(String buycompname) {
        this.buycompname = buycompname;
    }

    private String buycompname; //买方名称

    public int getBuycompid() {
        return buycompid;
    }

    public void setBuycompid(int buycompid) {
        this.buycompid = buycompid;
    }

    private int buycompid; //买方ID

    public List<ProductConfirmInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<ProductConfirmInfo> listdata) {
        this.listdata = listdata;
    }

    /**
     * Unlike the other fields this list is public, so callers can read or replace it without the
     * accessors. The getter returns the stored list itself, not a copy.
     */
    public List<ProductConfirmInfo> listdata; //商品列表
}
