/*
 * Asks the server to send a registration SMS code to the given mobile number and parses the reply
 * as a LoginResult. The form fixes type to register and adds the mobile number and a token to the
 * common parameters. It is posted over the shared client while AppLog.Stopwatch times the call.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReviewFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class RegCodeFetcherImpl implements ReviewFetcher {
    OkHttpClient client;

    public RegCodeFetcherImpl(OkHttpClient client) {
        this.client = client;
    }




    @Override
    public LoginResult fetch(String s) {
        // The mobile number s is logged as received, before any request is made.
        AppLog.logVerbose("request token in:" + s);

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("type", "register")
                .add("mobile", s)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/tools/sendsms")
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

        AppLog.logTransaction(timeLogger.formatElapsed("request reg code by OKhttpPost"));


        String regcodeback = "";
        try {
            // A null response, left by a failed call, yields empty text, which Gson parses to null
            // rather than a LoginResult.
            regcodeback = resp != null ? resp.body().string() : "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("regcode return:" + regcodeback);

        return new Gson()
                .fromJson(regcodeback, LoginResult.class);
    }
}
