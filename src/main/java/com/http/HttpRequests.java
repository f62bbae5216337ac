/*
 * Wraps the two service-card endpoints as POSTs through ApiClient, each bound to a screen and
 * passing the caller's listener and callback through unchanged.
 */
package com.http;

import com.api.ApiClient;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.entity.bean.ServiceCardBean;
import com.google.gson.reflect.TypeToken;
import com.model.response.ApiResponse;

import java.util.List;

/**
 * The user's service cards, and the address a card's visits go to.
 */
public class HttpRequests {

    public static void loadServiceCards(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The TypeToken keeps the element type, so the reply's data is parsed as a List of
        // ServiceCard and not as a raw list.
        ApiClient.post(activity, "sercard/index", new TypeToken<List<ServiceCardBean.ServiceCard>>() {}.getType(), listener, callback);
    }

    public static void setServiceCardAddress(BaseActivity activity, String addressId, String cardId,
                                             ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The trailing arguments go in name, value pairs: address_id with the address, then id
        // with the card.
        ApiClient.post(activity, "sercard/set_address", ApiResponse.class, listener, callback, "address_id", addressId, "id", cardId);
    }
}
