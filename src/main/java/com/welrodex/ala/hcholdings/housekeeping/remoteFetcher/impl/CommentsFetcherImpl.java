/*
 * Fetches account information for a given mobile number and page. The common parameters, the
 * caller's mobile and page, and a token are posted to the member getaccount endpoint. The call
 * runs on the calling thread, timed by a stopwatch. The JSON reply is logged and parsed by Gson
 * into an AccountInfoResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommentsFetcherImpl implements ServiceListFetcher {
    /**
     * The HTTP client comes in through the constructor, and every request goes through it, so its
     * configuration applies to this call.
     */
    OkHttpClient client;

    public CommentsFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public AccountInfoResponse fetch(ServiceListRequest request) {
        AppLog.logVerbose("get comments in:");
        // The token is requested while the form is built, before the stopwatch starts, so the time
        // spent getting it is not counted in the logged elapsed time.
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", request.getMobile())
                .add("p",request.getPage())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request r = new Request.Builder().url("https://api.homeservice.example/api2/member/getaccount").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get comments by OKhttpPost"));
        String json = "";
        // When execute threw, response stays null and the method returns null here without reading
        // or logging any body.
        if (response == null) {
            return null;
        }
        try {
            // string() reads the whole body as text; if that throws, json stays empty and Gson
            // returns null for an empty string, so the caller still gets null.
            json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("--get comments json:--" + json);
        return new Gson().fromJson(json, AccountInfoResponse.class);
    }
}
