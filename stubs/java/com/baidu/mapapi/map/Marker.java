// Stand-in for the Baidu map SDK (not served by any registry): map marker type; callers only declare fields of it.
package com.baidu.mapapi.map;

public class Marker {
}
