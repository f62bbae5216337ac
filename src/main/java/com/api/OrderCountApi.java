package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;

/**
 * The user's unread count (all_num) that the home shows as its badge.
 */
public class OrderCountApi {

    public static void getOrderCount(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "message/index", MessageListObject.class, listener, callback);
    }
}
