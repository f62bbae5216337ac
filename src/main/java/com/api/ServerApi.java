/*
 * Asks the server for a service's detail page by posting its type key to service/index, passing
 * ServerDetailResponse.Detail to ApiClient as the type to read the reply into.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.model.response.ServerDetailResponse;

/**
 * A service's page by its type key.
 */
public class ServerApi {

    public static void loadServerDetail(BaseActivity activity, String type, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "service/index", ServerDetailResponse.Detail.class, listener, callback, "type", type);
    }
}
