/*
 * Fetches information for one staff member by id and parses the reply into an OrderResultResponse.
 * The form carries the common parameters, the user's account string from
 * UserStateManager.FULL_NAME as mobile, the staff id as text, and a token from the app's token
 * requester. It is posted through the shared client on the calling thread and timed with
 * AppLog.Stopwatch.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProductFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class StaffInfoFetcherImpl implements ProductFetcher {
    OkHttpClient client;

    public StaffInfoFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public OrderResultResponse fetchProduct(int staffId) {
        AppLog.logVerbose("get Staff detail in:");

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("staff_id",""+staffId)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/company/staff_info")
                .post(formBody)
                .build();

        Response resp = null;
        final AppLog.Stopwatch timeLogger = new AppLog.Stopwatch();
        timeLogger.start();
        try {
            resp = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timeLogger.stop();

        AppLog.logTransaction(timeLogger.formatElapsed("get Staff detail by OKhttpPost"));


        String responseString = "";
        try {
            if (resp != null) {
                responseString = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:" + responseString);
        // Any IO failure leaves responseString empty, so the result is null.
        return new Gson().fromJson(responseString, OrderResultResponse.class);
    }
}
