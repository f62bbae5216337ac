/*
 * Sends a payment password to the member initpaypwd endpoint and parses the reply into a
 * BaseResult. It is plugged in as a UserFetcher, so callers pass the password through
 * fetch(String). The form adds the stored account string and a newly requested token to the shared
 * common parameters. The call runs synchronously and only the network step is timed. Errors are
 * printed and swallowed rather than thrown.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class PayPasswordFetcherImpl implements UserFetcher {


    /**
     * Injected client used for the single request.
     */
    OkHttpClient client;


    public PayPasswordFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Blocks the calling thread; run it off the main thread.
     */
    @Override
    public BaseResult fetch(String password) {
        AppLog.logVerbose("init pay pwd in:");

        // The password argument goes into the form as given, with no checks here.
        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("password",password)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/member/initpaypwd")
                .post(formBody)
                .build();

        Response response = null;

        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // A failure leaves response null, and parsing then runs on empty text.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("init pay pwd by OKhttpPost"));

        String resultJson = "";
        try {
            if (response != null) {
                // The body is read only if a response exists; error statuses are read too.
                resultJson = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("init pay pwd json:" + resultJson);
        // The reply is parsed as a plain BaseResult.
        return new Gson().fromJson(resultJson,BaseResult.class);
    }
}
