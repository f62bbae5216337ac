/*
 * Files an after-sale request for an order. The content, image, order id and reason go out with
 * the account's FULL_NAME value and a token, and the reply is parsed into a BaseResult. The body
 * is read only when a response exists. Otherwise the empty string is parsed, and the result is
 * null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AfterSaleSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AfterSaleClient implements AfterSaleSubmitter {
    OkHttpClient httpClient;

    public AfterSaleClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult submitAfterSale(AfterSaleRequest request) {
        AppLog.logVerbose("add after sale  in:");
        // Each request getter is passed as it is. Only the mobile value and the token are looked
        // up here, from app-wide state.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("content",request.getContent())
                .add("image",request.getImage())
                .add("order_id",request.getOrderId())
                .add("reason",request.getReason())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/after/add")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // execute() blocks until the server answers. On an IOException the trace is printed
            // and response stays null.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add after by OKhttpPost"));

        String json = "";
        // This guard puts the null check outside the try, so only a failed read is caught, not a
        // missing response.
        if (response != null) {
            try {
                json = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppLog.logError("add after json:" + json);
        // For an empty json Gson returns null, so null means the request or the read did not
        // succeed.
        return new Gson().fromJson(json, BaseResult.class);

    }
}
