/*
 * Extends BaseResult with a list of OrderInfo2 entries, a total count and a realfee integer, each
 * held in a private field behind a plain getter and setter.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.OrderInfo2;

import java.util.List;

public class OrderResult extends BaseResult {

    /**
     * Stays null, not empty, until setMessagelist is called, so callers must check for null before
     * iterating.
     */
    private List<OrderInfo2> messagelist;

    public List<OrderInfo2> getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(List<OrderInfo2> messagelist) {
        this.messagelist = messagelist;
    }

    private int totalcount;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    private int realfee;

    public int getRealfee() {
        return realfee;
    }

    public void setRealfee(int realfee) {
        this.realfee = realfee;
    }

}
