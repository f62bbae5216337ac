/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): makes the camera changes the code asks for.
 */
package com.amap.api.maps;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
