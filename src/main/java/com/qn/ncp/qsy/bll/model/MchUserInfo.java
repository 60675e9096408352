/*
 * Staff account holder that is write-only: every field has a setter and none has a getter, so its
 * contents leave the object through serialization rather than accessors.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class MchUserInfo implements Serializable {
    private int id;
    private String beizhu;
    private String phone;
    /**
     * Stored as an int here, while LoginResult keeps its role code as text.
     */
    private int rolecode;
    private String pass;
    private int userid;
    private String username;

    public void setId(int id) { this.id = id; }
    public void setBeizhu(String beizhu) { this.beizhu = beizhu; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setRolecode(int rolecode) { this.rolecode = rolecode; }
    public void setPass(String pass) { this.pass = pass; }
    public void setUserid(int userid) { this.userid = userid; }
    public void setUsername(String username) { this.username = username; }
}
