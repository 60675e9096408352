// Stand-in for the Baidu location SDK (not served by any registry): request options; of them only the scan
// span (ms between fixes; below 1000 = one fix) changes what the stand-in client (see LocationClient) does.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    int scanSpan;

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
