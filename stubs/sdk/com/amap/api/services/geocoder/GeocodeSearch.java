/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves:
 * the reverse geocoder. It looks the point up in the local places file (see
 * com.amap.api.services.core.LocalPlaces) instead of AMap's servers: the province, city, district
 * and city code of the nearest place, the address line of that place when it lies within the
 * query's radius, and the places within the radius, nearest first. It answers through the
 * listener on the main looper with code 1000, or CODE_DATA_UNREADABLE with no result when the
 * file cannot be read.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own coordinate system, the one the map and the location stand-ins use. */
    public static final String AMAP = "amap";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new RegeocodeResult(lookUp(LocalPlaces.read(), query));
        } catch (IOException e) {
            code = AMapException.CODE_DATA_UNREADABLE;
        }
        final RegeocodeResult answer = result;
        final int answerCode = code;
        final OnGeocodeSearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onRegeocodeSearched(answer, answerCode);
                }
            }
        });
    }

    private static RegeocodeAddress lookUp(LocalPlaces places, RegeocodeQuery query) {
        LocalPlaces.Row nearest = places.nearest(query.point);
        if (nearest == null) {
            return null;
        }
        List<PoiItem> around = places.near(query.point, query.radius);
        String line = around.isEmpty() ? "" : nearest.address;
        String city = nearest.city.equals(nearest.province) ? "" : nearest.city;
        return new RegeocodeAddress(nearest.province, nearest.city, nearest.district, nearest.cityCode,
                nearest.province + city + nearest.district + line, around);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
