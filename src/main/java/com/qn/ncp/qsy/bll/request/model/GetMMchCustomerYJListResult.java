/*
 * Paged response listing CustomerYJInfo items, with the total row count and the minid that the
 * caller sends back to fetch the next page.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.CustomerYJInfo;

import java.util.List;

/**
 * 商家预估接口返回数据
 */
public class GetMMchCustomerYJListResult extends BaseResult {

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

    public List<CustomerYJInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<CustomerYJInfo> listdata) {
        this.listdata = listdata;
    }

    private int minid; //最小ID(用于下次请求的行起始位置)

    /**
     * Holds only the current page. totalcount covers all rows, so the list can be shorter than
     * that count.
     */
    private List<CustomerYJInfo> listdata;
}
