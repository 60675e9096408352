// Stand-in for the Baidu search SDK (not served by any registry): result type of a search the app never starts.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
