/*
 * Login body with user name, password, register flag and account type. isreg stays 0, a plain
 * login, when left unset.
 */
package com.qn.ncp.qsy.bll.request.model;

// accounttype = LoginType.ordinal(), isreg 1 = register.
public class LoginRequest {
    private String username;
    private String password;
    private int isreg;
    /**
     * Because the value comes from ordinal, reordering the LoginType constants would change the
     * number sent for an account type.
     */
    private int accounttype;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getIsreg() { return isreg; }
    public void setIsreg(int isreg) { this.isreg = isreg; }
    public int getAccounttype() { return accounttype; }
    public void setAccounttype(int accounttype) { this.accounttype = accounttype; }
}
