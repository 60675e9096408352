/*
 * Unit choice entry: icon address, id and name are read-only, while isselect starts false and
 * toggles to mark the chosen unit.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class SelectUnitInfo implements Serializable {
    private String iconurl;
    private int id;
    private String unitname;
    private boolean isselect;

    public String getIconurl() { return iconurl; }
    public int getId() { return id; }
    public String getUnitname() { return unitname; }
    public boolean isselect() { return isselect; }
    public void setIsselect(boolean isselect) { this.isselect = isselect; }
}
