/*
 * BaseResult subtype returning totalcount, maxid and a listdata of BrandInfo; its maxid has the
 * same name as the maxid of QueryProductBrandRequest.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.BrandInfo;
import java.util.List;

public class QueryProductBrandResult extends BaseResult {
    private int totalcount;
    private List<BrandInfo> listdata;
    private int maxid;

    public int getTotalcount() { return totalcount; }
    public List<BrandInfo> getListdata() { return listdata; }
    public int getMaxid() { return maxid; }
}
