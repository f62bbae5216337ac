/*
 * Pays for an existing order by posting the order id, payment number, payment type and coupon id,
 * with the account value and a token, to the pay endpoint. It then parses the reply as a
 * PayResponse. Unlike the sibling clients, it returns null straight away when the HTTP call fails,
 * which skips the timing log. Read failures are printed and still lead to parsing an empty string.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class OrderFetcher implements ServiceRequest {
    OkHttpClient client;
    public OrderFetcher(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PayResponse pay(AddressRequest request) {
        AppLog.logVerbose("prepay in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        // Each getter result is appended to "" so non-string values become text; a null getter
        // result would be sent as the text "null".
        final FormBody httpHead = commonParams
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_id", request.getOrderId() + "")
                .add("pay_no", request.getPayNo() + "")
                .add("pay_type", request.getPayType() + "")
                .add("coupon_id", request.getCouponId() + "")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // Logs the four payment identifiers before sending, so they appear even when the call then
        // fails.
        AppLog.logError("order_id:" + request.getOrderId() + "  pay_no:" + request.getPayNo() + "  pay_type:" + request.getPayType() + "    coupon_id:" + request.getCouponId());

        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.PAY_INDEX_URL)
                .post(httpHead)
                .build();

        Response httpResponse = null;
        AppLog.Stopwatch timer = new AppLog.Stopwatch();
        timer.start();
        try {
            httpResponse = client.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.logError("prepay request failed: " + e);
            // Returning here guarantees httpResponse is non-null below, which is why the body read
            // has no null check.
            return null;
        }
        timer.stop();
        AppLog.logTransaction(timer.formatElapsed("prepay by OKhttpPost"));

        String resultString = "";
        try {
            // string() consumes and closes the body; a read failure leaves resultString empty.
            resultString = httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--prepay json:--" + resultString);

        Gson gson = new Gson();
        PayResponse assignedDetailRet = gson.fromJson(resultString, PayResponse.class);
        AppLog.logError("prepay OBJECT:" + assignedDetailRet);

        return assignedDetailRet;
    }
}
