/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * A location fix as AMapLocationClient hands it to its listener: the android.location.Location
 * with the coordinates, plus the error code (0 = a good fix) and the city and district names,
 * all taken from the location setting (stubs/sdk/amap-location.properties).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "";
    String city = "";
    String district = "";

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
