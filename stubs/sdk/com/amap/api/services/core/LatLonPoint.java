/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves:
 * a point, latitude first, in degrees. Parcelable, as it travels inside a PoiItem.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coordinates are final with no setters here, unlike the SDK's LatLonPoint, which has setLatitude
 * and setLongitude; metresTo, a haversine distance on a 6,371 km sphere, exists only in this stub.
 */
public class LatLonPoint implements Parcelable {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance to another point, in metres. */
    double metresTo(LatLonPoint other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Parcelable.Creator<LatLonPoint> CREATOR = new Parcelable.Creator<LatLonPoint>() {
        @Override
        public LatLonPoint createFromParcel(Parcel in) {
            return new LatLonPoint(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLonPoint[] newArray(int size) {
            return new LatLonPoint[size];
        }
    };
}
