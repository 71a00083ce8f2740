/*
 * Plain stand-in for the Baidu map SDK (the map renderer and service are not rebuilt): see
 * map.BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker put on the map by BaiduMap.addOverlay. */
public class Marker {
    private final LatLng position;

    Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
