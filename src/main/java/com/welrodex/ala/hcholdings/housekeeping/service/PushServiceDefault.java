package com.welrodex.ala.hcholdings.housekeeping.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service that MyApp names to Getui's PushManager.initialize: the SDK runs its push
 * connection in the app's own process through this declared service. It offers no binding.
 */
public class PushServiceDefault extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
