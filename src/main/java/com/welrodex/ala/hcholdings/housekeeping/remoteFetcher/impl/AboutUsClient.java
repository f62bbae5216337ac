/*
 * Posts the shared form fields and a freshly obtained token to the about endpoint, then turns the
 * JSON reply into an AboutUsRet. Every step runs on the calling thread. Failures are printed
 * rather than thrown, so the caller sees them only as a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AboutUsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class AboutUsClient implements AboutUsFetcher{
    /**
     * Supplied by the caller, shared by every call and never replaced here.
     */
    OkHttpClient client;

    public AboutUsClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public AboutUsRet fetchAboutUs(AboutUsFetcher.AboutUsInput input) {
        AppLog.logVerbose("get Staff detail in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        // The token is fetched synchronously on every call, so each request waits for the token
        // lookup before the HTTP call starts.
        final FormBody httpHead = commonParams
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.ABOUT_URL)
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
        AppLog.logTransaction(timer.formatElapsed("get Staff detail by OKhttpPost"));

        // Starts empty so that a failed call or an unreadable body leaves "", which Gson parses to
        // null instead of throwing.
        String resultString = "";
        try {
            if (httpResponse != null) {
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get Staff detail return:" + resultString);

        Gson gson = new Gson();
        AboutUsRet staffDetailRet = gson.fromJson(resultString, AboutUsRet.class);

        return staffDetailRet;
    }
}
