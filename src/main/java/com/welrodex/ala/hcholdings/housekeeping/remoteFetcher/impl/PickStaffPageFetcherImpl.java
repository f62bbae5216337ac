/*
 * Loads the page data for picking staff from the service index endpoint. The common parameters,
 * the caller's type value and a token are posted there, and the reply is parsed into a
 * PickStaffPageRet. The request blocks the calling thread and is timed. The raw JSON and the
 * parsed object are logged. Failures end in an empty body and a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PickStaffPageFetcherImpl implements StaffPageFetcher {
    OkHttpClient client;

    public PickStaffPageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PickStaffPageRet fetch(StaffPageRequest request) {
        AppLog.logVerbose("get pickStaff page in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", request.type + "")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // The endpoint is the same service index used for the move and nurse pages.
        Request r = new Request.Builder().url("https://api.homeservice.example/api2/service/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get pickStaff page by OKhttpPost"));
        String json = "";
        try {
            // The single-line null check leaves json empty when the network call threw.
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get pickStaff page json:" + json);
        // Gson gives null for the empty json left by a failed call.
        PickStaffPageRet payInfo = new Gson().fromJson(json, PickStaffPageRet.class);
        AppLog.logError("get pickStaff page object:" + payInfo);
        return payInfo;
    }
}
