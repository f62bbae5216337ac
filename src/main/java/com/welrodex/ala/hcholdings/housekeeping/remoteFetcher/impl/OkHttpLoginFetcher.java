/*
 * Logs a member in with a mobile and password through a blocking HTTP POST. fetchList waits
 * briefly, then sends the credentials and a synchronously fetched token on top of the shared
 * common params to a fixed login URL. It times the call and uses Gson to parse the reply into a
 * DetailWithDataRet. Failures are printed and end in a null result rather than an exception.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class OkHttpLoginFetcher implements ListFetcher {
    OkHttpClient client;

    public OkHttpLoginFetcher(OkHttpClient client) {
        this.client = client;

    }

    @Override
    public DetailWithDataRet fetchList(ListInput input) {
        AppLog.logApp("do login in:");
        Request r = null;
        try {
            // Sleeps 500 ms before building the request. An interrupt is printed and the login
            // carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The mobile and password are read straight from the ListInput fields and sent as given.
        final FormBody body = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add( "mobile", input.mobile )
                .add( "password", input.password )
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // Writes the mobile number to the logout log channel.
        AppLog.logLogout("mobile"+input.mobile);
        r = new Request.Builder().url("https://api.service.example/api2/member/login").post(body).build();
        Response resp = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            resp = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("login by OKhttpPost"));
        String jsonBuffer = "";
        try {
            if (resp != null) {
                // Reads the body only when the call succeeded. string() reads the whole body and
                // closes it.
                jsonBuffer = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("login return:"+jsonBuffer);
        Gson gson = new Gson();
        // When nothing was read, jsonBuffer is empty and Gson returns null, so the caller receives
        // null.
        DetailWithDataRet detailWithDataRet = gson.fromJson(jsonBuffer, DetailWithDataRet.class);
        return detailWithDataRet;
    }
}
