/*
 * Checks the after-sale state of one order. It posts the input's order id, the account string
 * stored under UserStateManager.FULL_NAME as mobile, and a synchronously fetched token, on top of
 * the shared common parameters, to the after-sale index endpoint. The reply body is logged and
 * parsed by Gson into a CheckAfterSaleResult. If the call or the body read throws IOException, the
 * trace is printed and an empty body is parsed, giving null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class CheckAfterSaleFetcherImpl implements CheckAfterSaleFetcher {

    OkHttpClient httpClient;

    public CheckAfterSaleFetcherImpl(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public CheckAfterSaleResult fetchCheckAfterSale(CheckAfterSaleInput input) {

        AppLog.logVerbose("get Staff detail in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_id", input.getOrderId())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.app.example/api2/after/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        // The logged time covers only execute(), not reading the body below.
        AppLog.logTransaction(stopwatch.formatElapsed("get Staff detail by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get Staff detail return:" + json);

        // Malformed JSON throws JsonSyntaxException to the caller instead of returning null.
        return new Gson().fromJson(json, CheckAfterSaleResult.class);
    }

}
