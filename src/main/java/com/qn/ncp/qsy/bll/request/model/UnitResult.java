/*
 * Reply carrying a list of UnitInfo plus totalcount and minid, layered on BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.UnitInfo;

import java.util.List;

public class UnitResult extends BaseResult {
    private int totalcount;
    private int minid;
    /**
     * The list stays null unless setListdata is called, and the getter returns the stored list
     * itself, so edits to it change this result.
     */
    private List<UnitInfo> listdata;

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

    public List<UnitInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<UnitInfo> listdata) {
        this.listdata = listdata;
    }
}
