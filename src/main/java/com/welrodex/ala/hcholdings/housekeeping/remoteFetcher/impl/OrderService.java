/*
 * Fetches the list of car types. It posts only the shared common parameters and a synchronously
 * fetched token to the service car_type endpoint, times the call, and parses the reply into a
 * ListResult. Both the raw JSON and the parsed object are logged. An IOException is printed and
 * leaves an empty body, which Gson parses to null, so the result can be null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListResultFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class OrderService implements ListResultFetcher {
    private OkHttpClient httpClient;

    public OrderService(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult fetch() {
        AppLog.logVerbose("get cars in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.app.example/api2/service/car_type").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // Blocks until the server replies; an IOException leaves response null.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get cars by OKhttpPost"));
        String json = "";
        try {
            // string() reads the whole body and closes it. This step is skipped when execute()
            // threw.
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get cars json:--" + json);
        ListResult ret = new Gson().fromJson(json, ListResult.class);
        // The object is logged through its toString(); a null result logs as "null".
        AppLog.logError("get cars OBJECT:" + ret);
        return ret;
    }
}
