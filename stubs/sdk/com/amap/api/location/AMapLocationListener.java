/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the listener that
 * AMapLocationClient calls on the main looper with each fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
