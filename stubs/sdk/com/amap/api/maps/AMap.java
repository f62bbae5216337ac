/*
 * Stand-in for the AMap map SDK (com.amap.api.maps), which no registry here serves: the map
 * object behind a MapView. It draws nothing; it keeps the camera and the user's location point,
 * activates and deactivates the LocationSource it is given, moves the camera to each fix that
 * source reports while the my-location layer is on, and after each camera move calls the
 * camera-change listener on the main looper (onCameraChange, then onCameraChangeFinish), once for
 * all the moves made before it runs, as a map that renders frames would.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraNotice = new CameraNotice();
    private final LocationSource.OnLocationChangedListener locationReceiver = new LocationReceiver();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10f);
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;

    AMap() {
    }

    public void setLocationSource(LocationSource source) {
        stopSource();
        this.locationSource = source;
        startSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            startSource();
        } else {
            stopSource();
        }
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        mainHandler.removeCallbacks(cameraNotice);
        mainHandler.post(cameraNotice);
    }

    /** Removes what the map shows over its tiles: here, the user's location point. */
    public void clear() {
        myLocation = null;
    }

    void resume() {
        startSource();
    }

    void pause() {
        stopSource();
    }

    void destroy() {
        stopSource();
        mainHandler.removeCallbacks(cameraNotice);
    }

    CameraPosition camera() {
        return camera;
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    private void startSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(locationReceiver);
        }
    }

    private void stopSource() {
        if (sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private class LocationReceiver implements LocationSource.OnLocationChangedListener {
        @Override
        public void onLocationChanged(Location location) {
            if (!sourceActive || location == null) {
                return;
            }
            myLocation = location;
            if (myLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(new CameraUpdate(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN));
            }
        }
    }

    private class CameraNotice implements Runnable {
        @Override
        public void run() {
            OnCameraChangeListener listener = cameraListener;
            CameraPosition position = camera;
            if (listener != null) {
                listener.onCameraChange(position);
                listener.onCameraChangeFinish(position);
            }
        }
    }
}
