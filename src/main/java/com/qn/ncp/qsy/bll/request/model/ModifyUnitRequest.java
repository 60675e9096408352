/*
 * Request bean holding unitid, lat, lng, newvalue, modifyvaluetype and the token, with a getter
 * and setter for each field and no checks.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ModifyUnitRequest {
    private int unitid;
    /**
     * lat and lng are strings rather than numbers, so this class does no numeric parsing or range
     * check on them.
     */
    private String lat;
    private String lng;
    private String newvalue;
    private String token;
    private int modifyvaluetype;

    public int getUnitid() { return unitid; }
    public void setUnitid(int unitid) { this.unitid = unitid; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getNewvalue() { return newvalue; }
    public void setNewvalue(String newvalue) { this.newvalue = newvalue; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getModifyvaluetype() { return modifyvaluetype; }
    public void setModifyvaluetype(int modifyvaluetype) { this.modifyvaluetype = modifyvaluetype; }
}
