/*
 * Stand-in for the AMap search SDK (com.amap.api.services): a reverse geocode request, a point,
 * the radius in metres to look for places around it, and the coordinate system (kept only).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String coordinateType;

    public RegeocodeQuery(LatLonPoint point, float radius, String coordinateType) {
        this.point = point;
        this.radius = radius;
        this.coordinateType = coordinateType;
    }
}
