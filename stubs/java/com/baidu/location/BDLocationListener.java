/*
 * Plain stand-in for the Baidu location SDK (the location device and service are not rebuilt):
 * see LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
