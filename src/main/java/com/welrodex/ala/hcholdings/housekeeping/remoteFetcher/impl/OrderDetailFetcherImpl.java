/*
 * Fetches the detail of one order from the order_detail endpoint. The order id and a token go in
 * the form with the common parameters. The caller passes the class to parse into, which must
 * extend BaseResult, and gets back an instance of that class. The request is synchronous and
 * timed. Raw JSON and the parsed object are both logged, and failures end in a null result rather
 * than an exception.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OrderDetailFetcherImpl implements TypedFetcher {
    OkHttpClient client;

    public OrderDetailFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public <T extends BaseResult> T fetch(int orderId, Class<T> T) {
        AppLog.logLogout("get order detail in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("id", orderId+"")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        AppLog.logError("--"+orderId+"--");
        Request request = new Request.Builder().url("https://api.homeservice.example/api2/order/order_detail").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get order detail by OKhttpPost"));
        String json = "";
        try {
            // If execute threw, response is null and json stays empty.
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get order detail return js:" + json);
        // Gson fills an instance of the passed class; an empty json gives null.
        T ret = new Gson().fromJson(json, T);
        // String.valueOf prints "null" when there is no parsed object, as after a failed call.
        AppLog.logError("get order detail return object:" + String.valueOf(ret));
        return ret;
    }
}
