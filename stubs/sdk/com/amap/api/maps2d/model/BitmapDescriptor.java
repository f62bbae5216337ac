/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the image of a marker or of the
 * location point: a drawable resource, or the default marker in a hue.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
