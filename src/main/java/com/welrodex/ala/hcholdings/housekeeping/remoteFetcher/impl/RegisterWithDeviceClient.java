/*
 * Registers an account the same way as RegisterClient, but also sends the request's device and
 * channel values. It posts to the same register endpoint and parses a RegisterResponse. The HTTP
 * call and the token request block the calling thread. Failures are printed and show up as a null
 * result.
 */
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
import okhttp3.FormBody;

public class RegisterWithDeviceClient implements UserRequest {
    OkHttpClient client;
    public RegisterWithDeviceClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The form keeps the order of the add calls: the common fields first, then mobile, password,
     * skey, device, channel and token.
     */
    @Override
    public RegisterResponse register(SettingsRequest request) {
        AppLog.logApp("do register in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        final FormBody httpHead = commonParams
                .add("mobile", request.mobile)
                .add("password", request.password)
                .add("skey", request.skey)
                .add("device", request.device)
                .add("channel", request.channel)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.REGISTER_URL)
                .post(httpHead)
                .build();

        // Stays null until execute() returns, so the read below can tell a failed call from a
        // successful one.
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
            // A successful call with an empty body also leaves "" here and yields null, so a null
            // result does not by itself mean the request failed.
            if (httpResponse != null) resultString = httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("register return:" + resultString);

        Gson gson = new Gson();
        RegisterResponse loginResponse = gson.fromJson(resultString, RegisterResponse.class);

        return loginResponse;
    }

}
