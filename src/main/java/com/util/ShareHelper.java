/*
 * Shares a HomeBanner as a web page to WeChat or QQ. The constructor registers the WeChat API and
 * creates the Tencent instance once per helper. WeChat shares go out only when PayMethodChecker
 * reports WeChat ready, with a JPEG of the app icon as thumbnail. QQ shares pack title, summary,
 * link, image URL and app name into a Bundle, and their outcome comes back through
 * handleActivityResult, which the host activity has to forward. Both paths fall back to the
 * banner's own URL and to the app name when the share fields are empty.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayMethodChecker;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.QQShareListener;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

import java.io.ByteArrayOutputStream;

/**
 * Shares a page to WeChat (chat or moments, option 1 and 2) and QQ (chat or Qzone, option 3 and
 * 4), as the web view of the program does: the share link, else the page's link; the share title,
 * else the app's name; the app icon as WeChat's thumbnail.
 */
public class ShareHelper {
    private static final String WX_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_NAME = "示例应用";

    private final Activity activity;
    private final IWXAPI weixinApi;
    private final Tencent qqShareApi;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // The application context is passed here rather than the activity itself.
        weixinApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_ID, true);
        weixinApi.registerApp(WX_ID);
        qqShareApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public void shareWechat(HomeBanner banner) {
        shareToWeixin(banner, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWechatCircle(HomeBanner banner) {
        shareToWeixin(banner, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Option 3 passes cflag 2 and option 4 passes cflag 1 to the QQ share; the Bundle carries
     * these values unchanged.
     */
    public void shareOption3(HomeBanner banner) {
        shareToQq(banner, 2);
    }

    public void shareOption4(HomeBanner banner) {
        shareToQq(banner, 1);
    }

    /**
     * QQ answers a share through the activity result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handed to the Tencent SDK; any other result is ignored
        // here.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener());
        }
    }

    private void shareToWeixin(HomeBanner banner, int scene) {
        // When WeChat is not ready the share is dropped without any message from this method.
        if (!PayMethodChecker.isWechatReady(activity)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl(banner);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title(banner);
        msg.description = banner.getShare_desc();
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.defualt_icon);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The icon bitmap is compressed to JPEG at quality 50, and those bytes become the
        // message's thumbnail data.
        thumb.compress(Bitmap.CompressFormat.JPEG, 50, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives shares sent at different moments different
        // transaction strings.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        weixinApi.sendReq(req);
    }

    private void shareToQq(HomeBanner banner, int cflag) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title(banner));
        params.putString("summary", banner.getShare_desc());
        params.putString("targetUrl", targetUrl(banner));
        params.putString("imageUrl", banner.getShare_image());
        params.putString("appName", APP_NAME);
        params.putInt("cflag", cflag);
        // A new QQShareListener receives the outcome of this share.
        qqShareApi.shareToQQ(activity, params, new QQShareListener());
    }

    private static String targetUrl(HomeBanner banner) {
        String url = banner.getShare_url();
        // A null or empty share URL falls back to getUrl(), so share_url "" gives the banner's own
        // URL; title() falls back the same way to APP_NAME.
        return url == null || url.equals("") ? banner.getUrl() : url;
    }

    private static String title(HomeBanner banner) {
        String title = banner.getShare_title();
        return title == null || title.equals("") ? APP_NAME : title;
    }
}
