package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;

/**
 * Finds an image URL in the JSON and downloads it. If no URL is found, nothing happens.
 */
class QrCodeSaver implements Runnable {
    final JSInterface jsInterface;
    final String json;

     QrCodeSaver( JSInterface jsInterface, String json ) {
        this.jsInterface = jsInterface;
        this.json = json;
    }

    @Override
    public void run() {
        String tmpImageUrl = ImageUtils.findImageUrl( json );

        if( tmpImageUrl != null ) {
            // The image URL also becomes the callback's path.
            ImageUtils.downloadImage( jsInterface.baseActivity.activityKey, jsInterface.baseActivity, json, tmpImageUrl, null,
                    new QrCodeSaveCallback( this, tmpImageUrl ) );
        }
    }
}
