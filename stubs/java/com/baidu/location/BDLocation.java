// Stand-in for the Baidu location SDK (not served by any registry): one location fix.
package com.baidu.location;

/**
 * Holds a given fix; radius and direction are always 0 here, unlike the Baidu SDK.
 */
public class BDLocation {
    private final double latitude, longitude;
    private final String addr, city;

    BDLocation(double latitude, double longitude, String addr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addr = addr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addr;
    }

    public String getCity() {
        return city;
    }

    public float getRadius() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }
}
