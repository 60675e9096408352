/*
 * BaseResult subtype carrying a listdata of DataDictInfo with totalcount and maxid; it is
 * read-only from outside, because the class defines getters but no setters.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.DataDictInfo;
import java.util.List;

public class QueryDataDictResult extends BaseResult {
    private List<DataDictInfo> listdata;
    private int totalcount;
    private int maxid;

    public List<DataDictInfo> getListdata() { return listdata; }
    public int getTotalcount() { return totalcount; }
    public int getMaxid() { return maxid; }
}
