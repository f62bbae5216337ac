package com.net;

import com.api.ApiClient;
import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * The other version's address and comment calls (also named com.http.HttpApi), on ApiClient.
 */
public class HttpApi {

    /**
     * A comment on an order (fields order_id, score, comment) with its images as files.
     */
    public static Request<?> submitComment(BaseActivity activity, String[] names, String[] values, String[] fileKeys, String[] filePaths,
                                           ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                           Request.ProgressListener progress) {
        return ApiClient.upload(activity, "comment/add", ApiResponse.class, names, values, fileKeys, filePaths, listener, callback, progress);
    }
}
