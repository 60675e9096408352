/*
 * Reply that adds a single id to the BaseResult fields.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class AddWxMchResult extends BaseResult {
    private int id;

    public int getId() { return id; }
}
