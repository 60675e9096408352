/*
 * Paged response of MchYJProductInfo items with the total row count and the minid to use as the
 * start of the next GetMchYJSaleListRequest.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.MchYJProductInfo;

import java.util.List;

public class GetMchYJSaleListResult extends BaseResult {
    /**
     * Copy this into the next request's minid to keep paging. For example, a result with minid 40
     * leads to a request with minid 40.
     */
    private int minid;
    private int totalcount;
    private List<MchYJProductInfo> listdata;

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

    public List<MchYJProductInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<MchYJProductInfo> listdata) {
        this.listdata = listdata;
    }
}
