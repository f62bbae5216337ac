/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): how the my-location layer would look
 * and how often it would locate, set in a chain. The stand-in map keeps it and draws nothing.
 */
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    BitmapDescriptor myLocationIcon;
    int radiusFillColor;
    int strokeColor;
    long interval;
    int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
