/*
 * Pays from the account balance for a prepay id. It posts the payment password, the account's
 * FULL_NAME value and a token, and returns the server's BaseResult. When the call fails it does
 * not return early: it logs the timing and carries on with an empty body string, which Gson turns
 * into null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AccountPayClient implements ContactFetcher {
    OkHttpClient httpClient;

    public AccountPayClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The prepay id and the payment password come from request. The mobile value comes from the
     * app-wide user manager instead.
     */
    @Override
    public BaseResult fetch(ContactRequest request) {
        AppLog.logVerbose("do account pay in:");
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("prepayid", request.getPrepayId())
                .add("paypwd", request.getPayPassword())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // Named httpRequest because request is already the ContactRequest parameter.
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/pay/account_pay")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // A blocking call; an IOException is printed and leaves response null.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("do account pay by OKhttpPost"));

        // The empty default means a failed call and a failed read both end with "" being parsed
        // below.
        String json = "";
        try {
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("--do account pay json:--" + json);
        // Gson returns null for empty json, so orderListData is null whenever no body was read. A
        // body that is not valid JSON makes Gson throw instead.
        BaseResult orderListData = new Gson().fromJson(json, BaseResult.class);
        AppLog.logError("do account pay OBJECT:" + orderListData);
        return orderListData;

    }
}
