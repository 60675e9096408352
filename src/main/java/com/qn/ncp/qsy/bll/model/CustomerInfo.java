/*
 * Serializable customer record: address, name and phone have setters, while id, head icon and
 * enterprise id are read-only.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    /**
     * Selection flag, false until setIsselect is called; it is not part of the customer data
     * itself.
     */
    private boolean isselect;
    private String addr;
    private String username;
    private String phone;
    /**
     * id and enterpriseid are ints that stay 0 if absent from the incoming data.
     */
    private int id;
    private String headicon;
    private int enterpriseid;

    public boolean isselect() { return isselect; }
    public void setIsselect(boolean isselect) { this.isselect = isselect; }
    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getId() { return id; }
    public String getHeadicon() { return headicon; }
    public int getEnterpriseid() { return enterpriseid; }
}
