/*
 * Result of a cart edit: the product's sale status, its updated price, and cart-wide totals of
 * item count, amount and discount.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 编辑购物车的优惠返回数据
 */
public class EditGWCResult extends BaseResult {
    public int getProductstatus() {
        return productstatus;
    }
    public void setProductstatus(int productstatus) {
        this.productstatus = productstatus;
    }
    private int productstatus; //0：在售，1：售完，2：下架
    public int getNewfee() {
        return newfee;
    }
    public void setNewfee(int newfee) {
        this.newfee = newfee;
    }
    private int newfee; //更新后商品价格
    public int getSumcount() {
        return sumcount;
    }
    public void setSumcount(int sumcount) {
        this.sumcount = sumcount;
    }
    /**
     * sumcount, sumfee and allfee cover the whole cart, not only the edited item, so cart totals
     * can be read here without adding up the items.
     */
    private int sumcount; //购物车里所有商品数量总和
    public int getSumfee() {
        return sumfee;
    }
    public void setSumfee(int sumfee) {
        this.sumfee =sumfee ;
    }
    private int sumfee; //购物车里所有商品金额总和
    public int getAllfee() {
        return allfee;
    }
    public void setAllfee(int allfee) {
        this.allfee = allfee;
    }
    private int allfee; //商品总优惠金额
}
