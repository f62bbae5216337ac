/*
 * Marks an order finished by posting its id, the stored account value and a token to the
 * finish-order endpoint, then parses the reply as a BaseResult. It runs synchronously. A network
 * or read failure is printed and leads to a null return instead of an exception.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StringParamFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class CompleteOrderRemote implements StringParamFetcher {
    OkHttpClient client;
    public CompleteOrderRemote(OkHttpClient client) {
        this.client = client;
    }

    /**
     * orderId is sent exactly as given; this method does no checking of its own, so the server
     * alone decides whether it is valid.
     */
    @Override
    public BaseResult fetch(String orderId) {
        AppLog.logVerbose("finish order in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        // The "mobile" field takes the account value stored under UserStateManager.FULL_NAME, read
        // from the app singleton when fetch runs, so it reflects the stored account state at call
        // time.
        final FormBody httpHead = commonParams
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("id", orderId)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request httpRequest = new Request.Builder()
                .url(HttpFetcher.FINISH_ORDER_URL)
                .post(httpHead)
                .build();

        Response httpResponse = null;
        AppLog.Stopwatch timer = new AppLog.Stopwatch();
        timer.start();
        try {
            // execute() blocks until the server answers or the client's timeouts expire; an
            // IOException leaves httpResponse null.
            httpResponse = client.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timer.stop();
        AppLog.logTransaction(timer.formatElapsed("finish order by OKhttpPost"));

        String resultString = "";
        try {
            if (httpResponse != null) {
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("finish order json:" + resultString);

        Gson gson = new Gson();
        BaseResult finishOrderRet = gson.fromJson(resultString, BaseResult.class);

        return finishOrderRet;
    }
}
