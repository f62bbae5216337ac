/*
 * Sends a charge request to the charge endpoint and parses the reply as a PayResponse. The request
 * carries the stored account value, an amount and a payment type. Both the raw JSON and the parsed
 * object are logged. It runs synchronously on the caller's thread, and errors are printed and
 * surface as a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusParams;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class NetworkFetcher implements StatusParams {
    OkHttpClient client;
    public NetworkFetcher(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Numeric request values become form strings by appending "", which uses their default string
     * form. For example, an int 100 becomes "100", while a double 100 would become "100.0".
     */
    @Override
    public PayResponse pay(PayRequestParams request) {
        AppLog.logVerbose("prepay to account in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        final FormBody httpHead = commonParams
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("money", request.getMoney() + "")
                .add("pay_type", request.getPayType() + "")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.CHARGE_URL)
                .post(httpHead)
                .build();

        Response httpResponse = null;
        AppLog.Stopwatch timer = new AppLog.Stopwatch();
        timer.start();
        try {
            httpResponse = client.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timer.stop();
        AppLog.logTransaction(timer.formatElapsed("prepay to account by OKhttpPost"));

        String resultString = "";
        try {
            // The null check covers the case where execute() threw, so the body is read only when
            // a response exists.
            if (httpResponse != null) {
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--prepay to account json:--" + resultString);

        Gson gson = new Gson();
        PayResponse assignedDetailRet = gson.fromJson(resultString, PayResponse.class);
        // String concatenation prints "null" here when the reply was empty and fromJson returned
        // null.
        AppLog.logError("prepay to account OBJECT:" + assignedDetailRet);

        return assignedDetailRet;
    }
}
