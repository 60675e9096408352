/*
 * Request bean with newvalue, modifyuservaluetype and the token; newvalue is a free string
 * whatever modifyuservaluetype is, and an unset type reads as 0.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ModifyUserRequest {
    private String newvalue;
    private String token;
    private int modifyuservaluetype;

    public String getNewvalue() { return newvalue; }
    public void setNewvalue(String newvalue) { this.newvalue = newvalue; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getModifyuservaluetype() { return modifyuservaluetype; }
    public void setModifyuservaluetype(int modifyuservaluetype) { this.modifyuservaluetype = modifyuservaluetype; }
}
