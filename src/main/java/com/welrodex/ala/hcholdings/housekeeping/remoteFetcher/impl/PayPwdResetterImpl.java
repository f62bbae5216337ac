/*
 * Sends a payment-password reset for a mobile number as a blocking form POST and parses the reply
 * into a BaseResult. The common parameters from HttpFetcher.ApiRequestFactory are extended with
 * the mobile number, the new password, the verification key and a token from the app's token
 * requester. The elapsed request time is logged through an AppLog.Stopwatch before the body is
 * read.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class PayPwdResetterImpl implements BackResetContracts {
    OkHttpClient client;

    public PayPwdResetterImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult submit(BackResetRequest backResetRequest) {

        // password and verification key are masked so they never reach the log
        AppLog.logVerbose("reset pay pwd " + backResetRequest.mobile + "--***--***" + " code in:");

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", backResetRequest.mobile)
                .add("password", backResetRequest.password)
                .add("skey", backResetRequest.skey)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/member/paypwd")
                .post(formBody)
                .build();

        Response resp = null;
        final AppLog.Stopwatch timeLogger = new AppLog.Stopwatch();
        timeLogger.start();
        try {
            // A failed call is only printed, not written to AppLog; resp stays null and the body
            // step below falls back to an empty string.
            resp = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timeLogger.stop();

        AppLog.logTransaction(timeLogger.formatElapsed("RESET pay pwd by OKhttpPost"));


        String regcodeback = "";
        try {
            // Empty text, from a failed call or a null response, makes Gson return null, so
            // callers get null rather than a BaseResult.
            regcodeback = resp == null ? "" : resp.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("regcode return:" + regcodeback);

        return new Gson()
                .fromJson(regcodeback, BaseResult.class);
    }
}
