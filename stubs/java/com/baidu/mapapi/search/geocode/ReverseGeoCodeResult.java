// Stand-in for the Baidu search SDK (not served by any registry): result of a point-to-address search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city, district, street, streetNumber;
    }

    private final AddressComponent detail = new AddressComponent();

    public String getAddress() {
        return null;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public String getCityCode() {
        return null;
    }
}
