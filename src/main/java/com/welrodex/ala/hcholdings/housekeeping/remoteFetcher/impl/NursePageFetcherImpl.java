/*
 * Loads the nurse service page. The common parameters, type "nurse" and a token are posted to the
 * service index endpoint, and the JSON reply is turned into an IntroResponse. The call is
 * synchronous and timed; IO errors are printed and swallowed. On failure the body is left empty,
 * and parsing then yields null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NursePageFetcherImpl implements CouponFetcher2 {
    OkHttpClient client;

    public NursePageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public IntroResponse fetch() {
        AppLog.logVerbose("get nurse page in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", "nurse")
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
        AppLog.logTransaction(stopwatch.formatElapsed("get nurse page by OKhttpPost"));
        String json = "";
        try {
            // The null check covers the case where execute threw; json then stays empty.
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get nurse page json:" + json);
        // With an empty json, Gson returns null, so a null result means the call or the read
        // failed.
        IntroResponse ret = new Gson().fromJson(json, IntroResponse.class);
        return ret;
    }
}
