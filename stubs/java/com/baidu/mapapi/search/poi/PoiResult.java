// Stand-in for the Baidu search SDK (not served by any registry): one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final int page;
    private final List<PoiInfo> pois = new ArrayList<>();

    PoiResult(int page) {
        this.page = page;
    }

    public int getCurrentPageNum() {
        return page;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
