/*
 * Plain stand-in for the Baidu map SDK (the map renderer and service are not rebuilt): see
 * map.BaiduMap.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
