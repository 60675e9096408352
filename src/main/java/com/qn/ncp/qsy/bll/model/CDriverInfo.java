/*
 * Serializable driver record: phone and username are editable, id and enterpriseid are read-only,
 * and isselect is a local selection flag that starts false.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class CDriverInfo implements Serializable {
    private String phone;
    private String username;
    private boolean isselect;
    /**
     * id and enterpriseid have no setter here, so app code reads but cannot assign them.
     */
    private int id;
    private int enterpriseid;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public boolean isselect() { return isselect; }
    public void setIsselect(boolean isselect) { this.isselect = isselect; }
    public int getId() { return id; }
    public int getEnterpriseid() { return enterpriseid; }
}
