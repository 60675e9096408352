/*
 * Summary reply layered on BaseResult. It echoes querytype and carries a list of UnitInfo and a
 * list of ProductSaleInfo, each with its own total, followed by three waiting counts and three fee
 * figures for month, week and day. Every field is an independent slot written only by its setter.
 * Nothing here keeps the lists and their totals consistent, and nothing picks one list based on
 * querytype.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.UnitInfo;

import java.util.List;

// 销售汇总
public class QuerySaleSumResult extends BaseResult {
    private int  querytype;
    /**
     * Both lists may be null in a reply, since neither is initialised, so code reading lsunit or
     * lsproduct should check for null before iterating.
     */
    private List<UnitInfo> lsunit;
    private List<ProductSaleInfo> lsproduct;
    /**
     * totalunitcount and totalproductcount are stored apart from the lists, so they can differ
     * from the list sizes, for example a total of 50 alongside a list of 20 entries.
     */
    private int totalunitcount;
    private int totalproductcount;
    private int  waitpaycount;
    private int  waitsendcount;
    private int  waitentercount;
    /**
     * The three fee fields are ints, so their values are whole numbers capped at
     * Integer.MAX_VALUE, 2147483647; a sum computed in int arithmetic beyond that wraps to a
     * negative number before it is set.
     */
    private int  monthfee;
    private int  weekfee;
    private int  dayfee;

    public int getQuerytype() {
        return querytype;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public List<UnitInfo> getLsunit() {
        return lsunit;
    }

    public void setLsunit(List<UnitInfo> lsunit) {
        this.lsunit = lsunit;
    }

    public List<ProductSaleInfo> getLsproduct() {
        return lsproduct;
    }

    public void setLsproduct(List<ProductSaleInfo> lsproduct) {
        this.lsproduct = lsproduct;
    }

    public int getTotalunitcount() {
        return totalunitcount;
    }

    public void setTotalunitcount(int totalunitcount) {
        this.totalunitcount = totalunitcount;
    }

    public int getTotalproductcount() {
        return totalproductcount;
    }

    public void setTotalproductcount(int totalproductcount) {
        this.totalproductcount = totalproductcount;
    }

    public int getWaitpaycount() {
        return waitpaycount;
    }

    public void setWaitpaycount(int waitpaycount) {
        this.waitpaycount = waitpaycount;
    }

    public int getWaitsendcount() {
        return waitsendcount;
    }

    public void setWaitsendcount(int waitsendcount) {
        this.waitsendcount = waitsendcount;
    }

    public int getWaitentercount() {
        return waitentercount;
    }

    public void setWaitentercount(int waitentercount) {
        this.waitentercount = waitentercount;
    }

    public int getMonthfee() {
        return monthfee;
    }

    public void setMonthfee(int monthfee) {
        this.monthfee = monthfee;
    }

    public int getWeekfee() {
        return weekfee;
    }

    public void setWeekfee(int weekfee) {
        this.weekfee = weekfee;
    }

    public int getDayfee() {
        return dayfee;
    }

    public void setDayfee(int dayfee) {
        this.dayfee = dayfee;
    }
}
