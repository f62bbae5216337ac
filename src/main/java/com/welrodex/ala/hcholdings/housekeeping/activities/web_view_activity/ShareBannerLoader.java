/*
 * Runnable that turns a JSON share request from the page into a HomeBanner and opens the
 * activity's share popup with it. Title and content arrive Base64-encoded and are decoded here.
 * Missing fields fall back to fixed defaults, and a given target URL gets the ShareLinkBuilder
 * suffix appended.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShareWebInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

class ShareBannerLoader implements Runnable {
    final JSInterface jsInterface;
    final String json;

    ShareBannerLoader( JSInterface jsInterface, String json ) {
        this.jsInterface = jsInterface;
        this.json = json;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        ShareWebInfo shareWebInfo = gson.fromJson( json, ShareWebInfo.class );

        // Gson returns null for null or empty input, which ends the run without a popup; malformed
        // JSON throws instead.
        if( shareWebInfo != null ) {
            HomeBanner homeBanner = new HomeBanner();

           String tmpTitle = "示例应用";
           if( shareWebInfo.getTitle() != null ) {
                tmpTitle = TextFormatter.decodeBase64( shareWebInfo.getTitle() );
           }

            String tmpContent = "示例应用";
            if( shareWebInfo.getContent() != null ) {
                tmpContent = TextFormatter.decodeBase64( shareWebInfo.getContent() );
            }

            // This default link is used only when target_url is absent, and unlike a given URL it
            // gets no suffix.
            String targetUrl = "http://baidu.com";
            if( shareWebInfo.getTarget_url() != null ) {
                ShareLinkBuilder linkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
                targetUrl = shareWebInfo.getTarget_url() + linkBuilder.build();
            }

           homeBanner.setShare_title( tmpTitle );
                homeBanner.setShare_url( targetUrl );
               homeBanner.setShare_desc( tmpContent );
                // The image URL is passed through unchanged, so a missing value stays null.
                homeBanner.setShare_image( shareWebInfo.getShare_image() );

              jsInterface.baseActivity.showSharePopup( homeBanner );
        }
    }
}
