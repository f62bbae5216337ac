/*
 * Two posts about a service card on sale: getCardDetail reads the card's page into a CardDetail,
 * and buyCard places a purchase whose reply is read as a plain String.
 */
package com.api;

import com.data.bean.ServiceCardResponse;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * A service card on sale: its page, and buying it (an order to pay, whose id comes back).
 */
public class ServiceCardApi {

    public static void getCardDetail(BaseActivity activity, String cardId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/detail", ServiceCardResponse.CardDetail.class, listener, callback, "id", cardId);
    }

    public static void buyCard(BaseActivity activity, String cardId, String totalPrice, String addressId, String priceId,
                               ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The trailing arguments are name/value pairs in order: the card id, the chosen price's
        // total, the address id and the chosen price's id, all sent as strings.
        ApiClient.post(activity, "sercard/buy", String.class, listener, callback,
                "id", cardId, "price_total", totalPrice, "address_id", addressId, "price_id", priceId);
    }
}
