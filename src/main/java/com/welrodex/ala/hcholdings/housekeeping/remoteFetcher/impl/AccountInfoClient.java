package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class AccountInfoClient implements MessageFetcher {
    OkHttpClient httpClient;

    public AccountInfoClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public AccountDataResponse getAccountInfo(String password) {
        AppLog.logVerbose("get account info in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("p",password)
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();
        Request request = new Request.Builder()
                .a("http://api.homecare.example/api2/member/getaccount")
                .a(formBody)
                .d();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("get account info by OKhttpPost"));

        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get account json:" + json);
        return new Gson().fromJson(json, AccountDataResponse.class);

    }
}
