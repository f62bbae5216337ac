package com.app.order;

import com.model.response.ApiResponse;

/**
 * The order screens' actions on an order (also named OrderRequests). A callback hears a reply that
 * was read, under either of its names.
 */
public class OrderActions {

    public interface Callback {
        default void onSuccess(ApiResponse response) {}

        default void onResult(ApiResponse response) {}
    }
}
