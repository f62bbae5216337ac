package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient{

    final WebviewActivity activity;

    UrlOverrideWebViewClient(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
