/*
 * Plain stand-in for the Baidu map SDK: the map renderer and service are not rebuilt. The map
 * keeps what the app sets (status, markers, own-location data, switches), draws nothing real,
 * and hands a marker tap to the registered listener; tapMarker() is how a run or a test taps one.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus mapStatus = new MapStatus(null, Float.NaN);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private Point compassPosition;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        // An update leaves what its status does not say as it was.
        MapStatus next = update.status;
        mapStatus = new MapStatus(next.target != null ? next.target : mapStatus.target,
                Float.isNaN(next.zoom) ? mapStatus.zoom : next.zoom);
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCompassPosition(Point position) {
        compassPosition = position;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker of this map; returns whether the listener took it. */
    public boolean tapMarker(Marker marker) {
        return markers.contains(marker) && markerClickListener != null
                && markerClickListener.onMarkerClick(marker);
    }
}
