/*
 * Extends BaseResult with a fee, a total count, a minid and a list of GWCSumInfo entries behind
 * plain accessors.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.GWCSumInfo;

import java.util.List;

public class QueryGWCResult extends BaseResult {

    /**
     * Held as an int; the unit is not stated in this class.
     */
    private int fee;

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
    private int totalcount;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    private int minid;

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    /**
     * Null until setListdata runs, and set independently of totalcount and fee.
     */
    private List<GWCSumInfo> listdata;

    public List<GWCSumInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<GWCSumInfo> listdata) {
        this.listdata = listdata;
    }


}
