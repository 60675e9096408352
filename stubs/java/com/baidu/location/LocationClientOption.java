// Stand-in for the Baidu location SDK (not served by any registry): request options; the stand-in client
// has one fixed source (see LocationClient), so none of them change what it delivers.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
