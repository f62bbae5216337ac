package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AfterSaleSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class AfterSaleClient implements AfterSaleSubmitter {
    OkHttpClient httpClient;

    public AfterSaleClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult submitAfterSale(AfterSaleRequest request) {
        AppLog.logVerbose("add after sale  in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("content",request.getContent())
                .a("image",request.getImage())
                .a("order_id",request.getOrderId())
                .a("reason",request.getReason())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();
        Request httpRequest = new Request.Builder()
                .a("http://api.homecare.example/api2/after/add")
                .a(formBody)
                .d();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add after by OKhttpPost"));

        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add after json:" + json);
        return new Gson().fromJson(json, BaseResult.class);

    }
}
