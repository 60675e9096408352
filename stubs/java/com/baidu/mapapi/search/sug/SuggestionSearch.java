// Stand-in for the Baidu search SDK (not served by any registry): suggestion search type; callers only declare a field of it.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
