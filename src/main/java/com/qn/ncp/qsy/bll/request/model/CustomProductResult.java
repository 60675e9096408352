/*
 * Page of custom products sent back by the server: the total row count, the minid to send in the
 * next CustomProductRequest, and the rows themselves.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.CustomProductInfo;

import java.util.List;

/**
 * 定制产品接口返回信息
 */

public class CustomProductResult extends BaseResult {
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

    public List<CustomProductInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<CustomProductInfo> listdata) {
        this.listdata = listdata;
    }

    private int minid; //最小ID(用于下次请求的行起始位置)
    /**
     * The getter returns the stored list, not a copy.
     */
    private List<CustomProductInfo> listdata; //返回数据
}
