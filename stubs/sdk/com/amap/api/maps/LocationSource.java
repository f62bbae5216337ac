/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): what the app hands the map to locate the
 * user. The map activates it when its my-location layer is switched on (and again on resume),
 * deactivates it on pause, and takes each fix back through OnLocationChangedListener.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
