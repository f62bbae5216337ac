/*
 * Fetches one page of a service card's usage records from sercard/use_record, parsed into
 * PackageCardUseRecordResult.Data.
 */
package com.request;

import com.api.ApiClient;
import com.api.model.PackageCardUseRecordResult;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * A page of the visits booked with a service card.
 */
public class PackageCardUseRecordRequest {

    public static void send(BaseActivity activity, int page, String cardId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // p carries the page number as text; id names the card whose records are listed.
        ApiClient.post(activity, "sercard/use_record", PackageCardUseRecordResult.Data.class, listener, callback,
                "p", String.valueOf(page), "id", cardId);
    }
}
