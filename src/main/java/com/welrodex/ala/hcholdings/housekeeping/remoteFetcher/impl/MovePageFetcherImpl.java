/*
 * Loads the move-house service page. The common parameters, the fixed type "movehouse" and a token
 * are posted to the service index endpoint, and the reply is parsed into a MoveIntroRet. The
 * request blocks the calling thread, and only the network call sits inside the stopwatch. Network
 * and read failures are printed rather than thrown and end as an empty body.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AccountFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MovePageFetcherImpl implements AccountFetcher {
    OkHttpClient client;

    public MovePageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public MoveIntroRet fetch() {
        AppLog.logVerbose("get move page in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", "movehouse")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.homeservice.example/api2/service/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get move page by OKhttpPost"));
        String json = "";
        try {
            // A null response, left by an IOException in execute, keeps json as the empty string.
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get move page json:" + json);
        // Gson returns null for an empty string, so a failed call or read reaches the caller as
        // null instead of an exception.
        MoveIntroRet ret = new Gson().fromJson(json, MoveIntroRet.class);
        return ret;
    }
}
