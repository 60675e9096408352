/*
 * Extends BaseResult with a total count, a minid and a list of MchSaleProductInfo entries.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;

import java.util.List;

public class QueryMchSaleProductResult extends BaseResult {
    /**
     * Fields are public alongside their accessors, so direct assignment skips the setters; the
     * list starts as null.
     */
    public int totalcount;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int minid;

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public List<MchSaleProductInfo> listdata;

    public List<MchSaleProductInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<MchSaleProductInfo> listdata) {
        this.listdata = listdata;
    }
}
