/*
 * Handles the server's splash-cover reply. When the reply succeeds and names a cover image, it
 * downloads that image to the local splash path, and SplashImageCallback decides whether to show
 * it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.TaskResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;

/**
 * 闪屏图片订阅者
 */
class SplashAdSubscriber extends BaseSubscriber2 {

    final String imagePath;
    final SplashCreenActivity activity;
    final boolean hasLocalImage;

    SplashAdSubscriber(SplashCreenActivity activity, String imagePath, boolean hasLocalImage) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.hasLocalImage = hasLocalImage;
    }

    @Override
    public void onNext(Object object) {
        handleSplashResponse((TaskResponse) object);
    }

    public void handleSplashResponse(TaskResponse response) {

        if (response.getCode().equals("0000")) {


            String coverImage = response.getData().getCover_image();
            // An empty or null cover URL, or a null path when there is no cache directory, skips
            // the download.
            if (coverImage != null && !coverImage.equals("") && imagePath != null) {

                ImageUtils.downloadImage(activity.activityKey, activity, coverImage, imagePath, null, new SplashImageCallback(this));

            }

        }


    }
}
