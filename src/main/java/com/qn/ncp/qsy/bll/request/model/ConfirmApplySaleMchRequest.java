/*
 * Body for confirming an application. applystatus is a bare int code, id names the record,
 * checkdesc is free text and token is the session; nothing is checked here.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ConfirmApplySaleMchRequest {
    private int applystatus;
    private int id;
    private String checkdesc;
    private String token;

    public int getApplystatus() { return applystatus; }
    public void setApplystatus(int applystatus) { this.applystatus = applystatus; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCheckdesc() { return checkdesc; }
    public void setCheckdesc(String checkdesc) { this.checkdesc = checkdesc; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
