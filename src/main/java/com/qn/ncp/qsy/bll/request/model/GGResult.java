/*
 * Response that adds one list of GGInfo items to BaseResult; the getter returns the stored list,
 * not a copy.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.GGInfo;

import java.util.List;

public class GGResult extends BaseResult {
    public List<GGInfo> getListdata() {
        return listdata;
    }

    public void setListdata(List<GGInfo> listdata) {
        this.listdata = listdata;
    }

    private List<GGInfo> listdata;
}
