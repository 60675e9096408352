/*
 * BaseResult subtype with totalcount, maxid and a listdata of SelectUnitInfo; it has getters only,
 * so its fields can be set only through reflection.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import java.util.List;

public class SelectUpUnitQueryResult extends BaseResult {
    private int totalcount;
    private List<SelectUnitInfo> listdata;
    private int maxid;

    public int getTotalcount() { return totalcount; }
    public List<SelectUnitInfo> getListdata() { return listdata; }
    public int getMaxid() { return maxid; }
}
