/*
 * Reply adding a verifycode string to BaseResult; it stays null unless setVerifycode is called.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

//  发送验证短信的回应结果
public class SMSResult  extends BaseResult {
    private String verifycode;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
