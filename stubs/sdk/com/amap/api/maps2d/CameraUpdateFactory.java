/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): makes the camera changes the code asks
 * for.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
