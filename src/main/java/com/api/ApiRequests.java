/*
 * Fetches one order's detail by posting its id to order/order_detail and decoding the reply's data
 * as an OrderDetailsResponse.OrderDetail for the callback.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.model.response.OrderDetailsResponse;

/**
 * An order's detail.
 */
public class ApiRequests {

    public static void getOrderDetails(BaseActivity activity, String orderId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "order/order_detail", OrderDetailsResponse.OrderDetail.class, listener, callback, "id", orderId);
    }
}
