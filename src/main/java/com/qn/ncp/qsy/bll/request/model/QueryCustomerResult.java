/*
 * BaseResult subtype with a listdata of CustomerInfo, a totalcount and a maxid; no setter exists,
 * so listdata is null unless it is filled through reflection.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.CustomerInfo;
import java.util.List;

public class QueryCustomerResult extends BaseResult {
    private List<CustomerInfo> listdata;
    private int totalcount;
    private int maxid;

    public List<CustomerInfo> getListdata() { return listdata; }
    public int getTotalcount() { return totalcount; }
    public int getMaxid() { return maxid; }
}
