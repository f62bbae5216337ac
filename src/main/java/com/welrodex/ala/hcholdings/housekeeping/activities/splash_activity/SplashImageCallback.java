/*
 * Receives the result of the cover download started by SplashAdSubscriber. On "#ok" it decodes the
 * saved file at screen size into the splash view, and errors are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;

class SplashImageCallback implements HttpRequestThread.RequestCallback {
    final SplashAdSubscriber adSubscriber;

    SplashImageCallback(SplashAdSubscriber adSubscriber) {
        this.adSubscriber = adSubscriber;
    }

    @Override
    public void onSuccess(String msg) {
        if (msg != null) {
            if (msg.equals("#ok")) {
                // If a cached image was already shown, the fresh download only replaces the file
                // for the next launch.
                if (!adSubscriber.hasLocalImage) {
                    Bitmap b2 = ImageUtils.decodeSampledBitmap(adSubscriber.imagePath, MyApp.getScreenWidth(adSubscriber.activity), MyApp.getScreenHeight(adSubscriber.activity));
                    adSubscriber.activity.splashImage.setImageBitmap(b2);
                }
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
