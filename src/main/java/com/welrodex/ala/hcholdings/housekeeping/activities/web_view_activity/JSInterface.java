/*
 * Bridges JavaScript in the app's WebView to the hosting WebviewActivity. WebView calls each
 * @JavascriptInterface method on a background thread. Each method only wraps its argument in a
 * runnable and posts it to a Handler on the main looper, so any UI work the runnables do runs on
 * the main thread. The runnables and callbacks receive this object, which gives them the activity,
 * the two banner fields, the share result handler and the Picasso image targets.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.squareup.picasso.Target;

public class JSInterface {
    WebviewActivity baseActivity;
    HomeBanner bannerWeiXin;
    HomeBanner bannerWeiXinCircle;
    Handler mainHandler;
    private static final String TO_HOME_PAGE = "home";
    public JSInterface(WebviewActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    @JavascriptInterface
    public void toRegisterFromH5() {
        mainHandler.post(new LoginFromH5Runnable(this));
    }

    @JavascriptInterface
    public void getOrderIdFromH5(String id) {
        mainHandler.post(new OrderIdFromH5Runnable(this, id));
    }

    @JavascriptInterface
    public void callPhoneFromH5(String phone) {
        mainHandler.post(new ShowMessageRunnable(this, phone));
    }

    @JavascriptInterface
    public void goBackFromH5(String target) {
        Log.e("bad", "ITISBAF");
        mainHandler.post(new NavigateToPageRunnable(this, target));
    }

    @JavascriptInterface
    public void sendUserCodeToH5(String token) {
        mainHandler.post(new LoginWithSourceRunnable(this, token));
    }

    @JavascriptInterface
    public void inviteFromApp(String url) {
        mainHandler.post(new ShareBannerLoader(this, url));
    }

    @JavascriptInterface
    public void getQRcodeFromApp(String base64Data) {
        mainHandler.post(new QrCodeSaver(this, base64Data));
    }

    @JavascriptInterface
    public void shareWebFromH5(String url) {
        mainHandler.post(new ShareBannerRouter(this, url));
    }

    /**
     * Created when this bridge is created, as are the two Picasso targets below; each one gets a
     * reference back to this bridge.
     */
    Handler handler = new ShareResultHandler(this);

    Target targetWeiXin = new WeixinThumbCallback(this);
    Target targetWeiXinCircle = new WeixinCircleThumbCallback(this);
}
