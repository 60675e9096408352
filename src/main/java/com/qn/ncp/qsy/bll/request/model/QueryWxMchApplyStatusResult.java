/*
 * Reply that adds an application status string and a qrcodeurl to BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class QueryWxMchApplyStatusResult extends BaseResult {
    /**
     * Because status is a String, compare it with equals against "1" and the like rather than with
     * ==, and expect null when it is unset.
     */
    private String status; //二维码状态: 0不存在 1 申请中，2查询失败（异常）
    private String qrcodeurl;   //二维码URL

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
