/*
 * Reads the current user's account information for one page. The mobile field comes from the
 * account string stored under UserStateManager.FULL_NAME, sent alongside the given page text and a
 * synchronously fetched token. The form is posted with the shared common parameters to the member
 * account endpoint, and the body is parsed into a WalletInfoResponse. Any I/O failure is printed
 * and ends in an empty body, which Gson parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WalletInfoFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class BalanceFetcher implements WalletInfoFetcher {
    OkHttpClient httpClient;

    public BalanceFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }


    @Override
    public WalletInfoResponse fetch(String page) {
        AppLog.logVerbose("get account info in:");

        FormBody formBody = ApiRequestFactory
                .createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("p", page)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.app.example/api2/member/getaccount").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get account info by OKhttpPost"));
        String json = "";
        try {
            // string() reads and closes the body. The HTTP status is not checked, so an error body
            // is parsed too.
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get account json:" + json);


        return new Gson().fromJson(json, WalletInfoResponse.class);
    }
}
