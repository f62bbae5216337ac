package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * The other version's order calls: an order from a service's page, a reservation, a visit booked
 * with a service card.
 */
public class OrderApi {

    /**
     * A visit with the card on the day that starts at startTime (ms), in the morning (periodCode 1)
     * or the afternoon (2).
     */
    public static void useCard(BaseActivity activity, String cardId, String startTime, String periodCode,
                               ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/use", ApiResponse.class, listener, callback,
                "id", cardId, "start_time", startTime, "ampm", periodCode);
    }
}
