/*
 * Request bean carrying a token, the ids id, salecompid and unitid, company details, contact and
 * phone text, a mchid, a bankcardcode, two image strings, mchlevel, upmchid, managerid, sendaddr1,
 * loginname and edittype. Nothing here validates the fields or links them to one another. Each
 * setter stores its argument as is, so ints default to 0 and strings to null.
 */
package com.qn.ncp.qsy.bll.request.model;

public class RegUnitUserRequest {
    private String token;
    /**
     * id, salecompid and unitid are three separate ints, and any that is never set reads 0,
     * exactly like an explicit zero.
     */
    private int id;
    private int salecompid;
    private int unitid;
    private String compname;
    private int comptype;
    private String addr;
    private String contact;
    private String phone;
    /**
     * mchid is a String in this request, whereas every other request shown in this package holds
     * mchid as an int. Moving a value between them therefore needs an explicit conversion such as
     * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String mchid;
    /**
     * bankcardcode, phone and the other text fields are stored as given, with no trimming and no
     * format check, so both empty strings and null pass through.
     */
    private String bankcardcode;
    private String  logoimg;
    private String  img1;
    private int  mchlevel;
    private int  upmchid;
    private int  managerid;
    private String  sendaddr1;
    private String loginname;
    /**
     * edittype is a bare int with no constants declared here, so this class does not restrict
     * which values it holds.
     */
    private int edittype;

    public int getEdittype() {
        return edittype;
    }

    public void setEdittype(int edittype) {
        this.edittype = edittype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public int getComptype() {
        return comptype;
    }

    public void setComptype(int comptype) {
        this.comptype = comptype;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getBankcardcode() {
        return bankcardcode;
    }

    public void setBankcardcode(String bankcardcode) {
        this.bankcardcode = bankcardcode;
    }

    public int getSalecompid() {
        return salecompid;
    }

    public void setSalecompid(int salecompid) {
        this.salecompid = salecompid;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public int getMchlevel() {
        return mchlevel;
    }

    public void setMchlevel(int mchlevel) {
        this.mchlevel = mchlevel;
    }

    public int getUpmchid() {
        return upmchid;
    }

    public void setUpmchid(int upmchid) {
        this.upmchid = upmchid;
    }

    public int getManagerid() {
        return managerid;
    }

    public void setManagerid(int managerid) {
        this.managerid = managerid;
    }

    public String getSendaddr1() {
        return sendaddr1;
    }

    public void setSendaddr1(String sendaddr1) {
        this.sendaddr1 = sendaddr1;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
