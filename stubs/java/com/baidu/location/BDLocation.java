/*
 * Plain stand-in for the Baidu location SDK (the location device and service are not rebuilt):
 * one fix, as LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;

    public BDLocation(double latitude, double longitude, float radius, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The fix's accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
