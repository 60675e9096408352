// Stand-in for the Baidu search SDK (not served by any registry; map service): the only place it knows is the one
// the location setting names (LocationClient.setting()); a reverse lookup within the radius of it answers that
// address, any other answers "not found", posted to the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        if (option.location != null && LocationClient.near(option.location.latitude, option.location.longitude, option.radius)) {
            BDLocation loc = LocationClient.setting();
            r.error = SearchResult.ERRORNO.NO_ERROR;
            r.getAddressDetail().city = loc.getCity();
            r.getAddressDetail().district = "";
            r.getAddressDetail().street = loc.getAddrStr();
            r.getAddressDetail().streetNumber = "";
        }
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetReverseGeoCodeResult(r));
        return true;
    }
}
