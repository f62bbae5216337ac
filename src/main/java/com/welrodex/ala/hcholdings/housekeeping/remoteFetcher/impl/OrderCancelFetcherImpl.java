/*
 * Cancels one order on the server. The form holds the account string stored under
 * UserStateManager.FULL_NAME as the mobile value, the order id and a token, and it goes to the
 * cancel_order endpoint. The reply is parsed into a plain BaseResult and logged both as raw JSON
 * and as an object. The call blocks the calling thread; IO failures are printed, not thrown, and
 * end in a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProfileFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class OrderCancelFetcherImpl implements ProfileFetcher {
    OkHttpClient client;

    public OrderCancelFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult fetch(String orderId) {
        AppLog.logVerbose("cancel order in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("id", orderId)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.homeservice.example/api2/order/cancel_order").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("cancel order by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("cancel order json:" + json);
        // Only the fields BaseResult declares are filled; Gson skips JSON keys with no matching
        // field.
        BaseResult ret = new Gson().fromJson(json, BaseResult.class);
        // ret is printed through string concatenation, so after a failed call this logs "null".
        AppLog.logError("cancel order object:" + ret);
        return ret;
    }
}
