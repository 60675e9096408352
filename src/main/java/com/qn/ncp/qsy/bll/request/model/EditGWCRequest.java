/*
 * Request to change a cart entry, built in one of two forms chosen by addtype. In a merchant scan,
 * productsaleid is 0 and eventid carries the code. For an item already in the cart, eventid is 0
 * and productsaleid names the item.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 编辑购物车的优惠请求
 */
public class EditGWCRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    public int getAddtype() {
        return addtype;
    }
    public void setAddtype(int addtype) {
        this.addtype = addtype;
    }
    public int getProductsaleid() {
        return productsaleid;
    }
    public void setProductsaleid(int productsaleid) {
        this.productsaleid = productsaleid;
    }
    public int getEventid() {
        return eventid;
    }
    public void setEventid(int eventid) {
        this.eventid = eventid;
    }
    public int getNewnum() {
        return newnum;
    }
    public void setNewnum(int newnum) {
        this.newnum = newnum;
    }
    private int addtype; //0：商家扫码,1：购物车内商品
    private int productsaleid; //扫码为0，购物车内为商品ID
    private int eventid; //扫码为二维码编码，购物车内为0
    /**
     * Stored as given, with no check for zero or negative counts.
     */
    private int newnum; //商品购买数。
}
