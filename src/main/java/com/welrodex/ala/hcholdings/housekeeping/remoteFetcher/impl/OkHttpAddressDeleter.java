/*
 * Deletes a saved address by id with a blocking HTTP POST. submit waits briefly, builds a form
 * from the shared common params plus the signed-in account string, the address id and a token
 * fetched synchronously, posts it, times the call, and parses the reply body into a BaseResult
 * with Gson. The method blocks for the sleep, the token request and the network call, so it
 * belongs off the UI thread.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StringParamSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class OkHttpAddressDeleter implements StringParamSubmitter {
    OkHttpClient client;

    public OkHttpAddressDeleter(OkHttpClient client) {
        this.client = client;

    }

    @Override
    public BaseResult submit(String id) {
        AppLog.logVerbose("delete address in:");
        Request r = null;
        try {
            // Pauses for 500 ms before anything is sent. If the thread is interrupted, the stack
            // trace is printed and the method goes on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The mobile value comes from the user manager's FULL_NAME account string. The token is
        // requested synchronously here, so its lookup adds to this call's delay.
        final FormBody body = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add( "mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add( "id", id)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        r = new Request.Builder().url("https://api.service.example/api2/address/delete").post(body).build();
        Response resp = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // If the call throws IOException, the trace is printed and resp stays null. The method
            // then carries on with an empty body.
            resp = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("delete address by OKhttpPost"));
        String jsonBuffer = "";
        try {
            // string() reads the whole body and closes it, so the body can be read only this once.
            if (resp != null) jsonBuffer = resp.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("delete address json:" + jsonBuffer);
        Gson gson = new Gson();
        // An empty jsonBuffer, from a failed call, makes Gson return null, so callers get null
        // instead of a BaseResult.
        BaseResult baseResult = gson.fromJson(jsonBuffer, BaseResult.class);
        return baseResult;
    }
}
