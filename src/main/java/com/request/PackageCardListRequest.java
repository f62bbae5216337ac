package com.request;

import com.api.ApiClient;
import com.api.model.PackageCardListResult;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * The service cards on sale in a category (all of them without one).
 */
public class PackageCardListRequest {

    public static void send(BaseActivity activity, String categoryId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/list", PackageCardListResult.Data.class, listener, callback, "id", categoryId);
    }
}
