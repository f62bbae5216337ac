/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): where the map's camera looks, its
 * centre (target) and zoom level, as the map hands it to its camera-change listener.
 */
package com.amap.api.maps2d.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
