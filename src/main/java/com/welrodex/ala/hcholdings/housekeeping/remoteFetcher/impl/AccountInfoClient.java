/*
 * Looks up the signed-in account by posting its FULL_NAME value, a password and a token to the
 * member getaccount endpoint, then turns the JSON reply into an AccountDataResponse. The form
 * starts from the shared common parameters. The call runs on the caller's thread under a
 * stopwatch, and the body is read once and parsed with Gson. A failed call returns null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AccountInfoClient implements MessageFetcher {
    /**
     * Supplied by the constructor, and every lookup goes through it.
     */
    OkHttpClient httpClient;

    public AccountInfoClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public AccountDataResponse fetchAccount(String password) {
        AppLog.logVerbose("get account info in:");
        // The token is requested while the form is built, so each lookup asks for a token before
        // the request is sent.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("p",password)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homecare.example/api2/member/getaccount")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // execute() blocks until the reply arrives. An IOException is only printed and leaves
            // response null.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("get account info by OKhttpPost"));

        // This early return keeps the code from reading a body when no response arrived.
        if (response == null) {
            return null;
        }
        String json = "";
        try {
            // string() reads the whole body. An OkHttp body can be consumed only once.
            json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get account json:" + json);
        // If the read failed, json is still empty and Gson returns null for empty input, so the
        // caller can get null here as well.
        return new Gson().fromJson(json, AccountDataResponse.class);

    }
}
