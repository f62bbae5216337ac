package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient{

    final WebviewActivity activity;

    UrlOverrideWebViewClient(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A web link to another site opens in the browser, out of reach of the page's bridge.
        Uri link = Uri.parse(url);
        if (("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                && !TextUtils.equals(link.getHost(), Uri.parse(activity.banner.getUrl()).getHost())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }
}
