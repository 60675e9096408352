// Stand-in for the Baidu search SDK (not served by any registry; map service): the only place it knows is the one
// the location setting names (LocationClient.setting()); a nearby search finds it on page 0 when it lies within the
// radius and its city or address holds one of the keyword's words, else answers "not found"; posted to the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        final PoiResult r = new PoiResult(option.pageNum);
        BDLocation loc = LocationClient.setting();
        boolean hit = option.keyword == null || option.keyword.trim().isEmpty();
        for (String w : hit || loc == null ? new String[0] : option.keyword.trim().split("\\s+"))
            hit |= (loc.getCity() + loc.getAddrStr()).contains(w);
        if (hit && option.pageNum == 0 && option.location != null && LocationClient.near(option.location.latitude, option.location.longitude, option.radius)) {
            PoiInfo p = new PoiInfo();
            p.name = p.address = loc.getAddrStr();
            p.city = loc.getCity();
            p.location = new LatLng(loc.getLatitude(), loc.getLongitude());
            r.getAllPoi().add(p);
            r.error = SearchResult.ERRORNO.NO_ERROR;
        }
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(r));
        return true;
    }
}
