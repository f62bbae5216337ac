/*
 * Loads one page of the user's orders from the order_list endpoint, optionally filtered by status,
 * and parses the reply into OrdersRet. Every form carries the page, the account string stored
 * under UserStateManager.FULL_NAME as mobile, and a token. A status field is added only when
 * status is not 111. A network failure returns null at once and skips the timing log. A read
 * failure leaves an empty body, which parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class OrderListFetcherImpl implements ImageUploadContracts {
    OkHttpClient client;

    public OrderListFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public OrdersRet upload(ImageUploadRequest request) {
        AppLog.logVerbose("request orders in:");
        // For example, status 2 adds status="2" to the form, while status 111 leaves the field
        // out. Only the chosen branch of the ternary runs, so the token and the account string are
        // each requested once for the form.
        AppLog.logInfo("status:" + request.status);
        // status 111 sends no status filter
        okhttp3.FormBody formBody =
                request.status == 111 ?
                        ApiRequestFactory.createCommonParams()
                                .add("p", request.page)
                                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                                .build()
                        :
                        ApiRequestFactory.createCommonParams()
                                .add("p", request.page)
                                .add("status", request.status + "")
                                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                                .build();
        // getAccountString(UserStateManager.FULL_NAME) is called again just for this log line, separately from the calls
        // inside the form.
        AppLog.logInfo("mobile:" + MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        // The request is posted to order_list whatever the status; only the form contents differ
        // between the two branches.
        Request r = new Request.Builder().url("https://api.homeservice.example/api2/order/order_list").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
            // This path returns before stopwatch.stop, so failed calls never produce a transaction
            // timing line.
            AppLog.logError("request ORDERS failed: " + e);
            return null;
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("request ORDERS by OKhttpPost"));
        String json = "";
        try {
            // response cannot be null here because the failure path returned above. A read error
            // leaves json empty, and Gson then yields null.
            json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("ORDERS json return:" + json);
        OrdersRet ret = new Gson().fromJson(json, OrdersRet.class);
        return ret;
    }
}
