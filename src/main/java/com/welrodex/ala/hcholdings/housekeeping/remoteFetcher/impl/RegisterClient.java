package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterClient implements UserRequest {
    OkHttpClient client;
    public RegisterClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public RegisterResponse register(SettingsRequest request) {
        AppLog.logApp("do register in:");
        HttpFetcher.RegisterUrlBuilder urlBuilder = new HttpFetcher.RegisterUrlBuilder();
        String requestUrl = urlBuilder.buildUrl(request.mobile, request.password, request.skey, MyApp.getInstance().tokenRequester.requestTokenSynchronously());

        final Request httpRequest = new Request.Builder()
                .url(requestUrl)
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
        AppLog.logTransaction(timer.formatElapsed("register by OKhttp"));

        String resultString = "";
        try {
            if (httpResponse != null) {
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("register return:" + resultString);

        Gson gson = new Gson();
        RegisterResponse loginResponse = gson.fromJson(resultString, RegisterResponse.class);

        return loginResponse;
    }
}
