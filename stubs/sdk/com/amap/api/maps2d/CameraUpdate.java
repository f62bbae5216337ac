/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): one change of the camera, made by
 * CameraUpdateFactory and applied by AMap.moveCamera.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, zoom);
    }
}
