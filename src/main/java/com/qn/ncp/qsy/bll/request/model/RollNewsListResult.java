/*
 * Reply for the roll news list, which adds a list of RollNewsInfo together with totalcount and
 * minid on top of BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.RollNewsInfo;

import java.util.List;

public class RollNewsListResult extends BaseResult {
    private int totalcount;
    private int minid;
    /**
     * The list is null until it is set, and getListdata returns the stored object itself, so
     * changes made through it alter this result.
     */
    private List<RollNewsInfo> listdata;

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

    public List<RollNewsInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<RollNewsInfo> listdata) {
        this.listdata = listdata;
    }
}
