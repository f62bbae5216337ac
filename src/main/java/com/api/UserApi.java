package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionInfo;

/**
 * The app's version on the server and the user's push client id.
 */
public class UserApi {

    public static void checkVersion(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "tools/version", VersionInfo.class, listener, callback);
    }

    public static void updatePushClientId(BaseActivity activity, String clientId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/getui_info", ApiResponse.class, listener, callback,
                "getui_clientid", clientId, "recent_device", "2");
    }
}
