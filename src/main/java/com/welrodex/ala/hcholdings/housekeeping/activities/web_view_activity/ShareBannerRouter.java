/*
 * Runnable that parses a JSON share request and, based on its share type, fills either
 * jsInterface.bannerWeiXin or jsInterface.bannerWeiXinCircle with the decoded title and content
 * and the target URL. It then sends jsInterface.handler a Message carrying only the share image
 * URL, with what 0 for the first type and 1 for the second. ShareResultHandler maps those values
 * to targetWeiXin and targetWeiXinCircle. Unlike ShareBannerLoader, the target URL gets no
 * ShareLinkBuilder suffix.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShareWebInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

class ShareBannerRouter implements Runnable {
    final JSInterface jsInterface;
    final String json;


    ShareBannerRouter( JSInterface jsInterface, String json ) {
        this.jsInterface = jsInterface;
        this.json = json;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        ShareWebInfo shareWebInfo = gson.fromJson( json, ShareWebInfo.class );

        // Gson yields null for null or empty JSON, in which case nothing is stored or sent.
        if( shareWebInfo != null ) {

            String tmpTitle = "示例应用";
            if( shareWebInfo.getTitle() != null ) {
                tmpTitle = TextFormatter.decodeBase64( shareWebInfo.getTitle() );
            }

            String tmpContent = "示例应用";
            if( shareWebInfo.getContent() != null ) {
                tmpContent = TextFormatter.decodeBase64( shareWebInfo.getContent() );
            }

            String targetUrl = "http://baidu.com";
            if( shareWebInfo.getTarget_url() != null ) {
                targetUrl = shareWebInfo.getTarget_url();
            }

            // getShare_type() must be non-null or equals throws; a type that matches neither
            // constant stores nothing and sends no message.
            if( shareWebInfo.getShare_type().equals( ShareWebInfo.SHARE_TYPE_WEIXIN ) ) {
                // A fresh banner replaces any earlier one on jsInterface, and the image is not set
                // on it here; the message carries the image URL separately.
                jsInterface.bannerWeiXin = new HomeBanner();
                jsInterface.bannerWeiXin.setShare_title( tmpTitle );
                jsInterface.bannerWeiXin.setShare_url( targetUrl );
                jsInterface.bannerWeiXin.setShare_desc( tmpContent );

                // Sending through the handler makes the image load start on the handler's Looper
                // thread rather than on the thread running this Runnable.
                Message tmpMsg = new Message();
                tmpMsg.what = 0;
                tmpMsg.obj = shareWebInfo.getShare_image();
                jsInterface.handler.sendMessage( tmpMsg );
            } else if( shareWebInfo.getShare_type().equals( ShareWebInfo.SHARE_TYPE_WEIXIN_CIRCLE ) ) {
                jsInterface.bannerWeiXinCircle = new HomeBanner();
                jsInterface.bannerWeiXinCircle.setShare_title( tmpTitle );
                jsInterface.bannerWeiXinCircle.setShare_url( targetUrl );
                jsInterface.bannerWeiXinCircle.setShare_desc( tmpContent );

                Message tmpMsg = new Message();
                // what 1 selects the circle branch in ShareResultHandler.
                tmpMsg.what = 1;
                tmpMsg.obj = shareWebInfo.getShare_image();
                jsInterface.handler.sendMessage( tmpMsg );
            }
        }
    }
}
