/*
 * Reply holding PushMessageInfo items in lsmsg plus minid and totalcount, layered on BaseResult
 * with no logic of its own.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.PushMessageInfo;

import java.util.List;

public class QueryPushResult extends BaseResult {
    private int minid;
    /**
     * Unlike the other list results here, totalcount is a long while minid stays an int, so
     * copying it into an int variable needs an explicit cast that can truncate.
     */
    private long totalcount;
    private List<PushMessageInfo>  lsmsg;

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public long getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(long totalcount) {
        this.totalcount = totalcount;
    }

    public List<PushMessageInfo> getLsmsg() {
        return lsmsg;
    }

    public void setLsmsg(List<PushMessageInfo> lsmsg) {
        this.lsmsg = lsmsg;
    }
}
