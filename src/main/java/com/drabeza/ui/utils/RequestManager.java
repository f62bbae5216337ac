package com.drabeza.ui.utils;

import android.content.Context;

import com.drabeza.network.Request;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

/**
 * The other version's request queue, on the program's RequestRegistry: add starts a request, which
 * registered itself under its screen's key when it was made; cancelRequest cancels it through the
 * registry (quietly: its listener hears nothing).
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance(Context context) {
        return INSTANCE;
    }

    public void add(Request<?> request) {
        request.start();
    }

    public void cancelRequest(Request<?> request, boolean quietly) {
        if (request != null) {
            request.cancel(quietly);
        }
    }

    public void clearCache() {
        ImageUtils2.clearCache();
    }
}
