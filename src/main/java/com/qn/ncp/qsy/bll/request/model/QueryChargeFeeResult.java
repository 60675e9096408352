/*
 * Extends BaseResult with a single ChargeInfo payload, which is null until setData is called.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ChargeInfo;

public class QueryChargeFeeResult extends BaseResult {
    private ChargeInfo data;

    public ChargeInfo getData() {
        return data;
    }

    public void setData(ChargeInfo data) {
        this.data = data;
    }
}
