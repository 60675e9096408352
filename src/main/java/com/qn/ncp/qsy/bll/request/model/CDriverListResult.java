/*
 * Paged list result made of the BaseResult members plus a total count, a next-page cursor id and a
 * list of CDriverInfo entries.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.CDriverInfo;

import java.util.List;

public class CDriverListResult extends BaseResult {
    private int totalcount;  //列表未翻页的时候数量
    private int minid;  //翻页截止id，下一页使用
    /**
     * listdata starts null and stays null unless it is set, so callers cannot assume an empty
     * list.
     */
    private List<CDriverInfo> listdata;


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

    public List<CDriverInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<CDriverInfo> listdata) {
        this.listdata = listdata;
    }

}
