package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient{

    final WebviewActivity activity;

    GeolocationChromeClient(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, true);//注意个函数：第二个参数就是是否同意定位权限，第三个是是否希望内核记住

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
