/*
 * Registers an account by posting mobile, password, skey and a token, together with the common
 * fields, to the register endpoint, and returns the parsed RegisterResponse. Everything runs
 * synchronously. Network and read failures are printed and surface only as a null result.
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

public class RegisterClient implements UserRequest {
    OkHttpClient client;
    public RegisterClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public RegisterResponse register(SettingsRequest request) {
        AppLog.logApp("do register in:");
        // Chains straight off createCommonParams(); each call gives a new builder, so no fields
        // carry over from earlier requests.
        final FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", request.mobile)
                .add("password", request.password)
                .add("skey", request.skey)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // Sends the fields in the POST body, whereas HttpFetcher.RegisterUrlBuilder puts the same
        // four values into a query string.
        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.REGISTER_URL)
                .post(form)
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
            // Reads the body only when execute() succeeded; otherwise resultString stays "" and
            // fromJson returns null.
            if (httpResponse != null) {
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("register return:" + resultString);

        Gson gson = new Gson();
        // RegisterResponse is filled from matching JSON fields; fields absent from the reply keep
        // their defaults.
        RegisterResponse loginResponse = gson.fromJson(resultString, RegisterResponse.class);

        return loginResponse;
    }
}
