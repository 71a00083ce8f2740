/*
 * Plain stand-in for the Baidu map SDK (the map renderer and service are not rebuilt): see
 * map.BaiduMap.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    /** The drawable the icon was made from, or 0 once recycled. */
    int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
