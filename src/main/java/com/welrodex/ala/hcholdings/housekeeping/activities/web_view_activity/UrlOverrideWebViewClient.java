package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlOverrideWebViewClient extends WebViewClient{

    final WebviewActivity activity;

    UrlOverrideWebViewClient(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (openOtherSite(activity, url, activity.banner.getUrl())) {
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }

    /**
     * A web link to a site other than the page's opens in the browser, out of reach of the page's
     * bridge; both web views ask this first. True when the link was handed to the browser.
     */
    public static boolean openOtherSite(Activity activity, String url, String pageUrl) {
        Uri link = Uri.parse(url);
        if (("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                && !TextUtils.equals(link.getHost(), Uri.parse(pageUrl).getHost())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
            return true;
        }
        return false;
    }
}
