/*
 * Paged list of red-packet transfers as MchPushFeeInfo rows, together with fee totals in fen.
 * There are two business-fee sums and two delivery-fee sums suffixed 0 and 1, and the 1 fields
 * count amounts already sent. It also carries an order total, a total row count and the minid for
 * the next page.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.MchPushFeeInfo;

import java.util.List;

/**
 * 红包转账接口返回信息
 */
public class MchPushFeeListResult extends BaseResult {
    public int getSumywfee0() {
        return sumywfee0;
    }
    public void setSumywfee0(int sumywfee0) {
        this.sumywfee0 = sumywfee0;
    }
    /**
     * The 0-suffixed sums pair with sumywfee1 and sumpsfee1 below. Nothing in this class relates
     * one to the other, so any remaining amount has to be worked out by the caller.
     */
    private int sumywfee0;

    public int getSumpsfee0() {
        return sumpsfee0;
    }
    public void setSumpsfee0(int sumpsfee0) {
        this.sumpsfee0 = sumpsfee0;
    }
    private int sumpsfee0;

    public int getOrdertotalfee() {
        return ordertotalfee;
    }
    public void setOrdertotalfee(int ordertotalfee) {
        this.ordertotalfee = ordertotalfee;
    }
    /**
     * All totals are int fen, so the largest amount that fits is Integer.MAX_VALUE fen, which is
     * 21,474,836.47 yuan.
     */
    private int ordertotalfee;

    public int getSumywfee1() {
        return sumywfee1;
    }

    public void setSumywfee1(int sumywfee1) {
        this.sumywfee1 = sumywfee1;
    }

    private int sumywfee1; //业务费红包已发总金额(单位：分)

    public int getSumpsfee1() {
        return sumpsfee1;
    }

    public void setSumpsfee1(int sumpsfee1) {
        this.sumpsfee1 = sumpsfee1;
    }

    private int sumpsfee1; //配送费红包已发总金额(单位：分)

    private int totalcount; //总条数

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public List<MchPushFeeInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<MchPushFeeInfo> listdata) {
        this.listdata = listdata;
    }

    private int minid; //最小ID(用于下次请求的行起始位置)
    /**
     * Only this page's rows. The sums above are separate fields, so nothing here ensures they
     * equal the total of the listed rows.
     */
    private List<MchPushFeeInfo> listdata; //返回数据
}
