/*
 * Reply adding one int, allfee, to BaseResult; it reads 0 until setAllfee stores a value.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class RemoveGWCResult extends BaseResult {
    private int allfee;

    public int getAllfee() {
        return allfee;
    }

    public void setAllfee(int allfee) {
        this.allfee = allfee;
    }
}
