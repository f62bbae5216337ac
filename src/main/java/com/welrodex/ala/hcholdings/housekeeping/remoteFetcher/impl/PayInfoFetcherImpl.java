/*
 * Gets the payment information for one order. The order id, the order type, the account string
 * stored under UserStateManager.FULL_NAME as mobile, and a token are posted to the pay_info
 * endpoint. The reply is parsed into an OrderPayInfoResponse. The call is synchronous and timed.
 * IO errors are printed and swallowed, so failures show up as a null return.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ScoreFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class PayInfoFetcherImpl implements ScoreFetcher {
    OkHttpClient client;

    public PayInfoFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public OrderPayInfoResponse fetch(ScoreRequest request) {
        AppLog.logVerbose("get pay info in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("id", request.id + "")
                .add("order_type", request.orderType + "")
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // The same token and common parameters are used as in the other order endpoints; only the
        // path and the id and order type fields differ.
        Request r = new Request.Builder().url("https://api.homeservice.example/api2/order/pay_info").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get staff list by OKhttpPost"));
        String json = "";
        try {
            // The ternary keeps json empty when execute threw, and Gson then returns null.
            json = response != null ? response.body().string() : "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get PAY INFO json:" + json);
        // Gson maps the reply to OrderPayInfoResponse; the JSON is logged before parsing and the object
        // after.
        OrderPayInfoResponse payInfo = new Gson().fromJson(json, OrderPayInfoResponse.class);
        AppLog.logError("get PAY INFO object:" + payInfo);
        return payInfo;
    }
}
