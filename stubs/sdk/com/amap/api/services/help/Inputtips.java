/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves:
 * suggestions while the user types a place. It takes the names of the places in the local places
 * file (see com.amap.api.services.core.LocalPlaces) that hold the typed text, those in the given
 * city first, and answers through the listener on the main looper with code 1000, or with
 * CODE_DATA_UNREADABLE and an empty list when the file cannot be read.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn(String keyword, String city) {
        final List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            for (PoiItem item : LocalPlaces.read().search(keyword, "", city)) {
                tips.add(new Tip(item.getTitle()));
            }
        } catch (IOException e) {
            code = AMapException.CODE_DATA_UNREADABLE;
        }
        final int answer = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, answer);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
