/*
 * Extends BaseResult with a total count, a minid and a list of ProductGGInfo entries, each behind
 * a plain getter and setter.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductGGInfo;

import java.util.List;

public class ProductGGListResult extends BaseResult {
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
     * Null until setListdata runs; totalcount is a separate field, so nothing here ties it to the
     * list size.
     */
    private List<ProductGGInfo> listdata;

    public List<ProductGGInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<ProductGGInfo> listdata) {
        this.listdata = listdata;
    }
}
