/*
 * Runnable that takes an image URL from a JSON string sent by the web page. It downloads the image
 * into the activity's cache dir as app_QRcode.png and passes a QrCodeSaveCallback that later
 * copies and scans the file.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;

import java.io.File;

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

        // If the JSON holds no URL, nothing is downloaded and the user gets no feedback.
        if( tmpImageUrl != null ) {
            // The image is downloaded into a local file, which the callback copies and scans.
            String localFile = new File( jsInterface.baseActivity.getCacheDir(), "app_QRcode.png" ).getPath();
            // The cache file name is fixed, so each save overwrites the previous download.
            ImageUtils.downloadImage( jsInterface.baseActivity.activityKey, jsInterface.baseActivity, tmpImageUrl, localFile, null,
                    new QrCodeSaveCallback( this, localFile ) );
        }
    }
}
