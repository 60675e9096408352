/*
 * BaseResult subtype with totalcount, maxid and a listdata of ProductClassInfo; only getters
 * exist, so the values can be set only through reflection.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;
import java.util.List;

public class QueryProductClassResult extends BaseResult {
    private int totalcount;
    private List<ProductClassInfo> listdata;
    private int maxid;

    public int getTotalcount() { return totalcount; }
    public List<ProductClassInfo> getListdata() { return listdata; }
    public int getMaxid() { return maxid; }
}
