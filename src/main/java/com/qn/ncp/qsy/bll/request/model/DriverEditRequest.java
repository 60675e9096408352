/*
 * Driver edit body with nine plain fields, each with a getter and setter and no checks. Its three
 * ints default to 0 and its six strings to null when not set.
 */
package com.qn.ncp.qsy.bll.request.model;

public class DriverEditRequest {
    private int businessid;
    private int id;
    /**
     * This body has loginname and openid, while CDriverEditRequest has only username and phone, so
     * the two edit bodies are not interchangeable.
     */
    private String loginname;
    private String openid;
    private String names;
    private String pwd;
    /**
     * Region and business ids both stay 0 if the caller never sets them.
     */
    private int regionid;
    private String tel;
    private String token;

    public int getBusinessid() { return businessid; }
    public void setBusinessid(int businessid) { this.businessid = businessid; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getLoginname() { return loginname; }
    public void setLoginname(String loginname) { this.loginname = loginname; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getNames() { return names; }
    public void setNames(String names) { this.names = names; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public int getRegionid() { return regionid; }
    public void setRegionid(int regionid) { this.regionid = regionid; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
