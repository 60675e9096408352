/*
 * Driver edit body with id, username, phone, merchant id and session token. Each is a plain
 * settable field; unset ints stay 0 and unset strings stay null.
 */
package com.qn.ncp.qsy.bll.request.model;

public class CDriverEditRequest {
    private int id;
    private String username;
    private String phone;
    private int mchid;
    private String token;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
