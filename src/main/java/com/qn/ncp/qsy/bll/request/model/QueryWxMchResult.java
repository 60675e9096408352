/*
 * Reply wrapping a single MchWeixinInfo in model; getModel returns null until setModel has stored
 * an object.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.MchWeixinInfo;

public class QueryWxMchResult  extends BaseResult {
    private MchWeixinInfo model;
    public MchWeixinInfo getModel() {
        return model;
    }

    public void setModel(MchWeixinInfo model) {
        this.model = model;
    }
}
