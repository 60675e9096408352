/*
 * Login reply that Storage keeps as the current user. AppContext.autologin stores it on code 1000
 * and takes getLoginname for the push alias. On failure, autologin shows getResultinfo from the
 * BaseResult fields.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

// Login reply; also the logged-in user kept by Storage (rolecode is a RoleType code as text).
public class LoginResult extends BaseResult {
    /**
     * The ids and levels are ints with getters only. The profile texts have setters, so the stored
     * user object can be changed in place.
     */
    private int unitid;
    private String unitname;
    private int unittype;
    private int mchlevel;
    private String loginname;
    private String nickname;
    private String headicon;
    private String phone;
    /**
     * This status is a String, not an int code.
     */
    private String wxmchstatus;
    /**
     * Text here, while MchUserInfo.rolecode is an int, so comparing the two needs a conversion.
     */
    private String rolecode;
    private int userid;
    private String wxopenid;
    /**
     * Text with a setter, in the same form as ChargePlatFeeResult.todate.
     */
    private String expireddate;
    private int salecompid;
    private int managerid;
    /**
     * Read-only; request bodies take their own token strings, which callers set.
     */
    private String token;

    public int getUnitid() { return unitid; }
    public String getUnitname() { return unitname; }
    public void setUnitname(String unitname) { this.unitname = unitname; }
    public int getUnittype() { return unittype; }
    public int getMchlevel() { return mchlevel; }
    public String getLoginname() { return loginname; }
    public void setLoginname(String loginname) { this.loginname = loginname; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadicon() { return headicon; }
    public void setHeadicon(String headicon) { this.headicon = headicon; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getWxmchstatus() { return wxmchstatus; }
    public void setWxmchstatus(String wxmchstatus) { this.wxmchstatus = wxmchstatus; }
    public String getRolecode() { return rolecode; }
    public int getUserid() { return userid; }
    public String getWxopenid() { return wxopenid; }
    public void setWxopenid(String wxopenid) { this.wxopenid = wxopenid; }
    public String getExpireddate() { return expireddate; }
    public void setExpireddate(String expireddate) { this.expireddate = expireddate; }
    public int getSalecompid() { return salecompid; }
    public int getManagerid() { return managerid; }
    public String getToken() { return token; }
}
