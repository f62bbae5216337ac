/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map's control switches. It keeps
 * what it is told; the stand-in map draws no controls.
 */
package com.amap.api.maps2d;

public class UiSettings {
    boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
