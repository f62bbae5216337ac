/*
 * Posts a gift card's number and password to coupon/conversion and reads the reply as a plain
 * ApiResponse.
 */
package com.request;

import com.api.ApiClient;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * A gift card exchanged for its coupon.
 */
public class GiftCardRequest {

    public static void exchangeGiftCard(BaseActivity activity, String cardNumber, String password, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The card number goes out under the field name cardno.
        ApiClient.post(activity, "coupon/conversion", ApiResponse.class, listener, callback, "cardno", cardNumber, "password", password);
    }
}
