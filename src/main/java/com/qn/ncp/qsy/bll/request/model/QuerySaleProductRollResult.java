/*
 * BaseResult subtype with totalcount, maxid and a listdata of ProductRollInfo; it has getters
 * only, so listdata is null unless it is filled through reflection.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductRollInfo;
import java.util.List;

public class QuerySaleProductRollResult extends BaseResult {
    private int totalcount;
    private List<ProductRollInfo> listdata;
    private int maxid;

    public int getTotalcount() { return totalcount; }
    public List<ProductRollInfo> getListdata() { return listdata; }
    public int getMaxid() { return maxid; }
}
