// Stand-in for the Baidu map SDK (not served by any registry): coordinate system names.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
