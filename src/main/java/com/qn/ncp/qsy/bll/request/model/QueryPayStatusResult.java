/*
 * status and errormsg are strings, so a check against "1" must use equals, not ==.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

// status "1" = paid.
public class QueryPayStatusResult extends BaseResult {
    private String status;
    private String errormsg;

    public String getStatus() { return status; }
    public String getErrormsg() { return errormsg; }
}
