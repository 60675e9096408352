/*
 * Reply giving a list of MchProductRollInfo together with minid and totalcount, stored on
 * BaseResult with no logic.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;

import java.util.List;

public class SaleMchProductRollListResult extends BaseResult {
    private int  minid;
    private  int totalcount;
    /**
     * Null until setListdata runs; getListdata returns the same list object, and no copy is made.
     */
    private List<MchProductRollInfo> listdata;

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<MchProductRollInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<MchProductRollInfo> listdata) {
        this.listdata = listdata;
    }
}
