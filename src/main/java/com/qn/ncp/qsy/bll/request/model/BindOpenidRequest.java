/*
 * Request body for binding an openid with a nickname under the session token. bindtype and
 * openidtype are bare int codes whose meanings are not named in this class, and each stays 0 if
 * never set.
 */
package com.qn.ncp.qsy.bll.request.model;

public class BindOpenidRequest {
    private int bindtype;
    private int openidtype;
    private String openid;
    private String nickname;
    private String token;

    public int getBindtype() { return bindtype; }
    public void setBindtype(int bindtype) { this.bindtype = bindtype; }
    public int getOpenidtype() { return openidtype; }
    public void setOpenidtype(int openidtype) { this.openidtype = openidtype; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
