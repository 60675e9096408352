/*
 * Plain bean of four values: an int smstype and three strings, phonenumber, templatecode and
 * beizhu. Each is stored by its setter without checks.
 */
package com.qn.ncp.qsy.bll.request.model;

//  发送验证短信的请求参数
public class SMSRequest {
    private int  smstype;
    /**
     * phonenumber is kept as a String, which preserves leading zeros or a plus sign that an
     * integer type would drop.
     */
    private String phonenumber;
    private String templatecode;
    private String beizhu;


    public int getSmstype() {
        return smstype;
    }

    public void setSmstype(int smstype) {
        this.smstype = smstype;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getTemplatecode() {
        return templatecode;
    }

    public void setTemplatecode(String templatecode) {
        this.templatecode = templatecode;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}
