/*
 * Plain stand-in for the Baidu map SDK (the map renderer and service are not rebuilt): see
 * map.BaiduMap.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
