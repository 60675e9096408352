/*
 * Location report body: latitude and longitude travel as strings, not doubles, so the caller
 * chooses their text format. It also carries an address text and the token.
 */
package com.qn.ncp.qsy.bll.request.model;

public class LocationRequest {
    private String lat;
    private String lon;
    private String addr;
    private String token;

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLon() { return lon; }
    public void setLon(String lon) { this.lon = lon; }
    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
