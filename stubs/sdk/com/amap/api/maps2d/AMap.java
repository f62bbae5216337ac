/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map behind a MapView. It draws
 * nothing; it keeps the camera, the markers added and the my-location settings, and after each
 * camera move calls the camera-change listener on the main looper (onCameraChange, then
 * onCameraChangeFinish), once for all the moves made before it runs, as a map that renders frames
 * would. It locates no one by itself: the app moves the camera from its own location client.
 */
package com.amap.api.maps2d;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraNotice = new CameraNotice();
    private final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10f);
    private OnCameraChangeListener cameraListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        mainHandler.removeCallbacks(cameraNotice);
        mainHandler.post(cameraNotice);
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    void destroy() {
        mainHandler.removeCallbacks(cameraNotice);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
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
